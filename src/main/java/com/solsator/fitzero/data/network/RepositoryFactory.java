/*
 * Hands out the network API interfaces by returning, for each one, the object that the matching
 * data source's getInstance() supplies, so callers hold only the interface type. The class has no
 * fields and keeps no state. There is no required call order, and any getter can be called at any
 * time.
 */
package com.solsator.fitzero.data.network;

import com.solsator.fitzero.data.network.api.AntiSpamApi;
import com.solsator.fitzero.data.network.api.FeedApi;
import com.solsator.fitzero.data.network.api.OnlineConfigApi;
import com.solsator.fitzero.data.network.api.OtherApi;
import com.solsator.fitzero.data.network.api.PlazaApi;
import com.solsator.fitzero.data.network.api.PunchApi;
import com.solsator.fitzero.data.network.api.RunningApi;
import com.solsator.fitzero.data.network.api.TrainingApi;
import com.solsator.fitzero.data.network.api.UserApi;
import com.solsator.fitzero.data.network.source.AntiSpamDataSource;
import com.solsator.fitzero.data.network.source.FeedDataSource;
import com.solsator.fitzero.data.network.source.OnlineConfigDataSource;
import com.solsator.fitzero.data.network.source.OtherDataSource;
import com.solsator.fitzero.data.network.source.PlazaDataSource;
import com.solsator.fitzero.data.network.source.PunchDataSource;
import com.solsator.fitzero.data.network.source.RunningDataSource;
import com.solsator.fitzero.data.network.source.TrainingDataSource;
import com.solsator.fitzero.data.network.source.UserDataSource;

/**
 * Whether repeated calls return the same object depends on each data source's getInstance(), not
 * on this class.
 */
public class RepositoryFactory {

    /**
     * FeedDataSource has to implement FeedApi for this return to compile, and the same holds for
     * every getter pair below.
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

    public static AntiSpamApi getAntiSpamRepo() {
        return AntiSpamDataSource.getInstance();
    }

    public static OnlineConfigApi getOnlineConfigRepo() {
        return OnlineConfigDataSource.getInstance();
    }

}
