/*
 * A Fresco image view that shows the placeholder_feed drawable and is measured square from its
 * width.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.solsator.fitzero.R;

public class SquareFrescoView extends FrescoView {

  public SquareFrescoView(Context context) {
    super(context);
  }

  public SquareFrescoView(Context context, GenericDraweeHierarchy hierarchy) {
    super(context, hierarchy);
  }

  public SquareFrescoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareFrescoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void init(Context context, AttributeSet attrs, int defStyle) {
    super.init(context, attrs, defStyle);
    // After the base init has run, the placeholder_feed drawable and a scale type are handed to
    // the hierarchy.
    this.getHierarchy().a(getResources().getDrawable(R.drawable.placeholder_feed), ScalingUtils.ScaleType.a);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width spec is passed as both specs, so the height follows the width constraint; with an
    // exact width of 300px, both dimensions are measured against 300px.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
