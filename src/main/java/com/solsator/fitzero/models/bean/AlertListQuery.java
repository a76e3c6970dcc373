/*
 * Wraps a list of AlertLists stored under the field name data and exposed only through
 * getAlertListsList.
 */
package com.solsator.fitzero.models.bean;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.models.AlertLists;

import java.util.List;

public class AlertListQuery extends FeedModel{
    private List<AlertLists> data;

    public List<AlertLists> getAlertListsList() {
        return data;
    }

}
