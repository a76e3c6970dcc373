/*
 * Binds a SearchFriendsActivity's views to its fields and wires its click handlers through
 * ButterKnife's Finder. bind looks up each view by resource id in the source, failing if a
 * required view is absent, and casts it to the field's type. The back and search views also get
 * DebouncingOnClickListeners that forward taps to target.onBack and target.onSearch. unbind clears
 * the five view fields, so the activity must not use them after that call.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SearchFriendsActivity$$ViewBinder<T extends SearchFriendsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRvInterestedFriends = finder.castView(finder.findRequiredView(source, R.id.rv_interested_friends, "field 'mRvInterestedFriends'"), R.id.rv_interested_friends, "field 'mRvInterestedFriends'");
        target.mSrlInterestedFriends = finder.castView(finder.findRequiredView(source, R.id.srl_interested_friends, "field 'mSrlInterestedFriends'"), R.id.srl_interested_friends, "field 'mSrlInterestedFriends'");
        // The back view is looked up once and used both to fill mBack and to attach the click
        // listener, so its description names both the field and the method.
        View view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onBack'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so onBack is not run twice by a rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mTopBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'"), R.id.top_bar, "field 'mTopBar'");
        ((View) finder.findRequiredView(source, R.id.search, "method 'onSearch'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearch(v);
            }
        });
    }

    /**
     * Only fields are cleared: the search view has no field, and the click listeners stay attached
     * to their views.
     */
    @Override
    public void unbind(T target) {
        target.mRvInterestedFriends = null;
        target.mSrlInterestedFriends = null;
        target.mBack = null;
        target.mTitle = null;
        target.mTopBar = null;
    }
}
