/*
 * A collapsible rich text block: a RichTextView sized to at most maxLines lines, a participant
 * count line under it, and an expand button in the bottom-right corner. Sizes, colors, the button
 * text and its optional icon come from styled attributes read by index. After construction, a
 * posted task shows the button only when the text has more lines than maxLines, and it fits the
 * text view's height to the line count. Tapping the button animates the text view's height up to
 * the height of all its lines. onMeasure and onLayout place the children by hand from their
 * measured heights.
 */
package com.solsator.fitzero.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 可以展开的 TextView, 实现动画自动过渡.
 * <p/>
 * 1. 宽度全屏数据, 高度根据情况填写;
 * 2. Paddings, Margins, TextSize, Color 通过 Attributes 控制
 * 3. TextSize 单位为 px
 */
public class ExpandRichTextView extends ViewGroup implements View.OnClickListener {

    /**
     * Default attribute values
     */
    protected final int defaultMaxLines = 3;
    /**
     * The size defaults act as pixel values, because getDimensionPixelSize returns the default
     * unchanged when the attribute is missing.
     */
    protected final int defaultTextSize = 14;
    protected final int defaultExpandTextSize = 14;
    protected final int defaultExpandTextColor = Color.BLACK;
    protected final int defaultBottomPadding = 0;
    protected final int defaultParticipateTextSize = 12;
    protected final int defaultParticipateTextColor = Color.BLACK;
    protected final int defaultParticipateMargin = 0;

    /**
     * Values resolved from attributes, with sizes in pixels. expandText and expandIcon stay null
     * when they are not set.
     */
    private int maxLines;
    private float textSize;
    private float expandTextSize;
    private int expandTextColor;
    private String expandText;
    private float bottomPadding;

    private float participateMargin;
    private float participateTextSize;
    private int participateTextColor;
    private Drawable expandIcon;

    private RichTextView richTextView;
    private ImageView detailIcon;
    private TextView participateCountView;
    private TextView expandButton;

