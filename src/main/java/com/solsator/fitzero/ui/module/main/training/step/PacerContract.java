/*
 * Declares the MVP contract for the pacer screen: the view callbacks for loading pacer data,
 * falling back to local data when offline, and share failure, plus the presenter operations that
 * trigger them.
 */
package com.solsator.fitzero.ui.module.main.training.step;

import android.content.Context;
import android.graphics.Bitmap;

import com.solsator.fitzero.data.bean.model.PacerData;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

public interface PacerContract {

    interface View extends MvpView {

        //读取个人数据数据
        void fetchPacerDataSuccess(PacerData pacerData);

        //读取个人数据数据失败
        void fetchPacerDataFailed();

        //网络异常使用本地数据
        void showStepProgressViewWithLocalData();

        /**
         * Reported by the presenter only when the user avatar for the share image cannot be
         * loaded.
         */
        void dismissLoadingDialogAndShowToastWhenShareFailure();
    }

    abstract class Presenter extends RxMvpPresenter<View> {
        //读取个人数据数据
        public abstract void fetchPacerData(Context context);

        //分享
        public abstract void sharePacerView(Context context, int step, Bitmap view);
    }
}
