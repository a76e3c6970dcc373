/*
 * Declares the two sides of the recommended-users screen, and both extend the contacts contract.
 * The view receives fetch results and exposes a Context. The presenter fetches users and stores
 * unfollowed friend counts.
 */
package com.solsator.fitzero.ui.module.main.explore.user_recommend;

import android.content.Context;

import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.ui.module.basic.contact.ContactsContract;

public interface RecommendContract {

    interface View extends ContactsContract.View {

        void fetchRecommendUsersSuccess(UserRecommend userRecommendResp);

        void fetchRecommendUsersFailed();

        Context getContext();

    }

    interface Presenter extends ContactsContract.Presenter<View> {

        void fetchRecommendUsers();

        void fetchRecommendUsers(boolean isNeedContacts);

        void saveUnFollowedContactsFriendCount(int unFollowedContactsFriendCount);

        void saveUnFollowedWeiboFriendCount(int unFollowedWeiboFriendsCount);


    }

}
