/*
 * Holds a list of related video feed items in one public field.
 */
package com.solsator.fitzero.data.bean.vo;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;

import java.util.List;

public class RelatedRecommendData {

    public List<FeedTimeLineItemModelWrapper> mVideos;
}
