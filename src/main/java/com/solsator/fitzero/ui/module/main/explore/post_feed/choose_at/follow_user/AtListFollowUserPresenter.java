/*
 * Supplies the users that can be mentioned. The initial load asks the feed data source for them
 * and unwraps the user list from the response data. The fragment that uses this presenter turns
 * refresh and load-more off.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.follow_user;

import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.source.FeedDataSource;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AtListFollowUserPresenter extends LoadRefreshPresenter<LoadRefreshView<List<AtList.UserBean>>, List<AtList.UserBean>> {

    @Override
    protected Observable<List<AtList.UserBean>> doInitialize() {
        // The true argument is passed through unchanged to getCanAtUserList; map reduces the
        // response to its users list.
        return FeedDataSource.getInstance().getCanAtUserList(true).map(new Func1<Resp<AtList>, List<AtList.UserBean>>() {
            @Override
            public List<AtList.UserBean> call(Resp<AtList> atListResp) {
                return atListResp.getData().getUsers();
            }
        });
    }

    @Override
    protected Observable<List<AtList.UserBean>> doRefresh() {
        return null;
    }

    @Override
    protected Observable<List<AtList.UserBean>> doLoadMore(int page) {
        return null;
    }
}
