// Stand-in for the tooltips fork's show-animation enum (its name is not public; the callers knew
// it only minified): ZOOM_TOP_RIGHT grows the tip out of its top right corner.
package com.tomergoldst.tooltips;

public enum ToolTipAnimation {
    ZOOM_TOP_RIGHT
}
