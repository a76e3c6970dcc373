/*
 * Shows up to three related-video cards in fixed slots. bindData caps the list at three and fills
 * one slot per item with title, image, duration and formatted play count. Each filled slot carries
 * its item as the view tag. Unused slots are hidden with their tags cleared. The capped list is
 * kept and returned by getFeeds, so list positions match slot indexes.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.List;

public class RelatedRecommendView extends FrameLayout {
    @BindString(R.string.format_video_play_count)
    String mPlayCountFormatStr;
    @BindView(R.id.related_video_view_one)
    View mRelatedVideoViewOne;
    @BindView(R.id.related_video_view_two)
    View mRelatedVideoViewTwo;
    @BindView(R.id.related_video_view_three)
    View mRelatedVideoViewThree;
    /**
     * Built after binding, so it holds the three bound slot views in display order; bindData and
     * initViews index it by list position.
     */
    public final View[] mRelatedViews;
    /**
     * Null until bindData runs; afterwards it has at most three items.
     */
    private List<FeedTimeLineItemModelWrapper> mRelatedVideoFeeds;



    public RelatedRecommendView(@NonNull Context context) {
        this(context, null);
    }

    public RelatedRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelatedRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_related_recommend, this);
        ButterKnife.bind(this, rootView);
        mRelatedViews = new View[]{mRelatedVideoViewOne, mRelatedVideoViewTwo, mRelatedVideoViewThree};

    }

    public void bindData(@NonNull List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers) {
        // Example: 5 items give subList(0, 3), a view backed by the caller's list; 2 items use the
        // caller's list as is.
        List<FeedTimeLineItemModelWrapper> feedList = feedTimeLineItemModelWrappers.size()>3?feedTimeLineItemModelWrappers.subList(0, 3):feedTimeLineItemModelWrappers;
        mRelatedVideoFeeds = feedList;
        // Slots past feedList.size() are hidden and their tags cleared.
        for (int i = 0 ; i < feedList.size() ; i++) {
            initViews(i,feedList.get(i));
        }
        // Example: with 2 items only slot 2 is hidden, so no stale item stays on an invisible
        // slot; an empty list hides all three.
        for (int i = feedList.size() ; i < mRelatedViews.length ; i++) {
            mRelatedViews[i].setVisibility(GONE);
            mRelatedViews[i].setTag(null);
        }
    }



    /**
     * Index i of the returned list is the item tagged on mRelatedViews[i].
     */
    public List<FeedTimeLineItemModelWrapper> getFeeds(){
        return mRelatedVideoFeeds;
    }

    /**
     * position must be 0..2, as it indexes mRelatedViews directly.
     */
    private void initViews(int position,FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper){
        String title = feedTimeLineItemModelWrapper.getMeta().getTitle();
        String image = feedTimeLineItemModelWrapper.getMeta().getImageList();
        View relatedView = mRelatedViews[position];
        relatedView.setVisibility(VISIBLE);
        // The tag lets code that holds only the slot view get back the bound item.
        relatedView.setTag(feedTimeLineItemModelWrapper);
        relatedView.setVisibility(VISIBLE);
        TextView titleTv = (TextView) relatedView.findViewById(R.id.tv_title);
        titleTv.setText(title);
        ExImageView imageView = (ExImageView) relatedView.findViewById(R.id.image_view);
        imageView.load(image);

        TextView durationTv = (TextView) relatedView.findViewById(R.id.tv_duration);
        durationTv.setText(feedTimeLineItemModelWrapper.getMeta().getDuration());

        TextView readCountTv = (TextView) relatedView.findViewById(R.id.tv_read_num);
        // The raw view count goes through StringUtils.getFormatNumber first, then is placed into
        // the bound play-count format string.
        readCountTv.setText(String.format(mPlayCountFormatStr,StringUtils.getFormatNumber(feedTimeLineItemModelWrapper.getViewCount())));

    }


}