    public ExpandRichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadAttributes(attrs);
        initViews();
        setupLayoutListener();
    }

    public ExpandRichTextView(Context context) {
        this(context, null);
    }

    public ExpandRichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void loadAttributes(AttributeSet attrs) {
        // Indices are positions in the styleable array, so reordering its entries changes which
        // value each field gets. No default style is passed here, even though the constructor
        // receives defStyle.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandRichTextView);

        maxLines = typedArray.getInt(0, defaultMaxLines);
        textSize = typedArray.getDimensionPixelSize(1, defaultTextSize);

        expandTextSize = typedArray.getDimensionPixelSize(3, defaultExpandTextSize);
        expandTextColor = typedArray.getColor(4, defaultExpandTextColor);
        expandText = typedArray.getString(5);

        bottomPadding = typedArray.getDimensionPixelSize(6, defaultBottomPadding);

        participateTextSize = typedArray.getDimensionPixelSize(7, defaultParticipateTextSize);
        participateTextColor = typedArray.getColor(8, defaultParticipateTextColor);
        participateMargin = typedArray.getDimensionPixelSize(9, defaultParticipateMargin);

        if (typedArray.hasValue(10)) {
            expandIcon = typedArray.getDrawable(10);
        }

        //noinspection ResourceType
        typedArray.recycle();
    }

    private void setupLayoutListener() {
        // post moves the check to a later turn of the UI thread. The line count is read only when
        // the runnable runs, so text set after that changes neither the button nor the height
        // chosen here.
        post(new Runnable() {
            @Override
            public void run() {
                expandButton.setVisibility(isExpandable() ? VISIBLE : GONE);

                int lineCount = richTextView.getLineCount();
                // Short text shrinks the box to its real line count, and longer text gets the
                // maxLines height back, so text set again does not keep an earlier height. Example:
                // with maxLines 3 and 2 lines, the height becomes that of 2 lines.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        LayoutParams.MATCH_PARENT, calculateHeight(Math.min(lineCount, maxLines)));
                richTextView.setLayoutParams(layoutParams);
                postInvalidate();
            }
        });
    }

    private boolean isExpandable() {
        // The text needs strictly more lines than maxLines; with maxLines 3, exactly 3 lines shows
        // no button.
        return richTextView.getLineCount() > getTextMaxLine();
    }

    private void initViews() {
        richTextView = new RichTextView(getContext());
        richTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The text view starts at the full maxLines height before any text is known; the posted
        // task may resize it later.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, calculateHeight(maxLines));
        addView(richTextView, layoutParams);

        participateCountView = new TextView(getContext());
        participateCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, participateTextSize);
        participateCountView.setTextColor(participateTextColor);
        addView(participateCountView);

        expandButton = new TextView(getContext());
        expandButton.setText(expandText);
        expandButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandTextSize);
        expandButton.setTextColor(expandTextColor);
        expandButton.setVisibility(GONE);
        expandButton.setGravity(Gravity.CENTER_VERTICAL);

        if (expandIcon != null) {
            // Bounds are set to the intrinsic size because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, draws with whatever bounds the drawable already has.
            expandIcon.setBounds(0, 0, expandIcon.getIntrinsicWidth(), expandIcon.getIntrinsicHeight());
            expandButton.setCompoundDrawables(null, null, expandIcon, null);
            expandButton.setCompoundDrawablePadding(DisplayUtils.dp2px(6f));
        }

        detailIcon = new ImageView(getContext());
        detailIcon.setBackgroundColor(Color.RED);
        LayoutParams iconLayoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        detailIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        detailIcon.setImageResource(R.drawable.icon_detail);
        detailIcon.setLayoutParams(iconLayoutParams);

        addView(expandButton);
        addView(detailIcon);
        expandButton.setOnClickListener(this);
    }

    private int calculateHeight(int line) {
        Paint.FontMetricsInt fontMetricsInt = richTextView.getPaint().getFontMetricsInt();
        // The first line spans the font's top to bottom, and each further line adds one line
        // height. For example, top -20, bottom 5 and line height 22 give 20 + 5 + 2 * 22 = 69 px
        // for 3 lines.
        return Math.abs(fontMetricsInt.top) + fontMetricsInt.bottom + (line - 1) * richTextView.getLineHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size that super records is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured with this view's own specs. The height is then the text plus the
        // count view plus the larger of bottomPadding and participateMargin; for example, 69 + 20
        // + max(8, 12) = 101.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthSize,
                richTextView.getMeasuredHeight() +
                        participateCountView.getMeasuredHeight() +
                        (int) Math.max(bottomPadding, participateMargin));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int measuredWidth = richTextView.getMeasuredWidth();
        int measuredHeight = richTextView.getMeasuredHeight();
        richTextView.layout(0, 0, measuredWidth, measuredHeight);

        // The expand button is pinned to the bottom-right corner of this view, so it shares the
        // bottom rows with the count view on the left.
        int expandButtonLeft = getWidth() - expandButton.getMeasuredWidth();
        int expandButtonTop = getHeight() - expandButton.getMeasuredHeight();
        expandButton.layout(expandButtonLeft, expandButtonTop, getWidth(), getHeight());

        // The count view starts participateMargin below the text and stretches down to this view's
        // bottom edge.
        int participateCountViewTopPosition = (int) (measuredHeight + participateMargin);
        participateCountView.layout(0, participateCountViewTopPosition,
                participateCountView.getMeasuredWidth(), bottom - top);
    }

    public void setTextForHtmlContent(String content) {
        // content must not be null; surrounding whitespace is trimmed before the content reaches
        // the rich text view.
        richTextView.setTextForHtmlContent(content.trim());
    }

    public void setParticipateCountTextView(String text) {
        participateCountView.setText(text);
    }

    public int getTextMaxLine() {
        return maxLines;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The animation runs from the current measured height to the height of every line. With
        // the numbers above and 5 lines, it goes from 69 to 113 px, a delta of 44, and is at 91 px
        // halfway.
        final int startHeight = richTextView.getMeasuredHeight();
        final int heightDelta = calculateHeight(richTextView.getLineCount()) - startHeight;

        Animation animation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame replaces the layout params with the current width and the
                // interpolated height. That requests a new layout, so this view's onMeasure picks
                // up the growing text.
                int targetHeight = (int) (startHeight + heightDelta * interpolatedTime);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        richTextView.getMeasuredWidth(), targetHeight);
                richTextView.setLayoutParams(layoutParams);
            }
        };

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The button is hidden as soon as the animation starts, and nothing in this class
                // shows it again.
                expandButton.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The height change takes 350 ms and runs on the text view itself.
        animation.setDuration(350);
        richTextView.startAnimation(animation);
        NBSEventTraceEngine.onClickEventExit();
    }
}
