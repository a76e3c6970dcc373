package com.solsator.fitzero.ui.training.contract;

import com.solsator.fitzero.data.bean.model.NewCategoryMsg;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

/**
 * The training home's header: the user's total minutes, the rank among friends and the new-course
 * message.
 */
public interface TrainingMainContract {

    interface TrainingMainView extends MvpView {
        void showTotalMinutes(int total);

        void showNewCategoryHint(NewCategoryMsg newCategoryMsg);

        void setFriendRankText(String text);
    }

    interface TrainingMainPresenter extends MvpPresenter<TrainingMainView> {
        void loadTotalMinutes();

        void loadNewCategoryMsg();

        void loadFriendRank();

        /**
         * The message shown last is not shown again.
         */
        void markNewCategoryMsgRead();
    }
}
