/*
 * Wires a blog feed holder to its inflated layout. After the base binder runs, it looks up the
 * blog view and the card content layout by id and stores them in the holder's fields. It routes
 * taps on the card to the holder's click handler, and unbind clears both fields again.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.widget.FeedBlogView;

public class FeedTimeLineBlogHolder$$ViewBinder<T extends FeedTimeLineBlogHolder> extends FeedTimeLineBaseHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.fbv_feed_time_line_blog_view, "field 'mFbvBlogView'");
        target.mFbvBlogView = finder.castView(view, R.id.fbv_feed_time_line_blog_view, "field 'mFbvBlogView'");
        view = finder.findRequiredView(source, R.id.layout_card_content, "field 'mLayoutCardContent' and method 'onCardContentClick'");
        target.mLayoutCardContent = finder.castView(view, R.id.layout_card_content, "field 'mLayoutCardContent'");
        // The click listener goes on the same card layout stored in mLayoutCardContent, and is
        // debounced so rapid repeat taps collapse into one onCardContentClick call.
        view.setOnClickListener(
                new DebouncingOnClickListener() { 
                    @Override public void doClick(View p0) { 
                        target.onCardContentClick(); 
                    }
              });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mFbvBlogView = null;
        target.mLayoutCardContent = null;
    }
}
