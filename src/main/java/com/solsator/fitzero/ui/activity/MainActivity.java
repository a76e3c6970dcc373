/*
 * The main screen: a non-swipeable pager of tab fragments, driven by a bottom radio-group bar
 * through BottomTabController. It routes launch intents (push, reminder, splash, running) to a tab
 * or to another screen, and keeps a dot badge on the bar in step with a server request for
 * notification counts. onCreate builds the pager, tab wrapper, dialog controller and nav
 * controller before it handles the intent, because the handlers call navController; onNewIntent
 * repeats the routing for an instance that is already running. Bus subscriptions switch tabs on
 * category and post-feed events and refresh the badge on a push. Static fields expose the latest
 * instance, the selected page and whether the screen is between onResume and onStop.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.SplashResult;
import com.solsator.fitzero.bean.TestWithGroupResult;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.bean.event.MainActivityStartEvent;
import com.solsator.fitzero.bean.event.PostFeedSuccessEvent;
import com.solsator.fitzero.bean.event.ShowPostPhotoGuideEvent;
import com.solsator.fitzero.bean.event.SwitchToSocialEvent;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.PreferenceKeys;
import com.solsator.fitzero.io.net.TestWithGroup;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.receiver.NotifyTrainingReceiver;
import com.solsator.fitzero.service.DownloadTutorialService;
import com.solsator.fitzero.service.LocationService;
import com.solsator.fitzero.service.NotifyTrainingService;
import com.solsator.fitzero.service.UmengPushService;
import com.solsator.fitzero.ui.helper.BottomTabController;
import com.solsator.fitzero.ui.helper.NotificationTimestamps;
import com.solsator.fitzero.ui.helper.LaunchState;
import com.solsator.fitzero.ui.helper.SessionTracker;
import com.solsator.fitzero.ui.adapter.MainViewPagerAdapter;
import com.solsator.fitzero.ui.constant.MainTab;
import com.solsator.fitzero.ui.fragment.CategoryAllFragment;
import com.solsator.fitzero.ui.fragment.PlazaPopularFragment;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.fragment.PromotionFragment;
import com.solsator.fitzero.ui.fragment.SettingsFragment;
import com.solsator.fitzero.ui.fragment.WebViewFragment;
import com.solsator.fitzero.ui.module.main.MainActivityDialogController;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.profile.friend_rank.FriendRankListFragment;
import com.solsator.fitzero.ui.module.main.profile.official_notice.OfficialMessageFragment;
import com.solsator.fitzero.ui.module.main.training.TrainingMainFragment;
import com.solsator.fitzero.ui.widget.MainTabWrapperLayout;
import com.solsator.fitzero.ui.widget.view.BadgeView;
import com.solsator.fitzero.ui.widget.viewgroup.viewpager.NonSwipeableViewPager;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.squareup.otto.Subscribe;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * App 主页面
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ViewTreeObserver.OnGlobalLayoutListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Pager position last passed to onPageSelected. It is static, so all instances share it;
     * onCreate sets it to 0 through its explicit onPageSelected(0) call.
     */
    public static int currentPage;

    /**
     * handleIntent switches on the string stored under ACTION_KEY, with one case per ACTION_
     * constant; CONTENT_KEY, SPLASH_KEY and RUNNING_KEY carry the payload that goes with their
     * action.
     */
    private static final String ACTION_KEY = "action";
    private static final String CONTENT_KEY = "content";
    private static final String ACTION_PUSH = "action_push";
    private static final String ACTION_UMENG_PUSH = "action_umeng_push";
    private static final String ACTION_REMINDER = "action_remider";
    private static final String ACTION_SPLASH = "action_splash";
    private static final String SPLASH_KEY = "splash";
    private static final String ACTION_RUNNING = "action_running";
    private static final String RUNNING_KEY = "running";

    public static Activity currentActivity;
    private RadioGroup navBar;
    private BottomTabController navController;
    private FrameLayout rootLayout;

    /**
     * Time in milliseconds of the back press that last showed the exit toast; onBackPressed
     * compares against it for the 1500 ms double-press window.
     */
    private long lastBackPressTime;

    private MainViewPagerAdapter pagerAdapter;
    private BadgeView badgeView;
    private MainTabWrapperLayout mainTabWrapper;
    private MainActivityDialogController dialogController;
    private ContentObserver screenShotObserver;

    private boolean initialized;

    /**
     * Jumps to the training tab unless it already shows. BusUtils.register runs in onCreate before
     * navController is assigned, so the null check covers an event delivered in that gap.
     */
    @Subscribe
    public void onCategoryEvent(CategoryEvent event) {
        if (navController != null && navController.getCurrentTab() != MainTab.TRAINING.ordinal()) {
            navController.setCurrentTab(MainTab.TRAINING.ordinal());
        }
    }

    /**
     * 跳转至自定义的推送
     */
    public static PendingIntent createUmengPushIntent(Context context, UmengPushService.Custom custom) {
        // NEW_TASK with CLEAR_TASK replaces any existing task with a fresh MainActivity, whose
        // onCreate then routes the push through handleIntent and handleUmengPushAction.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(ACTION_KEY, ACTION_UMENG_PUSH);
        intent.putExtra(CONTENT_KEY, custom);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Both notification intents use request code 22 and the same component. Extras don't count
        // toward PendingIntent identity, so the reminder intent sets its own action to keep a
        // separate slot that FLAG_UPDATE_CURRENT does not overwrite.
        return PendingIntent.getActivity(context, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 通知栏训练提醒
     */
    public static PendingIntent createReminderIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // The action string goes both into the extra that handleIntent reads and, below, into the
        // intent action.
        intent.putExtra(ACTION_KEY, ACTION_REMINDER);
        intent.setAction(ACTION_REMINDER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void startFromSplash(Context context, SplashResult splashResult) {
        Intent intent = new Intent(context, MainActivity.class);

        if(intent.getExtras() != null) {
            intent.putExtra("extra_tab_notification", true);
        }

        // The new instance hands the splash payload to handleSplashAction; CLEAR_TASK removes the
        // launching screen's task, so back does not return to it.
        intent.putExtra(ACTION_KEY, ACTION_SPLASH);
        intent.putExtra(SPLASH_KEY, splashResult);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        // Recreates the main screen as the only activity of a fresh task; with no action extra,
        // handleIntent does nothing and the pager opens at position 0.
        Intent intent=new Intent(context,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * After a sign-in (accountType 0 for a phone, else the platform's); the main screen reads the
     * account from the session.
     */
    public static void start(Context context, int accountType, String phoneNumber) {
        // accountType and phoneNumber are not passed on; the launch is the same as start(context).
        start(context);
    }

    /**
     * After the user took up the plan of that name: the main screen starts over, as after a sign-in.
     */
    public static void start(Context context, String planName) {
        // planName is not passed on; the launch is the same as start(context).
        start(context);
    }

    /**
     * Brings the main screen to the front on its training tab, whose running page shows the goal
     * the arguments hold (none when null).
     */
    public static void showRunningTab(Context context, Bundle arguments) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(ACTION_KEY, ACTION_RUNNING);
        intent.putExtra(RUNNING_KEY, arguments);
        // If an instance is already in the task, CLEAR_TOP finishes the screens above it and
        // SINGLE_TOP delivers the intent to onNewIntent instead of recreating it, so handleIntent
        // sees the running goal either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        // Base status bar color; onPageSelected then tints the bar for each page.
        return R.color.transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered first and unregistered in onDestroy, so subscriptions live exactly as long as
        // this instance.
        BusUtils.register(this);

        rootLayout = (FrameLayout) View.inflate(this, R.layout.activity_main, null);
        setContentView(rootLayout);
        // Set in onCreate and cleared when this instance is destroyed; the most recently created MainActivity wins.
        currentActivity = this;

        NonSwipeableViewPager container = (NonSwipeableViewPager) findViewById(R.id.main_vp_content);

        pagerAdapter = new MainViewPagerAdapter(this, getSupportFragmentManager());

        container.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every tab fragment stays alive once made;
        // findTrainingFragment relies on this to look the training page up later.
        container.setOffscreenPageLimit(pagerAdapter.getCount());
        container.addOnPageChangeListener(this);
        // The pager does not report its initial page to a newly added listener, so page 0 is
        // applied by hand. mainTabWrapper is still null here, so only the status bar tint, the
        // guide event and currentPage are set.
        onPageSelected(0);

        mainTabWrapper = (MainTabWrapperLayout) findViewById(R.id.main_tab_wrapper);
        // the bar's own buttons show: of the wrapper only its return-to-today cell lies over them
        mainTabWrapper.getMainTabLayout().setVisibility(View.GONE);
        dialogController = new MainActivityDialogController(this);

        navBar = (RadioGroup) findViewById(R.id.nav_bar_container);
        navController = new BottomTabController(navBar, container);
        navBar.setOnCheckedChangeListener(this);
        // The badge needs the bar's measured child widths, so it is built in onGlobalLayout after
        // the first layout.
        navBar.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // After a recreation from saved state the intent was already routed once, so routing again
        // would reopen its target screen.
        if (savedInstanceState == null) {
            handleIntent();
        }

        initUmengFeedback();

        UmengUpdateAgent.update(this);

        // Started on every creation of the main screen; DownloadTutorialService is stopped again
        // in onDestroy.
        DownloadTutorialService.start(this);
        LocationService.start(this);

        OnlineConfigAgent.getInstance().updateOnlineConfig(this);

        LaunchState.getInstance(this).update();

        BusUtils.mainThreadPost(new MainActivityStartEvent());

        loadTestWithGroup(true);

        SessionTracker.getInstance(AppConfig.getContext()).start();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads getIntent(), so the new intent must replace the one that created the
        // activity first.
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        // An absent or empty action, or one matching no case, leaves the screen as it is.
        // ACTION_PUSH and ACTION_REMINDER select the literal positions 2 and 0, not MainTab
        // ordinals.
        String actionKey = getIntent().getStringExtra(ACTION_KEY);
        if (!TextUtils.isEmpty(actionKey)) {
            switch (actionKey) {
                case ACTION_PUSH:
                    navController.setCurrentTab(2);
                    break;
                case ACTION_UMENG_PUSH:
                    handleUmengPushAction();
                    break;
                case ACTION_REMINDER:
                    // The receiver is told the reminder was opened before the tab switch.
                    NotifyTrainingReceiver.onReminderOpened(this);
                    navController.setCurrentTab(0);
                    break;
                case ACTION_SPLASH:
                    handleSplashAction();
                    break;
                case ACTION_RUNNING:
                    navController.setCurrentTab(MainTab.TRAINING.ordinal());
                    // May be null; it is passed to the training page unchanged.
                    final Bundle running = getIntent().getBundleExtra(RUNNING_KEY);
                    // on a cold start the pager makes the training page at its first layout, after this
                    rootLayout.post(() -> {
                        TrainingMainFragment training = findTrainingFragment();
                        // Null when the pager has not made the training page by the time the
                        // posted runnable runs; the goal is then not shown.
                        if (training != null) {
                            training.showStartRunningFragment(running);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * The content is parsed as a long up front for type "10". When it is not numeric, the
     * exception goes to ExceptionUtils and categoryId stays 0; for example, content "42" with type
     * "10" opens CategoryTraineesActivity for category 42.
     */
    private void handleUmengPushAction() {
        UmengPushService.Custom custom = getIntent().getParcelableExtra(CONTENT_KEY);
        long categoryId = 0;
        try{
            categoryId = Long.parseLong(custom.content);
        } catch (Exception e) {
            ExceptionUtils.handleException(e);
        }
        // Types are compared as strings; "5" and any unlisted type do nothing. Types "2" and "13"
        // use the content text as is.
        switch (custom.type) {
            case "1":
                FriendRankListFragment.start(this, null);
                break;
            case "2":
                // The push content serves as the page address, with an empty title.
                WebViewFragment.startWithTitle(this, "", custom.content, true);
                break;
            case "3":
                if (!TextUtils.isEmpty(custom.targetId)) {
                    ProfileFragment2.start(this, custom.targetId);
                }
                break;
            case "4":
                if (!TextUtils.isEmpty(custom.targetId)) {
                    FeedDetailActivity.start(this, custom.targetId, "其他");
                }
                break;
            case "6":
                navController.setCurrentTab(1);
                break;
            case "7":
                SettingsFragment.start(this);
                break;
            case "8":
                CategoryAllFragment.launch(this);
                break;
            case "9":
                OfficialMessageFragment.start(this);
                break;
            case "10":
                CategoryTraineesActivity.startWithCategoryId(this, categoryId);
                break;
            case "11":
                PlazaPopularFragment.startForTheme(this, Long.parseLong(custom.content));
                break;
            case "12":
                PlazaPopularFragment.startForSticker(this, Long.parseLong(custom.content));
                break;
            case "13":
                PromotionFragment.open(this, String.valueOf(custom.content));
                break;
        }
    }

    private void handleSplashAction() {
        // param becomes -1 when missing or not numeric, and case 5 then skips the sticker page.
        // Click codes with no case do nothing.
        SplashResult result = getIntent().getParcelableExtra(SPLASH_KEY);
        if (result != null) {
            long param = -1;
            try {
                param = Long.parseLong(result.param);
            } catch (Exception e) {
                /* ignored */
            }
            switch (result.click) {
                case 1:
                    WebViewFragment.startWithTitle(this, "", result.url, true);
                    break;
                case 2:
                    // Switches to position 1 first, so the official-message screen opens over that
                    // tab.
                    navController.setCurrentTab(1);
                    OfficialMessageFragment.start(this);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(result.uid)) {
                        ProfileFragment2.start(this, result.uid);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(result.feed_uid)) {
                        FeedDetailActivity.start(this, result.feed_uid, "其他");
                    }
                    break;
                case 5:
                    if (param != -1) {
                        PlazaPopularFragment.startForSticker(this, param);
                    }
                    break;
                case 6:
                    SettingsFragment.start(this);
                    break;
                case 7:
                    FriendRankListFragment.start(this, null);
                    break;
                case 8:
                    CategoryAllFragment.launch(this);
                    break;
            }
        }
    }

    private void initUmengFeedback() {
        new com.umeng.fb.FeedbackAgent(this).sync();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the badge reflects notifications read on screens the user
        // returns from.
        loadTestWithGroup(true);

        NotifyTrainingService.start(this);
        dialogController.showDialogIfNecessary();
        // Stays true from onResume until onStop; onPause does not clear it. It is static, so
        // isForeground answers for the whole app.
        foreground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        foreground = false;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the badge is built once; later layout passes would otherwise add
        // another BadgeView each time.
        navBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        badgeView = new BadgeView(this, navBar);
        // The horizontal margin is 1.4 times the third button's width minus margin_7dp, and the
        // vertical margin is margin_7dp. For example, with a 200 px button and a 21 px dimen, the
        // margins are 280 − 21 = 259 and 21.
        badgeView.setBadgeMargin((int) (navBar.getChildAt(2).getMeasuredWidth() * 1.4f) - getResources()
                .getDimensionPixelSize(R.dimen.margin_7dp), getResources()
                .getDimensionPixelSize(R.dimen.margin_7dp));
        badgeView.setBackgroundResource(R.drawable.badge_dot);
    }

    /**
     * A push may carry new notifications, so the counts are fetched again.
     */
    @Subscribe
    public void onUmengPush(UmengPushService.Custom custom) {
        loadTestWithGroup(true);
    }

    @Subscribe
    public void onPostFeedSuccess(PostFeedSuccessEvent event) {
        showDiscoveryTab();
    }

    /**
     * Shows the discovery tab, then posts two main-thread events so the social page switches and
     * the feed learns of an added post.
     */
    public void showDiscoveryTab() {
        navController.setCurrentTab(MainTab.DISCOVERY.ordinal());
        BusUtils.mainThreadPost(new SwitchToSocialEvent());
        BusUtils.mainThreadPost(FeedEvent.createAddEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reaches the superclass and what it dispatches to; canceled or custom
        // result codes stop here.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down that mirrors onCreate: services, dialog controller, screenshot observer,
        // requests and bus registration.
        DownloadTutorialService.stop(this);
        dialogController.destroy();
        unregisterScreenShotDetectListener();
        ApiManager.getInstance().onDestroy();
        BusUtils.unregister(this);

        try {
            // Written only while the key is absent, so it keeps the version code present at the
            // first destroy ever recorded. A NameNotFoundException for the app's own package is
            // ignored.
            if (!PreferencesUtils.containsKey(PreferenceKeys.INITIAL_VERSION_CODE)) {
                PreferencesUtils.putInt(PreferenceKeys.INITIAL_VERSION_CODE, getPackageManager()
                        .getPackageInfo(getPackageName(), 0).versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            /* ignored */
        }

        // A CLEAR_TASK launch can create the new instance before this one is destroyed, so the
        // field is cleared only if it still points here.
        if (currentActivity == this) {
            currentActivity = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The training page gets the red tint and all others the transparent one. The wrapper is
        // told whether training shows, and any page other than discovery hides the post-photo
        // guide.
        int statusBarColor = position == MainTab.TRAINING.ordinal() ?
            getResources().getColor(R.color.status_bar_color_red) :
            getResources().getColor(R.color.status_bar_color_transparent);
        getStatusBarTint().setColor(statusBarColor);
        if (mainTabWrapper != null) {
            mainTabWrapper.switchTab(position == MainTab.TRAINING.ordinal(), MainTabWrapperLayout.TAB_MAIN_FLAG);
        }
        if (position != MainTab.DISCOVERY.ordinal()) {
            BusUtils.mainThreadPost(new ShowPostPhotoGuideEvent(false));
        }

        currentPage = position;
    }

    @Override
    public void onBackPressed() {
        // Off the training tab, back returns to it. On it, a second press within 1500 ms finishes;
        // otherwise a toast shows and the time is recorded. For example, presses at 10000 and
        // 11200 ms finish, but a press at 11600 shows the toast again and resets the window.
        if (navController.getCurrentTab() != MainTab.TRAINING.ordinal()) {
            navController.setCurrentTab(MainTab.TRAINING.ordinal());
        } else if (System.currentTimeMillis() - lastBackPressTime < 1500) {
            finish();
        } else {
            ToastUtils.showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * The bottom bar's "return to today" button of the training tab.
     */
    public MainTabWrapperLayout getMainTabWrapper() {
        return mainTabWrapper;
    }

    /**
     * True while the new-medal dialog is up.
     */
    public boolean isBadgeDialogShowing() {
        return dialogController.isBadgeDialogShowing();
    }

    /**
     * Tracks a screenshot the user takes while the page of that name shows (a new picture whose
     * path names a screenshot).
     */
    public void registerScreenShotDetectListener(final String pageName) {
        // Dropping the previous observer first keeps one registration at a time, so a new page
        // name replaces the old. new Handler() binds to the calling thread's looper, where
        // onChange then runs.
        unregisterScreenShotDetectListener();
        screenShotObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // Changes that come without a uri are skipped, since isScreenShot must query the
                // row.
                if (uri != null && isScreenShot(uri)) {
                    ZhuGeIO.Event.id("截屏").put("页面", pageName).track();
                }
            }
        };
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
    }

    public void unregisterScreenShotDetectListener() {
        if (screenShotObserver != null) {
            getContentResolver().unregisterContentObserver(screenShotObserver);
            screenShotObserver = null;
        }
    }

    private boolean isScreenShot(Uri uri) {
        // Reads the DATA column (the file path); a path containing "screenshot" in lower case
        // counts. String.valueOf turns a null path into "null" instead of throwing, and finally
        // closes the cursor on every path.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() && String.valueOf(cursor.getString(0)).toLowerCase().contains("screenshot");
        } finally {
            cursor.close();
        }
    }

    /**
     * The training tab's fragment, or null before the pager has made it.
     */
    public TrainingMainFragment findTrainingFragment() {
        // Asks the adapter for the page at the training ordinal; instanceof also rejects null.
        Fragment training = pagerAdapter.getFragment(MainTab.TRAINING.ordinal());
        return training instanceof TrainingMainFragment ? (TrainingMainFragment) training : null;
    }

    /**
     * 获取当前选中的 Tab 的 Id
     *
     * @return 被选中 Tab 的 Id
     */
    public int getCheckedTabId() {
        // RadioGroup returns -1 when no button is checked.
        return navBar.getCheckedRadioButtonId();
    }

    private static boolean foreground;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int tabId) {
        switch (tabId) {
            default:
                break;
        }
    }

    /**
     * A count above 0 shows the dot; zero or below hides it. Until onGlobalLayout has built
     * badgeView, updates are dropped.
     */
    public void updateBadgeVisibility(long count) {
        if (badgeView != null) {
            if (count > 0) {
                badgeView.show(false);
            } else {
                badgeView.hide(false);
            }
        }
    }

    /**
     * Sends the fans, like, comment and share timestamps from NotificationTimestamps, with 0 for
     * the other two arguments. forceLoad is handed to ApiManager.run.
     */
    private void loadTestWithGroup(boolean forceLoad) {
        long fansTimestamp = NotificationTimestamps.getInstance().getFansTimestamp();
        long likeTimestamp = NotificationTimestamps.getInstance().getLikeTimestamp();
        long commentTimestamp = NotificationTimestamps.getInstance().getCommentTimestamp();
        long shareTimestamp = NotificationTimestamps.getInstance().getShareTimestamp();
        ApiRequest testWithGroupRequest = new ApiRequest(MainActivity.this, new TestWithGroup(fansTimestamp, likeTimestamp, commentTimestamp, 0, shareTimestamp, 0)) {
            @Override
            public void onSuccess(Object response) {
                // The response is cast to TestWithGroupResult; the base success handling runs
                // before the badge update.
                onTestWithGroupResult((TestWithGroupResult) response);
            }

            public void onTestWithGroupResult(TestWithGroupResult response) {
                super.onSuccess(response);
                updateBadgeCount(response);
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
            }
        };
        ApiManager.getInstance().run(testWithGroupRequest, forceLoad);
    }

    /**
     * A count is zeroed when its local timestamp is newer than the server's, meaning it was seen
     * after the server counted. Example: comment 3, like 2, fans 1, question 0, official 1, server
     * timestamp 100 and local comment timestamp 120 give 0 + 2 + 1 + 0 + 1 = 4, so the dot shows.
     * A null result leaves the badge unchanged.
     */
    private void updateBadgeCount(TestWithGroupResult testWithGroupResult) {
        TestWithGroupResult.ResultEntity result = testWithGroupResult.getResult();
        if (result != null) {
            NotificationTimestamps notificationTimestamps = NotificationTimestamps.getInstance();
            long commentTimestamp = notificationTimestamps.getCommentTimestamp();
            long likeTimestamp = notificationTimestamps.getLikeTimestamp();
            long fansTimestamp = notificationTimestamps.getFansTimestamp();
            long resultTimestamp = testWithGroupResult.getTimestamp();
            if (commentTimestamp > resultTimestamp) {
                result.setComment(0);
            }
            if (likeTimestamp > resultTimestamp) {
                result.setLike(0);
            }
            if (fansTimestamp > resultTimestamp) {
                result.setFans(0);
            }
            long count = result.getQuestion()
                + result.getLike()
                + result.getFans()
                + result.getComment();
            // Official messages are added after the zeroing, so they are never cleared by a
            // timestamp.
            updateBadgeVisibility(count + result.getOfficial());
        }
    }

    /**
     * Reads the static flag set in onResume and cleared in onStop.
     */
    public static boolean isForeground() {
        return foreground;
    }

}
