/*
 * Loads one feed item's detail for a detail screen and pushes each piece into the view contract.
 * fetchFeedDetail picks its requested field list by whether the held model already carries base
 * data. It corrects the like and recommend user lists against the logged-in user, then merges the
 * reply into the held model or replaces the model. It finally drives the view through the base,
 * other, recommend-like and comment sections in a fixed order. fetchRecommendData loads related
 * items on its own; both requests go into mCompositeSubscription and read the feed id from the
 * same held model, which setFeedTimeLineItemModel can swap.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.feed;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.utils.RetryFunc;

import java.util.List;

import rx.functions.Func1;

public class FeedDetailPresenter extends FeedDetailContract.Presenter<FeedDetailContract.View> {

    /**
     * The model shown on screen. fetchFeedDetail either patches its detail lists in place or
     * replaces it outright with the server reply, so a reference handed to the view before a
     * replacement is no longer the current model.
     */
    private FeedTimeLineItemModelWrapper mFeedTimeLineItemModelWrapper;

    private boolean mIsLoadingComments;

    public FeedDetailPresenter (FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper){
        mFeedTimeLineItemModelWrapper = feedTimeLineItemModelWrapper;
    }

    @Override
    public void fetchFeedDetail() {
        String fields;

        // With base data present the request leaves out user and meta: a model that already has
        // them asks only for other,likes,recs,comments,hot_comments and its header is drawn at
        // once. Without base data, all seven fields are fetched behind a loading dialog.
        if (hasBaseData()) {
            fields = "other,likes,recs,comments,hot_comments";
            getMvpView().showFeedBaseViews(mFeedTimeLineItemModelWrapper);
        } else {
            fields = "user,meta,other,likes,recs,comments,hot_comments";
            getMvpView().showLoadingDialog();
        }
        String feedId = mFeedTimeLineItemModelWrapper.getFeedId();
        mCompositeSubscription.add(RepositoryFactory.getFeedRepo().getFeedDetail(feedId, fields)
                .map(new Func1<Resp<FeedTimeLineItemModelWrapper>, FeedTimeLineItemModelWrapper>() {
                    @Override
                    public FeedTimeLineItemModelWrapper call(Resp<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrapperResp) {
                        // A null response maps to a null item, which onSuccess reports as
                        // fetchDetailFailed.
                        if (feedTimeLineItemModelWrapperResp == null) {
                            return null;
                        }
                        // The lists are corrected in the mapping step, so the view only ever
                        // receives them already adjusted to the current like and recommend state.
                        checkRecommendAndLikeState(feedTimeLineItemModelWrapperResp.getData());
                        return feedTimeLineItemModelWrapperResp.getData();
                    }
                })
                .retryWhen(new RetryFunc())
                .compose(RxSchedulers.<FeedTimeLineItemModelWrapper>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<FeedTimeLineItemModelWrapper>() {
                    @Override
                    public void onSuccess(FeedTimeLineItemModelWrapper result) {
                        // Dismissed on every success path, including when no dialog was shown
                        // because base data existed.
                        getMvpView().dismissLoadingDialog();

                        if (result == null){
                            getMvpView().fetchDetailFailed();
                        } else {
                            // hasBaseData is checked again on the held model. When true, only the
                            // five requested detail parts are copied over and the user and meta
                            // already shown are kept; otherwise the reply becomes the model and
                            // the header is drawn now.
                            if (hasBaseData()){
                                mFeedTimeLineItemModelWrapper.setFeedOther(result.getFeedOther());
                                mFeedTimeLineItemModelWrapper.setLikeUsers(result.getLikeUsers());
                                mFeedTimeLineItemModelWrapper.setRecommendUsers(result.getRecommendUsers());
                                mFeedTimeLineItemModelWrapper.setAllCommentList(result.getAllCommentList());
                                mFeedTimeLineItemModelWrapper.setHotCommentList(result.getHotCommentList());
                            } else{
                                mFeedTimeLineItemModelWrapper = result;
                                getMvpView().showFeedBaseViews(mFeedTimeLineItemModelWrapper);
                            }

                            // These three calls run in both branches and always receive the held
                            // model, which by now holds the merged or replaced data.
                            getMvpView().fetchDetailSuccess(mFeedTimeLineItemModelWrapper);
                            getMvpView().bindOtherData(mFeedTimeLineItemModelWrapper);
                            getMvpView().showRecommendLikeView(mFeedTimeLineItemModelWrapper);

                            // hasComment tests the reply, while the two checks below test the held
                            // model; after the merge above, both were filled from the same reply.
                            // Ad items get no empty-comment placeholder.
                            if (hasComment(result)) {
                                if (hasHotComment()) {
                                    getMvpView().showHotCommentViews(mFeedTimeLineItemModelWrapper.getHotCommentList());
                                }
                                if (hasAllComment()) {
                                    getMvpView().showAllCommentViews(mFeedTimeLineItemModelWrapper.getAllCommentList());
                                }
                            } else if (!isAd()){
                                getMvpView().showCommentEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // The base failure handling runs first, then the dialog is dismissed and
                        // the view is told the load failed.
                        super.onFailure(exception);
                        getMvpView().dismissLoadingDialog();
                        getMvpView().fetchDetailFailed();

                    }
                }));
    }

    /**
     * Returns early for a null item and skips any null or empty list, so a liked item whose like
     * list comes back empty gets no self entry added.
     */
    private void checkRecommendAndLikeState(FeedTimeLineItemModelWrapper data) {
        if (data == null) {
            return;
        }
        List<UserResult> recommendUsers = data.getRecommendUsers();
        if (recommendUsers != null && !recommendUsers.isEmpty()) {
            boolean recommendBySelf = data.isRecommendBySelf();
            updateUserList(recommendUsers, recommendBySelf);
        }

        List<UserResult> likeUsers = data.getLikeUsers();
        if (likeUsers != null && !likeUsers.isEmpty()) {
            boolean like = data.isLike();
            updateUserList(likeUsers, like);
        }
    }

    /**
     * Changes the list in place, so the list must be modifiable. The entry that counts as "self"
     * is the one whose user id equals the logged-in user's id.
     */
    private void updateUserList(List<UserResult> recommendUsers, boolean recommendOrLikeState) {
        boolean containsSelf = false;
        // 列表中包含自己但状态为未赞/未推荐时,去掉自己
        for (UserResult userResult : recommendUsers) {
            // Compares each entry with the logged-in user's id. When the state is off, only the
            // first matching entry is removed, and the loop stops right after that removal, so
            // iteration never continues over the list it just changed.
            if (userResult.getUserId().equals(LoggedInUser.getUserInfo().getUserId())) {
                containsSelf = true;
                if (!recommendOrLikeState) {
                    recommendUsers.remove(userResult);
                    break;
                }
            }
        }
        // 状态为已赞/已推荐但列表中无自己时,把自己加进去
        if (recommendOrLikeState && !containsSelf) {
            recommendUsers.add(LoggedInUser.getUserInfo());
        }
    }

    private boolean hasAllComment() {
        return mFeedTimeLineItemModelWrapper.getAllCommentList() != null && !mFeedTimeLineItemModelWrapper.getAllCommentList().isEmpty();
    }

    private boolean hasHotComment() {
        return mFeedTimeLineItemModelWrapper.getHotCommentList() != null && !mFeedTimeLineItemModelWrapper.getHotCommentList().isEmpty();
    }

    private boolean isAd() {
        return mFeedTimeLineItemModelWrapper.isAd();
    }

    private boolean hasBaseData(){
        return mFeedTimeLineItemModelWrapper.hasBaseData();
    }

    /**
     * True when either the full or the hot comment list of the reply has at least one entry.
     */
    private boolean hasComment(FeedTimeLineItemModelWrapper result) {
        return (result.getAllCommentList() != null && !result.getAllCommentList().isEmpty())
                || (result.getHotCommentList() != null && !result.getHotCommentList().isEmpty());
    }

    @Override
    public void fetchRecommendData() {
        // Uses the feed id of whichever model is held at call time.
        String feedId = mFeedTimeLineItemModelWrapper.getFeedId();
        mCompositeSubscription.add(RepositoryFactory.getFeedRepo().fetchFeedDetailHotRecommend(feedId)
                .compose(RxSchedulers.<Resp<List<FeedTimeLineItemModelWrapper>>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<List<FeedTimeLineItemModelWrapper>>>() {
                    @Override
                    public void onSuccess(Resp<List<FeedTimeLineItemModelWrapper>> result) {
                        // A null reply, null data or an empty list is reported the same way as a
                        // request error.
                        if (result != null && result.getData() != null && !result.getData().isEmpty()){
                            getMvpView().showRecommendViews(result.getData());
                        } else {
                            getMvpView().fetchRecommendDataFailed();
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        super.onFailure(exception);
                        getMvpView().fetchRecommendDataFailed();
                    }
                }));
    }

    /**
     * Replaces the held model without touching the view; later fetch calls read its feed id and
     * its base-data state.
     */
    public void setFeedTimeLineItemModel(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
        mFeedTimeLineItemModelWrapper = feedTimeLineItemModelWrapper;
    }
}
