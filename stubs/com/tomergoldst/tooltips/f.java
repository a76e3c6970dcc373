// Stand-in for the tooltips fork's manager under its obfuscated name com.tomergoldst.tooltips.f
// (the name its callers use): CustomToolTipsManager's work under the callers' method names, plus
// a show animation chosen with a(a_2).
package com.tomergoldst.tooltips;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class f extends CustomToolTipsManager {

    private a_2 mAnimation;

    /** Chooses how a tip appears. */
    public void a(a_2 animation) {
        mAnimation = animation;
    }

    /** Shows the tip (CustomToolTipsManager.show). */
    public View a(ToolTip toolTip) {
        return show(toolTip);
    }

    /** Whether the anchor has a tip showing (isShowing). */
    public boolean a(View anchorView) {
        return isShowing(anchorView);
    }

    /** Dismisses the anchor's tip (findAndDismiss). */
    public boolean b(View anchorView) {
        return findAndDismiss(anchorView);
    }

    @Override
    protected void animateIn(View tipView) {
        if (mAnimation == a_2.ZOOM_TOP_RIGHT) {
            ScaleAnimation zoom = new ScaleAnimation(0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            zoom.setDuration(200);
            tipView.startAnimation(zoom);
        }
    }
}
