// Stand-in for com.daimajia.swipe.util.Attributes (AndroidSwipeLayout, not served): how many rows
// of a list may be open at once; Single closes the others when one opens.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single
    }
}
