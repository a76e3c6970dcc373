/*
 * Holds one user entry from a server response, filled by Gson through the serialized names and
 * extending FeedModel. The follow state is stored as the int relation, where 1 means followed.
 * isFollowed, the boolean setRelation overload and changeFollowState all read or write it in that
 * 0/1 encoding.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.util.List;

/**
 * Description:
 *  周围用户
 */

public class AroundUser extends FeedModel {
  
  @SerializedName("username")
  private String mUsername;
  
  @SerializedName("avatar")
  private String mAvatar;
  
  @SerializedName("verify")
  private String mVerify;
  
  @SerializedName("uid")
  private String mUid;
  
  @SerializedName("distance")
  private float mDistance;
  
  /**
   * Raw server value, stored as-is by setRelation(int). Only 1 counts as followed in isFollowed.
   */
  @SerializedName("relation")
  private int mRelation;
  
  @SerializedName("image")
  private List<FeedImageInfo> mImage;
  
  public String getUsername() {
    return mUsername;
  }
  
  public void setUsername(String username) {
    mUsername = username;
  }
  
  public String getAvatar() {
    return mAvatar;
  }
  
  public void setAvatar(String avatar) {
    mAvatar = avatar;
  }
  
  public String getVerify() {
    return mVerify;
  }
  
  public void setVerify(String verify) {
    mVerify = verify;
  }
  
  public String getUid() {
    return mUid;
  }
  
  public void setUid(String uid) {
    mUid = uid;
  }
  
  public float getDistance() {
    return mDistance;
  }
  
  public void setDistance(float distance) {
    mDistance = distance;
  }
  
  public int getRelation() {
    return mRelation;
  }
  
  public void setRelation(int relation) {
    mRelation = relation;
  }
  
  /**
   * Maps true to 1 and false to 0, the same encoding isFollowed checks.
   */
  public void setRelation(boolean followed) {
    mRelation = followed ? 1 : 0;
  }

  public List<FeedImageInfo> getImage() {
    return mImage;
  }

  public void setImage(List<FeedImageInfo> image) {
    mImage = image;
  }

  public boolean isFollowed() {
    return mRelation == 1;
  }
  
  /**
   * Toggles by testing only for 0. For example, 0 becomes 1, while 1 or any other value such as 2
   * becomes 0.
   */
  public void changeFollowState() {
    if (mRelation == 0) {
      mRelation = 1;
    } else {
      mRelation = 0;
    }
  }
}
