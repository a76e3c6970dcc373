/*
 * Logs in with a phone number and password. The user repository's response is unwrapped to its
 * UserResult, passed through the scheduler transformer and the inherited loading transformer, and
 * then handled by an ApiSubscriber. On success it stores the user, remembers the phone number,
 * tracks events, starts either the profile-completion screen or the main screen, and then notifies
 * the callback. On failure it clears stored user data and, depending on a "times" value in the
 * error's extra JSON, may pass a RetrievePasswordException to the callback.
 */
package com.solsator.fitzero.component.thirdparty.logon;

import android.app.Activity;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.UserUtils;
import com.solsator.fitzero.component.thirdparty.exception.RetrievePasswordException;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.model.response.ErrorResponse;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.profile.activity.CompleteUserInfoActivity;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Func1;

public class PhoneLogon extends BaseLogon<UserResult> implements IPhoneLogon {

    public PhoneLogon(Activity activity, LoginCallback loginCallback) {
        super(activity, loginCallback);
    }

    @Override
    public Subscription login(final String phoneNumber, final String password) {
        return RepositoryFactory.getUserRepo().loginByPhone(phoneNumber, password)
                .map(new Func1<Resp<UserResult>, UserResult>() {
                    @Override
                    public UserResult call(Resp<UserResult> userResultResp) {
                        // Only the payload goes downstream, so the other fields of the Resp
                        // wrapper are not examined here.
                        return userResultResp.getData();
                    }
                })
                .compose(RxSchedulers.<UserResult>applyIOToMainThreadSchedulers())
                .compose(loading())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    public void onSuccess(UserResult userResult) {
                        // User data and the phone number are stored before any screen is started
                        // and before loginSuccess is called.
                        LoggedInUser.setUserInfo(userResult);
                        UserUtils.setLastLoginPhoneNumber(phoneNumber);
                        ZhuGeIO.Event.id(GlobalConfig.getString(mActivity, R.string.event_id_login_success))
                                .track();
                        ZhuGeIO.Event.id("登录成功")
                                .put("登录方式", "手机号")
                                .track();
                        // Unregistered users are sent to CompleteUserInfoActivity in a new task
                        // and all others to MainActivity; both calls pass 0 and the phone number.
                        if (userResult.isUnregisteredUser()) {
                            CompleteUserInfoActivity.startNewTask(mActivity, 0, phoneNumber);
                        } else {
                            MainActivity.start(mActivity, 0, phoneNumber);
                        }
                        // The callback runs after navigation has already been requested.
                        mLoginCallback.loginSuccess();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // Any failure wipes stored user data, even if this attempt never saved
                        // any.
                        LoggedInUser.clearAllUserData();
                        ErrorResponse errorResponse = exception.getErrorResponse();
                        // Without an extra payload, or without a "times" key in it, nothing else
                        // happens here.
                        if (errorResponse != null && errorResponse.hasExtra()) {
                            JSONObject extraJson;
                            try {
                                extraJson = NBSJSONObjectInstrumentation.init(errorResponse.getExtra());
                                if (extraJson.has("times")) {
                                    int times = extraJson.getInt("times");
                                    // needShowToast is true when times is below 5 or exactly 10,
                                    // and the error fires only when it is false; for example,
                                    // times 3 or 10 gives no callback, while times 7 gives a
                                    // RetrievePasswordException.
                                    if (!needShowToast(times)) {
                                        mLoginCallback.error(new RetrievePasswordException());
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed extra JSON, or a "times" value that getInt cannot
                                // read, is reported to CrashPlatform and otherwise ignored.
                                CrashPlatform.postCatchedException(e);
                            }
                        }
                    }

                    // Negative counts also return true, so they never trigger the error callback.
                    private boolean needShowToast(int times) {
                        return times < 5 || times == 10;
                    }
                });
    }
}
