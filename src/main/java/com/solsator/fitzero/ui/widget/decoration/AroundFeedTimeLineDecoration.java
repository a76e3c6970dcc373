/*
 * Sets vertical spacing for rows in a feed list whose fragment may show a header row. On every
 * call, getItemOffsets asks the fragment for its header count. With no header, position 0 starts
 * the padded run. With a header, position 0 (the header) gets only a top margin and position 1
 * starts the run. All later rows get a margin below and none above.
 */
package com.solsator.fitzero.ui.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.AroundFeedTimeLineFragment;

public class AroundFeedTimeLineDecoration extends RecyclerView.ItemDecoration {

    private AroundFeedTimeLineFragment mAroundFeedTimeLineFragment;

    public AroundFeedTimeLineDecoration(AroundFeedTimeLineFragment aroundFeedTimeLineFragment) {
        mAroundFeedTimeLineFragment = aroundFeedTimeLineFragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);
        if(mAroundFeedTimeLineFragment.getHeaderCount()==0){
            setPadding(outRect, itemPosition, 0);
        }else {
            if (itemPosition == 0) {
                int feedTimeLineMargin = (int) mAroundFeedTimeLineFragment.getResources().getDimension(R.dimen.feed_time_line_item_margin);
                outRect.top = feedTimeLineMargin;
            } else {
                setPadding(outRect, itemPosition, 1);
            }
        }
    }

    /**
     * Example with startIndex 1: position 1 gets top = margin and bottom = margin, while position
     * 4 gets top = 0 and bottom = margin. Adjacent rows are therefore one margin apart, not two.
     */
    private void setPadding(Rect outRect, int itemPosition, int startIndex){
        int feedTimeLineMargin = (int) mAroundFeedTimeLineFragment.getResources().getDimension(R.dimen.feed_time_line_item_margin);
        if (itemPosition == startIndex) {
            outRect.top = feedTimeLineMargin;
        } else if (itemPosition >= startIndex + 1) {
            outRect.top = 0;
        }
        outRect.bottom = feedTimeLineMargin;
    }
}
