/*
 * Wraps one ApiRequestContent with its owner, listeners and callback hooks. The Volley listeners
 * built in the constructor route results to onSuccessListenerResponse and errors to
 * onErrorListenerResponse. These apply the content's preparing hooks and call the overridable
 * onSuccess or onFailure. They then call onAllRequestFinishPrepare, which ends any attached
 * pull-to-refresh and calls onFinish. The owner is held weakly and resolved to a BaseActivity on
 * demand, and its class name becomes the Volley tag.
 */
package com.solsator.fitzero.io.net.base;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.ErrorResult;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.logon.activity.PhoneLoginActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Map;

public class ApiRequest<T> {

    public ApiRequestContent<T> apiRequestContent;

    public Response.Listener<T> successListener;
    public Response.ErrorListener errorListener;

    public boolean isForceHitServer;
    public boolean isNotNeedCache;

    public static final int SERVER_ERROR_TYPE_TOAST = 0;
    public static final int SERVER_ERROR_TYPE_DIALOG = 1;

    /**
     * Weak, so a queued request does not keep a finished Activity or Fragment reachable.
     */
    private WeakReference<Object> tagReference;
    public String tagName;

    /**
     * Holds SERVER_ERROR_TYPE_TOAST or SERVER_ERROR_TYPE_DIALOG and is read only by
     * showServerError.
     */
    public int showServerErrorType;

    private PullToRefreshListView listView;

    public ApiRequest(Object objectTag, ApiRequestContent<T> apiRequestContent) {
        this(objectTag, SERVER_ERROR_TYPE_TOAST, apiRequestContent);
    }

    public ApiRequest(Object objectTag, int showServerErrorType, ApiRequestContent<T> apiRequestContent) {
        tagReference = new WeakReference<>(objectTag);
        tagName = ApiManager.getTagFromObject(objectTag);
        this.showServerErrorType = showServerErrorType;
        this.apiRequestContent = apiRequestContent;

        successListener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                onSuccessListenerResponse(response, false);
            }
        };
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onErrorListenerResponse(error);
            }
        };

        isForceHitServer = false;
        isNotNeedCache = false;
        // The hook runs inside this constructor, so a subclass override runs before that
        // subclass's own field initializers.
        onPrepared();
    }

    public void onSuccessListenerResponse(T response, boolean isCache) {
        // A null response produces no callbacks at all, not even onFinish. One run can arrive here
        // twice, first with cached data and then with the network result, so onSuccess and
        // onFinish may each fire twice.
        if (response != null) {
            Object response_Preparing;
            if (isCache) {
                response_Preparing = apiRequestContent.onCachePreparing(response);
            } else {
                response_Preparing = apiRequestContent.onSuccessPreparing(response);
            }
            // The two-argument onSuccess returns false by default, which makes the one-argument
            // form run; an override that returns true suppresses it.
            if (!onSuccess((T) response_Preparing, isCache)) {
                //保证用户不需要复写onSuccess(T, boolean)，依旧还需要cache
                onSuccess((T) response_Preparing);
            }
            onAllRequestFinishPrepare();
        }
    }

    public void onErrorListenerResponse(VolleyError error) {
        // error listener need error handle
        ExceptionUtils.handleException(error, getTag(), getRelativeUrl());

        if (error.networkResponse != null) {
            boolean isLoginPage = getTag() instanceof PhoneLoginActivity;
            // A 401 shows a login toast and logs out when there is no resolvable owner or the
            // owner is not the phone login page. It then returns without calling onFailure or
            // onFinish.
            if (error.networkResponse.statusCode == 401 && (getTag() == null || !isLoginPage)) {
                // Unauthorized, need login.
                ToastUtils.showToast(R.string.net_status_error_need_login);
                UserSession.logout(AppConfig.getContext());
                return;
            } else {
                showServerError(ErrorResult.parseData(error));
            }
        } else {
            //Network error
            ToastUtils.showNetworkError(error, getRelativeUrl());
        }
        onFailure(apiRequestContent.onFailurePreparing(error));
        onAllRequestFinishPrepare();
    }

    private void showServerError(ErrorResult errorResult) {
        // Shows nothing when the body could not be parsed or carries an empty status; the toast
        // type displays the status text itself.
        if (errorResult == null || TextUtils.isEmpty(errorResult.status)) {
            return;
        }
        switch (showServerErrorType) {
            case SERVER_ERROR_TYPE_TOAST:
                ToastUtils.showToast(errorResult.status);
                break;
            case SERVER_ERROR_TYPE_DIALOG:
                break;
        }
    }

    public int getRequestMethod() {
        return apiRequestContent.getRequestParams().getRequestMethod();
    }

    public Map<String, String> getParams() {
        return apiRequestContent.getRequestParams().getParams();
    }

    public String getRelativeUrl() {
        return apiRequestContent.getRequestParams().getRelativeUrl();
    }

    public Type getType() {
        return apiRequestContent.getType();
    }

    public long getCacheExpireTime() {
        return apiRequestContent.getCacheExpireTime();
    }

    public String getCacheEntryKey() {
        return apiRequestContent.getCacheEntryKey();
    }

    @Override
    public boolean equals(Object apiRequest) {
        // Equality depends only on the relative URL, so requests to one endpoint with different
        // params or owners compare equal.
        return apiRequest != null && apiRequest instanceof ApiRequest && getRelativeUrl().equals(((ApiRequest) apiRequest).getRelativeUrl());
    }

    public void onPrepared() {
    }

    public void onSuccess(T response) {
    }

    public boolean onSuccess(T response, boolean isCache) {
        return false;
    }

    public void onFailure(VolleyError exception) {
    }

    public void onAllRequestFinishPrepare() {
        if (listView != null) {
            listView.onRefreshComplete();
        }
        onFinish();
    }

    public void onFinish() {
    }

    public void setListView(PullToRefreshListView listView) {
        this.listView = listView;
    }

    /**
     * Returns the owner if it is a BaseActivity, or the hosting activity if the owner is a
     * BaseFragment attached to a BaseActivity. Otherwise it returns null, including after the
     * owner was collected.
     */
    public BaseActivity getTag() {
        Object object = tagReference.get();
        if (object != null) {
            if (object instanceof BaseActivity) {
                return (BaseActivity) object;
            } else if (object instanceof BaseFragment) {
                FragmentActivity fragmentActivity = ((BaseFragment) object).getActivity();
                if (fragmentActivity != null && fragmentActivity instanceof BaseActivity) {
                    return (BaseActivity) fragmentActivity;
                }
            }
        }
        return null;
    }
}
