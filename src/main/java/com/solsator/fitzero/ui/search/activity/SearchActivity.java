/*
 * Runs a search screen whose scope, read from the intent, picks its tabs. A global search builds
 * five result tabs and a hot-search fragment. A lesson search builds one lesson tab and hides the
 * tab strip and the hot searches. Every tab fragment is also kept as a query listener, so each
 * keystroke and submit from the search view goes to all tabs at once, shown or not. In global
 * scope the hot-search container shows only while the query is empty, and a see-more click from
 * the all tab moves the pager to the matching tab.
 */
package com.solsator.fitzero.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.SearchView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.search.fragment.HotSearchFragment;
import com.solsator.fitzero.ui.module.search.fragment.SearchAllFragment;
import com.solsator.fitzero.ui.module.search.fragment.SearchBlogFragment;
import com.solsator.fitzero.ui.module.search.fragment.SearchFragment;
import com.solsator.fitzero.ui.module.search.fragment.SearchLessonFragment;
import com.solsator.fitzero.ui.module.search.fragment.SearchUserFragment;
import com.solsator.fitzero.ui.module.search.fragment.SearchVideoFragment;
import com.solsator.fitzero.ui.module.search.lisetener.FragmentViewClickListener;
import com.solsator.fitzero.ui.widget.CustomSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen. Global: the hot searches while the box is empty, then the results in tabs
 * (all, lessons, users, articles, videos); an "all" section's "see more" opens its tab. Lesson:
 * lessons only, with recommended lessons when none is found.
 */
public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, FragmentViewClickListener {

    /**
     * Intent key for the SearchScope, passed as a Serializable.
     */
    private static final String EXTRA_SCOPE = "search_scope";

    public enum SearchScope {
        Global, Lesson
    }

    CustomSearchView mSearchView;
    TabLayout mTabLayout;
    ViewPager mViewPager;

    private View mHotSearchContainer;
    private SearchScope mScope;
    /**
     * Filled once in onCreate, in tab order, with the same fragment instances the pager adapter
     * holds.
     */
    private final List<SearchView.OnQueryTextListener> mQueryListeners = new ArrayList<>();

    public static void start(Context context, SearchScope scope) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_SCOPE, scope);
        context.startActivity(intent);
    }

    /**
     * Same as start, since an Activity is a Context.
     */
    public static void launch(Activity activity, SearchScope scope) {
        start(activity, scope);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_search);
        ButterKnife.bind(this);
        mHotSearchContainer = findViewById(R.id.fl_hot_search);

        mScope = (SearchScope) getIntent().getSerializableExtra(EXTRA_SCOPE);
        // An intent without the extra gives a global search.
        if (mScope == null) {
            mScope = SearchScope.Global;
        }

        List<TabPagerAdapter.TabItem> tabs = new ArrayList<>();
        if (mScope == SearchScope.Lesson) {
            mSearchView.setQueryHint(getString(R.string.search_hint_lesson));
            tabs.add(new TabPagerAdapter.TabItem(getString(R.string.search_tab_lesson), SearchLessonFragment.getInstance(false)));
            mTabLayout.setVisibility(View.GONE);
            mHotSearchContainer.setVisibility(View.GONE);
        } else {
            mSearchView.setQueryHint(getString(R.string.search_hint_global));
            tabs.add(new TabPagerAdapter.TabItem(getString(R.string.search_tab_all), new SearchAllFragment()));
            tabs.add(new TabPagerAdapter.TabItem(getString(R.string.search_tab_lesson), SearchLessonFragment.getInstance(true)));
            tabs.add(new TabPagerAdapter.TabItem(getString(R.string.search_tab_user), SearchUserFragment.getInstance(true)));
            tabs.add(new TabPagerAdapter.TabItem(getString(R.string.search_tab_blog), subTab(new SearchBlogFragment())));
            tabs.add(new TabPagerAdapter.TabItem(getString(R.string.search_tab_video), subTab(new SearchVideoFragment())));
            // On recreation the fragment manager restores the hot-search fragment itself, so a new
            // one is put in only on first creation.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_hot_search, new HotSearchFragment())
                        .commit();
            }
        }
        for (TabPagerAdapter.TabItem tab : tabs) {
            // Each tab fragment must implement OnQueryTextListener, or this cast throws
            // ClassCastException and onCreate fails.
            mQueryListeners.add((SearchView.OnQueryTextListener) tab.getFragment());
        }
        // A limit as large as the tab count keeps all tab pages alive off screen instead of
        // destroying their views as the user swipes.
        mViewPager.setOffscreenPageLimit(tabs.size());
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabs));
        mTabLayout.setupWithViewPager(mViewPager);

        mSearchView.setOnQueryTextListener(this);
        mSearchView.requestFocus();
    }

    /**
     * Passes true to SearchFragment.setBaseArgument for the blog and video tabs, the same flag the
     * lesson and user tabs get through getInstance(true) in global scope.
     */
    private static Fragment subTab(Fragment fragment) {
        SearchFragment.setBaseArgument(fragment, true);
        return fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQuery(query, true);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return onQuery(newText, false);
    }

    /**
     * Hands the query to every tab; the hot searches show while the box of a global search is
     * empty.
     */
    private boolean onQuery(String query, boolean submit) {
        if (mScope == SearchScope.Global) {
            mHotSearchContainer.setVisibility(TextUtils.isEmpty(query) ? View.VISIBLE : View.GONE);
        }
        for (SearchView.OnQueryTextListener listener : mQueryListeners) {
            if (submit) {
                listener.onQueryTextSubmit(query);
            } else {
                listener.onQueryTextChange(query);
            }
        }
        // False tells the SearchView that the listener did not consume the event, so its default
        // handling still runs.
        return false;
    }

    @Override
    public void onFragmentViewClick(Fragment fragment, View view, int position, Object target) {
        // SearchAllFragment's "see more" codes (lessons 0 to videos 3) follow its own tab, 0.
        if (mScope == SearchScope.Global && position >= SearchAllFragment.LESSON_MORE_BUTTON
                && position <= SearchAllFragment.VIDEO_MORE_BUTTON) {
            // The all tab sits at index 0, so the button code plus one is the target tab. With
            // lessons at code 0, as noted above, a click opens index 1, the lesson tab. Lesson
            // scope has a single tab, which is why the check requires global scope.
            mViewPager.setCurrentItem(position + 1);
        }
    }

    void onClickBack() {
        finish();
    }

    @Override
    public String getPageName() {
        return "搜索页面";
    }
}
