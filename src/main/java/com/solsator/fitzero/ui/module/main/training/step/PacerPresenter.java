/*
 * Loads the user's pacer data and builds the share dialog for the pacer screen. fetchPacerData
 * checks connectivity first: when offline it tells the view to use local data and shows a toast.
 * Otherwise it requests from the running repository and reports success or failure to the view.
 * sharePacerView loads the user's avatar, rounds it, and opens a share dialog holding the step
 * count, the pacer bitmap and the avatar. If the avatar fails to load, the view is told to dismiss
 * its loading dialog.
 */
package com.solsator.fitzero.ui.module.main.training.step;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.component.thirdparty.share.model.PacerShareModel;
import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;

public class PacerPresenter extends PacerContract.Presenter {

    @Override
    public void fetchPacerData(final Context context) {
        // No request is made when offline, so only the local-data path and the toast reach the
        // user.
        if(!NetworkUtils.getInstance(context).isNetworkConnected()) {
            getMvpView().showStepProgressViewWithLocalData();
            ToastUtils.showToast(R.string.net_status_error_no_connection);
        } else {
            // The subscription goes into the presenter's composite, so it is tracked with the
            // presenter's other work. The request runs through the IO-to-main-thread schedulers
            // helper.
            mCompositeSubscription.add(RepositoryFactory.getRunningRepo().getPacerData(0L)
                    .compose(RxSchedulers.<Resp<PacerData>>applyIOToMainThreadSchedulers())
                    .subscribe(new ApiSubscriber<Resp<PacerData>>() {
                        @Override
                        public void onSuccess(Resp<PacerData> response) {
                            // A null response or null data produces neither a success nor a
                            // failure callback, so the view gets no notice in that case.
                            if (response != null && response.getData() != null) {
                                getMvpView().fetchPacerDataSuccess(response.getData());
                            }
                        }

                        @Override
                        public void onFailure(RequestException e) {
                            // The base failure handling runs before the view is told, so its
                            // effects come first.
                            super.onFailure(e);
                            getMvpView().fetchPacerDataFailed();
                        }
                    }));
        }
    }

    @Override
    public void sharePacerView(final Context context, final int step, final Bitmap bitmap) {
        // The captured bitmap is the pacer image passed in; bitmap1 in the callback is the avatar,
        // and the two are kept apart.
        LoggedInUser.getUserAvatar(context)
                .subscribe(new ActionOnSubscriber<Bitmap>() {
                    @Override
                    protected void success(Bitmap bitmap1) {
                        // The view can be detached by the time the avatar arrives. When it is,
                        // nothing is shown.
                        if (getMvpView() != null) {
                            Bitmap avatarBitmap = BitmapUtils.createCircleBitmapFromSource(bitmap1);
                            PacerShareModel shareModel = new PacerShareModel(context, step, bitmap, avatarBitmap);
                            new ShareDialogFragment.Builder(context)
                                    .setShareModel(shareModel)
                                    .setIsShowRecommendView(false)
                                    .show();
                        }
                    }

                    @Override
                    protected void error(Throwable throwable) {
                        if (getMvpView() != null) {
                            getMvpView().dismissLoadingDialogAndShowToastWhenShareFailure();
                        }
                    }
                });
    }
}
