/*
 * Collapsible rich-text block: HTML content at the top, capped at maxLine lines, a
 * participant-count line below it, and an expand label at the bottom right. Setting content hands
 * the trimmed text to the RichTextView. On a later UI pass it shows the label only when there are
 * more than maxLine lines and resets the content height. Tapping the label animates the content
 * height up to fit every line. Every height comes from calculateContentHeight, which turns a line
 * count into pixels.
 */
package com.solsator.fitzero.ui.widget;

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
import com.solsator.fitzero.common.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 目前强转成为html 设置，暂时不支持 text设置
 */
public class ExpandRichTextView extends ViewGroup implements View.OnClickListener {

	/**
	 * 控制文字区域的TextView
	 */
	private RichTextView contentView;

	/**
	 * 可点击的展开文字，与数据源有关
	 */
	private TextView expandView;

	/**
	 * 展开文字旁边的小箭头，与数据源无关
	 */
	private ImageView arrowView;

	/**
	 * 参与人数的TextView
	 */
	private TextView participateCountView;

	/**
	 * 可点击文字的默认内容
	 */
	private String expandText;

	private Drawable expandDrawable;

	/**
	 * Fallbacks for attributes missing from XML; getDimensionPixelSize returns the size and margin
	 * defaults as raw pixel counts, not converted from sp or dp.
	 */
	protected final int defaultMaxLine = 3;
	protected final int defaultContentTextSize = 14;
	protected final int defaultExpandTextSize = 14;
	protected final int defaultExpandTextColor = Color.BLACK;
	protected final int defaultExpandPadding = 0;
	protected final int defaultParticipateTextSize = 12;
	protected final int defaultParticipateColor = Color.BLACK;
	protected final int defaultParticipateMargin = 0;

	/**
	 * 展开前控制行数的属性
	 */
	private int maxLine;
	private float contentTextSize;
	private float expandTextSize;

	/**
	 * 可点击文字的颜色
	 */
	private int expandTextColor;

	/**
	 * 展开文字距离“参与人数”的距离
	 */
	private float expandPadding;

	/**
	 * 参与人数TextView的颜色、大小
	 */
	private float participateCountTextSize;
	private int participateCountColor;

	/**
	 * 参与人数正文之间的差距
	 */
	private float participateCountMargin;


	public ExpandRichTextView(Context context) {
		this(context, null);
	}

