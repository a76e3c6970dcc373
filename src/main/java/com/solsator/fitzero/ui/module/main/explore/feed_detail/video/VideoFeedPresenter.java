/*
 * Drives the video feed detail screen by wrapping a FeedDetailPresenter for the shared detail
 * loading and adding two video-only requests. The same view is attached to and detached from both
 * presenters, so the delegate's results reach the screen. setTags must be called before
 * fetchRecommendData does anything. setFeedTimeLineItemModel swaps the current feed in both
 * presenters, and fetchRelatedRecommendVideoFeedDetail then reloads it. Each request's
 * subscription is added to the shared subscription set, and results are delivered on the main
 * thread.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.video;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.biz.FeedTimeLineSupportTypeUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailPresenter;

import java.util.List;

import rx.Subscription;
import rx.functions.Func1;

public class VideoFeedPresenter extends VideoFeedContract.Presenter {

    /**
     * Current feed, whose id drives both recommendation requests. It is replaced by
     * setFeedTimeLineItemModel.
     */
    private FeedTimeLineItemModelWrapper mFeedTimeLineItemModelWrapper;

    /**
     * Delegate that performs detail loading. It holds its own reference to the current feed, which
     * setFeedTimeLineItemModel keeps in step.
     */
    private FeedDetailPresenter mFeedDetailPresenter;

    private List<MetaModel.TagEntity> mTags;


    public VideoFeedPresenter(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
        mFeedTimeLineItemModelWrapper = feedTimeLineItemModelWrapper;

        mFeedDetailPresenter = new FeedDetailPresenter(feedTimeLineItemModelWrapper);
    }


    @Override
    public void attachView(VideoFeedContract.View mvpView) {
        super.attachView(mvpView);
        mFeedDetailPresenter.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        mFeedDetailPresenter.detachView();
    }

    @Override
    public void fetchFeedDetail() {
        mFeedDetailPresenter.fetchFeedDetail();
    }

    @Override
    public void fetchRecommendData() {
        // Recommendations are looked up by tag, so with no tags or an empty list no request is
        // made and the view gets no callback.
        if (mTags == null || mTags.isEmpty()) {
            return;
        }

        // Asks for the first three recommended items for these tags and passes the current feed id
        // along with them.
        Subscription subscription = RepositoryFactory.getFeedRepo()
                .fetchVideoFeedDetailRelatedRecommend(
                        getFeedTagIds(mTags),
                        mFeedTimeLineItemModelWrapper.getFeedId(),
                        0,
                        3
                )
                .compose(RxSchedulers.<Resp<List<FeedTimeLineItemModelWrapper>>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<List<FeedTimeLineItemModelWrapper>>>() {
                    @Override
                    public void onSuccess(Resp<List<FeedTimeLineItemModelWrapper>> result) {
                        // A null response, null data and an empty list are all reported as a
                        // failure, so showRecommendViews only ever receives a non-empty list.
                        if (result == null || result.getData() == null || result.getData().isEmpty()) {
                            getMvpView().fetchRecommendDataFailed();
                        } else {
                            getMvpView().showRecommendViews(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // The base subscriber's failure handling runs before the view is told that
                        // recommendations failed.
                        super.onFailure(exception);
                        getMvpView().fetchRecommendDataFailed();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Appends a comma after each tag id, so ids 5 and 8 give "5,8," with a trailing comma.
     */
    private String getFeedTagIds(List<MetaModel.TagEntity> tags) {
        StringBuilder builder = new StringBuilder();

        for (MetaModel.TagEntity tagEntity : tags) {
            builder.append(tagEntity.getId());
            builder.append(",");
        }

        return builder.toString();
    }

    @Override
    public void fetchRelatedRecommendVideoFeedDetail() {
        // Detail views are hidden before the delegate fetches, so the previous feed's content is
        // not on screen while the new detail loads.
        getMvpView().hideFeedDetailViews();

        mFeedDetailPresenter.fetchFeedDetail();
    }

    @Override
    public void fetchRelatedRecommendVideoData() {
        // The feed id is read once when the request is built, so a later setFeedTimeLineItemModel
        // does not change this request.
        String feedId = mFeedTimeLineItemModelWrapper.getFeedId();
        mCompositeSubscription.add(
                RepositoryFactory.getFeedRepo()
                        .fetchRelatedRecommendVideo(feedId)
                        .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> feedTimeLineQueryResp) {
                                return feedTimeLineQueryResp.getData();
                            }
                        })
                        .map(new Func1<List<FeedTimeLineItemModelWrapper>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers) {
                                return checkType(feedTimeLineItemModelWrappers);
                            }
                        })
                        .compose(RxSchedulers.<List<FeedTimeLineItemModelWrapper>>applyIOToMainThreadSchedulers())
                        .subscribe(new ApiSubscriber<List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public void onSuccess(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModels) {
                                getMvpView().showRelatedRecommendVideo(feedTimeLineItemModels);
                            }

                            @Override
                            public void onFailure(RequestException exception) {
                                // Only the base failure handling runs, and the view gets no
                                // callback when related videos fail to load.
                                super.onFailure(exception);
                            }
                        })
        );
    }


    /**
     * Changes the items in place and returns the same list, and null or empty input is returned as
     * is. Unsupported items are kept but switched to the unsupported message type.
     */
    private List<FeedTimeLineItemModelWrapper> checkType(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModels) {
        if (feedTimeLineItemModels != null && !feedTimeLineItemModels.isEmpty()) {
            for (FeedTimeLineItemModelWrapper feedTimeLineItemModel : feedTimeLineItemModels) {
                if (!FeedTimeLineSupportTypeUtils.isSupport(feedTimeLineItemModel.getFeedType())) {
                    feedTimeLineItemModel.changeMessageTypeToUnSupportType();
                }
            }
        }
        return feedTimeLineItemModels;
    }

    public void setFeedTimeLineItemModel(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
        // Both fields are updated so the delegate's next fetchFeedDetail loads the same feed that
        // this presenter uses for recommendations.
        mFeedTimeLineItemModelWrapper = feedTimeLineItemModelWrapper;
        mFeedDetailPresenter.setFeedTimeLineItemModel(feedTimeLineItemModelWrapper);
    }

    public void setTags(List<MetaModel.TagEntity> tags) {
        mTags = tags;
    }
}
