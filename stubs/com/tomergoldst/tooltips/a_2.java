// Stand-in for the tooltips fork's show-animation enum under its obfuscated name
// com.tomergoldst.tooltips.a_2: ZOOM_TOP_RIGHT grows the tip out of its top right corner.
package com.tomergoldst.tooltips;

public enum a_2 {
    ZOOM_TOP_RIGHT
}
