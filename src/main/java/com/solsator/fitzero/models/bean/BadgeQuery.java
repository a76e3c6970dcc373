/*
 * Holds two public lists of BadgeResult, one named granted and one named ungranted.
 */
package com.solsator.fitzero.models.bean;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.bean.BadgeResult;

import java.util.List;

public class BadgeQuery extends FeedModel {
    public List<BadgeResult> granted;
    public List<BadgeResult> ungranted;
}
