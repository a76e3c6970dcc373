/*
 * Binds the text feed holder's rich text and location views after the base fields, and routes
 * clicks on the root layout through a debounced listener to jumpFeedDetail. unbind clears the two
 * fields after the base ones.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;

public class FeedTimeLineTextHolder$$ViewBinder<T extends FeedTimeLineTextHolder>
        extends FeedTimeLineBaseHolder$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // Both lookups fail with the quoted description when the id is missing or the view has
        // another type.
        target.mText = (RichTextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.text, "field 'mText'"),
                R.id.text, "field 'mText'"
        );
        target.mTimelineShowLocationView = (TimelineShowLocationView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tslv_location, "field 'mTimelineShowLocationView'"),
                R.id.tslv_location, "field 'mTimelineShowLocationView'"
        );
        ((View) finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // The root layout has no field; this click handler is its only binding,
                        // and it opens the feed detail page.
                        target.jumpFeedDetail();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mText = null;
        target.mTimelineShowLocationView = null;
    }
}
