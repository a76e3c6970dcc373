/*
 * Base for the app's screens. It records each lifecycle step as a state number posted on the event
 * bus, and holds the runtime-permission helper and the subscriptions cancelled at destroy. It also
 * routes dialog, loading-dialog and tracking calls to shared helpers. Setup runs in onCreate
 * (permissions, finish-event receiver, status bar color) and onPostCreate (immersion bar), and
 * onDestroy tears it down. Screens customize it by overriding hooks such as getStatusBarColor,
 * appendImmersionBarParams, allowsDialogOnFocus and onNavigateBack. Many public methods are other
 * names for the same call, so a behavior change belongs in the method they delegate to.
 */
package com.solsator.fitzero.ui.base;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.thirdparty.ThirdPartyReporter;
import com.solsator.fitzero.util.AndroidBarUtils;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.ExpandAMapLocationClient;
import com.solsator.fitzero.common.util.RecyclerViewReleaser;
import com.solsator.fitzero.common.util.RxPermissionsUtil;
import com.solsator.fitzero.component.tracking.PageNameProvider;
import com.solsator.fitzero.data.bean.event.ActivityLifeCycleEvent;
import com.solsator.fitzero.data.bean.event.FinishBaseActivityEvent;
import com.solsator.fitzero.ui.activity.SplashActivity;
import com.solsator.fitzero.ui.logon.activity.ForgetPasswordActivity;
import com.solsator.fitzero.ui.logon.activity.PhoneLoginActivity;
import com.solsator.fitzero.ui.activity.PortalActivity;
import com.solsator.fitzero.ui.logon.activity.RegisterActivity;
import com.solsator.fitzero.ui.profile.activity.CompleteUserInfoActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.basic.loading.LoadingDialog;
import com.solsator.fitzero.ui.widget.dialog.DialogManager;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zxinsight.Session;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有继承 {@link AppCompatActivity} 的Activity，都继承此类
 *
 * 功能:
 *      1、用户权限的申请({@link #onWindowFocusChanged(boolean)})
 *      2、弹窗UI的管理 -》调用{@link DialogManager}
 *      3、数据埋点 -》主类 {@link Analytics}
 *      4、管理Subscription的生命周期 -》{@link #addSubscription(Subscription)}
 *      5、{@link #state} 记录生命周期状态
 */
public abstract class BaseActivity extends AppCompatActivity implements PageNameProvider {

    //权限的申请
    private RxPermissions permissions;
    //订阅的集合，在onDestroy时取消
    private CompositeSubscription subscriptions;
    /**
     * Kept so onDestroy unregisters the same instance that onCreate registered.
     */
    private FinishEventReceiver finishReceiver;
    //当前Activity的生命周期状态: 1 onCreate, 2 onRestart, 3 onStart, 4 onResume, 5 onPause, 6 onStop, 7 onDestroy
    private int state;

    @SuppressWarnings("unused")
    protected ExpandAMapLocationClient locationClient;

    /**
     * Null until initImmersionBar runs; it is both the run-once guard there and the check before
     * destroy.
     */
    private ImmersionBar immersionBar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate, so the first state posted is 1.
        setState(1);

        permissions = RxPermissionsUtil.newInstance(this);
        AndroidBarUtils.hideSmartBar(this);
        //监听关闭Activity事件
        BusUtils.register(finishReceiver = new FinishEventReceiver(this));
        int statusBarColor = getStatusBarColor();
        // The window call exists only from Lollipop on, so older devices keep the theme's color
        // even when a resource is given.
        if (statusBarColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        }
    }

    /**
     * Colour resource for the status bar; 0 keeps the theme's.
     */
    protected int getStatusBarColor() {
        return 0;
    }

    /**
     * The status bar's colour, which a screen may change while it shows.
     */
    public StatusBarTint getStatusBarTint() {
        // Each call makes a new small wrapper around this activity that holds no other state.
        return new StatusBarTint(this);
    }

    public static class StatusBarTint {

        private final AppCompatActivity mActivity;

        StatusBarTint(AppCompatActivity activity) {
            mActivity = activity;
        }

        /**
         * Takes a color value, not a resource id as getStatusBarColor does; below Lollipop it does
         * nothing.
         */
        public void setColor(int color) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mActivity.getWindow().setStatusBarColor(color);
            }
        }
    }

    /**
     * Sets the status bar up once: subclasses add their params in appendImmersionBarParams. Runs
     * by itself after onCreate when a subclass has not called it already.
     */
    protected void initImmersionBar() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
            appendImmersionBarParams(immersionBar);
            immersionBar.init();
        }
    }

    protected void appendImmersionBarParams(ImmersionBar immersionBar) {
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initImmersionBar();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        setState(2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setState(3);
    }

    /**
     * 若Activity获得焦点{hasFocus=true},
     * <p>且当前类不是 SplashActivity、PortalActivity、PhoneLoginActivity
     * ，RegisterActivity、ForgetPasswordActivity、CompleteUserInfoActivity;
     * <p>则延迟1秒后申请存储写入与手机状态权限
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Compares full class names, so a subclass of one of the listed screens is not
            // excluded and still asks for permissions.
            if (!SplashActivity.class.getName().equals(this.getClass().getName()) &&
                    !PortalActivity.class.getName().equals(this.getClass().getName()) &&
                    !PhoneLoginActivity.class.getName().equals(this.getClass().getName()) &&
                    !RegisterActivity.class.getName().equals(this.getClass().getName()) &&
                    !ForgetPasswordActivity.class.getName().equals(this.getClass().getName()) &&
                    !CompleteUserInfoActivity.class.getName().equals(this.getClass().getName())) {

                // Waits one second, then asks for both permissions together; ensure emits one
                // Boolean that is true only if all were granted. The subscription joins the set
                // cancelled in onDestroy, so a screen closed within that second never asks. Each
                // focus gain starts another request.
                addSubscription(Observable.timer(1, TimeUnit.SECONDS)
                                .compose(permissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE))
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean result) {
                                        handlePermissionResult(result);
                                    }

                                    public void handlePermissionResult(Boolean result) {
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        handleError(throwable);
                                    }


                                    public void handleError(Throwable throwable) {
                                    }
                                })
                );
            }
        }
    }

    @Override
    protected void onResume() {
        Session.onResume(this);
        super.onResume();
        setState(4);
        // After state 4 is posted, Analytics and SplashActivity are told this screen resumed.
        // onPause tells SplashActivity it paused without passing the screen.
        Analytics.onActivityResume();
        SplashActivity.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        Session.onPause(this);
        super.onPause();
        setState(5);
        SplashActivity.onActivityPaused();
    }

    @Override
    protected void onStop() {
        super.onStop();
        setState(6);
    }

    /**
     * 销毁当前activity的一些列操作，内存管理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // State 7 is posted after super.onDestroy, before the subscriptions are cancelled.
        setState(7);
        // Drops the helper, which was built with this activity; getPermissions returns null from
        // here on.
        permissions = null;
        // Cancels every subscription added through addSubscription, including a pending permission
        // request.
        unsubscribeAll();
        BusUtils.unregister(finishReceiver);
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }


    /**
     * 做 退出Activity之前的检测
     */
    @Override
    public void onBackPressed() {
        // With the default allowsDialogOnFocus of false, back skips the dialog and goes to the
        // screen's own back handling even while a dialog shows.
        if (isDialogShowing() && allowsDialogOnFocus()) {
            DialogManager.getInstance().cancel();
        } else {
            try {
                // Back is ignored when the activity is already finishing, or when the screen's
                // onNavigateBack keeps it.
                if (!isFinishing() && onNavigateBack()) {
                    super.onBackPressed();
                }
            } catch (IllegalStateException e) {
                ThirdPartyReporter.report("exception message : "
                        + e.getMessage()
                        + "\ncurrent class is : "
                        + this.getClass().getName()
                        + "\ncurrent fragment is : "
                        + ((this instanceof SimpleFragmentActivity) ? ((SimpleFragmentActivity) this).getFragmentName() : "no fragment"));
                // Rethrowing keeps the platform's crash behavior; the report only adds context.
                throw e;
            }
        }
    }

    /**
     * 返回true时，弹窗显示期间按返回键会取消弹窗
     * @return false
     */
    public boolean allowsDialogOnFocus() {
        return false;
    }


    /**
     * 用于Subscription在Activity销毁时取消订阅，以避免内存泄露和相关的异常
     *
     * @param subscription
     */
    public void addSubscription(Subscription subscription) {
        // The set is created on first use, so a screen that never subscribes allocates none.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    private void unsubscribeAll() {
        // Does nothing when no subscription was added or all have been removed.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
            subscriptions.clear();
        }
    }

    /**
     * 作为弹窗管理的接口，罗列所有Dialog中的API事件
     */
    public final boolean isDialogShowing() {
        // Reads the shared DialogManager instance, which onBackPressed also consults.
        return DialogManager.getInstance().isShowing();
    }

    /**
     * show passes this activity to the manager; hide, dismiss and cancel pass nothing and act on
     * the manager's current dialog.
     */
    public final void showDialog() {
        DialogManager.getInstance().show(this);
    }

    public final void hideDialog() {
        DialogManager.getInstance().hide();
    }

    public final void dismissDialog() {
        DialogManager.getInstance().dismiss();
    }

    public final void cancelDialog() {
        DialogManager.getInstance().cancel();
    }

    /**
     * Static LoadingDialog calls: only showing the dialog takes the activity, while close and
     * showing take none.
     */
    public void showLoadingDialog() {
        LoadingDialog.showLoading(this);
    }

    public void dismissLoadingDialog() {
        LoadingDialog.close();
    }

    public boolean isLoadingDialogShowing() {
        return LoadingDialog.showing();
    }

    /**
     * The loading dialog under the names the app's screens call: shown while a request runs,
     * dismissed, or ended with the success or failure mark, which closes by itself.
     */
    public void showLoading() {
        // Same as showLoadingDialog; dismissLoading and hideLoading both close the dialog.
        showLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void onRequestSuccess() {
        LoadingDialog.showSuccess(this);
    }

    public void onRequestFailure() {
        LoadingDialog.showFailure(this);
    }

    /**
     * hideLoadingOnSuccess and dismissLoadingWithSuccess both end in onRequestSuccess; the five
     * failure names below all end in onRequestFailure.
     */
    public void hideLoadingOnSuccess() {
        onRequestSuccess();
    }

    public void dismissLoadingWithSuccess() {
        onRequestSuccess();
    }

    public void hideLoadingOnFailure() {
        onRequestFailure();
    }

    public void dismissLoadingWithFailure() {
        onRequestFailure();
    }

    public void hideLoadingWithError() {
        onRequestFailure();
    }

    public void showLoadingFailed() {
        onRequestFailure();
    }

    public void onLoadingFailed() {
        onRequestFailure();
    }

    /**
     * 埋点
     * @param eventName
     */
    @SuppressWarnings("WeakerAccess")
    protected void trackEvent(String eventName) {
        buildTracker(eventName).track();
    }

    /**
     * 创建埋点事件
     * @param eventName
     */
    @SuppressWarnings("WeakerAccess")
    protected Analytics.EventBuilder buildTracker(String eventName) {
        return Analytics.EventBuilder.create(eventName);
    }

    @SuppressWarnings("unused")
    protected void releaseRecyclerView(RecyclerView recyclerView) {
        RecyclerViewReleaser.releaseRecyclerView(recyclerView);
    }


    /**
     * The screen's name in its tracked events; "" unless a screen names itself.
     */
    public String getDesc() {
        return "";
    }

    /**
     * Separate from trackEvent: getEvent and eventLog go to ZhuGeIO rather than Analytics.
     */
    protected ZhuGeIO.Event getEvent(String eventName) {
        return ZhuGeIO.Event.id(eventName);
    }

    protected void eventLog(String eventName) {
        getEvent(eventName).track();
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public String getClassName() {
        // Full class name, unlike the simple name that setState posts.
        return this.getClass().getName();
    }

    /**
     * 根据事件来finish 相应的Activity
     */
    public static class FinishEventReceiver {

        private WeakReference<BaseActivity> activityRef;

        public FinishEventReceiver(BaseActivity activity) {
            // Weak, so the bus's reference to the receiver does not keep the activity alive.
            activityRef = new WeakReference<>(activity);
        }

        /**
         * 事件的响应方法
         * @param event {@link FinishBaseActivityEvent}
         */
        @Subscribe
        public void onFinishEvent(FinishBaseActivityEvent event) {
            // A cleared reference means the activity was already collected; the event is then
            // ignored.
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public RxPermissions getPermissions() {
        // getPermissions and getRxPermissions return the same field, which is null after
        // onDestroy.
        return permissions;
    }

    public RxPermissions getRxPermissions() {
        return permissions;
    }

    /**
     * getState, getActivityLifecycle, getActivityState and getPriority all return this one state
     * number.
     */
    public int getState() {
        return state;
    }

    /**
     * The main tab this screen shows (MainActivity's); -1 for a screen without tabs.
     */
    public int getCurrentTabIndex() {
        return -1;
    }

    public int getActivityLifecycle() {
        return state;
    }

    public int getActivityState() {
        return state;
    }

    /**
     * Heard as the user goes back from this screen, before it closes: a screen ends its work
     * there, and false keeps it open.
     */
    public boolean onNavigateBack() {
        return true;
    }

    /**
     * False once the screen is finishing or gone: a late answer then touches no view.
     */
    public boolean isActivityAlive() {
        // isDestroyed exists only from Jelly Bean MR1, so older devices check isFinishing alone.
        return !isFinishing()
                && (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed());
    }

    /**
     * The lifecycle state under the name the request queue reads: below 6 while the screen has
     * not stopped, so its offline requests still run again.
     */
    public int getPriority() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Posts on the main thread with the simple class name and the new state; a screen named
        // MainActivity resuming posts (MainActivity, 4).
        BusUtils.mainThreadPost(new ActivityLifeCycleEvent(getClass().getSimpleName(), state));
    }
}
