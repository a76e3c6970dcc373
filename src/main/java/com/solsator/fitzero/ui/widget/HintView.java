/*
 * A hint bubble made of an arrow image aligned right above a background box holding the text.
 * Colour, text size, text and paddings come from the HintView styleable attributes, with fallbacks
 * in the fields. They must be read before buildViews uses them. show and hide slide the whole view
 * by 10dp and fade it over 300 ms.
 */
package com.solsator.fitzero.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

/**
 * 提示组件
 */
public class HintView extends LinearLayout {

  private TextView textView;

  /**
   * Field initializers run before the constructor body, so these pixel values are ready when
   * readAttributes uses them as defaults.
   */
  public int maxWidth = DisplayUtils.dp2px(188);
  public int contentPadding = DisplayUtils.dp2px(16);
  public int verticalPadding = DisplayUtils.dp2px(10);

  private String text;

  private int textColor;
  private float textSize;
  private int verticalTextPadding;
  private int horizontalPadding;

  private int defaultColor = Color.WHITE;
  private int defaultTextSize = DisplayUtils.sp2px(13);

  public HintView(Context context) {
    this(context, null);
  }

  public HintView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HintView, defStyleAttr, 0);
    readAttributes(typedArray);
    buildViews();
  }

  /**
   * Attributes are read by index 0, 1, 2, 4 and 5; index 3 is not read here. The array is recycled
   * at the end and cannot be used after this call.
   */
  private void readAttributes(TypedArray typedArray) {
    textColor = typedArray.getColor(0, defaultColor);
    textSize = typedArray.getDimensionPixelSize(1, defaultTextSize);
    text = typedArray.getString(2);
    // getDimension returns a float, which is truncated to whole pixels here.
    horizontalPadding = (int) typedArray.getDimension(4, contentPadding);
    verticalTextPadding = (int) typedArray.getDimension(5, verticalPadding);
    typedArray.recycle();
  }

  private void buildViews() {
    setOrientation(VERTICAL);

    ImageView arrow = new ImageView(getContext());
    arrow.setBackgroundResource(R.drawable.ic_user_guide_arrow);
    LayoutParams paramsUp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    paramsUp.gravity = Gravity.RIGHT;
    // Keeps the arrow 17dp in from the right edge.
    paramsUp.rightMargin = DisplayUtils.dp2px(17);
    addView(arrow, paramsUp);

    LinearLayout content = new LinearLayout(getContext());
    content.setGravity(Gravity.CENTER_VERTICAL);
    content.setBackgroundResource(R.drawable.hint_content_background_shape);

    textView = new TextView(getContext());
    // With the defaults the text is capped at 188 − 2 × 16 = 156 dp. This cap uses contentPadding
    // even when the attributes set a different horizontal padding.
    textView.setMaxWidth(maxWidth - contentPadding * 2);
    textView.setTextColor(textColor);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    textView.setText(text);
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // The padding around the text is applied as margins inside the background box, so the
    // background covers that space too.
    params.leftMargin = horizontalPadding;
    params.topMargin = verticalTextPadding;
    params.rightMargin = horizontalPadding;
    params.bottomMargin = verticalTextPadding;

    content.addView(textView, params);

    addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  public void setText(String text) {
    textView.setText(text);
    // A layout pass is requested because the bubble's size can change with the new text.
    requestLayout();
  }

  public void show() {
    // Moves from 0 down to 10dp while fading from 0 to 1. The view stays shifted by 10dp
    // afterwards, which is where hide starts.
    ObjectAnimator yAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, DisplayUtils.dp2px(10));
    yAnimator.setInterpolator(new DecelerateInterpolator());
    ObjectAnimator aAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);

    AnimatorSet set = new AnimatorSet();
    set.setDuration(300);
    set.playTogether(yAnimator, aAnimator);
    set.start();
  }

  public void hide() {
    // The reverse of show: returns from 10dp to 0 while fading out, accelerating instead of
    // decelerating. The view stays in the layout with alpha 0.
    ObjectAnimator yAnimator = ObjectAnimator.ofFloat(this, "translationY", DisplayUtils.dp2px(10), 0);
    yAnimator.setInterpolator(new AccelerateInterpolator());
    ObjectAnimator aAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);

    AnimatorSet set = new AnimatorSet();
    set.setDuration(300);
    set.playTogether(yAnimator, aAnimator);
    set.start();
  }
}
