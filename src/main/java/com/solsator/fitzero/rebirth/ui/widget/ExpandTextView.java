/*
 * A vertical text block that shows at most mMaxLines lines and, on tap, switches to its full
 * length by animating the content view's height. After inflation it finds a content TextView and
 * an expand/collapse indicator by id. setText first sizes both from an estimated line count, then
 * a posted check corrects the height, the indicator's visibility and mCanExpand from the real line
 * count. Clicks go to any outer listener first, then flip mExpanded and start the animation.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.ui.view.RichTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ExpandTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Both callbacks receive the target state of the toggle, true when expanding, so the end flag
     * tells which way the animation went.
     */
    public interface ExpandStateChangeListener {
        void onExpandStateChangeStart(ExpandTextView expandTextView, boolean toExpand);
        void onExpandStateChangeEnd(ExpandTextView expandTextView, boolean expanded);
    }

    /**
     * Fallbacks for when the layout omits the styleable attributes: 3 collapsed lines and a 300 ms
     * animation.
     */
    private static final int DEFAULT_MAX_LINES = 3;
    private static final int DEFAULT_ANIM_DURATION = 300;

    private float mTextSizeFactor;
    private int mAnimDuration;
    private String mText;
    private int mMaxLines;
    private TextView mContentView;
    private View mExpandCollapseView;
    private ExpandStateChangeListener mExpandStateListener;
    private View.OnClickListener mOnClickListener;
    private boolean mExpanded;
    /**
     * Starts true and is rewritten only by the posted line-count check; while it is false, taps
     * still reach the outer click listener but never toggle.
     */
    private boolean mCanExpand = true;

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ExpandableTextView);
        // Attributes are read by their position in the ExpandableTextView styleable: 0 is the
        // collapsed line limit and 1 is the animation duration.
        mMaxLines = a.getInt(0, DEFAULT_MAX_LINES);
        mAnimDuration = a.getInt(1, DEFAULT_ANIM_DURATION);
        a.recycle();
        setOrientation(VERTICAL);
    }

    private void checkLineCount() {
        // Posting defers the check until after the pending layout pass, when getLineCount reflects
        // the laid-out text; before layout it returns 0, which would always count as fitting.
        post(new Runnable() {
            @Override
            public void run() {
                if (mContentView.getLineCount() <= mMaxLines) {
                    mCanExpand = false; // 如果文字不够展开到更多,不显示收起,并且让点击事件 Return
                    applyWrapHeight();
                    mExpandCollapseView.setVisibility(GONE);
                } else {
                    mCanExpand = true;
                    applyCollapsedHeight();
                    mExpandCollapseView.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Null is ignored and the previous text stays. Any other text resets the view to collapsed,
     * restoring the line limit and clearing mExpanded before the new text goes in.
     */
    public void setText(String text) {
        if (text == null) {
            return;
        }
        // The estimate sizes the content and indicator at once; the posted checkLineCount later
        // replaces it with the real line count.
        updateViewState(text);
        mContentView.setMaxLines(mMaxLines);
        mExpanded = false;
        if (mContentView instanceof RichTextView) {
            ((RichTextView) mContentView).setTextForHtmlContent(text);
        } else {
            mContentView.setText(text);
        }
        checkLineCount();
    }

    /**
     * Text estimated to fit hides the indicator and lets the height wrap; longer text shows the
     * indicator and fixes the height to mMaxLines lines.
     */
    private void updateViewState(String text) {
        int lineCount = calculateLineCount(text);
        if (lineCount <= mMaxLines) {
            mExpandCollapseView.setVisibility(GONE);
            applyWrapHeight();
        } else {
            mExpandCollapseView.setVisibility(VISIBLE);
        }

        if (lineCount > mMaxLines) {
            applyCollapsedHeight();
        }
    }

    private void applyWrapHeight() {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(params);
    }

    private void applyCollapsedHeight() {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        params.height = calculateCollapsedHeight(mMaxLines);
        mContentView.setLayoutParams(params);
    }

    private int getCalculateTextViewWidth() {
        DisplayMetrics displayMetrics = ResourceUtils.getDisplayMetrics();
        return displayMetrics.widthPixels - mContentView.getPaddingLeft() - mContentView.getPaddingRight();
    }

    private int calculateLineCount(String text) {
        // Divides the text's width as one unbroken run by the screen width less the content
        // padding, adds one and truncates: 1500 px over 1000 px gives 2.5, so 2 lines; 2000 px
        // over 1000 px gives 3; empty text gives 1.
        int lineCount = (int)(mContentView.getPaint().measureText(text) / getCalculateTextViewWidth() + 1);
        return lineCount;
    }

    private void initViews() {
        mContentView = ((TextView)findViewById(R.id.expandable_text));
        mContentView.setMaxLines(mMaxLines);

        mExpandCollapseView = findViewById(R.id.expand_collapse);
        // Registers this as the real click listener through the superclass, because the overridden
        // setOnClickListener below only records the caller's listener, so setting one never
        // removes the toggle.
        super.setOnClickListener(this);
    }

    @Override public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnExpandStateChangeListener(ExpandStateChangeListener listener) {
        mExpandStateListener = listener;
    }

    /**
     * Height of lineCount lines is the first line's full top-to-bottom extent plus one line height
     * for each further line; top -30, bottom 8, line height 40 and 3 lines give 30 + 8 + 80 = 118
     * px.
     */
    private int calculateCollapsedHeight(int lineCount) {
        Paint.FontMetricsInt fontMetricsInt = mContentView.getPaint().getFontMetricsInt();
        int ascent = Math.abs(fontMetricsInt.top);
        int descent = fontMetricsInt.bottom;
        int lineHeight = mContentView.getLineHeight();

        int collapsedHeight = ascent;
        collapsedHeight += descent; // 第一行的 ascent descent
        collapsedHeight += (lineHeight * (lineCount - 1));

        return collapsedHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        checkLineCount();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The outer listener runs on every tap, before the toggle and whether or not the text can
        // toggle.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }

        if (!mCanExpand) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (!mExpanded) {
            expand();
        } else {
            collapse();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void expand() {
        mExpanded = true;
        // The line limit is lifted first so the content can lay out in full; the target height
        // comes from the content's current line count.
        mContentView.setMaxLines(Integer.MAX_VALUE);

        final int oldHeight = mContentView.getMeasuredHeight();
        final int toHeight = calculateCollapsedHeight(mContentView.getLineCount());
        final int heightDelta = toHeight - oldHeight;
        animateHeight(oldHeight, heightDelta, true);
    }

    private void collapse() {
        mExpanded = false;

        final int oldHeight = mContentView.getMeasuredHeight();
        // Collapsing leaves the unlimited line setting in place; the smaller height of mMaxLines
        // lines is what hides the rest.
        final int toHeight = calculateCollapsedHeight(mMaxLines);
        final int heightDelta = toHeight - oldHeight;
        animateHeight(oldHeight, heightDelta, false);
    }

    private void animateHeight(final int oldHeight, final int heightDelta, final boolean expanded) {
        Animation animation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Linear interpolation from the old height: old 118, delta 200 and interpolated
                // time 0.5 give 218.
                int newHeight = (int) (oldHeight + heightDelta * interpolatedTime);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mContentView.getMeasuredWidth(), newHeight);
                mContentView.setLayoutParams(layoutParams);
            }
        };

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mExpandStateListener != null) {
                    mExpandStateListener.onExpandStateChangeStart(ExpandTextView.this, expanded);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mExpandStateListener != null) {
                    mExpandStateListener.onExpandStateChangeEnd(ExpandTextView.this, expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(mAnimDuration);
        mContentView.startAnimation(animation);
    }

}
