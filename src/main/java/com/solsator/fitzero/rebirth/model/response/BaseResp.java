/*
 * Common response envelope filled by Gson with a status string, a message and the int data version
 * from "hb_data_version", exposed through getters only.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

public class BaseResp extends FeedModel{
  
  @SerializedName("status")
  private String mStatus;
  
  @SerializedName("hb_data_version")
  private int mDataVersion;
  
  @SerializedName("message")
  private String mMessage;
  
  public String getStatus() {
    return mStatus;
  }
  
  public String getMessage() {
    return mMessage;
  }

  public int getDataVersion() {
    return mDataVersion;
  }
}
