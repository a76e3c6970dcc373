/*
 * Pairs an int version with a rule string; both are public and unchecked.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

public class ForceUpgradeRule implements Serializable {

    public int version;

    public String rule;

}
