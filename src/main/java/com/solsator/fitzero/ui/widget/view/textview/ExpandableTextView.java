/*
 * A vertical LinearLayout that cuts long text to maxLines with a toggle view under it, and
 * animates its own height when the text or the toggle is tapped. setText flags a re-measure. The
 * next onMeasure measures the text unclipped and, only when it has more lines than maxLines,
 * records its full height, clips it while the expanded flag is true and measures again. onClick
 * flips that flag, saves it per position for bind to restore on reused list rows, and runs
 * ExpandAnimation.
 */
package com.solsator.fitzero.ui.widget.view.textview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	private static final String TAG = ExpandableTextView.class.getSimpleName();
	private static final int DEFAULT_MAX_LINES = 8;
	private static final int DEFAULT_ANIM_DURATION = 300;
	private static final float DEFAULT_ANIM_ALPHA = 0.7f;

	/**
	 * The TextView that set the content of this View.
	 */
	protected TextView contentView;

	/**
	 * The TextView that expand/collapse the content.
	 */
	protected TextView toggleView;

	/**
	 * While this is true, onMeasure clips the text to maxLines and shows the toggle. The listener
	 * is handed the negated value.
	 */
	private boolean expanded = true;

	/**
	 * The height of this View when collapsed.
	 */
	private int collapsedHeight;

	/**
	 * The full height of the text content.
	 */
	private int fullHeight;

	/**
	 * True while this View needs measuring.
	 */
	private boolean needsMeasure;

	/**
	 * True while this View is animating.
	 */
	private boolean animating;

	/**
	 * The maximum lines of the collapse state.
	 */
	private int maxLines;

	/**
	 * The duration of expand/collapse animation.
	 */
	private int animDuration;

	/**
	 * The alpha of the item that will be animated.
	 */
	private float animAlpha;

	private int position;
	private SparseBooleanArray collapsedStates;

	private OnExpandStateChangeListener expandStateListener;
	/**
	 * This is this view's height minus the text view's height, read after layout. When shrinking,
	 * ExpandAnimation subtracts it from the text's max height.
	 */
	private int collapseOffset;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initAttributes also hides the view until setText receives non-empty text.
		initAttributes(attrs);
	}

	@TargetApi(11)
	public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(attrs);
	}

	@Override
	public void setOrientation(int orientation) {
		if (orientation == HORIZONTAL) {
			throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
		}
		super.setOrientation(orientation);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Taps stop here while the toggle is hidden. That happens when the text fits, and after an
		// animation ends with the flag false, because onAnimationEnd then hides the toggle.
		if (toggleView.getVisibility() != VISIBLE) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		expanded = !expanded;
		if (collapsedStates != null) {
			collapsedStates.put(position, expanded);
		}
		// This is set before the animation starts, so onInterceptTouchEvent takes every touch from
		// the children until onAnimationEnd clears it.
		animating = true;

		Animation animation;
		if (expanded) {
			animation = new ExpandAnimation(ExpandableTextView.this, getHeight(), collapsedHeight);
		}
		else {
			// This is the extra height needed to show every line, less the toggle, which is hidden
			// at the end. Example: full 600, text 300, toggle 40 gives 260. A negative result such
			// as -20 gets the toggle height back, giving 20.
			int textHeight = fullHeight - contentView.getHeight() - toggleView.getHeight();

			if (textHeight < 0) {
				textHeight += toggleView.getHeight();
			}

			animation = new ExpandAnimation(ExpandableTextView.this, getHeight(), getHeight() + textHeight);
		}

		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {
				applyAlphaAnimation(contentView, animAlpha);
			}
			@Override public void onAnimationEnd(Animation animation) {
				setButtonStatus(expanded);
				clearAnimation();
				animating = false;

				if (expandStateListener != null) {
					expandStateListener.onExpandStateChanged(contentView, !expanded);
				}
			}
			@Override public void onAnimationRepeat(Animation animation) { }
		});

		clearAnimation();
		startAnimation(animation);
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 当前正在展开动画时禁止触摸传递到覆盖在子View
		return animating;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The custom two-pass measure runs once per setText. Other passes use the plain
		// LinearLayout measure and keep whatever maxLines was last set.
		if (!needsMeasure || getVisibility() == GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		needsMeasure = false;
		// Hiding the toggle and lifting the line cap makes the first pass report the text's real
		// line count.
		toggleView.setVisibility(GONE);
		contentView.setMaxLines(Integer.MAX_VALUE);

		// 先完成基础的测量工作
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 当内容过长时才支持展开和折叠
		if (contentView.getLineCount() <= maxLines) {
			// 内容不长时显示原高度
			return;
		}

		fullHeight = computeTextHeight(contentView);
		if (expanded) {
			contentView.setMaxLines(maxLines);
		}
		setButtonStatus(expanded);

		// 再重新按照控制好的参数测量一次
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (expanded) {
			// getHeight is only valid after layout, so collapseOffset is read in a posted
			// runnable. collapsedHeight can take the measured height straight away.
			contentView.post(new Runnable() {
				@Override public void run() {
					collapseOffset = getHeight() - contentView.getHeight();
				}
			});
			collapsedHeight = getMeasuredHeight();
		}
	}

	/**
	 * 设置折叠状态变化监听器
	 */
	public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
		expandStateListener = listener;
	}

	public void setText(@Nullable CharSequence text) {
		needsMeasure = true;
		contentView.setText(text);
		setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	public void bind(@Nullable CharSequence text, @NonNull SparseBooleanArray states, int position) {
		collapsedStates = states;
		this.position = position;

		// Rows with no saved entry default to true, the clipped state.
		final boolean isExpanded = states.get(position, true);
		clearAnimation();
		expanded = isExpanded;
		setButtonStatus(isExpanded);

		setText(text);

		// 重置为 wrap_content 以便重新测量高度
		getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The height reset just above replaces the fixed pixel height that ExpandAnimation leaves
		// in the layout params. It needs the view to already have layout params from its parent.
		requestLayout();
	}

	@Nullable
	public CharSequence getText() {
		if (contentView == null) {
			return "";
		}

		return contentView.getText();
	}

	private void setButtonStatus(boolean expanded) {
		toggleView.setVisibility(expanded ? VISIBLE : GONE);
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		// Attributes are read by index 0, 1 and 2 as max lines, duration and alpha, so they depend
		// on the attribute order in the styleable.
		maxLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
		animDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
		animAlpha = typedArray.getFloat(2, DEFAULT_ANIM_ALPHA);
		typedArray.recycle();

		setOrientation(VERTICAL);
		setVisibility(GONE);
	}

	private void initViews() {
		contentView = ((TextView) findViewById(R.id.expandable_text));
		contentView.setOnClickListener(this);

		toggleView = ((TextView) findViewById(R.id.expand_collapse));
		toggleView.setText("展开全部");
		toggleView.setOnClickListener(this);
	}

	private static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	private static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	@TargetApi(11)
	private static void applyAlphaAnimation(View view, float alpha) {
		if (isHoneycombOrLater()) {
			view.setAlpha(alpha);
		}
		else {
			AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);
			view.startAnimation(alphaAnimation);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static Drawable getCompatDrawable(@NonNull Context context, @DrawableRes int resId) {
		Resources resources = context.getResources();
		if (isLollipopOrLater()) {
			return resources.getDrawable(resId, context.getTheme());
		}
		else {
			return resources.getDrawable(resId);
		}
	}

	/**
	 * getLineTop(lineCount) is the bottom of the last line, and the compound padding is added on
	 * top. It needs a text layout, which the first measure pass provides.
	 */
	private static int computeTextHeight(@NonNull TextView textView) {
		return textView.getLayout().getLineTop(textView.getLineCount())
				+ textView.getCompoundPaddingTop()
				+ textView.getCompoundPaddingBottom();
	}

	/**
	 * Moves the given view's layout height linearly between two heights over animDuration.
	 * Example: going from 300 to 560, the height is 430 when interpolatedTime is 0.5.
	 */
	class ExpandAnimation extends Animation {

		private final View view;
		private final int startHeight;
		private final int endHeight;

		public ExpandAnimation(View view, int startHeight, int endHeight) {
			this.view = view;
			this.startHeight = startHeight;
			this.endHeight = endHeight;
			setDuration(animDuration);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			final int newHeight = (int)(startHeight + (endHeight - startHeight) * interpolatedTime);
			// When the height stays the same or falls, collapseOffset is subtracted so the text
			// leaves that space to the rest of the layout. When it grows, the text may take the
			// whole new height.
			contentView.setMaxHeight(newHeight - (endHeight <= startHeight ? collapseOffset : 0));
			// 透明度变换
			if (Float.compare(animAlpha, 1.0f) != 0) {
				// Fades the text from animAlpha up to fully opaque; for example, 0.7 becomes 0.85
				// halfway through. This is skipped when animAlpha is already 1.
				applyAlphaAnimation(contentView, animAlpha + (1 - animAlpha) * interpolatedTime);
			}

			view.getLayoutParams().height = newHeight;
			view.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}

	public interface OnExpandStateChangeListener{
		/**
		 * Called when the expand/collapse animation has been finished.
		 * @param textView - the content TextView of this view.
		 * @param isExpanded - true if expanded.
		 */
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}

}
