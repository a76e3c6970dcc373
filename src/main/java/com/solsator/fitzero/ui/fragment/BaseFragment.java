package com.solsator.fitzero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.RecyclerViewReleaser;
import com.solsator.fitzero.component.ref.ClassNameCallback;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.basic.loading.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments. A subclass that names its layout (getLayoutResId or getLayoutId)
 * gets it inflated and its views bound; one that builds its view itself overrides onCreateView.
 * Subscriptions added here end with the fragment, and the status bar is set up through
 * onImmersionBarInit once the view exists.
 */
@NBSInstrumented
public class BaseFragment extends Fragment implements ClassNameCallback {

    private Unbinder mUnbinder;

    private CompositeSubscription mSubscriptions;

    private boolean mViewCreated;

    private boolean mDataFetched;

    /**
     * Layout of the fragment's view; 0 when the subclass builds its view itself.
     */
    protected int getLayoutResId() {
        return 0;
    }

    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutResId() != 0 ? getLayoutResId() : getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layoutId, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onImmersionBarInit(ImmersionBar.with(this));
        mViewCreated = true;
        prepareFetchData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData(false);
        if (isVisibleToUser && isResumed()) {
            showLog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            showLog();
        }
    }

    /**
     * Runs onLazyLoad once the view exists and the fragment is visible to the user (as
     * isVisibleToUser tells): the first time only, or again when forceUpdate is set.
     *
     * @return whether onLazyLoad ran
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (mViewCreated && isVisibleToUser() && (!mDataFetched || forceUpdate)) {
            mDataFetched = true;
            onLazyLoad();
            return true;
        }
        return false;
    }

    /**
     * The first load of a page that fetches its data only when it is shown.
     */
    protected void onLazyLoad() {
    }

    /**
     * Dark status-bar icons (over a light title bar) or light ones.
     */
    public void setStatusBarDarkFont(boolean dark) {
        ImmersionBar.with(this).statusBarDarkFont(dark, 0f).init();
    }

    /**
     * Subclasses with their own title bar set the status bar up here and call init().
     */
    protected void onImmersionBarInit(ImmersionBar immersionBar) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view has no data yet, so it is fetched again when shown.
        mViewCreated = false;
        mDataFetched = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    /**
     * Unsubscribed when the fragment is destroyed.
     */
    public void addSubscription(Subscription subscription) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    protected void releaseRecyclerView(RecyclerView recyclerView) {
        RecyclerViewReleaser.releaseRecyclerView(recyclerView);
    }

    public boolean isVisibleToUser() {
        return getUserVisibleHint();
    }

    public String getPageName() {
        return "";
    }

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    public String getDesc() {
        return "";
    }

    /**
     * Runs each time the fragment shows to the user (resumed while visible, or made visible while
     * resumed): its page-view event; nothing by default.
     */
    protected void showLog() {
    }

    protected ZhuGeIO.Event getEvent(String eventName) {
        return ZhuGeIO.Event.id(eventName);
    }

    protected void eventLog(String eventName) {
        getEvent(eventName).track();
    }

    public SimpleFragmentActivity getSimpleFragmentActivity() {
        // Returns null when the fragment is detached or its host is another activity type. Callers
        // must handle null.
        return getActivity() != null && getActivity() instanceof SimpleFragmentActivity ? ((SimpleFragmentActivity) getActivity()) : null;
    }

   /**
    * Does nothing unless the host is a SimpleFragmentActivity.
    */
   public void setRightAction(String str, View.OnClickListener clickListener) {
       SimpleFragmentActivity simpleFragmentActivity = getSimpleFragmentActivity();
       if (simpleFragmentActivity != null) {
           simpleFragmentActivity.setRightAction(str, clickListener);
       }
   }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen by name. getIdentifier returns 0 when it is not found, and
        // the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Subclasses override this to report a translucent status bar.
     */
    public boolean isStatusBarTranslucent() { return false; }

    public final void showLoadingDialog() {
        LoadingDialog.showLoading(getActivity());
    }

    public final void dismissLoadingDialog() {
        LoadingDialog.close();
    }

    public final void showLoadingDialogNotBlock() {
        LoadingDialog.showLoadingNotBlock(getActivity());
    }

    public void showLoading() {
        LoadingDialog.showLoading(getActivity());
    }

    public void dismissLoading() {
        LoadingDialog.close();
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * A request began: the loading dialog shows.
     */
    public void onRequestPrepared() {
        showLoading();
    }

    /**
     * A request went through: the loading dialog ends with its success mark.
     */
    public void onRequestSucceeded() {
        LoadingDialog.showSuccess(getActivity());
    }

    public void onRequestSuccess() {
        onRequestSucceeded();
    }

    public void hideLoadingSuccess() {
        onRequestSucceeded();
    }

    public void dismissLoadingWithSuccess() {
        onRequestSucceeded();
    }

    /**
     * A request failed: the loading dialog ends with its failure mark.
     */
    public void onRequestFailed() {
        showFailureDialog();
    }

    public void onRequestFailure() {
        showFailureDialog();
    }

    public void hideLoadingFailed() {
        showFailureDialog();
    }

    public void dismissLoadingWithFailure() {
        showFailureDialog();
    }

    /**
     * Ends the loading dialog with its failure mark.
     */
    public void showFailureDialog() {
        LoadingDialog.showFailure(getActivity());
    }

    /**
     * Sending something the user wrote (an answer, a comment): the loading dialog shows until it
     * went through or failed.
     */
    public void showSending() {
        showLoading();
    }

    public void hideSending() {
        dismissLoading();
    }

    public void showSendError() {
        showFailureDialog();
    }

    public final void showErrorDialog() {
        LoadingDialog.showFailure(getActivity());
    }

    public final void dismissErrorDialog() {
        LoadingDialog.close();
    }

    /**
     * Posts to the view's queue so that the dialog shows after the current frame. Before
     * onCreateView, or after the view is destroyed, nothing is shown.
     */
    public final void showLoadingDialogDeferred() {
        if (getView() != null) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.showLoading(getActivity());
                }
            });
        }
    }

    protected void showToast(String msg){
        EventLogger.AnalyticsEventBuilder.create(msg).show();
    }

    protected void showToastResource(int resId){
        showToast(getString(resId));
    }

}
