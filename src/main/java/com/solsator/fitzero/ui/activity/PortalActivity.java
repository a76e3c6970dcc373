/*
 * Shows the entry screen: a pager of five guide images with a circle indicator and buttons for the
 * two login options and phone sign-up. The main button starts a WeChat login when the WeChat app
 * is installed and opens phone login otherwise. Starting a WeChat login clears the stored token
 * and disables the button. A WeChat login event from the bus or a return to this screen enables it
 * again. Bus events for the splash screen or for the main screen starting close this screen, and
 * the subscription lasts from onCreate to onDestroy.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.ActivityEvent;
import com.solsator.fitzero.bean.event.MainActivityStartEvent;
import com.solsator.fitzero.bean.event.WeixinLoginEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.ThirdPartyUtils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.viewpagerindicator.CirclePageIndicator;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.logon.activity.PhoneLoginActivity;
import com.solsator.fitzero.ui.logon.activity.RegisterActivity;

public class PortalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Time of the last accepted click, which onClick uses to drop double taps.
     */
    private long lastClickTime;
    private ViewPager guideViewPager;
    private CirclePageIndicator pageIndicator;

    @Subscribe
    public void onActivityEvent(ActivityEvent event) {
        String activityClassName = event.getActivityName();
        if (SplashActivity.class.getName().equals(activityClassName)) {
            finish();
        }
    }

    @Subscribe
    public void onWeixinLoginEvent(WeixinLoginEvent event) {
        refreshLoginState();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.status_bar_color_transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portal);
        guideViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        Button btnLoginByOneWay = (Button) findViewById(R.id.portal_btn_login_by_one_way);
        btnLoginByOneWay.setOnClickListener(this);

        // Without the WeChat app, the main button gets the phone icon and text. onClick makes the
        // same check to open phone login instead.
        if (!ThirdPartyUtils.getWxApi().isWXAppInstalled()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_phone_login_enabled);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnLoginByOneWay.setCompoundDrawables(drawable, null, null, null);
            btnLoginByOneWay.setText(R.string.text_login_by_phone);
        }

        findViewById(R.id.portal_btn_login_by_others).setOnClickListener(this);
        findViewById(R.id.portal_btn_signup_by_phone).setOnClickListener(this);

        guideViewPager.setAdapter(new GuidePagerAdapter());
        pageIndicator.setViewPager(guideViewPager);

        // Subscribing only after the views exist means the bus handlers can always find the main
        // button; onDestroy unsubscribes.
        BusUtils.register(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks less than 500 ms after the last accepted one are ignored. Only accepted clicks
        // reset the time.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (v.getId()) {
            case R.id.portal_btn_login_by_one_way:
                if (ThirdPartyUtils.getWxApi().isWXAppInstalled()) {
                    EventTracker.getInstance().track(this, "login_wx");
                    sendWeixinLogin();
                } else {
                    startActivity(new Intent(this, PhoneLoginActivity.class));
                }
                break;
            case R.id.portal_btn_login_by_others:
                Intent intent = new Intent(this, LoginByOthersActivity.class);
                startActivity(intent);
                break;
            case R.id.portal_btn_signup_by_phone:
                Intent startSignupIntent = new Intent(this, RegisterActivity.class);
                startActivity(startSignupIntent);
                break;
            default:
                break;
        }
    }

    private void sendWeixinLogin() {
        clearLoginState();

        // Asks the WeChat app for an authorization with the user-info scope. The answer comes back
        // outside this class, and only a WeChat login event re-enables the button here.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";

        ThirdPartyUtils.getWxApi().sendReq(req);
    }

    /**
     * Drops the token of an earlier WeChat login and holds the main button until this one ends.
     */
    private void clearLoginState() {
        ThirdPartyUtils.setWeichatAccessToken(null);
        findViewById(R.id.portal_btn_login_by_one_way).setEnabled(false);
    }

    /**
     * A WeChat login that ended (its event came, or this screen shows again) frees the main button.
     */
    private void refreshLoginState() {
        findViewById(R.id.portal_btn_login_by_one_way).setEnabled(true);
    }

    @Subscribe
    public void onMainActivityStartEvent(MainActivityStartEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also re-enables the button when the user comes back without a login event, for example
        // after leaving WeChat without finishing.
        refreshLoginState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }


    /**
     * One full-screen, center-cropped ImageView per guide image, with the count taken from the
     * image array.
     */
    class GuidePagerAdapter extends PagerAdapter {
        private int[] guideImages;

        GuidePagerAdapter() {
            guideImages = new int[]{R.drawable.guide_background_1, R.drawable.guide_background_2, R.drawable.guide_background_3, R.drawable.guide_background_4, R.drawable.guide_background_5};
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough here.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this page.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(guideImages[position]);

            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return iv;
        }
    }
}
