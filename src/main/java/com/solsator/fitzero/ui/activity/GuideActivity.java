/*
 * Shows a swipeable guide pager and leaves it for the next screen when the user taps the root view
 * or swipes left past the last page. Every touch event goes first to a GestureDetector driven by
 * GuideGestureListener. That listener reads currentPage, which onPageScrolled keeps up to date, to
 * decide whether a leftward swipe means leaving. A stored flag says whether the guide should still
 * be shown, and it stays true until it is cleared.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.AppResources;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.ui.base.BaseActivity;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /*package*/ int currentPage = 0;

    /*package*/ static final Drawable[] GUIDE_IMAGES = {
            AppResources.getDrawable(R.drawable.guide_1),
            AppResources.getDrawable(R.drawable.guide_2),
            AppResources.getDrawable(R.drawable.guide_3),
    };

    public static final String SHOW_GUIDE_KEY = "is_need_show_guide_3.0.0";

    public static boolean isNeedShowGuide() {
        // Defaults to true, so the guide counts as needed until setNeedShowGuide(false) has been
        // stored.
        return PreferencesUtils.getBoolean(SHOW_GUIDE_KEY, true);
    }

    public static void setNeedShowGuide(boolean isNeedShow) {
        PreferencesUtils.putBoolean(SHOW_GUIDE_KEY, isNeedShow);
    }

    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);

        initPager();

        initGestureDetector();
    }

    private void initPager() {
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new GuidePagerAdapter(this));
        pager.setOnPageChangeListener(this);

        findViewById(R.id.root).setOnClickListener(this);
    }


    /**
     * Slide left on the last page of guide pager -> enter next screen
     */

    private GestureDetector gestureDetector;

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GuideGestureListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the detector reports a consumed gesture, super is skipped and the pager never
        // receives that event; otherwise normal dispatch continues.
        return gestureDetector.onTouchEvent(event) || super.dispatchTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left edge of the scroll, so while dragging on the last page
        // it stays at the last index.
        currentPage = position;
    }

    @Override
    public void onPageSelected(int position) {
        // nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
                enterNextScreen();
                break;
        }
    }

    /**
     * 完成引导页面，进入下一个界面
     */
    /*package*/ final void enterNextScreen() {
        if (AccountManager.isLoggedIn()) {
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            startActivity(new Intent(this, PortalActivity.class));

        }
        // Finishing removes the guide from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

}
