/*
 * Draws a round badge, a circle filled with the dot color, with an optional count centered inside
 * it. Colors come from XML attributes and can be changed later. num starts at -1, which draws the
 * dot only; a positive count makes the view visible, and 0 hides it during drawing. onMeasure
 * forces the height to equal the width, and the text size scales with that width.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.util.FontUtils;

public class BadgeView extends View {
  private Paint dotPaint;
  private Paint textPaint;

  /**
   * The -1 sentinel makes drawNum skip the text and leave visibility alone.
   */
  private int num = -1;

  public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }

  public BadgeView(Context context) {
    this(context, null);
  }

  public BadgeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BadgeView);
    // The dot defaults to fully transparent and the text to opaque white.
    int dotColor = typedArray.getColor(0, 0x00000000);
    int textColor = typedArray.getColor(1, 0xFFFFFFFF);
    typedArray.recycle();

    dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    dotPaint.setColor(dotColor);

    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(textColor);
  }

  public void setDotColor(@ColorInt int dotColor) {
    dotPaint.setColor(dotColor);
    invalidate();
  }

  public void setTextColor(@ColorInt int textColor) {
    textPaint.setColor(textColor);
    invalidate();
  }

  public void setNum(int num) {
    this.num = num;
    // Only shows the view here; a count of 0 is hidden later in drawNum, and a negative count
    // leaves visibility unchanged.
    if (num > 0) {
      setVisibility(VISIBLE);
    }
    invalidate();
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // Passing the width spec for both dimensions makes the view square.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    drawDot(canvas);
    drawNum(canvas);
  }

  private void drawDot(Canvas canvas) {
    int cx = getWidth() / 2;
    int cy = cx;
    // A radius of half the width fills the square view edge to edge.
    int radius = cx;
    canvas.drawCircle(cx, cy, radius, dotPaint);
  }

  private void drawNum(Canvas canvas) {
    if (num >= 0) {
      if (num == 0) {
        // The view is hidden from inside the draw pass; the dot has already been painted for this
        // frame.
        setVisibility(GONE);
        return;
      }
      setVisibility(VISIBLE);
      String numStr = String.valueOf(num);
      textPaint.setTextSize(getSuggestTextSize());
      float realNumWidth = FontUtils.getFontWidth(textPaint, numStr);
      float realNumHeight = FontUtils.getFontRealHeight(textPaint);
      // Centers the text horizontally; for example, a width of 20 and a text width of 8 give x =
      // 6.
      float leftPaddingW = (getWidth() - realNumWidth) / 2;
      // The baseline is half the width plus the measured text height, then nudged 2px lower; a
      // width of 20 and a height of 6 put it at 18.
      float leftPaddingH = realNumHeight + getWidth() / 2;

      // 居中绘制数字
      canvas.drawText(numStr, (int) leftPaddingW, (int)leftPaddingH + 2, textPaint);
    }
  }

  public float getSuggestTextSize() {
    // For example, a 20px-wide badge gets 11px text.
    return getWidth() * 0.55f;
  }

  public Animation showAnimation() {
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.new_category_num_show_anim);
    startAnimation(animation);
    return animation;
  }

  public Animation dismissAnimation() {
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.new_category_num_dismiss_anim);
    startAnimation(animation);
    return animation;
  }

}