	public ExpandRichTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		loadAttributes(attrs);
		initViews();

	}

	private void loadAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandRichTextView);
		maxLine = typedArray.getInt(0, defaultMaxLine);
		contentTextSize = typedArray.getDimensionPixelSize(1, defaultContentTextSize);
		expandTextSize = typedArray.getDimensionPixelSize(3, defaultExpandTextSize);
		expandTextColor = typedArray.getColor(4, defaultExpandTextColor);
		expandText = typedArray.getString(5);
		expandPadding = typedArray.getDimensionPixelSize(6, defaultExpandPadding);
		participateCountTextSize = typedArray.getDimensionPixelSize(7, defaultParticipateTextSize);
		participateCountColor = typedArray.getColor(8, defaultParticipateColor);
		participateCountMargin = typedArray.getDimensionPixelSize(9, defaultParticipateMargin);

		if (typedArray.hasValue(10)) {
			expandDrawable = typedArray.getDrawable(10);
		}

		// The values have all been copied into fields by now, so typedArray must not be read after
		// it is recycled.
		typedArray.recycle();
	}

	private void updateExpandVisibility() {
		// Deferred with post because the line count comes from the text layout, which the new text
		// may not have yet when setTextForHtmlContent calls in here.
		post(new Runnable() {
			@Override
			public void run() {

				/**
				 * 动态设置Expand的显示与隐藏
				 */
				expandView.setVisibility(isExpandable() ? VISIBLE : GONE);

				/**
				 * 如果是init原始的就比较少就是需要手动更新更改的参数
				 */
				// Sets content to its real height, capped at maxLine lines, so text set again on the
				// same view does not keep an earlier shrunk or expanded height.
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, calculateContentHeight(Math.min(contentView.getLineCount(), maxLine)));
				contentView.setLayoutParams(lp);
				postInvalidate();

			}
		});
	}

	/**
	 * 目前是根据ContentTextView的显示行数来计算
	 *
	 * @return 是否可以展开
	 */
	private boolean isExpandable() {
		// Example: maxLine 3 and content wrapping to 5 lines gives true, so the label is shown;
		// exactly 3 lines gives false.
		return contentView.getLineCount() > getTextMaxLine();
	}

	/**
	 * 初始化并添加对应View
	 */
	private void initViews() {
		/** content */
		contentView = new RichTextView(getContext());
		// Sizes are already pixels, so COMPLEX_UNIT_PX keeps them from being scaled again as sp.
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
		// Starts at maxLine lines high before any text is set; this must follow setTextSize
		// because calculateContentHeight reads the content paint's font metrics.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, calculateContentHeight(maxLine));
		addView(contentView, lp);

		/** participate */
		participateCountView = new TextView(getContext());
		participateCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, participateCountTextSize);
		participateCountView.setTextColor(participateCountColor);
		addView(participateCountView);

		/** expand */
		expandView = new TextView(getContext());
		expandView.setText(expandText);
		expandView.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandTextSize);
		expandView.setTextColor(expandTextColor);
		expandView.setVisibility(GONE);
		expandView.setGravity(Gravity.CENTER_VERTICAL);

		if (expandDrawable != null) {
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// intrinsic size first; with the default empty bounds the icon would not show.
			expandDrawable.setBounds(0, 0, expandDrawable.getIntrinsicWidth(), expandDrawable.getIntrinsicHeight());
			expandView.setCompoundDrawables(null, null, expandDrawable, null);
			expandView.setCompoundDrawablePadding(DisplayUtils.dp2px(6));
		}

		/** right arrow */
		arrowView = new ImageView(getContext());
		arrowView.setBackgroundColor(Color.RED);
		ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		arrowView.setImageResource(R.drawable.selector_ic_right_arrow);
		arrowView.setLayoutParams(lp2);

		addView(expandView);
		addView(arrowView);

		expandView.setOnClickListener(this);
	}


	//根据行数计算contentView的Text的高度
	private int calculateContentHeight(int lines) {

		Paint.FontMetricsInt fm = contentView.getPaint().getFontMetricsInt();
		int topGap = Math.abs(fm.top);
		int bottomGap = fm.bottom;

		int lineHeight = contentView.getLineHeight();

		// Example: top -20, bottom 5 and line height 22 for 3 lines gives 20 + 5 + 22 * 2 = 69 px.
		// That is the first line's full span plus one line height for each further line.
		return topGap + bottomGap + lineHeight * (lines - 1);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size from super is replaced below. Width is the spec size in every mode, and height
		// stacks content, participant count and the larger of expandPadding and
		// participateCountMargin, e.g. 69 + 30 + max(8, 12) = 111.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, contentView.getMeasuredHeight() + participateCountView.getMeasuredHeight() + (int) Math.max(expandPadding, participateCountMargin));

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int contentWidth = contentView.getMeasuredWidth();
		int contentHeight = contentView.getMeasuredHeight();

		// Content sits at the top-left at its measured size; the expand label is then pinned to
		// the bottom-right corner by its own measured size.
		contentView.layout(0, 0, contentWidth, contentHeight);

		/** layout expand view */
		expandView.layout(getWidth() - expandView.getMeasuredWidth(), getHeight() - expandView.getMeasuredHeight(), getWidth(), getHeight());

		/** layout participate count view */
		int top = (int) (contentHeight + participateCountMargin);
		participateCountView.layout(0, top, participateCountView.getMeasuredWidth(), b - t);


	}

	/**
	 * 设置内容
	 *
	 * @param text
	 */
	public void setTextForHtmlContent(String text) {
		// text must not be null, since trim is called on it; the expand check runs after the
		// content is set so it sees the new lines.
		contentView.setTextForHtmlContent(text.trim());

		updateExpandVisibility();

	}

	/**
	 * 设置参与人数
	 *
	 * @param text
	 */
	public void setParticipateCountTextView(String text) {
		participateCountView.setText(text);
	}


	public int getTextMaxLine() {
		return maxLine;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// Example: 69 px measured for 3 of 5 lines with line height 22 gives a target of 113 px, a
		// difference of 44, and 91 px halfway through the 350 ms run.
		final int realMeasuredHeight = contentView.getMeasuredHeight();

		final int heightDifferent = calculateContentHeight(contentView.getLineCount()) - realMeasuredHeight;

		Animation animation = new Animation() {
			@Override
			public boolean willChangeBounds() {

				return true;
			}

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {

				int newContentHeight = (int) (realMeasuredHeight + heightDifferent * interpolatedTime);

				// Each frame replaces the layout params, which requests a new layout so the block
				// grows with the content; width is held at the current measured width.
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(contentView.getMeasuredWidth(), newContentHeight);
				contentView.setLayoutParams(lp);
			}

		};

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The label is hidden as soon as expansion begins and only reappears when new text
				// goes through updateExpandVisibility.
				expandView.setVisibility(GONE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		animation.setDuration(350);

		contentView.startAnimation(animation);

		NBSEventTraceEngine.onClickEventExit();
	}

}
