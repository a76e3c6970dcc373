// Stand-in for com.tomergoldst.tooltips.ToolTipsManager (the tooltips fork, not served): the
// manager the callers create; its work is in CustomToolTipsManager, plus a show animation chosen
// with setAnimation(ToolTipAnimation).
package com.tomergoldst.tooltips;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ToolTipsManager extends CustomToolTipsManager {

    private ToolTipAnimation mAnimation;

    /** Chooses how a tip appears. */
    public void setAnimation(ToolTipAnimation animation) {
        mAnimation = animation;
    }

    @Override
    protected void animateIn(View tipView) {
        if (mAnimation == ToolTipAnimation.ZOOM_TOP_RIGHT) {
            ScaleAnimation zoom = new ScaleAnimation(0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            zoom.setDuration(200);
            tipView.startAnimation(zoom);
        }
    }
}
