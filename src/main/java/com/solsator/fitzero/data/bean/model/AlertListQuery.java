/*
 * Response model holding the list of alert entries on top of FeedModel; the getter returns the
 * stored list itself.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.ease.model.FeedModel;

import java.io.Serializable;
import java.util.List;

public class AlertListQuery extends FeedModel implements Serializable{
    private List<AlertLists> data;

    public List<AlertLists> getAlertListsList() {
        return data;
    }
}
