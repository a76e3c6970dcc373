/*
 * Shows a hint bubble: an arrow image above a background box that holds one text line. Text,
 * color, size and padding come from XML attributes, with dp and sp defaults used for any that are
 * absent. After construction, callers can change the text with setText, or fade the whole bubble
 * in and out with the two animation methods.
 */
package com.solsator.fitzero.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

public class HintView extends LinearLayout {

    private String text;
    private int textColor;
    private float textSize;
    private int horizontalPadding;
    private int verticalPadding;

    private TextView textView;

    /**
     * Field initializers run after the LinearLayout constructor and before readAttributes, so
     * these pixel defaults are ready as fallbacks when attributes are read.
     */
    public int maxTextWidth = DisplayUtils.dp2px(188);
    public int defaultHorizontalPadding = DisplayUtils.dp2px(16);
    public int defaultVerticalPadding = DisplayUtils.dp2px(10);
    private int defaultTextColor = Color.WHITE;
    private int defaultTextSize = DisplayUtils.sp2px(13);

    public HintView(Context context) {
        this(context, null);
    }

    public HintView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // readAttributes must run before initViews, because initViews copies the fields it fills
        // into the child views.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HintView, defStyleAttr, 0);
        readAttributes(typedArray);
        initViews();
    }

    private void readAttributes(TypedArray typedArray) {
        // The numbers are positions in the R.styleable.HintView array, so they must follow its
        // attribute order; index 3 is not read. getString gives null when the text attribute is
        // absent.
        textColor = typedArray.getColor(0, defaultTextColor);
        // getDimensionPixelSize already returns pixels, which is why initViews sets the size with
        // COMPLEX_UNIT_PX rather than letting it scale again.
        textSize = typedArray.getDimensionPixelSize(1, defaultTextSize);
        text = typedArray.getString(2);
        horizontalPadding = (int) typedArray.getDimension(4, defaultHorizontalPadding);
        verticalPadding = (int) typedArray.getDimension(5, defaultVerticalPadding);
        typedArray.recycle();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // The arrow is added first, so it sits above the box in this vertical layout, aligned
        // right with a 17dp right margin.
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundResource(R.drawable.ic_user_guide_arrow);
        LayoutParams arrowParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParams.gravity = Gravity.RIGHT;
        arrowParams.rightMargin = DisplayUtils.dp2px(17);
        addView(imageView, arrowParams);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setBackgroundResource(R.drawable.hint_content_background_shape);

        textView = new TextView(getContext());
        // The cap uses the default padding, not the attribute padding: 188dp minus 2 × 16dp leaves
        // 156dp for the text, after which it wraps.
        textView.setMaxWidth(maxTextWidth - defaultHorizontalPadding * 2);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);

        LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The padding is applied as margins around the text inside the background box, so the box
        // is wider than the text by twice horizontalPadding.
        textViewParams.leftMargin = horizontalPadding;
        textViewParams.topMargin = verticalPadding;
        textViewParams.rightMargin = horizontalPadding;
        textViewParams.bottomMargin = verticalPadding;
        linearLayout.addView(textView, textViewParams);

        addView(linearLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        textView.setText(text);
        // Relayout lets the box and the arrow re-measure around text of a new length.
        requestLayout();
    }

    public void showWithAnimation() {
        // Slides from the layout position to 10dp lower while fading in from alpha 0, both over
        // 300 ms. Each call builds and starts a new AnimatorSet.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, DisplayUtils.dp2px(10));
        translateAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(translateAnimator, alphaAnimator);
        animatorSet.start();
    }

    public void hideWithAnimation() {
        // Moves back up from 10dp to 0 with acceleration while fading to alpha 0. Visibility is
        // left unchanged, so the view keeps its layout space.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this, "translationY", DisplayUtils.dp2px(10), 0f);
        translateAnimator.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(translateAnimator, alphaAnimator);
        animatorSet.start();
    }
}
