/*
 * Gson wrapper whose top-level "data" object carries a classification bean and a list of category
 * entries. Either one is null when its key is absent from the response.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.models.CategoryV3;

import java.util.List;

public class ClassificationResponse {

  /**
   * Public as well as exposed through getData, so it can be read or replaced directly.
   */
  @SerializedName("data")
  public ClassificationData mData;

  public ClassificationData getData() {
    return mData;
  }


  public static final class ClassificationData {

    @SerializedName("classification")
    private AddSubject.ClassificationBean mClassification;

    @SerializedName("list")
    private List<CategoryV3.DataEntity> mCategoryList;

    public AddSubject.ClassificationBean  getClassification() {
      return mClassification;
    }

    public List<CategoryV3.DataEntity> getCategoryList() {
      return mCategoryList;
    }

  }
}
