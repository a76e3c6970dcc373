/*
 * Connects SearchFriendsActivity fields and click handlers to views found under a root view, and
 * undoes that in unbind. The constructor looks up each view by id and stores it in the activity's
 * fields. It also attaches debouncing click listeners that forward to onBack and onSearch. It
 * keeps its own references to the two clickable views so that unbind can remove their listeners
 * after clearing the activity fields. unbind may be called only once per binding.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class SearchFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; it is set to null by unbind and is used to detect a second unbind.
     */
    private SearchFriendsActivity target;

    /**
     * Kept only so unbind can detach the listeners; the search view has no activity field.
     */
    private View mBackView;
    private View mSearchView;

    @UiThread
    public SearchFriendsActivity_ViewBinding(SearchFriendsActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFriendsActivity_ViewBinding(SearchFriendsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mRvInterestedFriends = Utils.findRequiredViewAsType(source, R.id.rv_interested_friends, "field 'mRvInterestedFriends'", RecyclerView.class);
        target.mSrlInterestedFriends = Utils.findRequiredViewAsType(source, R.id.srl_interested_friends, "field 'mSrlInterestedFriends'", SwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onBack'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        mBackView = view;
        // The debouncing listener drops repeat clicks that arrive before the first click has been
        // handled, so onBack is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", LinearLayout.class);
        // The search view is bound for its click only; onSearch receives the clicked view.
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
        mSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchFriendsActivity target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the check above catches any later unbind
        // call.
        this.target = null;

        target.mRvInterestedFriends = null;
        target.mSrlInterestedFriends = null;
        target.mBack = null;
        target.mTitle = null;
        target.mTopBar = null;

        mBackView.setOnClickListener(null);
        mBackView = null;
        mSearchView.setOnClickListener(null);
        mSearchView = null;
    }
}
