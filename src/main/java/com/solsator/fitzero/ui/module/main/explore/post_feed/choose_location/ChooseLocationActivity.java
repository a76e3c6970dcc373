/*
 * Lists places near the user or found by a search, and returns the one the user picks. onCreate
 * reads the place chosen before, sets up the list and pull-to-refresh, attaches the presenter and
 * starts its search, and then requests location permission. LocationPermissionSubscriber runs the
 * first load when permission is granted and shows an error when it is refused. The presenter
 * reports back through showContent, showEmpty, showError and the loading methods. Picking a row
 * ends the activity, and back first closes an open search.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.data.bean.vo.Location;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.widget.CustomSearchView;
import com.solsator.fitzero.ui.widget.EmptyView;

import java.security.GeneralSecurityException;
import java.util.List;

/**
 * Picks where a post was made: the places near the user's position, or those a search finds. The
 * chosen place is returned under CHOOSE_LOCATION_ACTIVITY_RESULT_KEY; "不显示位置" returns no place.
 * Lambdas stand for listeners here, because LocationPermissionSubscriber is the permission
 * subscriber.
 */
public class ChooseLocationActivity extends BaseActivity implements ChooseLocationView {

    /**
     * The result holds a Location here, or no extra at all when the user picks "no location".
     */
    public static final String CHOOSE_LOCATION_ACTIVITY_RESULT_KEY = "CHOOSE_LOCATION_ACTIVITY_RESULT_KEY";
    /**
     * May hold null when the caller had no place selected yet.
     */
    private static final String EXTRA_SELECTED_LOCATION = "extra_selected_location";

    ImageView mIvBack;
    TextView mTvTitle;
    CustomSearchView mSearchView;
    ImageView mIvSearch;
    LinearLayout mTopBar;
    RecyclerView mRvLocationList;
    SwipeRefreshLayout mSrlListRootView;
    EmptyView mEvLocationDataEmpty;

    ChooseLocationPresenter mChooseLocationPresenter;
    Location mAlreadySelectedLocation;
    /**
     * Set on the first granted load so that later grants do not reload; pull-to-refresh reloads
     * anyway.
     */
    boolean mIsLoadedData;

    private Unbinder mUnbinder;
    private ChooseLocationAdapter mAdapter;

    public static void start(Activity activity, Location alreadySelectedLocation, int requestCode) {
        Intent intent = new Intent(activity, ChooseLocationActivity.class);
        intent.putExtra(EXTRA_SELECTED_LOCATION, alreadySelectedLocation);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        mUnbinder = ButterKnife.bind(this);
        // null when start was given null.
        mAlreadySelectedLocation = (Location) getIntent().getSerializableExtra(EXTRA_SELECTED_LOCATION);

        mAdapter = new ChooseLocationAdapter();
        // The position indexes the adapter's current data, whether that is the nearby list or
        // search results.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onSelectLocation(mAdapter.getData().get(position)));
        mRvLocationList.setLayoutManager(new LinearLayoutManager(this));
        mRvLocationList.setAdapter(mAdapter);
        // The lambda reads mChooseLocationPresenter when the refresh happens, so it may be created
        // below.
        mSrlListRootView.setOnRefreshListener(() -> mChooseLocationPresenter.loadLocations(mAlreadySelectedLocation));

        mChooseLocationPresenter = new ChooseLocationPresenter(this);
        mChooseLocationPresenter.attachView(this);
        // Runs after bind, because the search works on getSearchEditText, which needs mSearchView.
        mChooseLocationPresenter.initSearch();

        // RxPermissions emits true only when both permissions are granted.
        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new LocationPermissionSubscriber(this));
    }

    @Override
    protected void onDestroy() {
        mChooseLocationPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void onSelectLocation(Location location) {
        Intent data = new Intent();
        // A "no location" row returns RESULT_OK with an empty intent, which the caller reads as no
        // place.
        if (!location.isNoLocation()) {
            data.putExtra(CHOOSE_LOCATION_ACTIVITY_RESULT_KEY, location);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    void back() {
        // While the search field shows, back only closes it.
        if (mSearchView.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Opens the search field in place of the title; the presenter searches as the user types.
     */
    void search() {
        // The title and search icon give way to the search field until closeSearch restores them.
        mTvTitle.setVisibility(View.GONE);
        mIvSearch.setVisibility(View.GONE);
        mSearchView.setVisibility(View.VISIBLE);
        getSearchEditText().requestFocus();
        SoftInputUtils.showSoftInput(getSearchEditText(), 200);
    }

    private void closeSearch() {
        SoftInputUtils.hideSoftInput(getSearchEditText());
        // Clearing the text makes the presenter list the nearby places again.
        getSearchEditText().setText("");
        mSearchView.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public EditText getSearchEditText() {
        // Returns null when the views are not bound, so callers must check.
        return mSearchView == null ? null : mSearchView.getEditText();
    }

    @Override
    public void scrollToTop() {
        mRvLocationList.scrollToPosition(0);
    }

    @Override
    public void showContent(List<Location> locations) {
        mEvLocationDataEmpty.setVisibility(View.GONE);
        mRvLocationList.setVisibility(View.VISIBLE);
        mAdapter.setNewData(locations);
    }

    @Override
    public void showEmpty() {
        // Clears the list so that no old rows show under the empty message.
        mAdapter.setNewData(null);
        mEvLocationDataEmpty.setEmptyText(R.string.search_no_reuslt);
        mEvLocationDataEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e) {
        // Stops the spinner, because an error can end a load without dismissLoading.
        mSrlListRootView.setRefreshing(false);
        mEvLocationDataEmpty.setEmptyText(R.string.location_failure);
        mEvLocationDataEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // pullToRefresh is ignored: the same spinner shows for both kinds of load.
        mSrlListRootView.setRefreshing(true);
    }

    @Override
    public void dismissLoading(boolean pullToRefresh) {
        mSrlListRootView.setRefreshing(false);
    }

    /**
     * 开启定位权限输出
     */
    static class LocationPermissionSubscriber extends ActionOnSubscriber<Boolean> {
        /**
         * Holds the activity directly and writes its package-visible fields.
         */
        final ChooseLocationActivity activity;

        LocationPermissionSubscriber(final ChooseLocationActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected void success(final Boolean granted) {
            // Locations load at most once per activity, even if permission is reported as granted
            // again later.
            if (granted) {
                if (!this.activity.mIsLoadedData) {
                    this.activity.mIsLoadedData = true;
                    this.activity.mChooseLocationPresenter.loadLocations(this.activity.mAlreadySelectedLocation);
                }
            }
            else {
                // A denial goes to the same error display as a failed permission check.
                this.activity.showError(new GeneralSecurityException("Request location permissions denied."));
            }
        }

        @Override
        protected void error(final Throwable t) {
            // Lets the base class handle the error first, then shows the location failure text.
            super.error(t);
            this.activity.showError(t);
        }
    }
}
