/*
 * Runs the main screen's background tasks: registering the push device token, identifying the user
 * for analytics, checking for upgrades by province, refreshing online config, starting the
 * download service and step counter, caching splash ads, routing deep links, recovering running
 * sessions that ended abnormally, and saving account details for re-login. Most of these call
 * getMvpView() without a null check, so the view must be attached. Network and disk work runs on
 * IO schedulers. Some subscriptions are added to mCompositeSubscription; fetchSplashInfo and the
 * account-saving calls are not, so they run to completion on their own.
 */
package com.solsator.fitzero.ui.module.main;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.ClassicOnSubscribe;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.PushPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.util.CryptoUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.common.util.biz.NotifyMessageManager;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.component.running.StepCounter;
import com.solsator.fitzero.component.running.helper.RunningHelper;
import com.solsator.fitzero.data.bean.model.Splash;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.Cities;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.api.OtherApi;
import com.solsator.fitzero.data.network.api.UserApi;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.subscriber.UserSubscriber;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.service.UpgradeService;
import com.solsator.mvp.RxMvpPresenter;
import com.zxinsight.MLink;
import com.zxinsight.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainPresenter extends RxMvpPresenter<MainView> {

    private OtherApi mOtherRepo = RepositoryFactory.getOtherRepo();
    private UserApi mUserApi = RepositoryFactory.getUserRepo();
    StepCounter mStepCounter;

    /**
     * With a null or empty token nothing is sent, so a token that is not ready yet is simply
     * skipped.
     */
    public void setDeviceTokenToServer() {
        String deviceToken = PushPlatform.getDeviceId(getMvpView().getContext());
        if (!TextUtils.isEmpty(deviceToken)) {
            Map<String, String> userInfo = new HashMap<>();
            userInfo.put("device_token", deviceToken);
            userInfo.put("device_type", "android");
            userInfo.put("source", GlobalConfig.getSource(getMvpView().getContext()));
            // The server's reply is ignored; the empty onSuccess only completes the subscription.
            mCompositeSubscription.add(mUserApi.updateUserInfo(userInfo)
                    .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                    .subscribe(new UserSubscriber() {
                        @Override
                        public void onSuccess(Resp<UserResult> result) {
                        }
                    }));
        }


    }


    public void uploadUserInfoToZhuGeIO() {
        // defer delays identify until subscription, so it runs on the IO thread and emits nothing.
        Subscription subscribe = Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                ZhuGeIO.identify(getMvpView().getContext());
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.io()).subscribe(NoActionOnSubscriber.newInstance());

        mCompositeSubscription.add(subscribe);
    }

    public void checkVersionUpdate() {
        // onAction returns the user's province only when it exactly matches an entry in the Cities
        // province list, and null otherwise.
        mCompositeSubscription.add(Observable.create(new ClassicOnSubscribe<String>() {
            @Override
            protected String onAction() throws Throwable {
                List<String> provinces = Cities.getInstance(getMvpView().getContext()).getProvinces();

                String userProvince = null;
                if (provinces != null && !provinces.isEmpty()) {
                    UserResult userInfo = LoggedInUser.getUserInfo();
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getProvince())) {
                        // indexOf compares with equals, so an unlisted province, or the same name
                        // written another way, yields null and no upgrade check.
                        if (provinces.indexOf(userInfo.getProvince()) >= 0) {
                            userProvince = userInfo.getProvince();
                        }
                    }
                }
                return userProvince;
            }
        }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                // Drops null or empty provinces, so UpgradeService starts only for a known
                // province.
                return !TextUtils.isEmpty(s);
            }
        }).compose(RxSchedulers.<String>applyIOToMainThreadSchedulers()).subscribe(new ActionOnSubscriber<String>() {
            @Override
            protected void success(String province) {
                // Runs on the main thread because of the IO-to-main schedulers.
                UpgradeService.start(getMvpView().getContext(), province);
            }
        }));
    }

    public void updateOnlineConfig() {
        OwnOnlineConfigAgent.getInstance().updateOnlineConfig();
    }

    public void startDownLoadService() {
        DownloadService.start(getMvpView().getContext());
    }

    public void fetchUnreadMessageInfo() {
        NotifyMessageManager.getInstance().fetchNotifyMessageCount();
    }

    public void fetchSplashInfo() {
        final Context context = getMvpView().getContext();
        // Both subscribe and observe on IO, so caching the ad and downloading its source stay off
        // the main thread.
        RepositoryFactory.getOtherRepo()
                .getSplashInfo(GlobalConfig.getScreenWidthPxs(), GlobalConfig.getScreenHeightPxs())
                .compose(RxSchedulers.applyIOToIOSchedulers())
                .subscribe(new ApiSubscriber<Resp<Splash>>() {

                    @Override
                    public void onSuccess(Resp<Splash> splashResp) {
                        // Assumes the response always contains splash data.
                        splashResp.getData().putAdCache(context);
                        splashResp.getData().downloadAdSource(context);
                    }

                    @Override
                    protected boolean isShowNetErrorToast(RequestException exception) {
                        return false;
                    }
                });
    }

    public void registerMagicWindow() {
        // When a deep link arrives under the "kaleidoscope" key, its "params" value is looked up
        // for analytics and then passed to JumpUtils to open the target page.
        MLink.getInstance(getMvpView().getContext()).register("kaleidoscope", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramMap, Uri uri, Context context) {
                // An empty or null parameter map means there is nowhere to jump.
                if (paramMap == null || paramMap.isEmpty()) {
                    return;
                }
                String params = paramMap.get("params");
                LinkInAppUtils.Link link = LinkInAppUtils.getInstance().getLink(params);
                if (link != null) {
                    ZhuGeIO.Event.id("魔窗跳转统计").put("页面", link.getDesc()).put("URL", link.getLink()).track();
                }
                // If the view has detached, the callback's own context is used for the jump.
                JumpUtils.jump(getMvpView() != null ? getMvpView().getContext() : context, params);
            }
        });
    }

    public void checkRunningIsFinishNormally() {
        RunningHelper.checkRunningIsFinishNormally(new Callback<float[]>() {
            @Override
            public void call(float[] results) {
                if (getMvpView() != null) {
                    if (results != null) {
                        // results[0] is truncated to an int duration and results[1] is passed as
                        // kcal; a null array means nothing to report.
                        getMvpView().onRunningFinishAbnormal((int) results[0], results[1]);
                    }
                }
            }
        });
    }

    public void saveUserLoginMainAccount(final int accountType, final String sourceId) {
        // -1 means the main account type is unknown, so the main source's index and id are fetched
        // from the server and then saved.
        if (accountType == -1) {//主账号类型未知,从服务端获取
            RepositoryFactory.getUserRepo().getAccountBindInfo()
                    .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                    .subscribe(new ApiSubscriber<Resp<UserBindInfo>>() {
                        @Override
                        public void onSuccess(Resp<UserBindInfo> userBindInfoResp) {
                            UserBindInfo userBindInfo = userBindInfoResp.getData();
                            saveUserInfo(userBindInfo.getMainSourceIndex(), userBindInfo.getMainSource().getSourceId());
                        }

                        @Override
                        protected boolean isShowNetErrorToast(RequestException exception) {
                            return false;
                        }
                    });
        } else {
            saveUserInfo(accountType, sourceId);
        }
    }

    private void saveUserInfo(final int accountType, final String sourceId) {
        // Runs on an IO thread: stale keys from a different account type are cleared first, then
        // the new values are written.
        Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                removeOldAccountType(accountType);
                try {
                    UserResult userInfo = LoggedInUser.getUserInfo();
                    if (userInfo != null) {
                        PreferencesUtils.getExitNotRemovePreferences().putInt("RE_LOGIN_MAIN_ACCOUNT", accountType);
                        PreferencesUtils.getExitNotRemovePreferences().putString("RE_LOGIN_USER_NAME", userInfo.getUserName());
                        PreferencesUtils.getExitNotRemovePreferences().putString("RE_LOGIN_AVATAR_URL", userInfo.getAvatar());
                        // 手机号登录时加密保存手机号
                        if (accountType == 0 && !TextUtils.isEmpty(sourceId)) {
                            PreferencesUtils.getExitNotRemovePreferences().putString("RE_LOGIN_PHONE", CryptoUtils.encryptByAES(sourceId));
                        }
                    }
                } catch (Exception e) {
                    CrashPlatform.postCatchedException(e);
                }
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(NoActionOnSubscriber.newInstance());
    }

    /**
     * Example: if the stored type is 0 and the new type is 2, all four keys are removed.
     * saveUserInfo then writes type 2, the name and the avatar, but no phone. If nothing is stored
     * (-1), or the type is the same, nothing is removed.
     */
    private void removeOldAccountType(int newAccountType) {
        int oldAccountType = PreferencesUtils.getExitNotRemovePreferences()
                .getInt("RE_LOGIN_MAIN_ACCOUNT", -1);
        if (oldAccountType != -1 && oldAccountType != newAccountType) {
            PreferencesUtils.getExitNotRemovePreferences().removeKey("RE_LOGIN_MAIN_ACCOUNT");
            PreferencesUtils.getExitNotRemovePreferences().removeKey("RE_LOGIN_PHONE");
            PreferencesUtils.getExitNotRemovePreferences().removeKey("RE_LOGIN_USER_NAME");
            PreferencesUtils.getExitNotRemovePreferences().removeKey("RE_LOGIN_AVATAR_URL");
        }
    }

    public void startStepCounter(){
        // The reference is kept in mStepCounter.
        mStepCounter=StepCounter.getInstance();
        mStepCounter.start();
    }


}
