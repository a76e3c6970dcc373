// Stand-in for the material-calendarview fork's spans.RightRoundBackgroundSpan: the round right
// end of a run of days; with two colours the circle takes the first and the band the second.
package com.prolificinteractive.materialcalendarview.spans;

public class RightRoundBackgroundSpan extends RunEndBackgroundSpan {

    public RightRoundBackgroundSpan(int color, int radius) {
        super(color, color, radius, false);
    }

    public RightRoundBackgroundSpan(int circleColor, int color, int radius) {
        super(circleColor, color, radius, false);
    }
}
