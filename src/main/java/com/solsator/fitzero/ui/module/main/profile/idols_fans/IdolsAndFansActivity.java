/*
 * Opens a two-tab screen of a user's idols and fans. The caller passes the user id and a start
 * tab. Each tab is an IdolsAndFansFragment that receives the same user id and its own tab index
 * under the same keys.
 */
package com.solsator.fitzero.ui.module.main.profile.idols_fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.module.base.activity.TabLayoutActivity;

import java.util.Arrays;

/**
 * A user's idols and fans, one tab each (IdolsAndFansFragment); it opens on the tab its caller
 * names, 0 for idols.
 */
public class IdolsAndFansActivity extends TabLayoutActivity {

    /**
     * The same keys are used for the activity extras and for the fragment arguments in newPage.
     */
    private static final String EXTRA_USER_ID = "extra_userinfo_id";
    private static final String EXTRA_TAB_ID = "extra_tab_id";

    public static void start(Context context, String userId, int tabId) {
        Intent intent = new Intent(context, IdolsAndFansActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TAB_ID, tabId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        setTitle(getString(R.string.text_idols_and_fans));
        findViewById(R.id.title_iv_back).setOnClickListener(new FinishOnClickListener(this));
        mTabPagerAdapter.setTabs(Arrays.asList(
                new TabPagerAdapter.TabItem(getString(R.string.text_idols), newPage(userId, 0)),
                new TabPagerAdapter.TabItem(getString(R.string.text_fans), newPage(userId, 1))));
        // With no tab extra, the screen opens on tab 0, the idols tab.
        getViewPager().setCurrentItem(getIntent().getIntExtra(EXTRA_TAB_ID, 0));
    }

    /**
     * Tab 0 is idols and tab 1 is fans, the same indexes ProfileActivity passes to start().
     */
    private static IdolsAndFansFragment newPage(String userId, int tabId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);
        args.putInt(EXTRA_TAB_ID, tabId);
        IdolsAndFansFragment fragment = new IdolsAndFansFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
