package com.solsator.fitzero.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.widget.dialog.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BaseFragment extends Fragment{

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
        LoadingDialog.getInstance().show(getActivity());
    }

    public final void dismissLoadingDialog() {
        LoadingDialog.getInstance().dismiss();
    }

    public final void showErrorDialog() {
        LoadingDialog.getInstance().showError();
    }

    public final void dismissErrorDialog() {
        LoadingDialog.getInstance().dismissError();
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
                    LoadingDialog.getInstance().show(getActivity(), false);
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
