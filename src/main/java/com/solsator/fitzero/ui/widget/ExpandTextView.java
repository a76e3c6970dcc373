/*
 * Collapsible text block that shows at most a set number of lines. When the text is longer, it
 * shows an expand/collapse view and animates the text view's height on click. The text view and
 * toggle view are child views found by id after inflation, so the layout must provide both before
 * setText is called. On setText the line count is first estimated from the text's width to give an
 * immediate height, then checked against the real laid-out line count in a posted runnable. Taps
 * anywhere on the widget reach onClick, which forwards to any outside listener and toggles only
 * when the text is expandable.
 */
package com.solsator.fitzero.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ExpandTextView extends LinearLayout implements View.OnClickListener {

  private static final int MAX_COLLAPSED_LINES = 3;           // 默认折叠状态最大行数
  private static final int DEFAULT_ANIM_DURATION = 300;       // 动画默认时长

  private TextView mTextView;                    // 收缩的文本内容TextView
  private View mExpandView;                     // 展开和收缩TextView
  private String mExpandTextViewText;
  private boolean mExpandable = true;          // 是否可展开
  private boolean expanded;                   // 是否已展开
  private int mTextViewMaxLine;               // 文本内容TextView最大显示行数
  private int mAnimationDuration;              // 动画执行时长
  private OnClickListener mOnClickListener;
  private OnExpandStateChangeListener mOnExpandStateChangeListener;    // 监听器

  /**
   * Last text set; an equal string is skipped by setText so the expand state and height are not
   * reset.
   */
  private String mText;
  private float mRichTextViewTextSize;

  public ExpandTextView(Context context) {
    this(context, null);
  }

  public ExpandTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttrs(attrs);
  }

  private void initAttrs(AttributeSet attributeSet) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ExpandableTextView);
    // Attribute indexes 4 and 1 of the styleable supply the collapsed line limit and the animation
    // duration, defaulting to 3 lines and 300 ms.
    mTextViewMaxLine = typedArray.getInt(4, MAX_COLLAPSED_LINES);
    mAnimationDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
    typedArray.recycle();
    setOrientation(VERTICAL);
  }

  private void calculateNeedShowExpandView() {
    // 注意：这里使用post是因为在计算TextView行数之前，控件没有绘制完成，getLineCount()时还是为0
    post(new Runnable() {
      @Override
      public void run() {
        // Text within the limit is not expandable, so the text view wraps its content and the
        // toggle is hidden; longer text is pinned to the collapsed height.
        if (mTextView.getLineCount() <= mTextViewMaxLine) {
          mExpandable = false;
          setWrapHeight();
          mExpandView.setVisibility(GONE);
        } else {
          mExpandable = true;
          setMaxLinenumHeight();
          mExpandView.setVisibility(VISIBLE);
        }
      }
    });
  }

  public void setText(String text) {
    // Null is ignored, leaving the previous text shown.
    if (text == null) {
      return;
    }
    if (TextUtils.equals(mText, text)) {
      return;
    }
    mText = text;

    // Runs before the text is set so the height and toggle visibility are right on the first
    // frame, before a real line count exists.
    calculateExpandViewPre(text);

    mTextView.setMaxLines(mTextViewMaxLine);
    // New text always starts collapsed, whatever the previous state.
    expanded = false;
    if (mTextView instanceof RichTextView) {
      ((RichTextView) mTextView).setTextForHtmlContent(text);
    } else {
      mTextView.setText(text);
    }

    // The estimate is then corrected with the real line count once the text has been laid out.
    calculateNeedShowExpandView();
  }

  private void calculateExpandViewPre(String text) {
    int lineNum = getLineNumPre(text);
    // 和上面calculateNeedShowExpandView作用一样，只不过是通过text直接计算行数，不需要计算Layout的MaxLine
    if (lineNum <= mTextViewMaxLine) {
      mExpandView.setVisibility(GONE);
      setWrapHeight();
    } else {
      mExpandView.setVisibility(VISIBLE);
    }
    if (lineNum > mTextViewMaxLine) {
      setMaxLinenumHeight();
    }
  }

  private void setWrapHeight() {
    ViewGroup.LayoutParams layoutParamsTextView = mTextView.getLayoutParams();
    layoutParamsTextView.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    mTextView.setLayoutParams(layoutParamsTextView);
  }

  private void setMaxLinenumHeight() {
    ViewGroup.LayoutParams layoutParamsTextView = mTextView.getLayoutParams();
    layoutParamsTextView.height = getTextViewHeight(mTextViewMaxLine);
    mTextView.setLayoutParams(layoutParamsTextView);
  }

  private int getCalculateTextViewWidth() {
    // Uses the full screen width minus the text view's padding, not the view's own width, so the
    // estimate assumes a text view spanning the screen.
    return GlobalConfig.getScreenWidthPxs() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
  }

  /**
   * 根据文本宽度估算行数
   */
  private int getLineNumPre(String text) {
    float textWidth = mTextView.getPaint().measureText(text);
    int textViewWidth = getCalculateTextViewWidth();
    // 直接取整
    return (int) (textWidth / textViewWidth + 1);
  }


  /**
   * 初始化控件
   */
  private void initView() {
    mTextView = (TextView) findViewById(R.id.expandable_text);
    mTextView.setMaxLines(mTextViewMaxLine);

    mExpandView = findViewById(R.id.expand_collapse);

    // Registers this view as the platform click listener, which is why the override below only
    // stores the outside listener.
    super.setOnClickListener(this); // 目前点击范围是整个控件
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    // Does not call super, so the internal toggle handler stays registered; onClick calls the
    // stored listener itself.
    mOnClickListener = l;
  }

  public void setOnExpandStateChangeListener(OnExpandStateChangeListener onExpandStateChangeListener) {
    mOnExpandStateChangeListener = onExpandStateChangeListener;
  }

  /**
   * 计算mTextView展开或者收缩的高度
   */
  private int getTextViewHeight(int lineNum) {
    // E.g. a line height of 40 px, 3 lines and 8 px top and bottom padding give 40 * 3 + 8 + 8 =
    // 136 px.
    return mTextView.getLineHeight() * lineNum + mTextView.getPaddingTop() + mTextView.getPaddingBottom();
  }

  /**
   * 布局填充完成后初始化子控件。
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initView();
    // Also covers text given in the layout before any setText call.
    calculateNeedShowExpandView();
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public void onClick(View v) {
    // The trace engine's enter call is matched by an exit call on each return path below.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (mOnClickListener != null) {
      // The outside listener runs on every tap, even when the text cannot expand.
      mOnClickListener.onClick(v);
    }
    if (!mExpandable) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    if (!expanded) {
      startExpandAnim();
    } else {
      startCollapseAnim();
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  private void startExpandAnim() {
    // The state flips before the animation starts, so a tap during an animation reverses
    // direction.
    expanded = true;
    // The line limit is lifted first so the growing height can reveal every line.
    mTextView.setMaxLines(Integer.MAX_VALUE);
    // Starts from the current measured height, so an expand begun mid-collapse continues from
    // where the height is.
    int startValue = mTextView.getMeasuredHeight();
    int deltaValue = getTextViewHeight(mTextView.getLineCount()) - startValue;
    startAnim(startValue, deltaValue, true);
  }

  private void startCollapseAnim() {
    expanded = false;
    int startValue = mTextView.getMeasuredHeight();
    // Max lines stays unlimited here; the shrinking height alone hides the extra lines until
    // setText resets the limit.
    int deltaValue = getTextViewHeight(mTextViewMaxLine) - startValue;
    startAnim(startValue, deltaValue, false);
  }

  public boolean isExpanded() {
    return expanded;
  }

  /**
   * 开启动画
   *
   * @param deltaValue 高度变化量
   * @param expanded   是否展开，是用于外部监听的回传参数
   */
  private void startAnim(final int startValue, final int deltaValue, final boolean expanded) {
    Animation animation = new Animation() {
      @Override
      public boolean willChangeBounds() {
        return true;
      }

      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in the interpolated time: from 136 px with a delta of 120, halfway gives 136 + 60
        // = 196 px.
        int newHeight = (int) (startValue + deltaValue * interpolatedTime);
        // 通过布局参数动态设置TextView的高度实现动画
        LayoutParams layoutParams = new LayoutParams(mTextView.getMeasuredWidth(), newHeight);
        mTextView.setLayoutParams(layoutParams);
      }
    };

    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // 设置动画开始的监听回调
        if (mOnExpandStateChangeListener != null) {
          // expanded here is the parameter, the direction of this animation, not the field.
          mOnExpandStateChangeListener.onExpandStateChangedStart(ExpandTextView.this, expanded);
        }
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // 设置动画结束的监听回调
        if (mOnExpandStateChangeListener != null) {
          mOnExpandStateChangeListener.onExpandStateChanged(ExpandTextView.this, expanded);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    animation.setDuration(mAnimationDuration);
    mTextView.startAnimation(animation);
  }

  public interface OnExpandStateChangeListener {
    /**
     * @param expandableTextView ExpandableTextView View本身
     * @param status             State of the TextView. true is open. false is close.
     */
    void onExpandStateChanged(ExpandTextView expandableTextView, boolean status);

    /**
     * @param expandableTextView ExpandableTextView View本身
     * @param status             State of the TextView. true is open. false is close.
     */
    void onExpandStateChangedStart(ExpandTextView expandableTextView, boolean status);
  }
}
