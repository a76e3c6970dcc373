// Stand-in for com.tomergoldst.tooltips.ToolTipsManager (the tooltips fork, not served): the
// manager under the name some callers use; its work is in CustomToolTipsManager and the method
// names in f.
package com.tomergoldst.tooltips;

public class ToolTipsManager extends f {
}
