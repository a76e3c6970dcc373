/*
 * Pairs a punch count with a feed timeline in one response object.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class FeedPunchAggregation implements Serializable {

    public FeedPunchCount count ;

    public FeedTimeLineQuery timeline;
}
