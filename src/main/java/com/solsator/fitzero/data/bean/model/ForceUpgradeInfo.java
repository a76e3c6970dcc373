/*
 * Wraps the forced_updates JSON array as a list of ForceUpgradeRule entries. The list stays null
 * when the key is absent.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForceUpgradeInfo implements Serializable {

    @SerializedName("forced_updates")
    public ArrayList<ForceUpgradeRule> rules;
}
