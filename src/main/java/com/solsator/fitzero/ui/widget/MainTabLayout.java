/*
 * Builds a bottom bar of equally weighted radio-button tabs from a Tab array and keeps it in step
 * with a MainViewPager. Checking a tab moves the pager to the page whose position equals the
 * checked view id, then passes the change to every listener added through
 * addOnCheckedChangeListener. initViewPager must run before getCurrentTab, selectTab or any check,
 * since they read mTabs and mViewPager. Each TabView records on touch-down whether it was already
 * checked, so a tap on the selected tab goes to its OnSingleTapListener (the pager) and is logged
 * as an analytics event. Tabs draw a count badge near their top edge when given a count above
 * zero.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.vo.MainTab;

import java.util.ArrayList;
import java.util.List;

public class MainTabLayout extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the tab views in the order of the tabs array. setShowBadge and getTabView index it by
     * MainTab ordinal, so that array must follow MainTab's declaration order.
     */
    private List<TabView> mTabViews = new ArrayList<>();
    /**
     * Called in add order, after the pager has already moved to the checked page.
     */
    private List<OnCheckedChangeListener> mOnCheckedChangeListeners;
    private MainViewPager mViewPager;
    private Tab[] mTabs;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.bg_main_tab_layout);

        // This class takes the group's single platform listener slot, so other code must register
        // through addOnCheckedChangeListener. Calling setOnCheckedChangeListener again would
        // unhook the pager.
        setOnCheckedChangeListener(this);
        mOnCheckedChangeListeners = new ArrayList<>();
    }

    public void addOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListeners.add(onCheckedChangeListener);
    }

    /**
     * Rebuilds all tabs, so it can be called again with a new array. The array must not be empty,
     * because tabs[0] is selected at the end.
     */
    public void initViewPager(MainViewPager viewPager, Tab[] tabs) {
        // Assigned before clearCheck, because the group reports the cleared state (id -1) through
        // onCheckedChanged, which reads mViewPager.
        mViewPager = viewPager;
        mTabs = tabs;

        removeAllViews();
        mTabViews.clear();
        // The group still holds the removed tab's checked id, and check() below would skip a
        // rebuilt tab of the same id.
        clearCheck();

        for (Tab tab : tabs) {
            TabView tabView = createTabView(tab);
            // Lets a repeat tap on the current tab reach the pager, which scrolls that page to the
            // top.
            tabView.setOnSingleTapListener(viewPager);
            addView(tabView);
            mTabViews.add(tabView);
        }

        // Checks the first tab, which also moves the pager to page 0 through onCheckedChanged.
        selectTab(tabs[0]);
    }

    private TabView createTabView(Tab tab) {
        TabView tabView = new TabView(getContext());
        // The tab index doubles as the view id. check() and onCheckedChanged treat that id as a
        // page position, so each tab's getIndex must equal its position in the array.
        tabView.setId(tab.getIndex());
        tabView.setTab(tab);

        LayoutParams lp = createChildLayoutParams();
        tabView.setLayoutParams(lp);

        return tabView;
    }

    private LayoutParams createChildLayoutParams() {
        // Width 0 with weight 1 splits the bar equally. For example, 4 tabs on a 1080px bar get
        // 270px each.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        return lp;
    }

    public Tab getCurrentTab() {
        // Maps the pager's position back to a Tab, so it only works after initViewPager and when
        // positions match the array order.
        return mTabs[mViewPager.getCurrentItem()];
    }

    /**
     * Matches by reference, not equals. A tab that is not in mTabs falls back to index 0, so the
     * first tab gets selected.
     */
    public void selectTab(Tab tab) {
        int index = 0;

        for (int i = 0; i < mTabs.length; i++) {
            if (tab == mTabs[i]) {
                index = i;
                break;
            }
        }

        selectTab(index);
    }

    private void selectTab(int position) {
        // The position is passed as a view id, which works because each tab view's id was set from
        // its index.
        check(position);
    }

    public void setShowBadge(MainTab tab, int badgedCount) {
        // A count of 0 or below hides the badge on the next draw.
        mTabViews.get(tab.ordinal()).setShowBadge(badgedCount);
    }

    public TabView getTabView(MainTab tab) {
        return mTabViews.get(tab.ordinal());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // false switches pages without a smooth scroll. The pager moves before the listeners run,
        // so a listener calling getCurrentTab sees the new tab.
        mViewPager.setCurrentItem(checkedId, false);

        for (OnCheckedChangeListener l : mOnCheckedChangeListeners) {
            l.onCheckedChanged(group, checkedId);
        }
    }

    public static class TabView extends AppCompatRadioButton {

        private GestureDetector mGestureDetector;
        /**
         * Set on every touch-down and read on the matching tap-up and in the analytics event.
         */
        private boolean mIsCheckedBeforeSingleTap;

        private Paint mBadgeBackgroundPaint;
        private Paint mBadgeTextPaint;
        /**
         * Outer disc radius of 10dp, which is also the badge centre's distance from the top edge.
         */
        private int mBadgeWhiteBackgroundRadius;
        /**
         * Inner disc radius of 8dp, leaving a 2dp ring in backgroundColor around the red disc.
         */
        private int mBadgeRedBackgroundRadius;
        private int mBadgedCount;
        private boolean mIsBadged;
        private final int mainRedColor;
        private final int backgroundColor;
        private OnSingleTapListener mOnSingleTapListener;
        private Tab mTab;

        public TabView(Context context) {
            this(context, null);
        }

        public TabView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();

            mainRedColor = context.getResources().getColor(R.color.main_red);
            backgroundColor = context.getResources().getColor(R.color.background_color1);
        }

        private void init() {
            mBadgeBackgroundPaint = new Paint();
            mBadgeBackgroundPaint.setAntiAlias(true);

            mBadgeWhiteBackgroundRadius = DisplayUtils.dp2px(getContext(), 10);
            mBadgeRedBackgroundRadius = DisplayUtils.dp2px(getContext(), 8);

            mBadgeTextPaint = new Paint();
            mBadgeTextPaint.setAntiAlias(true);
            mBadgeTextPaint.setColor(Color.WHITE);

            mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    // ACTION_DOWN arrives before the radio button checks itself on release, so
                    // this captures the state from before this tap.
                    mIsCheckedBeforeSingleTap = isChecked();
                    return super.onDown(e);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Every tap is logged, not only repeat taps.
                    trackClickEvent();

                    // Only a tap on an already-checked tab counts as a repeat tap and goes to the
                    // listener.
                    if (mIsCheckedBeforeSingleTap && mOnSingleTapListener != null && mTab != null) {
                        mOnSingleTapListener.onTabSingleTap(mTab);
                    }

                    return super.onSingleTapUp(e);
                }

            });

            setClickable(true);
            setGravity(Gravity.CENTER);
            setPadding(0, DisplayUtils.dp2px(getContext(), 6.5f), 0, DisplayUtils.dp2px(getContext(), 5));
            setTextColor(getContext().getResources().getColorStateList(R.color.selector_main_tab_text));
            // Plain setTextSize takes scaled pixels, so the label is 9sp.
            setTextSize(9);
        }

        public Tab getTab() {
            return mTab;
        }

        public void setTab(Tab tab) {
            mTab = tab;
            // The icon goes in the top compound slot, above the label.
            setIcon(tab.getIconResId());
            setText(getResources().getString(tab.getTextResId()));
        }

        public void setIcon(@DrawableRes int resId) {
            setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        }

        public void setShowBadge(int badgedCount) {
            mBadgedCount = badgedCount;
            invalidate();
        }

        public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
            mOnSingleTapListener = onSingleTapListener;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The detector sees each event first and its result is ignored. super still performs
            // the normal click and check.
            mGestureDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Drawn after super so the badge lies over the icon and text.
            drawBadge(canvas);
        }

        private void drawBadge(Canvas canvas) {
            if (mBadgedCount > 0) {
                // The centre sits 10dp right of the middle, near the icon's top-right. At density
                // 3 on a 270px tab, that is 135 + 30 = 165px.
                int cx = getMeasuredWidth() / 2 + DisplayUtils.dp2px(getContext(), 10);
                int cy = mBadgeWhiteBackgroundRadius;

                boolean threeDigits = false;
                // Any count of 100 or more shows as "99+" in a smaller 8sp font. Lower counts use
                // 10sp.
                if (mBadgedCount >= 100) {
                    threeDigits = true;
                }

                mBadgeBackgroundPaint.setColor(backgroundColor);
                mBadgeTextPaint.setTextSize(DisplayUtils.sp2px(getContext(), threeDigits ? 8 : 10));
                // The larger disc is drawn first, then the red disc inside it, which leaves a
                // ring.
                canvas.drawCircle(cx, cy, mBadgeWhiteBackgroundRadius, mBadgeBackgroundPaint);
                mBadgeBackgroundPaint.setColor(mainRedColor);
                canvas.drawCircle(cx, cy, mBadgeRedBackgroundRadius, mBadgeBackgroundPaint);

                // String.valueOf(Object) turns both the string and the boxed int into text, so 7
                // becomes "7" and 150 becomes "99+".
                String countStr = String.valueOf(threeDigits ? "99+" : mBadgedCount);
                Rect rect = new Rect();
                mBadgeTextPaint.getTextBounds(countStr, 0, countStr.length(), rect);
                // Centres the text horizontally on cx using the rounded-up width sum from
                // getTextWidth.
                float textX = cx - getTextWidth(mBadgeTextPaint, countStr) / 2;
                // Puts the baseline half the glyph-bounds height below the centre, which roughly
                // centres the digits vertically on the discs.
                float textY = rect.height() / 2 + cy;
                rect.setEmpty();
                canvas.drawText(countStr, textX, textY, mBadgeTextPaint);
            }
        }

        /**
         * Returns 0 for null or empty text. Otherwise it sums each character's width rounded up,
         * so widths 5.2 and 6.1 give 6 + 7 = 13.
         */
        private int getTextWidth(Paint paint, String text) {
            int iRet = 0;

            if (text != null && text.length() > 0) {
                int len = text.length();
                float[] widths = new float[len];
                paint.getTextWidths(text, widths);
                for (int j = 0; j < len; j++) {
                    iRet += (int) (Math.ceil(widths[j]));
                }
            }

            return iRet;
        }

        private void trackClickEvent() {
            if (mTab != null) {
                // The event id contains the tab's label text, so each tab produces a separate
                // event.
                String eventId = String.format("Tab - %s - 点击", getResources().getString(mTab.getTextResId()));

                // The Y/N property records whether the tapped tab was already selected, which is
                // the case that triggers onTabSingleTap.
                ZhuGeIO.Event
                        .id(eventId)
                        .put("触发刷新", mIsCheckedBeforeSingleTap ? "Y" : "N")
                        .track();

            }
        }

    }

    /**
     * Receives taps on a tab that was already selected when the touch began.
     */
    public interface OnSingleTapListener {

        void onTabSingleTap(Tab tab);

    }

    /**
     * getIndex is used both as the tab view's id and as its pager position. getFragmentName is a
     * fragment class name passed to Fragment.instantiate.
     */
    public interface Tab {

        int getIndex();

        int getIconResId();

        int getTextResId();

        String getFragmentName();

    }

}
