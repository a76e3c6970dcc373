/*
 * Base for user list fragments that route every adapter hook through one subclass-supplied
 * UserListAdapter and open the tapped user's profile by uid.
 */
package com.solsator.fitzero.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.base.SwipeBaseAdapterRecyclerViewFragment;
import com.solsator.fitzero.ui.profile.adapter.UserListAdapter;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;

public abstract class UserListFragment<T extends UserResult> extends SwipeBaseAdapterRecyclerViewFragment<T> {

    @Override
    protected BaseFeedAdapter createItemAdapter() {
        return createUserAdapter();
    }

    @Override
    public BaseFeedAdapter getItemAdapter() {
        return getUserAdapter();
    }

    /**
     * Both create hooks call createUserAdapter, so the subclass decides the adapter on either
     * path.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createUserAdapter();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getUserAdapter();
    }

    protected abstract UserListAdapter<T> createUserAdapter();

    public UserListAdapter<T> getUserAdapter() {
        // Casts the base class's item adapter, which relies on that adapter having come from
        // createUserAdapter.
        return (UserListAdapter<T>) super.getItemAdapter();
    }

    @Override
    public void onItemClick(View view, int position, T item) {
        // Opens the profile for the item's uid; the view and position are not used.
        ProfileActivity.start(getActivity(), item.uid);
	}

    /**
     * Posted when the signed-in user unfollows someone, so that lists of users can drop that user;
     * carries that user's id.
     */
    public static class UserListUpdateEvent {

        public final long userId;

        public UserListUpdateEvent(long userId) {
            this.userId = userId;
        }
    }
}
