/*
 * Binds a punch feed holder to its layout. After the base binder, it stores the punch text view
 * and attaches debounced click listeners: the punch text layout and the root layout call
 * jumpFeedDetail, and the share layout calls share. unbind clears the one field it assigned.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.view.FeedTimeLinePunchTextView;

public class FeedTimeLinePunchHolder$$ViewBinder<T extends FeedTimeLinePunchHolder> extends FeedTimeLineBaseHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
        target.mFeedTimeLinePunchTextView = finder.castView(view, R.id.feedTimeLinePunchTextView, "field 'mFeedTimeLinePunchTextView'");
        // Two separate listeners on different ids end in the same jumpFeedDetail call, so a tap on
        // either opens the same detail screen; the debouncing drops a second bound click that
        // follows too closely.
        view = finder.findRequiredView(source, R.id.punchTextLinearLayout, "method 'jumpFeedDetail'");
        view.setOnClickListener(
                new DebouncingOnClickListener() { 
                    @Override public void doClick(View p0) { 
                        target.jumpFeedDetail(); 
                    }
              });
        view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "method 'jumpFeedDetail'");
        view.setOnClickListener(
                new DebouncingOnClickListener() { 
                    @Override public void doClick(View p0) { 
                        target.jumpFeedDetail(); 
                    }
              });
        view = finder.findRequiredView(source, R.id.shareLinearLayout, "method 'share'");
        view.setOnClickListener(
                new DebouncingOnClickListener() { 
                    @Override public void doClick(View p0) { 
                        target.share(); 
                    }
              });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mFeedTimeLinePunchTextView = null;
    }
}
