/*
 * A tab label that draws its own indicator. When selected, it draws a bar as wide as the trimmed
 * text, centred, on the bottom or top edge. When the badge flag is on, it draws a small dot just
 * right of the text. The bar and the dot share one paint and so one colour. Style attributes are
 * read first and applied in init, so they act as defaults that setters override. Static
 * setUpTabTextView helpers give each tab of a TabLayout a new TabTextView carrying the tab's text
 * and optional styling, and forEachTabTextView later visits those views with their index.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.IntDef;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

public class TabTextView extends AppCompatTextView {

    /**
     * Badge diameter in dp.
     */
    private static final int BADGE_WIDTH = 6;

    public static final int LINE_POSITION_BOTTOM = 0;
    public static final int LINE_POSITION_TOP = 1;

    /**
     * Lets lint restrict linePosition arguments to the two constants.
     */
    @IntDef({LINE_POSITION_BOTTOM, LINE_POSITION_TOP})
    public @interface LinePosition {}

    private int mLinePosition;

    private Paint mUnderLinePaint;

    private float mBadgeRaidus;
    /**
     * Centre y of the badge in pixels: an 11 dp gap plus the radius, so the dot's top sits 11 dp
     * below the view's top.
     */
    private float mBadgeTopMargin;
    private int mUnderLineHeight;
    private int mUnderLineColor;
    private int mTextSelector;
    private int mTextSize;
    private int mBadgePadding;

    private boolean mShowBadge;

    public TabTextView(Context context) {
        this(context, null);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(attrs);
        init();
    }


    public static void setUpTabTextView(TabLayout tabLayout) {
        // Zero in the full overload means keep the default, so this keeps the style defaults and
        // puts the line at the bottom.
        setUpTabTextView(tabLayout, 0, 0, 0);
    }

    public static void setUpTabTextView(TabLayout tabLayout, int textSize) {
        setUpTabTextView(tabLayout, textSize, 0, 0);
    }

    public static void setUpTabTextView(TabLayout tabLayout, int textSize,
                                        @ColorRes int textSelector, @ColorRes int underLineColor) {
        setUpTabTextView(tabLayout, textSize, textSelector, underLineColor, 0);
    }

    @SuppressWarnings("ResourceType")
    public static void setUpTabTextView(TabLayout tabLayout, int textSize,
                                        @ColorRes int textSelector,
                                        @ColorRes int lineColor, @LinePosition int linePosition) {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Built without attrs, so it starts from the defaults: a 3 dp line, 14 dp text,
                // and the default colour and selector resources.
                TabTextView tabTextView = new TabTextView(tabLayout.getContext());
                tabTextView.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tabTextView.setText(tab.getText());
                tabTextView.setGravity(Gravity.CENTER);
                // The one-argument setTextSize takes sp, unlike the pixel size that init applies
                // from attributes.
                if (textSize != 0) tabTextView.setTextSize(textSize);
                if (textSelector != 0) tabTextView.setTextSelector(textSelector);
                if (lineColor != 0) tabTextView.setUnderLineColor(lineColor);
                tabTextView.setLinePosition(linePosition);
                tab.setCustomView(tabTextView);
            }
        }
    }

    /** Runs the action on the TabTextView of each tab that has one, with the tab's index. */
    public static void forEachTabTextView(TabLayout tabLayout, ButterKnife.Action<TabTextView> action) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() instanceof TabTextView) {
                action.apply((TabTextView) tab.getCustomView(), i);
            }
        }
    }

    private void setLinePosition(@LinePosition int linePosition) {
        mLinePosition = linePosition;
    }

    @SuppressWarnings("deprecation")
    private void obtainStyledAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TabTextView);
        // Defaults for absent attributes, converted to pixels: 3 dp line height and 14 dp text.
        mUnderLineHeight = typedArray.getDimensionPixelSize(3, DisplayUtils.dp2px(getContext(), 3));
        mUnderLineColor = typedArray.getColor(2, getContext().getResources().getColor(R.color.main_red));
        mTextSelector = typedArray.getResourceId(0, R.color.selector_explore_tab_text);
        mTextSize = typedArray.getDimensionPixelOffset(1, DisplayUtils.dp2px(getContext(), 14));

        typedArray.recycle();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        setGravity(Gravity.CENTER);
        setTextSelector(mTextSelector);
        // The attribute size is already in pixels, so COMPLEX_UNIT_PX stops it being scaled again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        mUnderLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnderLinePaint.setColor(mUnderLineColor);

        mBadgePadding = DisplayUtils.dp2px(getContext(), 20);
        // BADGE_WIDTH / 2 is integer division, 6 / 2 = 3 dp radius.
        mBadgeRaidus = DisplayUtils.dp2px(getContext(), BADGE_WIDTH / 2);
        mBadgeTopMargin = DisplayUtils.dp2px(getContext(), 11) + mBadgeRaidus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawUnderLine(canvas);
        drawBadge(canvas);
    }

    private void drawBadge(Canvas canvas) {
        if (!mShowBadge) return;

        float cy = mBadgeTopMargin;
        float itemWidth = measureTextWidth();
        float viewWidth = getWidth();
        // Centre x is the text's right edge plus one diameter; e.g. view 200, text 80, radius 9 px
        // gives 140 + 18 = 158, leaving one radius of space between text and dot.
        canvas.drawCircle((viewWidth + itemWidth) / 2 + 2 * mBadgeRaidus, cy, mBadgeRaidus, mUnderLinePaint);

    }

    private void drawUnderLine(Canvas canvas) {
        if (isSelected()) {
            float itemWidth = measureTextWidth();
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            float top = 0;
            float bottom = 0;
            // E.g. view 300 px wide, text 120 px: the bar spans 90 to 210, which assumes the text
            // is centred.
            float left = (viewWidth - itemWidth) / 2;
            float right = (viewWidth + itemWidth) / 2;
            if (mLinePosition == LINE_POSITION_BOTTOM) {
                top = viewHeight - mUnderLineHeight;
                bottom = viewHeight;
            } else if (mLinePosition == LINE_POSITION_TOP) {
                // Top stays 0, so the bar spans from the top edge down to the line height.
                bottom = mUnderLineHeight;
            }
            canvas.drawRect(left, top, right, bottom, mUnderLinePaint);
        }
    }

    private float measureTextWidth() {
        // Trimmed so surrounding spaces neither widen the bar nor push the badge; measured with
        // the current paint, so it follows text size changes.
        String text = getText().toString().trim();
        return getPaint().measureText(text);
    }

    /**
     * Height in pixels.
     */
    public void setUnderLineHeight(int underLineHeight) {
        mUnderLineHeight = underLineHeight;
        invalidate();
    }

    public void setUnderLineColor(@ColorRes int underLineColor) {
        // Sets the shared paint directly, so the badge colour changes too.
        mUnderLinePaint.setColor(getResources().getColor(underLineColor));
        invalidate();
    }

    public void setTextSelector(@ColorRes int selectorResId) {
        setTextColor(getResources().getColorStateList(selectorResId));
        invalidate();
    }

    public void setShowBadge(boolean showBadge) {
        mShowBadge = showBadge;
        invalidate();
    }
}
