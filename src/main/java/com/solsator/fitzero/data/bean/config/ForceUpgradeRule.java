/*
 * Holds one forced-upgrade entry: a rule string and an integer version.
 */
package com.solsator.fitzero.data.bean.config;

import java.io.Serializable;

public class ForceUpgradeRule implements Serializable {

    public String rule;
    
    public int version;
    
}
