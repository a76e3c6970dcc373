/*
 * Maps the server's "forced_updates" JSON array into a list of rule objects through Gson, and can
 * be serialized whole.
 */
package com.solsator.fitzero.data.bean.config;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.data.bean.model.ForceUpgradeRule;

import java.io.Serializable;
import java.util.ArrayList;

public class ForceUpgradeInfo implements Serializable {

    @SerializedName("forced_updates")
    public ArrayList<ForceUpgradeRule> rules;
}
