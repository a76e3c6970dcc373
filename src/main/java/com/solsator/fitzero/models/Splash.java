/*
 * Holds a user and an ad, each exposed only through a getter, with no setter or constructor
 * argument.
 */
package com.solsator.fitzero.models;

import com.solsator.fitzero.bean.AdvertisementResult;
import com.solsator.fitzero.bean.UserResult;

public class Splash {

    private UserResult user;
    private AdvertisementResult ad;

    public UserResult getUser() {
        return user;
    }

    public AdvertisementResult getAd() {
        return ad;
    }
}
