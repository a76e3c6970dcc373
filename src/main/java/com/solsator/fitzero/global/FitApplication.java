package com.solsator.fitzero.global;

import com.solsator.fitzero.common.util.api.FontUtils;
import com.zxinsight.Session;

public class FitApplication extends android.support.multidex.MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // initApp gets the application first, and the other init calls follow in this fixed order
        // on every start.
        ResourceUtils.initApp(this);
        ResourceUtils.initNetwork();
        ResourceUtils.initStatistics();
        ResourceUtils.initCrash();
        ResourceUtils.initPush();
        ResourceUtils.initLogger();
        ResourceUtils.initCache();
        ResourceUtils.initStetho(this);
        ResourceUtils.initShare();
        ResourceUtils.initFresco(this);
        ResourceUtils.initZhuge(this);
        Session.setAutoSession(this);
        FontUtils.init(this);
    }
}
