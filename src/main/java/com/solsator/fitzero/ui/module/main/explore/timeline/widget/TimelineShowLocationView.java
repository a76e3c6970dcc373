/*
 * A frame that holds one inflated location row and stays hidden until a location name is given.
 * setLocationName shows or hides the whole view depending on whether the name is empty.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;

public class TimelineShowLocationView extends FrameLayout {

    private View mRootView;

    public TimelineShowLocationView(Context context) {
        this(context, null);
    }

    public TimelineShowLocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineShowLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVisibility(GONE);

        // Inflated without attaching so the row can be added as a plain child on the next line.
        // The row's TextView is looked up again on every call to setLocationName.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_timeline_show_location, this, false);
        addView(mRootView);
    }

    public void setLocationName(String locationName) {
        if (!TextUtils.isEmpty(locationName)) {
            setVisibility(VISIBLE);

            ((TextView) mRootView.findViewById(R.id.tv_location_name)).setText(locationName);
        } else {
            setVisibility(GONE);
        }
    }

}
