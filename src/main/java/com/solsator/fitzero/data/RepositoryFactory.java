/*
 * Static access point that hands out each server data source typed only as its API interface, so
 * callers depend on the interface and not on the concrete class. Each getter forwards to the
 * matching data source's getInstance and adds no caching or state of its own.
 */
package com.solsator.fitzero.data;

import com.solsator.fitzero.data.api.server.FeedApi;
import com.solsator.fitzero.data.api.server.OtherApi;
import com.solsator.fitzero.data.api.server.PlazaApi;
import com.solsator.fitzero.data.api.server.PunchApi;
import com.solsator.fitzero.data.api.server.RunningApi;
import com.solsator.fitzero.data.api.server.TrainingApi;
import com.solsator.fitzero.data.api.server.UserApi;
import com.solsator.fitzero.data.net.source.FeedDataSource;
import com.solsator.fitzero.data.net.source.OtherDataSource;
import com.solsator.fitzero.data.net.source.PlazaDataSource;
import com.solsator.fitzero.data.net.source.PunchDataSource;
import com.solsator.fitzero.data.net.source.RunningDataSource;
import com.solsator.fitzero.data.net.source.TrainingDataSource;
import com.solsator.fitzero.data.net.source.UserDataSource;

public class RepositoryFactory {
    /**
     * Returns FeedDataSource.getInstance() as FeedApi; every other getter follows this pattern,
     * one per API, so adding an API means adding a getter here.
     */
    public static FeedApi getFeedRepo() {
        return FeedDataSource.getInstance();
    }

    public static UserApi getUserRepo() {
        return UserDataSource.getInstance();
    }

    public static PunchApi getPunchRepo() {
        return PunchDataSource.getInstance();
    }

    public static PlazaApi getPlazaRepo() {
        return PlazaDataSource.getInstance();
    }

    public static TrainingApi getTrainingRepo() {
        return TrainingDataSource.getInstance();
    }

    public static OtherApi getOtherRepo() {
        return OtherDataSource.getInstance();
    }

    public static RunningApi getRunningRepo() {
        return RunningDataSource.getInstance();
    }
}
