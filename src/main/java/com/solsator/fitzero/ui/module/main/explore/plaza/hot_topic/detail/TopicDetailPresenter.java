/*
 * Loads one topic's detail for the topic detail page and keeps it, so the view can render it and
 * later share or post actions can use it. fetchTopic must succeed while a view is attached before
 * anything else acts: it stores the result in mTopic and tracks a display event. shareTopic and
 * postFeed do nothing while mTopic is null; once it is set, each tracks a click event and then
 * opens the share dialog or the feed composer.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.component.thirdparty.share.model.TopicShareModel;
import com.solsator.fitzero.data.bean.model.ThemeDetailModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;

import rx.Observable;
import rx.Subscription;

/**
 * @描述 话题详情页面 Presenter
 */
public class TopicDetailPresenter implements TopicDetailContract.Presenter {

    /**
     * Set by attachView. fetchTopic checks it for null before binding, and detachView leaves it as
     * it is.
     */
    private TopicDetailContract.View mView = null;

    /**
     * Stays null until a fetch succeeds while a view is attached; shareTopic and postFeed both
     * check this field as their guard.
     */
    private ThemeDetailModel mTopic;

    @Override
    public void attachView(TopicDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {

    }

    @Override
    public Subscription fetchTopic(int topicId) {
        // Returns the Subscription so the caller can unsubscribe if the page goes away before the
        // response arrives.
        Observable<Resp<ThemeDetailModel>> tObservable = RepositoryFactory.getFeedRepo().getThemeDetail(topicId);
        return tObservable
                .compose(RxSchedulers.<Resp<ThemeDetailModel>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<ThemeDetailModel>>() {
                    @Override
                    public void onSuccess(Resp<ThemeDetailModel> respThemeModel) {
                        if (mView != null) {
                            // The topic is stored only inside this null check, so a response that
                            // arrives with no view attached leaves mTopic null and the share and
                            // post actions stay disabled.
                            mView.bindTopic(mTopic = respThemeModel.getData());

                            ZhuGeIO.Event.id("\u8bdd\u9898\u8be6\u60c5\u9875 - \u5c55\u793a")
                                    .put("\u8bdd\u9898\u540d\u79f0", mTopic.getTitle())
                                    .track();
                        }
                    }
                });
    }

    @Override
    public void shareTopic(Context context, Drawable imageDrawable) {
        if (mTopic != null) {
            ZhuGeIO.Event.id("\u5206\u4eab\u8bdd\u9898 - \u6309\u94ae\u70b9\u51fb ")
                    .put("\u8bdd\u9898\u540d\u79f0", mTopic.getTitle())
                    .put("\u8bdd\u9898\u53c2\u4e0e\u4eba\u6570", mTopic.getCount())
                    .track();

            // The context must be a FragmentActivity; any other Context fails this cast with a
            // ClassCastException.
            new ShareDialogFragment.Builder((FragmentActivity) context)
                    .setShareModel(new TopicShareModel(context, mTopic, imageDrawable))
                    .setIsShowRecommendView(false)
                    .show();
        }
    }

    @Override
    public void postFeed(Context context) {

        if (mTopic != null) {
            ZhuGeIO.Event.id("\u8bdd\u9898\u8be6\u60c5\u9875 - \u53c2\u4e0e\u8bdd\u9898 - \u70b9\u51fb")
                    .put("\u8bdd\u9898\u540d\u79f0", mTopic.getTitle())
                    .track();

            // Title, id and type are passed to CreateFeedActivity under these keys so the new post
            // can be linked to this topic.
            Bundle args = new Bundle();
            args.putInt("extra_camera_from_where", 5);
            args.putString("topic_name", mTopic.getTitle());
            args.putLong("topic_id", mTopic.getTopicId());
            args.putInt("topic_type", mTopic.getType());

            CreateFeedActivity.start(context, args);
        }
    }

}
