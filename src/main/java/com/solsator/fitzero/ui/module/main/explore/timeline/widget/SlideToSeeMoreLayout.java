/*
 * Lets the user drag left past the end of a horizontal list to reveal a footer, and opens a
 * secondary page on release. It expects a RecyclerView as its first child and a FrameLayout
 * holding the release text as its second. dispatchTouchEvent records where a gesture starts and
 * whether the list was already at its end. While the user drags at the end, the footer widens with
 * the drag and the moves stay away from the list; on release the layout either calls the listener
 * or collapses the footer. With sliding disabled, every event goes straight to the children.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

/**
 通过左滑到达二级入口
 */
public class SlideToSeeMoreLayout extends LinearLayout {

    private VerticalTextView mTvReleaseToSeeMore;
    private FrameLayout mFlSlideToSeeMore;
    private RecyclerView mRecyclerView;
    /**
     * Down time and x position of the current gesture, used for click detection and drag distance.
     */
    private long mActionDownTimestamp;
    private float mStartX;
    /**
     * Captured at down, so a drag that only reaches the list end partway through does not reveal
     * the footer.
     */
    private boolean mIsAtRecyclerViewEnd;
    private boolean mIsSlideEnable;
    /**
     * Cap on drag distance: 70 dp in pixels.
     */
    private float mMaxSlideDistance;
    /**
     * This value is in raw pixels, not dp, and the threshold actually used is min(100, 70 dp in
     * pixels). Example: at density 1 that is 70 px; at density 2, 70 dp is 140 px, so the
     * threshold is 100 px.
     */
    private final int mSlideThreshold = 100;//如果超出这个值则跳转页面

    public SlideToSeeMoreLayout(Context context){
        this(context, null);
    }

    public SlideToSeeMoreLayout(Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SlideToSeeMoreLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        mMaxSlideDistance=DisplayUtils.dp2px(context, 70);
    }

    public void setSlideEnable(boolean enable){
        mIsSlideEnable = enable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child order is fixed, and the casts fail if other views sit at index 0 or 1.
        mRecyclerView = (RecyclerView) getChildAt(0);
        mFlSlideToSeeMore = (FrameLayout) getChildAt(1);
        mTvReleaseToSeeMore = (VerticalTextView) mFlSlideToSeeMore.findViewById(R.id.tv_release_to_see_more);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isConsumeTouchEvent = false;
        if(mIsSlideEnable){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mActionDownTimestamp = System.currentTimeMillis();
                    mStartX = ev.getX();
                    // Down events go on to the bottom of the method and reach the children as
                    // usual.
                    mIsAtRecyclerViewEnd = !canScrollHorizontally();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //如果到了列表的尽头和有滑动距离，则显示查看更多的视图
                    if (isShowSeeMoreView(ev)) {
                        float moveDistance = getMoveDistance(ev);
                        // Scales the drag to 0..70 dp and converts that back to pixels. Example:
                        // at density 2 the cap is 140 px, and a 70 px drag gives 70*70/140 = 35
                        // dp, which is 70 px, so the footer follows the finger.
                        int textWidth = DisplayUtils.dp2px(getContext(), (moveDistance * 70/ mMaxSlideDistance));
                        updateSeeMoreTextWidth(textWidth);
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).setStackFromEnd(true);
                        isConsumeTouchEvent = true;
                    } else {
                        super.dispatchTouchEvent(ev);
                    }
                    return !isConsumeTouchEvent;
                default:
                    // Handles up, cancel and any other action. A release past the threshold opens
                    // the secondary page. Otherwise, at the list end, the footer collapses and
                    // only a quick tap is passed on to the children, and other gestures reach them as a cancel.
                    if(ev.getAction() == MotionEvent.ACTION_UP
                            && getMoveDistance(ev)>=Math.min(mSlideThreshold, mMaxSlideDistance)&& mIsAtRecyclerViewEnd){
                        updateSeeMoreTextWidth(0);
                        jumpToSecondaryPage();
                        isConsumeTouchEvent = true;
                    } else if(!canScrollHorizontally()){
                        if(isActionClick()){
                            updateSeeMoreTextWidth(0);
                            return super.dispatchTouchEvent(ev);
                        }else {
                            updateSeeMoreTextWidth(0);
                            // A copy of the event with ACTION_CANCEL lets the children end any
                            // press they started. The copy is recycled once it has been
                            // dispatched.
                            MotionEvent cancelEvent = MotionEvent.obtain(ev);
                            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                            isConsumeTouchEvent = true;
                        }
                    }
                    break;
            }
        }
        if(!isConsumeTouchEvent){
            return super.dispatchTouchEvent(ev);
        }else {
            return false;
        }
    }

    private boolean canScrollHorizontally() {
        return mRecyclerView.canScrollHorizontally(1);
    }

    //跳转到二级页面
    private void jumpToSecondaryPage() {
        if(mOnSlideToSeeMoreListener !=null){
            mOnSlideToSeeMoreListener.slideToSeeMore(getContext());
        }
    }

    private boolean isShowSeeMoreView(MotionEvent ev) {
        // Only leftward drags count, because getMoveDistance clamps rightward movement to 0.
        return mIsAtRecyclerViewEnd&&getMoveDistance(ev)>0;
    }

    private void updateSeeMoreTextWidth(int width) {
        LayoutParams layoutParams = (LayoutParams) mFlSlideToSeeMore.getLayoutParams();
        layoutParams.width = width;
        mFlSlideToSeeMore.setLayoutParams(layoutParams);
        // The text switches to the release prompt once the width reaches the same threshold that
        // the up handler checks.
        if(width>=Math.min(mSlideThreshold, mMaxSlideDistance)){
            mTvReleaseToSeeMore.setText(getResources().getString(R.string.release_to_see_more));
        } else {
            mTvReleaseToSeeMore.setText(getResources().getString(R.string.slide_to_see_more));
        }
    }

    private boolean isActionClick() {
        LayoutParams layoutParams = (LayoutParams) mFlSlideToSeeMore.getLayoutParams();
        boolean isClick = layoutParams.width < 10 && System.currentTimeMillis() - mActionDownTimestamp < 500;
        return isClick;//宽度小于10且按下不到500毫秒视为点击
    }

    /**
     * Leftward distance since down, clamped to 0..mMaxSlideDistance. Example: starting at x=300, a
     * finger at 250 gives 50, and a finger at 350 gives 0.
     */
    private float getMoveDistance(MotionEvent ev) {
        float res = mStartX - ev.getX();
        if (res < 0) {
            res = 0;
        }
        if(res>mMaxSlideDistance){
            res=mMaxSlideDistance;
        }
        return res;
    }

    /**
     * Optional. With no listener set, a release past the threshold only collapses the footer.
     */
    private OnSlideToSeeMoreListener mOnSlideToSeeMoreListener;
    public void setOnSlideToSeeMoreListener(OnSlideToSeeMoreListener onSlideToSeeMoreListener){
        mOnSlideToSeeMoreListener =onSlideToSeeMoreListener;
    }

    public interface OnSlideToSeeMoreListener {
        void slideToSeeMore(Context context);
    }
}
