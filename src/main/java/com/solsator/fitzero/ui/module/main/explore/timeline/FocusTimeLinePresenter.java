/*
 * Builds the Focus timeline by zipping four requests: the user's own timeline, feeds liked by
 * friends, recommended users and plaza news. Special rows are inserted into the timeline list in a
 * fixed order (plaza, then recommended users, then friend likes), and each insert moves the
 * indexes used by the next. Every inserted row bumps mExtraFeedDataSize. Later page requests
 * subtract that count, because the adapter offset includes rows the server never sent. The
 * first-page counts mFollowingNum and mFeedNum are set once per zip result and drive where the
 * rows go.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.RecommendedUser;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func4;

public class FocusTimeLinePresenter extends FeedTimeLineBasePresenter<FeedTimeLineView> {

  private static final int MAX_PLAZA_NEWS_SIZE = 10;
  public static final int SHOW_FRIEND_LIKED_FEED_NUM = 5;
  //记录用户的following数量，用于判断插入推荐条目的位置
  private int mFollowingNum;
  //记录该用户的feed数量，用于判断插入推荐条目的位置
  private int mFeedNum;
  /**
   * Number of client-inserted rows in the current list. It is reset when the first-page Observable
   * is built, raised by each insert helper and lowered when the fragment hides the recommend row.
   */
  private int mExtraFeedDataSize;

  @Override
  public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {
    return getFirstData();
  }

  @Override
  public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
    return getFirstData();
  }

  @Override
  public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int offset, String lastFeedUid) {
    // Unlike the first page, later pages hold only plain timeline items; no special rows are
    // added.
    return RepositoryFactory.getUserRepo().getUserTimeline(getCorrectOffset(offset), lastFeedUid)
        .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
          @Override
          public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
            return listResp.getData();
          }
        });
  }

  private int getCorrectOffset(int offset) {
    // Turns the adapter position into a server offset. For example, offset 23 with 3 inserted rows
    // requests from 20. Math.max stops a negative counter from raising the offset.
    return offset - Math.max(mExtraFeedDataSize, 0);
  }

  private Observable<List<FeedTimeLineItemModelWrapper>> getFirstData() {
    int responseSize = 0;
    // Reset when the Observable is built, not when the zip emits, so the counter starts at 0
    // before the insert helpers run inside the zip function.
    mExtraFeedDataSize = responseSize;
    final UserResult userInfo = LoggedInUser.getUserInfo();
    // With no logged-in user, the friend-like request gets an empty user id and mFollowingNum
    // becomes 0, which selects the low-following layout.
    final String currentUserId = userInfo == null ? "" : userInfo.uid;
    return Observable.zip(
        RepositoryFactory.getUserRepo().getUserTimeline(0, ""),
        RepositoryFactory.getFeedRepo().getFriendLikeFeedModelList(currentUserId, getLimitSize(), 0),   // 查询「关注」时请求朋友喜欢的动态
        RepositoryFactory.getFeedRepo().fetchRecommendedUsers(),
        RepositoryFactory.getFeedRepo().fetchPlazaNewsData(),
        new Func4<Resp<List<FeedTimeLineItemModelWrapper>>, Resp<List<FeedTimeLineItemModelWrapper>>, Resp<List<RecommendedUser>>, Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
          @Override
          public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> listResp, Resp<List<FeedTimeLineItemModelWrapper>> friendLikeFeedListResp,
                                                         Resp<List<RecommendedUser>> recommendedUsers, Resp<List<FeedTimeLineItemModelWrapper>> plazaNewsDataResp) {
            List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrapperList;
            // A null or empty timeline falls back to a new, modifiable list, so the inserts below
            // can still add special rows.
            if (listResp != null && listResp.getData() != null && !listResp.getData().isEmpty()) {
              feedTimeLineItemModelWrapperList = listResp.getData();
            } else {
              feedTimeLineItemModelWrapperList = new ArrayList<>();
            }
            mFollowingNum = userInfo == null ? 0 : userInfo.following_count;
            // Counts only real timeline items, taken before any insert; the position rules below
            // compare against this count, not the growing list size.
            mFeedNum = feedTimeLineItemModelWrapperList.size();

            if (plazaNewsDataResp != null && plazaNewsDataResp.getData() != null) {
              //添加广场动态列表
              addPlazaNewsList2FeedTimeLineQuery(feedTimeLineItemModelWrapperList, plazaNewsDataResp.getData());
            }

            //添加推荐关注用户
            addRecommendedUsers2FeedTimeLineQuery(feedTimeLineItemModelWrapperList, recommendedUsers);

            if (friendLikeFeedListResp != null && friendLikeFeedListResp.getData() != null) {
              //添加朋友喜欢的动态
              addFriendLikedList2FeedTimeLineQuery(feedTimeLineItemModelWrapperList, friendLikeFeedListResp.getData());
            }
            return feedTimeLineItemModelWrapperList;
          }
        });
  }

  //插入广场动态列表,处理-4
  private void addPlazaNewsList2FeedTimeLineQuery(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers,
                                                  List<FeedTimeLineItemModelWrapper> plazaNewsList) {
    // Always inserted at index 0. At most 10 plaza items are kept, as a subList view of the
    // response list.
    if (plazaNewsList != null && !plazaNewsList.isEmpty()) {
      this.mExtraFeedDataSize++;
      FeedTimeLineItemModelWrapper friendLikeFeedModel = new FeedTimeLineItemModelWrapper(-4);
      if (plazaNewsList.size() > MAX_PLAZA_NEWS_SIZE) {
        friendLikeFeedModel.mPlazaNewsFeedModels = plazaNewsList.subList(0, MAX_PLAZA_NEWS_SIZE);
      } else {
        friendLikeFeedModel.mPlazaNewsFeedModels = plazaNewsList;
      }
      feedTimeLineItemModelWrappers.add(0, friendLikeFeedModel);
    }
  }

  private void addRecommendedUsers2FeedTimeLineQuery(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers, Resp<List<RecommendedUser>> recommendedUsers) {
    if (recommendedUsers != null) {
      List<RecommendedUser> recommendedUsersData = recommendedUsers.getData();
      if (recommendedUsersData != null && recommendedUsersData.size() != 0) {

        mExtraFeedDataSize++;

        // 推荐关注用户条目，类型为-3
        FeedTimeLineItemModelWrapper recommendFollowFeedModel = new FeedTimeLineItemModelWrapper(-3);
        recommendFollowFeedModel.mRecommendedUsers = recommendedUsersData;
        // For example, with fewer than 10 followings and 5 feeds plus a plaza row (size 6), the
        // row goes to index 3, after the plaza row and two feeds. With 10 or more followings and a
        // list of size 4, min(7, 4) = 4 puts it at the end.
        if (mFollowingNum < 10) {
          // 关注人数少于10时插入到位置3，动态不足3条则放到末尾
          if (mFeedNum >= 3) {
            feedTimeLineItemModelWrappers.add(3, recommendFollowFeedModel);
          } else {
            feedTimeLineItemModelWrappers.add(recommendFollowFeedModel);
          }
        } else {
          // 关注人数不少于10时插入到位置7，列表不够长则放到末尾
          feedTimeLineItemModelWrappers.add(Math.min(7, feedTimeLineItemModelWrappers.size()), recommendFollowFeedModel);
        }
      }
    }
  }

  private void addFriendLikedList2FeedTimeLineQuery(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers, List<FeedTimeLineItemModelWrapper> friendLikeFeedList) {
    // Needs at least 3 friend-liked feeds; shorter lists add no row and no offset.
    if (friendLikeFeedList != null && !friendLikeFeedList.isEmpty() && friendLikeFeedList.size() > 2) {
      this.mExtraFeedDataSize++;
      // 朋友喜欢的动态条目，类型为-2
      FeedTimeLineItemModelWrapper friendLikeFeedModel = new FeedTimeLineItemModelWrapper(-2);
      if (friendLikeFeedList.size() > SHOW_FRIEND_LIKED_FEED_NUM) {
        friendLikeFeedModel.mFriendsLikeModels = friendLikeFeedList.subList(0, SHOW_FRIEND_LIKED_FEED_NUM);
      } else {
        friendLikeFeedModel.mFriendsLikeModels = friendLikeFeedList;
      }
      // Placement is the mirror of the recommend row: index 7 for low-following users, index 3
      // otherwise. With mFeedNum of at least 7, the list already holds 7 or more items here, so
      // add(7) is in range.
      if (mFollowingNum < 10) {
        if (mFeedNum >= 7) {
          feedTimeLineItemModelWrappers.add(7, friendLikeFeedModel);
        } else {
          feedTimeLineItemModelWrappers.add(friendLikeFeedModel);
        }
      } else {
        feedTimeLineItemModelWrappers.add(Math.min(3, feedTimeLineItemModelWrappers.size()), friendLikeFeedModel);
      }
    }
  }

  /**
   * Called by the fragment when the recommend row is hidden, so getCorrectOffset stops counting
   * that row.
   */
  public void removeRecommendFollowOffset() {
    this.mExtraFeedDataSize--;
  }
}
