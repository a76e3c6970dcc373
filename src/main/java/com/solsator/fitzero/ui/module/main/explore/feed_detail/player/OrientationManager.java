/*
 * Turns raw device tilt angles into portrait and landscape switch events for one registered
 * listener, without waiting for the system to rotate the screen. Each sensor callback keeps the
 * last angle and the last reported orientation. It reports a change only when the new angle
 * crosses into a band that leaves the current orientation. The first valid reading instead reports
 * the orientation from the current resources configuration. The context is held weakly, and
 * release() clears it, after which every callback returns at once.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationManager extends OrientationEventListener {
    private WeakReference<Context> mContextWeakReference;
    /**
     * Last raw angle seen, 0..359; it starts at 0, so the first reading is compared against an
     * upright device.
     */
    private int mPreviousAngle;
    /**
     * Holds one of the Configuration orientation constants; 0 (undefined) means no reading has
     * been handled yet.
     */
    private int mPreviousOrientation;
    private OrientationChangeListener mOrientationChangeListener;

    public OrientationManager(Context context) {
        super(context);
        mContextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        final Context context = mContextWeakReference.get();
        // -1 is the unknown-angle value sent when the device lies flat; returning early also
        // leaves mPreviousAngle untouched.
        if (orientation == -1 || context == null) {
            return;
        }
        // Seeds the state from the real screen orientation once, so the band checks below start
        // from the right side.
        if (mPreviousOrientation == 0) {
            mPreviousOrientation = context.getResources().getConfiguration().orientation;
            if(mOrientationChangeListener != null){
                mOrientationChangeListener.onOrientationChanged(mPreviousOrientation);
            }
        }
        //1.横屏变为竖屏
        if (mPreviousOrientation == Configuration.ORIENTATION_LANDSCAPE
                && ((mPreviousAngle > 10 && orientation <= 10)
                    || (mPreviousAngle < 350 && mPreviousAngle > 270 && orientation >= 350))
                ) {
            // Example: previous angle 45 and now 8 crosses below 10; previous 300 and now 355
            // crosses 350; both report portrait.
            if(mOrientationChangeListener != null){
                mOrientationChangeListener.onOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
            }
            mPreviousOrientation = Configuration.ORIENTATION_PORTRAIT;
        }

        //2.竖屏变为横屏
        if (mPreviousOrientation == Configuration.ORIENTATION_PORTRAIT
                && ((mPreviousAngle < 90 && orientation >= 90 && orientation < 270) ||
                (mPreviousAngle > 280 && orientation <= 280 && orientation > 180))
                ) {
            // Example: previous 30 and now 95, or previous 300 and now 275, report landscape. The
            // bands here (90..279) and above (at most 10 or at least 350) never overlap, so one
            // reading causes at most one switch.
            if(mOrientationChangeListener != null){
                mOrientationChangeListener.onOrientationChanged(Configuration.ORIENTATION_LANDSCAPE);
            }
            mPreviousOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        // Stored after both checks so each reading is compared with the one just before it.
        mPreviousAngle = orientation;
    }



    public void setOrientationChangedListener(OrientationChangeListener listener){
        this.mOrientationChangeListener = listener;
    }

    public void release(){
        // Once cleared, get() returns null and onOrientationChanged stops at its first check.
        if(mContextWeakReference != null){
            mContextWeakReference.clear();
        }
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(int orientation);
    }
}
