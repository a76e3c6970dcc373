/*
 * Switches between two pages that the layout declares, the followed users and a user search,
 * inside one activity. onCreate looks both fragments up by id, hides the search page on first
 * creation and then binds views. onJumpToSearchUsers and onBackToFollowUsers swap which page is
 * shown and move keyboard focus with it. onSelectedUser ends the activity with the chosen user,
 * and back leaves search before it leaves the screen.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.search_user.AtListSearchUserFragment;

/**
 * Picks a user to @ in a post: the followed users, or a search for any user. The chosen user is
 * returned under AT_LIST_ACTIVITY_RESULT_KEY.
 */
public class AtListActivity extends BaseActivity {

    /**
     * Extra key for the chosen AtList.UserBean in the result intent.
     */
    public static final String AT_LIST_ACTIVITY_RESULT_KEY = "AT_LIST_ACTIVITY_RESULT_KEY";

    private Unbinder mUnbinder;
    private Fragment mFollowUserFragment;
    private AtListSearchUserFragment mSearchUserFragment;

    /**
     * The chosen user comes back to the caller's onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AtListActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_list);
        mFollowUserFragment = getSupportFragmentManager().findFragmentById(R.id.fl_at_list_follow_user);
        mSearchUserFragment = (AtListSearchUserFragment) getSupportFragmentManager().findFragmentById(R.id.fl_at_list_search_user);
        // Only on first creation; after recreation the fragment manager restores each page's
        // hidden state itself.
        if (savedInstanceState == null) {
            // The layout makes both pages, with their views, so the search page's back button is
            // there to bind below; the search page starts hidden.
            getSupportFragmentManager().beginTransaction().hide(mSearchUserFragment).commitNow();
        }
        // Binding happens after commitNow, once the hide has taken effect.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    public void onJumpToSearchUsers() {
        getSupportFragmentManager().beginTransaction()
                .hide(mFollowUserFragment)
                .show(mSearchUserFragment)
                .commit();
        // Focus goes to the search field, and the soft keyboard is shown after a delay of 200.
        mSearchUserFragment.getSearchEditText().requestFocus();
        SoftInputUtils.showSoftInput(mSearchUserFragment.getSearchEditText(), 200);
    }

    public void onBackToFollowUsers() {
        // The keyboard is hidden while the search field is still showing.
        SoftInputUtils.hideSoftInput(mSearchUserFragment.getSearchEditText());
        getSupportFragmentManager().beginTransaction()
                .hide(mSearchUserFragment)
                .show(mFollowUserFragment)
                .commit();
    }

    public void onSelectedUser(AtList.UserBean user) {
        Intent data = new Intent();
        data.putExtra(AT_LIST_ACTIVITY_RESULT_KEY, user);
        // Backing out without choosing leaves the framework's default result, RESULT_CANCELED,
        // with no user.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the search page is hidden, back finishes as usual; when it is showing, back returns
        // to the followed users instead.
        if (mSearchUserFragment.isHidden()) {
            super.onBackPressed();
        } else {
            onBackToFollowUsers();
        }
    }
}
