/*
 * Response model that splits badges into granted and ungranted lists.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.bean.BadgeResult;

import java.io.Serializable;
import java.util.List;

public class BadgeQuery extends FeedModel implements Serializable {

  /**
   * The explicit import means these lists hold com.solsator.fitzero.bean.BadgeResult, not the
   * BadgeResult class in this package.
   */
  public List<BadgeResult> granted;
  public List<BadgeResult> ungranted;

}
