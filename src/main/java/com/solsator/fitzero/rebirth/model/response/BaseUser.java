/*
 * Read-only user profile filled by Gson with id, name, signature, avatar and verify strings. It
 * has no setters, so its values come from deserialization.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;

public class BaseUser {

  @SerializedName("uid")
  private String mId;

  @SerializedName("username")
  private String mName;

  @SerializedName("signature")
  private String mSignature;

  @SerializedName("avatar")
  private String mAvatar;

  @SerializedName("verify")
  private String mVerify;

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }

  public String getSignature() {
    return mSignature;
  }

  public String getAvatar() {
    return mAvatar;
  }

  public String getVerify() {
    return mVerify;
  }
}
