package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The route of a recorded run: one list of points for each unbroken segment.
 */
public class RunningTrace {
    @SerializedName("trace") private List<List<RunningTracePoint>> routeList;

    public List<List<RunningTracePoint>> getRouteList() {
        return routeList;
    }
}
