/*
 * ButterKnife view binding for FeedTimeLineAdHolder. The constructor first lets the base binding
 * set the shared fields. It then finds each required view by id, casts it and assigns it to the
 * holder. It also wires debouncing click listeners from the "look detail" label and the root
 * layout to the holder's methods. unbind undoes this in reverse: it clears the target, nulls the
 * fields, removes both listeners, then calls the base unbind.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.module.main.explore.widget.DoubleClickLikeImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedTimeLineAdHolder_ViewBinding extends FeedTimeLineBaseHolder_ViewBinding {
    private FeedTimeLineAdHolder target;

    /**
     * References kept only so unbind can remove their click listeners.
     */
    private View lookDetailView;
    private View rootViewLinearLayoutView;

    @UiThread
    public FeedTimeLineAdHolder_ViewBinding(final FeedTimeLineAdHolder target, View source) {
        super(target, source);

        this.target = target;

        // The quoted description ends up in the error message thrown when a required view is
        // missing from the layout.
        target.mStoryPicImageView = Utils.findRequiredViewAsType(source, R.id.storyPicImageView, "field 'mStoryPicImageView'", DoubleClickLikeImageView.class);
        target.mStoryContentRichTextView = Utils.findRequiredViewAsType(source, R.id.storyContentRichTextView, "field 'mStoryContentRichTextView'", RichTextView.class);
        target.mStoryContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.storyContentLinearLayout, "field 'mStoryContentLinearLayout'", LinearLayout.class);
        target.mTimelineShowLocationView = Utils.findRequiredViewAsType(source, R.id.tslv_location, "field 'mTimelineShowLocationView'", TimelineShowLocationView.class);

        // This single lookup serves both the mTimelineLookDetail field and the onClickLookDetail
        // listener.
        View view = Utils.findRequiredView(source, R.id.timeline_look_detail, "field 'mTimelineLookDetail' and method 'onClickLookDetail'");
        target.mTimelineLookDetail = Utils.castView(view, R.id.timeline_look_detail, "field 'mTimelineLookDetail'", TextView.class);
        lookDetailView = view;
        // DebouncingOnClickListener ignores taps that arrive too quickly after one it has already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLookDetail();
            }
        });

        view = Utils.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
        rootViewLinearLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpFeedDetail();
            }
        });
    }

    @Override
    public void unbind() {
        FeedTimeLineAdHolder target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mStoryPicImageView = null;
        target.mStoryContentRichTextView = null;
        target.mStoryContentLinearLayout = null;
        target.mTimelineShowLocationView = null;
        target.mTimelineLookDetail = null;

        lookDetailView.setOnClickListener(null);
        lookDetailView = null;

        rootViewLinearLayoutView.setOnClickListener(null);
        rootViewLinearLayoutView = null;

        // The base bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
