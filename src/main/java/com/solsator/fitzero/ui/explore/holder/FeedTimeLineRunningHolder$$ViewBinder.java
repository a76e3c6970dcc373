/*
 * Copies views from an inflated running feed item into the holder's fields and wires its two click
 * targets, after the base binder has filled the shared feed fields. bind looks up each view by id,
 * checks its type and stores it in the holder. The trace image and the root layout get debounced
 * click listeners that call showRunningData and jumpFeedDetail on the holder. unbind clears the
 * same seven fields after the base ones, so the holder stops holding views.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;

public class FeedTimeLineRunningHolder$$ViewBinder<T extends FeedTimeLineRunningHolder>
        extends FeedTimeLineBaseHolder$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound first, so the subclass fields and listeners are added on top of a
        // fully bound base holder.
        super.bind(finder, target, source);
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // and castView fails if the view has another type; every field below follows the same two
        // steps.
        target.mStoryPicImageView = (HeartbeatImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.storyPicImageView, "field 'mStoryPicImageView'"),
                R.id.storyPicImageView, "field 'mStoryPicImageView'"
        );
        target.mStoryContentRichTextView = (RichTextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'"),
                R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'"
        );
        target.mStoryContentLinearLayout = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.storyContentLinearLayout, "field 'mStoryContentLinearLayout'"),
                R.id.storyContentLinearLayout, "field 'mStoryContentLinearLayout'"
        );
        target.mTimelineShowLocationView = (TimelineShowLocationView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'"),
                R.id.tslv_location, "field 'mTimelineShowLocationView'"
        );
        target.mIvRunningExperience = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_running_experience, "field 'mIvRunningExperience'"),
                R.id.iv_running_experience, "field 'mIvRunningExperience'"
        );
        target.mTvRunningDataInfo = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_running_data_info, "field 'mTvRunningDataInfo'"),
                R.id.tv_running_data_info, "field 'mTvRunningDataInfo'"
        );
        // One lookup serves both the field and the click handler, which is why its description
        // names both.
        View view = (View) finder.findRequiredView(source, R.id.iv_running_trace_img, "field 'mIvRunningTraceImg' and method 'showRunningData'");
        target.mIvRunningTraceImg = (ImageView) finder.castView(view, R.id.iv_running_trace_img, "field 'mIvRunningTraceImg'");
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a quick double tap opens the running record once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showRunningData(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // The root layout has no field; its only binding is this handler, which
                        // opens the feed detail page for taps that no clickable child takes first.
                        target.jumpFeedDetail();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Views are cleared after the base unbind, in the same order as bind.
        super.unbind(target);
        target.mStoryPicImageView = null;
        target.mStoryContentRichTextView = null;
        target.mStoryContentLinearLayout = null;
        target.mTimelineShowLocationView = null;
        target.mIvRunningExperience = null;
        target.mTvRunningDataInfo = null;
        target.mIvRunningTraceImg = null;
    }
}
