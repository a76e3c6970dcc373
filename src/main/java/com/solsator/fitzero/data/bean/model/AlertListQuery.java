package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;
import java.util.List;

public class AlertListQuery implements Serializable{
    private List<AlertLists> data;

    public List<AlertLists> getAlertListsList() {
        return data;
    }
}
