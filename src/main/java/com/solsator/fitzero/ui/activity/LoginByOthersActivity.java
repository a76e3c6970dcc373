/*
 * Offers QQ and Weibo sign-in, plus a phone sign-in entry, and turns a provider authorization into
 * a backend login. Each provider flow ends in loginWithUuid with the provider user id, a type code
 * (2 for QQ, 3 for Weibo) and its access token. When the returned user's created_at equals
 * updated_at, the provider profile is fetched and InitUserInfo1Activity starts in a cleared task
 * with avatar, username and gender extras; otherwise SplashActivity starts. loginStartTime and the
 * timeout handler hold the pending-login state, and callbacks reset the time to -1 and remove
 * message 0. A bus event from the main screen finishes this screen, with registration tied to
 * onCreate and onDestroy.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.MainActivityStartEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.UserUuidLogin;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.CommonUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.util.ThirdPartyUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.base.BasePortalActivity;
import com.solsator.fitzero.ui.logon.activity.PhoneLoginActivity;
import com.solsator.fitzero.util.thirdparty.qq.IUiListenerImpl;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboAuthListenerImpl;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboUser;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboUsersAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.squareup.otto.Subscribe;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录页面
 */
public class LoginByOthersActivity extends BasePortalActivity {


  private static final int TIMEOUT_MS = 18000;
  /**
   * Kept for the anonymous callbacks that need this activity as a Context.
   */
  private Activity activity;
  private LoginTimeoutHandler handler;
  /**
   * Start time of the pending sign-in in milliseconds, or -1 when none is pending; onResume uses
   * it to warn about a stalled login.
   */
  private long loginStartTime = -1L;
  
  @Override
  protected int getStatusBarColor() {
    return R.color.status_bar_color_transparent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    activity = this;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_by_others);
    handler = new LoginTimeoutHandler(this);
    bindPortalView(findViewById(R.id.portal_viewroot), findViewById(R.id.activity_viewroot));
    
    findViewById(R.id.portal_btn_close).setOnClickListener(this);
    findViewById(R.id.portal_btn_login_by_weibo).setOnClickListener(this);
    findViewById(R.id.portal_btn_login_by_qq).setOnClickListener(this);
    
    if (!CommonUtils.isAppInstalled("com.tencent.mobileqq")) {
      findViewById(R.id.portal_btn_login_by_qq).setVisibility(View.GONE);
    }

    // The phone button is wired only when the WeChat API reports its app installed; otherwise it
    // is hidden.
    if (ThirdPartyUtils.getWxApi().isWXAppInstalled()) {
      findViewById(R.id.portal_btn_login_by_phone).setOnClickListener(this);
    } else {
      findViewById(R.id.portal_btn_login_by_phone).setVisibility(View.GONE);
    }

