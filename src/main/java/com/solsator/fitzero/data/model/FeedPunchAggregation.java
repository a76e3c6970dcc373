/*
 * Feed item pairing a punch count with a timeline query; both public fields start as null.
 */
package com.solsator.fitzero.data.model;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.models.bean.FeedTimeLineQuery;

public class FeedPunchAggregation extends FeedModel {

    public FeedPunchCount count;
    public FeedTimeLineQuery timeline;

}
