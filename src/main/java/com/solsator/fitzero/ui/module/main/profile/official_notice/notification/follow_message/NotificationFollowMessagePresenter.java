/*
 * Loads follow notifications for a load-and-refresh list. Unlike the message presenter, it takes
 * no type parameter, and it fetches the repository on each load. Initialize and refresh both run
 * the same request, so a refresh reloads the whole list. Only the response's data list is passed
 * on to the view.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.follow_message;

import com.solsator.fitzero.data.bean.model.NotificationFollowMessageModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * @desc 关注我的Presenter
 */

public class NotificationFollowMessagePresenter extends LoadRefreshPresenter<LoadRefreshView<List<NotificationFollowMessageModel>>,
        List<NotificationFollowMessageModel>> {

    @Override
    protected Observable<List<NotificationFollowMessageModel>> doInitialize() {
        return load();
    }

    @Override
    protected Observable<List<NotificationFollowMessageModel>> doRefresh() {
        return load();
    }

    @Override
    protected Observable<List<NotificationFollowMessageModel>> doLoadMore(int offset) {
        return null;
    }

    private Observable<List<NotificationFollowMessageModel>> load() {
        // The repository is looked up on every call instead of being stored in a field.
        return RepositoryFactory.getOtherRepo().getNotificationFollowMessages()
                .map(new Func1<Resp<List<NotificationFollowMessageModel>>, List<NotificationFollowMessageModel>>() {
                    @Override
                    public List<NotificationFollowMessageModel> call(Resp<List<NotificationFollowMessageModel>> resp) {
                        // Only the payload reaches the view, and the rest of the response is
                        // dropped.
                        return resp.getData();
                    }
                });
    }

}