    // Registered so onMainActivityStart can finish this screen; the matching unregister is in
    // onDestroy.
    BusUtils.register(this);
  }

  @Subscribe
  public void onMainActivityStart(MainActivityStartEvent event) {
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    BusUtils.unregister(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Example: a sign-in started 25 s ago with no callback yet gives 25000 > 20000, so the toast
    // shows; the reset keeps it from repeating on the next resume.
    if (loginStartTime > 0L && System.currentTimeMillis() - loginStartTime > 20000L) {
      loginStartTime = -1L;
      ToastUtils.showToast("长时间获取登录数据失败，请重试");
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.portal_btn_close:
        onBackPressed();
        break;
      case R.id.portal_btn_login_by_qq:
        loginStartTime = System.currentTimeMillis();
        EventTracker.getInstance().onEvent(this, "login_qq");
        // Only the QQ path posts the 18 s timeout message; its callbacks, onActivityResult and the
        // backend request remove it.
        handler.sendEmptyMessageDelayed(0, 18000L);
        loginByQQ();
        break;
      case R.id.portal_btn_login_by_weibo:
        loginStartTime = System.currentTimeMillis();
        EventTracker.getInstance().onEvent(this, "login_weibo");
        loginByWeibo();
        break;
      case R.id.portal_btn_login_by_phone:
        loginStartTime = System.currentTimeMillis();
        startActivity(new Intent(this, PhoneLoginActivity.class));
        finish();
        break;
    }
  }

  private void loginByWeibo() {
    showLoading();
    ThirdPartyUtils.getWeiboSsoHandler(this).authorize(new WeiboAuthListenerImpl(1) {
      @Override
      public void onComplete(Bundle values) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        UserSession.saveWeiboToken(token);
        // A valid session sends the Weibo uid and token to the backend as type 3; otherwise the
        // toast adds the returned code when one is present.
        if (token.isSessionValid()) {
          EventTracker.getInstance().onEvent(LoginByOthersActivity.this, "login_weibo_success");
          loginWithUuid(token.getUid(), 3, token.getToken());
        } else {
          hideLoadingOnFailure();
          EventTracker.getInstance().onEvent(LoginByOthersActivity.this, "login_weibo_fail");
          String code = values.getString("code");
          ToastUtils.showToast(!TextUtils.isEmpty(code) ?
            "获取授权失败\nObtained the code: " + code : "获取授权失败");
        }
      }

      @Override
      public void onWeiboException(WeiboException error) {
        hideLoadingOnFailure();
      }

      @Override
      public void onCancel() {
        super.onCancel();
        hideLoadingOnFailure();
      }
    });
  }

  private void loginByQQ() {
    showLoading();
    // With a valid stored QQ session the authorize screen is skipped, and the saved open id and
    // token go straight to the backend.
    if (!ThirdPartyUtils.getQQAuth().isSessionValid()) {
      ThirdPartyUtils.getTencentApi().login(this, "all", new IUiListenerImpl(1) {
        @Override
        public void onComplete(Object response) {
          // The pending time and timeout are cleared first so neither fires while the backend
          // request runs.
          loginStartTime = -1L;
          handler.removeMessages(0);
          String openId = ThirdPartyUtils.getTencentApi().getOpenId();
          // The open id is copied into the shared QQ token, which fetchQqUser later uses to read
          // the profile.
          ThirdPartyUtils.getQQAuth().getQQToken().setOpenId(openId);
          ThirdPartyUtils.setQQAccessToken(openId);
          loginWithUuid(openId, 2, ThirdPartyUtils.getTencentApi().getAccessToken());
          EventTracker.getInstance().onEvent(LoginByOthersActivity.this, "login_qq_success");
        }

        @Override
        public void onError(UiError uiError) {
          loginStartTime = -1L;
          handler.removeMessages(0);
          hideLoadingOnFailure();
          ToastUtils.showToast("获取授权失败");
          EventTracker.getInstance().onEvent(LoginByOthersActivity.this, "login_qq_fail");

        }

        @Override
        public void onCancel() {
          super.onCancel();
          loginStartTime = -1L;
          handler.removeMessages(0);
          hideLoadingOnFailure();
        }
      });
    } else {
      loginWithUuid(ThirdPartyUtils.getTencentApi().getOpenId(), 2, ThirdPartyUtils.getTencentApi().getAccessToken());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any returning result counts as the provider answering, so the pending time and timeout are
    // cleared before forwarding.
    loginStartTime = -1L;
    handler.removeMessages(0);
    // The result is forwarded to each SDK object that exists.
    if (!ThirdPartyUtils.isTencentApiNull()) {
      ThirdPartyUtils.getTencentApi().onActivityResult(requestCode, resultCode, data);
    }
    if (!ThirdPartyUtils.isWeiboSsoHandlerNull()) {
      ThirdPartyUtils.getWeiboSsoHandler(this).authorizeCallBack(requestCode, resultCode, data);
    }
  }

  private void loginWithUuid(final String uuid, final int loginType, String authToken) {
    ApiManager.getInstance().run(new ApiRequest(this, new UserUuidLogin(uuid, loginType, authToken)) {
      @Override
      public void onSuccess(Object o) {
        handleResult((UserResult) o);
      }

      @Override
      public void onPrepared() {
        // Clears the pending state once the backend request is prepared, so the stall warning and
        // the timeout do not fire during it.
        loginStartTime = -1L;
        handler.removeMessages(0);
      }

      public void handleResult(UserResult result) {
        // Matching timestamps send the user to profile setup, using the provider profile chosen by
        // loginType; the loading stays shown until that fetch ends.
        if (result.created_at == result.updated_at) {
          // initiate user info
          switch (loginType) {
            case 2:
              fetchQqUser(uuid);
              break;
            case 3:
              fetchWeiboUser(uuid);
              break;
          }
        } else {
          handler.removeMessages(0);
          hideLoadingOnSuccess();
          // Existing accounts go to SplashActivity; this screen is not finished here.
          startActivity(new Intent(activity, SplashActivity.class));
        }
      }

      @Override
      public void onFailure(VolleyError error) {
        handler.removeMessages(0);
        hideLoadingOnFailure();
      }
    });
  }

  private void fetchWeiboUser(String uuid) {
    // The uid is parsed as a long for the Weibo user API, which is called with the saved Weibo
    // token.
    new WeiboUsersAPI(activity, "YOUR_WEIBO_APP_KEY", UserSession.getWeiboToken()).show(Long.parseLong(uuid), new RequestListener() {
      @Override
      public void onComplete(String response) {
        handler.removeMessages(0);
        hideLoadingOnSuccess();
        WeiboUser weiboUser = WeiboUser.parse(response);
        PreferencesUtils.putString("weibo_id", weiboUser.id);
        // Weibo gender "m" maps to "1" and anything else to "0", matching what
        // InitUserInfo1Activity reads.
        startInitUserInfo(weiboUser.profile_image_url, weiboUser.screen_name, "m".equals(weiboUser.gender) ? "1" : "0");
      }

      @Override
      public void onWeiboException(WeiboException error) {
        ExceptionUtils.handleException(error, LoginByOthersActivity.this, "get weibo user info error");
        hideLoadingOnFailure();
        ToastUtils.showToast("获取信息失败");

      }
    });
  }

  private void fetchQqUser(String openId) {
    new UserInfo(activity, ThirdPartyUtils.getQQAuth().getQQToken()).getUserInfo(new IUiListenerImpl(1) {
      @Override
      public void onComplete(Object response) {
        handler.removeMessages(0);
        JSONObject jsonObject = (JSONObject) response;
        String avatar;
        String nickname;
        String gender;
        try {
          // Any missing field throws JSONException, which ends the flow with a toast and no
          // navigation.
          avatar = jsonObject.getString("figureurl_qq_2");
          nickname = jsonObject.getString("nickname");
          // QQ reports gender as a label; the male label maps to "1" and any other label to "0".
          gender = "男".equals(jsonObject.getString("gender")) ? "1" : "0";
        } catch (JSONException e) {
          hideLoadingOnFailure();
          ToastUtils.showToast("获取信息失败");
          ExceptionUtils.handleException(e, LoginByOthersActivity.this, "get qq user info error");
          return;
        }
        hideLoadingOnSuccess();
        startInitUserInfo(avatar, nickname, gender);
      }

      @Override
      public void onError(UiError uiError) {
        handler.removeMessages(0);
        hideLoadingOnFailure();
      }

      @Override
      public void onCancel() {
        super.onCancel();
        handler.removeMessages(0);
        hideLoadingOnFailure();
      }
    });
  }

  private void startInitUserInfo(String avatar, String nickname, String gender) {
    Bundle extras = new Bundle();
    extras.putString("avatar", avatar);
    extras.putString("username", nickname);
    extras.putString("gender", gender);

    Intent intent = new Intent(this, InitUserInfo1Activity.class);
    intent.putExtras(extras);
    // NEW_TASK with CLEAR_TASK makes the setup screen the only activity in a fresh task, and this
    // screen finishes as well.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }


  /**
   * Static with a weak reference so a pending timeout message does not keep a destroyed activity
   * alive; it is created in onCreate, so it runs on the main thread.
   */
  private static class LoginTimeoutHandler extends Handler {
    private WeakReference<LoginByOthersActivity> activityRef;

    public LoginTimeoutHandler(LoginByOthersActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      LoginByOthersActivity activity = activityRef.get();
      if (activity != null) {
        // The loading view is hidden only if the activity still exists, but the network error
        // toast always shows.
        activity.hideLoadingOnFailure();
      }
      ToastUtils.showToast(R.string.net_status_error_default);
    }
  }
}
