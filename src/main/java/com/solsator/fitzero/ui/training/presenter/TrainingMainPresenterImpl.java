package com.solsator.fitzero.ui.training.presenter;

import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.NewCategoryMsg;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.ui.training.contract.TrainingMainContract;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

/**
 * Total minutes come from the signed-in user; the friend rank is the user's place in the friends'
 * ranking; a new-course message is asked for with the date of the last one read, which
 * markNewCategoryMsgRead keeps.
 */
public class TrainingMainPresenterImpl extends RxMvpPresenter<TrainingMainContract.TrainingMainView>
        implements TrainingMainContract.TrainingMainPresenter {

    static final String KEY_NEW_CATEGORY_MSG_VERSION = "new_category_msg_version";

    private final IPreferences mPreferences = PreferencesUtils.getExitRemovePreferences();
    private NewCategoryMsg mNewCategoryMsg;

    @Override
    public void loadTotalMinutes() {
        UserResult user = LoggedInUser.getUserInfo();
        if (getMvpView() != null) {
            getMvpView().showTotalMinutes(user == null ? 0 : user.getTrainingMinutes());
        }
    }

    @Override
    public void loadNewCategoryMsg() {
        String version = mPreferences.getString(KEY_NEW_CATEGORY_MSG_VERSION, "0");
        mCompositeSubscription.add(RepositoryFactory.getTrainingRepo().getNewCategoryMsg(version)
                .subscribe(new ApiSubscriber<Resp<NewCategoryMsg>>() {
                    @Override
                    public void onSuccess(Resp<NewCategoryMsg> resp) {
                        NewCategoryMsg msg = resp == null ? null : resp.getData();
                        if (msg != null && msg.getCount() > 0 && !TextUtils.isEmpty(msg.getContent())
                                && getMvpView() != null) {
                            mNewCategoryMsg = msg;
                            getMvpView().showNewCategoryHint(msg);
                        }
                    }
                }));
    }

    @Override
    public void loadFriendRank() {
        mCompositeSubscription.add(RepositoryFactory.getTrainingRepo().getFriendsRankList()
                .subscribe(new ApiSubscriber<Resp<List<RankList>>>() {
                    @Override
                    public void onSuccess(Resp<List<RankList>> resp) {
                        if (getMvpView() != null) {
                            getMvpView().setFriendRankText(rankText(resp == null ? null : resp.getData()));
                        }
                    }
                }));
    }

    /**
     * "No. 3 among friends" when the user is in the list, otherwise the plain ranking word.
     */
    static String rankText(List<RankList> ranks) {
        if (ranks != null) {
            for (RankList rank : ranks) {
                if (LoggedInUser.isCurrentUser(rank.getUid())) {
                    return ResourceUtils.getContext().getString(R.string.training_friend_rank, rank.getRanking());
                }
            }
        }
        return ResourceUtils.getContext().getString(R.string.training_friend_rank_none);
    }

    @Override
    public void markNewCategoryMsgRead() {
        if (mNewCategoryMsg != null) {
            mPreferences.putString(KEY_NEW_CATEGORY_MSG_VERSION, mNewCategoryMsg.getCreatedAt());
            mNewCategoryMsg = null;
        }
    }
}
