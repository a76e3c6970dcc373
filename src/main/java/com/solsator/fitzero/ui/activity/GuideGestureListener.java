/*
 * Turns a leftward swipe on the guide's last page into one call to GuideActivity.enterNextScreen,
 * using the activity's currentPage; any other gesture gets the default handling.
 */
package com.solsator.fitzero.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/*package*/ class GuideGestureListener extends GestureDetector.SimpleOnGestureListener {

    final GuideActivity guideActivity;

    /**
     * Reset on each touch-down, so one gesture, which may report several scroll steps and then a
     * fling, leaves the guide at most once.
     */
    private boolean enteredNextScreen;

    GuideGestureListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        enteredNextScreen = false;
        return super.onDown(e);
    }

    private void enterNextScreenOnce() {
        if (!enteredNextScreen) {
            enteredNextScreen = true;
            guideActivity.enterNextScreen();
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean handled;
        // distanceX is the previous x minus the current x, so a value above 50 means the finger
        // moved more than 50 px left in one scroll step.
        if (guideActivity.currentPage == GuideActivity.GUIDE_IMAGES.length - 1 && distanceX > 50) {
            enterNextScreenOnce();
            handled = true;
        } else {
            handled = super.onScroll(e1, e2, distanceX, distanceY);
        }
        return handled;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean handled;
        // A negative velocity means a leftward fling; for example -600 px/s qualifies and -300
        // px/s does not.
        if (guideActivity.currentPage == GuideActivity.GUIDE_IMAGES.length - 1 && velocityX < -400) {
            enterNextScreenOnce();
            handled = true;
        } else {
            handled = super.onFling(e1, e2, velocityX, velocityY);
        }
        return handled;
    }
}
