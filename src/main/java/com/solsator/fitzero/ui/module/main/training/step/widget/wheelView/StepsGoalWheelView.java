/*
 * Shows step goals from 3000 to 50000 in steps of 1000 as a vertical list. The row nearest the
 * middle is drawn large and dark and is reported as the chosen goal. Two empty spacer rows above
 * and two below let the first and last values reach that middle slot. On every scroll callback the
 * view works out which list position sits in the slot, using the first visible row and how far it
 * has slid off the top. It then restyles the old and new ItemView rows and passes the new row's
 * value to the OnSelectedGoalListener. Both the Adapter and setInitSelectedValue map values to
 * positions arithmetically, so both depend on the same constants.
 */
package com.solsator.fitzero.ui.module.main.training.step.widget.wheelView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.FontUtils;

/**
 * 步数目标选择滚轮控件
 */
public class StepsGoalWheelView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Range and step of the goal values. Together they fix the item count and the
     * position-to-value mapping used by both Adapter and setInitSelectedValue.
     */
    private static final int MIN_VALUE = 3000;
    private static final int MAX_VALUE = 50000;
    private static final int VALUE_OFFSET = 1000;

    /**
     * Row height in dp, shared by spacer rows and ItemView rows. computeSelectedPosition relies on
     * every row having this height.
     */
    private static final int ITEM_HEIGHT = 75;

    /**
     * Last firstVisibleItem from onScroll, in list positions that include the two header rows.
     */
    private int mFirstVisibleItem;
    /**
     * List position currently shown as selected. It starts at -1, so the first computed position
     * always differs from it.
     */
    private int mSelectedPosition = -1;

    private OnSelectedGoalListener mOnSelectedGoalListener;
    private int mItemHeight;
    private ItemView mSelectedItemView;


    public StepsGoalWheelView(Context context) {
        this(context, null);
    }

    public StepsGoalWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsGoalWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setVerticalScrollBarEnabled(false);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setOverScrollMode(OVER_SCROLL_NEVER);

        // Must be set before the spacer rows are created below, because createSpaceView reads it
        // for their height.
        mItemHeight = DisplayUtils.dp2px(context, ITEM_HEIGHT);

        // Two header and two footer spacers, each one row tall. They let adapter item 0 sit two
        // rows below the top, where the selected slot is, and let the last item reach that slot
        // too.
        addHeaderView(createSpaceView());
        addHeaderView(createSpaceView());
        addFooterView(createSpaceView());
        addFooterView(createSpaceView());

        setAdapter(new Adapter());

        setOnScrollListener(this);
    }

    private View createSpaceView() {
        Space space = new Space(getContext());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
        space.setLayoutParams(layoutParams);
        return space;
    }

    public void setOnSelectedGoalListener(OnSelectedGoalListener onSelectedGoalListener) {
        mOnSelectedGoalListener = onSelectedGoalListener;
    }

    /**
     * Assumes the value is in range. For example, 10000 gives position 7, and setSelection(7) puts
     * list row 7 at the top. The selected slot two rows lower then holds list row 9, which is
     * adapter item 7 after the two headers, i.e. 10000. Values between steps round down through
     * integer division.
     */
    public void setInitSelectedValue(int value){
        int position = (value - MIN_VALUE) / VALUE_OFFSET;
        setSelection(position);
    }

    private void onItemSelected(int value) {
        if (mOnSelectedGoalListener != null) {
            mOnSelectedGoalListener.onSelectedGoal(value);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //do nothing.
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored for computeSelectedPosition, which runs right after.
        mFirstVisibleItem = firstVisibleItem;

        // Skips callbacks that arrive before any rows are laid out, when there is no child to
        // measure.
        if (visibleItemCount != 0)
            refreshItemView();
    }

    /**
     * Restyles and reports only when the middle position changes, so the listener fires once per
     * row crossed rather than on every pixel. If the middle row is a spacer or not laid out yet,
     * nothing changes and mSelectedPosition keeps its old value, so a later scroll tries again.
     */
    private void refreshItemView() {
        int selectedPosition = computeSelectedPosition();
        if (selectedPosition != mSelectedPosition) {
            if (mSelectedItemView != null) {
                mSelectedItemView.setIsSelected(false);
            }
            View view = getViewByPosition(selectedPosition);
            if (view instanceof ItemView){
                ItemView currentSelectedItem = (ItemView) view;
                mSelectedItemView = currentSelectedItem;
                currentSelectedItem.setIsSelected(true);
                onItemSelected(currentSelectedItem.getValue());
                mSelectedPosition = selectedPosition;
            }
        }
    }

    /**
     * Picks the row two below the first visible one, moved one further once that first row has
     * scrolled more than half its height out of view. For example, with 200 px rows and the top
     * row 120 px above the edge, 120*2/200 = 1, so the result is firstVisibleItem + 3. At 80 px,
     * 160/200 = 0 and the result stays at +2.
     */
    private int computeSelectedPosition() {
        View firstVisibleItem = getChildAt(0);
        int distanceFromTop = 0;
        if (firstVisibleItem != null) {
            int distanceToTop = firstVisibleItem.getTop();
            distanceFromTop = -distanceToTop;
        }
        return mFirstVisibleItem + 2 + distanceFromTop * 2 / mItemHeight;
    }

    /**
     * Converts a list position to its on-screen child. Returns null when that row is off screen,
     * since ListView keeps children only for visible rows.
     */
    private View getViewByPosition(int position) {
        final int firstListItemPosition = getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + getChildCount() - 1;

        if (position < firstListItemPosition || position > lastListItemPosition) {
            return null;
        } else {
            return getChildAt(position - firstListItemPosition);
        }
    }

    private static class Adapter extends BaseAdapter {

        /**
         * (50000 - 3000) / 1000 + 1 = 48 items, covering both ends.
         */
        private static final int ITEM_COUNT = (MAX_VALUE - MIN_VALUE) / VALUE_OFFSET  + 1;

        @Override
        public int getCount() {
            return ITEM_COUNT;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every adapter row is an ItemView, so a recycled convertView can be reused by
            // casting. The binding below overwrites its number and description.
            ItemView itemView = (ItemView) (convertView == null ? new ItemView(parent.getContext()) : convertView);
            bindItemData(itemView, position);
            return itemView;
        }

        private void bindItemData(ItemView itemView, int position) {
            // Position 0 gives 3000 and position 47 gives 50000. Only five values get a
            // description. All others pass null, which leaves the description text empty.
            int number = position * VALUE_OFFSET + MIN_VALUE;
            String desc = null;
            switch (number){
                case 5000:
                    desc = "1罐可乐";
                    break;
                case 8000:
                    desc = "10个栗子";
                    break;
                case 10000:
                    desc = "1个甜甜圈";
                    break;
                case 15000:
                    desc = "1只炸鸡腿";
                    break;
                case 20000:
                    desc = "1个汉堡";
                    break;
            }
            itemView.setData(number, desc);
        }
    }

    /**
     * Lays out a row with a horizontal line at the start, the number centered and an optional
     * description at the end, all vertically centered.
     */
    private static class ItemView extends FrameLayout {

        private View mLine;
        private TextView mNumber;
        private TextView mDesc;
        private boolean mIsSelected;
        private int mValue;

        public ItemView(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, ITEM_HEIGHT));
            setLayoutParams(layoutParams);

            int paddingX = DisplayUtils.dp2px(context, 16);
            setPadding(paddingX, 0, paddingX, 0);

            mLine = new View(context);
            LayoutParams lineLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dp2px(context, 1));
            lineLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            mLine.setLayoutParams(lineLayoutParams);
            addView(mLine);

            mNumber = new TextView(context);
            mNumber.setTypeface(FontUtils.getDigitFont(context));
            LayoutParams numberLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            numberLayoutParams.gravity = Gravity.CENTER;
            mNumber.setLayoutParams(numberLayoutParams);
            addView(mNumber);

            mDesc = new TextView(context);
            LayoutParams descLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            descLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            mDesc.setLayoutParams(descLayoutParams);
            addView(mDesc);

            // Starts in the unselected look, which matches mIsSelected's default of false.
            setItemSelectedStyle(false);
        }

        public void setIsSelected(boolean isSelected) {
            // Restyles only on a real change, so an unchanged state does not reset the line width
            // and request a new layout.
            if (mIsSelected != isSelected) {
                mIsSelected = isSelected;
                setItemSelectedStyle(isSelected);
            }
        }

        /**
         * Selected rows get a 30 dp line, a 50 sp number and darker colors. Unselected rows get a
         * 15 dp line, a 30 sp number and lighter colors. The row height stays at ITEM_HEIGHT
         * either way.
         */
        private void setItemSelectedStyle(boolean isSelected) {
            if (isSelected) {
                mLine.setBackgroundResource(R.color.main2_333333);
                LayoutParams lineLayoutParams = (LayoutParams) mLine.getLayoutParams();
                lineLayoutParams.width = DisplayUtils.dp2px(getContext(), 30);
                mLine.setLayoutParams(lineLayoutParams);

                mNumber.setTextColor(getResources().getColor(R.color.main2_333333));
                mNumber.setTextSize(50);
                mDesc.setTextColor(getResources().getColor(R.color.main2_333333));
            } else {
                mLine.setBackgroundResource(R.color.color_b3b3b3);
                LayoutParams lineLayoutParams = (LayoutParams) mLine.getLayoutParams();
                lineLayoutParams.width = DisplayUtils.dp2px(getContext(), 15);
                mLine.setLayoutParams(lineLayoutParams);

                mNumber.setTextColor(getResources().getColor(R.color.general3_cccccc));
                mNumber.setTextSize(30);
                mDesc.setTextColor(getResources().getColor(R.color.color_b3b3b3));
            }
        }

        public void setData(int number, String desc) {
            // Kept separately so the wheel can read the value from getValue without parsing the
            // text.
            mValue = number;
            mNumber.setText(String.valueOf(number));
            mDesc.setText(desc);
        }

        public int getValue() {
            return mValue;
        }
    }

    public interface OnSelectedGoalListener {

        void onSelectedGoal(int goal);
    }
}
