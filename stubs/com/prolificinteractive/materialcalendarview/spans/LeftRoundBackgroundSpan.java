// Stand-in for the material-calendarview fork's spans.LeftRoundBackgroundSpan: the round left end
// of a run of days; with two colours the circle takes the first and the band the second.
package com.prolificinteractive.materialcalendarview.spans;

public class LeftRoundBackgroundSpan extends RunEndBackgroundSpan {

    public LeftRoundBackgroundSpan(int color, int radius) {
        super(color, color, radius, true);
    }

    public LeftRoundBackgroundSpan(int circleColor, int color, int radius) {
        super(circleColor, color, radius, true);
    }
}
