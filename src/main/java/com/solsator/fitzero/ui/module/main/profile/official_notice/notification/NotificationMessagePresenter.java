/*
 * Loads the notification messages of one message type for a load-and-refresh list. The type is
 * fixed in the constructor and sent with every request. Initialize and refresh both run the same
 * request, so a refresh replaces the list with a fresh copy. The repository response is reduced to
 * its data list before the base presenter passes it to the view.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification;

import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.api.OtherApi;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class NotificationMessagePresenter extends LoadRefreshPresenter<LoadRefreshView<List<NotificationMessageItemModel>>,
        List<NotificationMessageItemModel>> {

    private OtherApi mOtherApi;
    /**
     * Set once per presenter, so a screen that shows another message type needs its own presenter.
     */
    private NotificationMessageItemModel.MessageType mMessageType;

    public NotificationMessagePresenter(NotificationMessageItemModel.MessageType messageType) {
        this.mMessageType = messageType;
        // The repository is fetched once here and reused by every load.
        mOtherApi = RepositoryFactory.getOtherRepo();
    }

    @Override
    protected Observable<List<NotificationMessageItemModel>> doInitialize() {
        return load();
    }

    @Override
    protected Observable<List<NotificationMessageItemModel>> doRefresh() {
        return load();
    }

    @Override
    protected Observable<List<NotificationMessageItemModel>> doLoadMore(int offset) {
        return null;
    }

    private Observable<List<NotificationMessageItemModel>> load() {
        // The map keeps only `getData()`, so the rest of the response never reaches the view.
        return mOtherApi.getNotificationMessages(mMessageType.getType())
                .map(new Func1<Resp<List<NotificationMessageItemModel>>, List<NotificationMessageItemModel>>() {
                    @Override
                    public List<NotificationMessageItemModel> call(Resp<List<NotificationMessageItemModel>> resp) {
                        return resp.getData();
                    }
                });
    }
}
