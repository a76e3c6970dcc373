/*
 * Defines the two sides of the favourite toggle: the view shows the favourite state, enables or
 * disables its control and shows a share tip, and the presenter takes a feed and flips its
 * favourite state.
 */
package com.solsator.fitzero.ui.module.main.explore.fav;

import android.content.Context;

import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface FeedFavContract {

    interface View extends MvpView {

        /**
         * 显示是否已收藏
         */
        void showFav(boolean isFav);

        /**
         * 设置是否可以点击
         */
        void setFavEnabled(boolean enable);

        /**
         * 显示分享提示
         */
        void showShareTips();
    }

    interface Presenter extends MvpPresenter<View> {

        /**
         * Expects a non-null feed, because the implementation reads its favourite flag at once to
         * refresh the view.
         */
        void setFeed(FeedTimeLineItemModelWrapper feed);

        /**
         * 收藏或者取消收藏
         */
        void onUpdateFav(Context context);
    }

}
