/*
 * A location label that stays hidden until setLocationName receives a non-empty name, then shows
 * that name inside the inflated view_timeline_show_location layout.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;

public class TimelineShowLocationView extends FrameLayout {

  private View contentView;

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

    // Inflating without a parent ignores the layout root's own layout attributes, and addView then
    // gives the root the frame's default params.
    contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_timeline_show_location, null, false);

    addView(contentView);
  }

  public void setLocationName(String locationName) {

    if (!TextUtils.isEmpty(locationName)) {

      setVisibility(VISIBLE);

      TextView textLocationName = ((TextView) contentView.findViewById(R.id.tv_location_name));
      textLocationName.setText(locationName);

    } else {

      // Null or empty input hides the whole view, and the next non-empty name overwrites the old
      // text.
      setVisibility(GONE);
    }
  }
}
