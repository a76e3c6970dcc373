/*
 * Shows the recommenders and likers of a feed as two rows of overlapping avatars with count
 * labels, and opens the user-list screen when a row is tapped. bindData stores the data, decides
 * which rows are visible, then calls showRecommendUsers and showLiker. Each of these fits as many
 * avatars as the row width allows, capped by getAvatarCount. The two show methods share
 * mRootView's visibility: a row that ends up empty hides the root only when the other row has no
 * data. onClick reads mRecommendLikeData, so it depends on an earlier bindData.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.RecommendLikeData;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.recommend_and_like.RecommendAndLikeUserListActivity;
import com.solsator.fitzero.ui.widget.AvatarView;

import java.util.List;

public class FeedRecommendLikeItemView extends FrameLayout {
  /**
   * Upper bound on avatars per row, applied after the width-based limit.
   */
  private final int MAX_AVATAR_COUNT = 4;

  @BindView(R.id.feed_detail_recomms)
  LinearLayout mFeedDetailRecomms;
  @BindView(R.id.feed_detail_recomm_count)
  TextView mFeedDetailRecommCount;
  @BindView(R.id.feed_detail_recomm)
  LinearLayout mFeedDetailRecomm;
  @BindView(R.id.feed_detail_likes)
  LinearLayout mFeedDetailLikes;
  @BindView(R.id.feed_detail_like_count)
  TextView mFeedDetailLikeCount;
  @BindView(R.id.feed_detail_like)
  LinearLayout mFeedDetailLike;
  @BindView(R.id.root_view)
  LinearLayout mRootView;

  @BindDimen(R.dimen.user_icon_gamma)
  int mAvatarSize;

  /**
   * Last data passed to bindData; onClick uses its feedUid.
   */
  private RecommendLikeData mRecommendLikeData;

  public FeedRecommendLikeItemView(@NonNull Context context) {
    this(context, null);
  }

  public FeedRecommendLikeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FeedRecommendLikeItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater inflater = LayoutInflater.from(context);
    View rootView = inflater.inflate(R.layout.item_feed_detail_like, this);
    ButterKnife.bind(this, rootView);
  }

  public void bindData(RecommendLikeData recommendLikeData) {
    // A null argument leaves the views and mRecommendLikeData as they were.
    if (recommendLikeData == null) {
      return;
    }
    mRecommendLikeData = recommendLikeData;
    // A null list and an empty list are treated the same; when both rows lack users, the whole
    // block is hidden.
    if ((recommendLikeData.recommends == null || recommendLikeData.recommends.isEmpty())
        && (recommendLikeData.likes == null || recommendLikeData.likes.isEmpty())) {
      mRootView.setVisibility(GONE);
      return;
    }
    mRootView.setVisibility(VISIBLE);

    int recommendCount = recommendLikeData.recommendCount;
    List<UserResult> recommendList = recommendLikeData.recommends;
    int likeCount = recommendLikeData.likeCount;
    List<UserResult> feedLikeList = recommendLikeData.likes;
    boolean isNoRecomms = recommendList == null || recommendList.isEmpty();
    boolean isNoLikes = feedLikeList == null || feedLikeList.isEmpty();

    // Visibility is set here first, and the show methods may adjust it again once the avatar count
    // is known.
    mFeedDetailRecomm.setVisibility(isNoRecomms ? GONE : VISIBLE);
    mFeedDetailLike.setVisibility(isNoLikes ? GONE : VISIBLE);
    // Each show method is told whether the other row is empty, so it can take the full width.
    if (!isNoRecomms) showRecommendUsers(recommendList, recommendCount, isNoLikes);
    if (!isNoLikes) showLiker(feedLikeList, likeCount, isNoRecomms);
  }

  private void showRecommendUsers(List<UserResult> recommendList, int recommendCount, boolean isNoLikes) {
    // The label is set before measuring below, so the measured width reflects this count's text.
    mFeedDetailRecommCount.setText(String.format("%s人推荐", recommendCount));
    // Avatars from a previous bind are removed so repeated bindData calls do not stack up.
    mFeedDetailRecomms.removeAllViews();

    // Width for each of two side-by-side rows: screen width minus a 4dp gap and 16dp padding on
    // each side, halved.
    int horizontalSpace = GlobalConfig.getScreenWidthPxs() - DisplayUtils.dp2px(getContext(), 4f)
        - DisplayUtils.dp2px(getContext(), 16) * 2;
    int scrollWidth = horizontalSpace / 2;
    // With no likes, this row spans the screen width minus both paddings.
    if (isNoLikes) {
      scrollWidth = GlobalConfig.getScreenWidthPxs() - DisplayUtils.dp2px(getContext(), 16) * 2;
      mFeedDetailLike.setVisibility(GONE);
    }
    // Measuring with 0, 0 uses an unspecified spec, giving the text's natural width even before
    // layout.
    mFeedDetailRecommCount.measure(0, 0);
    int countTextWidth = mFeedDetailRecommCount.getMeasuredWidth();
    // Removes the count label and fixed 7dp and 29dp allowances from the row width.
    int availableWidth = scrollWidth - countTextWidth - DisplayUtils.dp2px(getContext(), 7) - DisplayUtils.dp2px(getContext(), 29);
    int avatarWidth = mAvatarSize + DisplayUtils.dp2px(getContext(), 1);
    int avatarMarginRight = DisplayUtils.dp2px(getContext(), -10);
    // n avatars overlapping by a negative margin m take n*w + (n-1)*m pixels, so n <= (available +
    // m) / (w + m). For example, at 3 px per dp with available 228, w 75 and m -30: (228 - 30) /
    // (75 - 30) = 4.
    int availableAvatarNum = (availableWidth + avatarMarginRight) / (avatarWidth + avatarMarginRight);

    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(avatarWidth, avatarWidth);
    // The negative right margin makes each avatar overlap the next.
    layoutParams.rightMargin = avatarMarginRight;

    // Capped by the list size, the fitted count and MAX_AVATAR_COUNT; with a negative fitted count
    // the result is negative and no avatar is added.
    int actualAvatarNum = getAvatarCount(recommendList, availableAvatarNum);

    // When no avatar fits, this row hides itself; the root is hidden only if the other row is also
    // empty.
    if (actualAvatarNum > 0) {
      mRootView.setVisibility(VISIBLE);
      mFeedDetailRecomm.setVisibility(VISIBLE);
    } else {
      mFeedDetailRecomm.setVisibility(GONE);
      if (isNoLikes) {
        mRootView.setVisibility(GONE);
      }
    }

    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    // One params object is shared by all avatars except the last.
    for (int i = 0; i < actualAvatarNum; i++) {
      AvatarView avatarView = (AvatarView) layoutInflater.inflate(R.layout.view_recommend_like_avatar, this, false);
      avatarView.setClickable(false);
      avatarView.setPlaceholderRes(R.drawable.placeholder_avatar_normal);
      avatarView.setId(mFeedDetailRecomms.getId());
      // A null entry is skipped but still uses up one of the counted slots, so fewer avatars
      // appear.
      if (recommendList.get(i) != null) {
        avatarView.setUser(null, recommendList.get(i).getAvatar(), recommendList.get(i).getVerify());
        // The last avatar gets fresh params with no negative margin, so nothing overlaps past it.
        if (i == actualAvatarNum - 1) {
          layoutParams = new LinearLayout.LayoutParams(avatarWidth, avatarWidth);
        }
        mFeedDetailRecomms.addView(avatarView, layoutParams);
      }
    }
  }

  private int getAvatarCount(List<UserResult> userList, int availableAvatarNum) {
    // For example, 6 users with 5 fitting gives min 5, then the cap lowers it to 4.
    int actualAvatarNum = Math.min(userList.size(), availableAvatarNum);
    //最大展示MAX_AVATAR_COUNT个头像
    if (actualAvatarNum > MAX_AVATAR_COUNT) {
      actualAvatarNum = MAX_AVATAR_COUNT;
    }
    return actualAvatarNum;
  }

  /**
   * Same layout and visibility steps as showRecommendUsers, applied to the like row and its count.
   */
  private void showLiker(List<UserResult> feedLikeList, int likeCount, boolean isNoRecomms) {
    mFeedDetailLikeCount.setText(String.format("%s人赞", likeCount));
    mFeedDetailLikes.removeAllViews();

    int horizontalSpace = GlobalConfig.getScreenWidthPxs() - DisplayUtils.dp2px(getContext(), 4f)
        - DisplayUtils.dp2px(getContext(), 16) * 2;
    int scrollWidth = horizontalSpace / 2;
    if (isNoRecomms) {
      scrollWidth = GlobalConfig.getScreenWidthPxs() - DisplayUtils.dp2px(getContext(), 16) * 2;
      mFeedDetailRecomm.setVisibility(GONE);
    }
    mFeedDetailLikeCount.measure(0, 0);
    int countTextWidth = mFeedDetailLikeCount.getMeasuredWidth();
    int availableWidth = scrollWidth - countTextWidth - DisplayUtils.dp2px(getContext(), 7) - DisplayUtils.dp2px(getContext(), 29);
    int avatarWidth = mAvatarSize + DisplayUtils.dp2px(getContext(), 1);
    int avatarMarginRight = DisplayUtils.dp2px(getContext(), -10);
    int maxAvatarCount = (availableWidth + avatarMarginRight) / (avatarWidth + avatarMarginRight);

    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(avatarWidth, avatarWidth);
    layoutParams.rightMargin = avatarMarginRight;

    int actualAvatarNum = getAvatarCount(feedLikeList, maxAvatarCount);

    if (actualAvatarNum > 0) {
      mRootView.setVisibility(VISIBLE);
      mFeedDetailLike.setVisibility(VISIBLE);
    } else {
      mFeedDetailLike.setVisibility(GONE);
      if (isNoRecomms) {
        mRootView.setVisibility(GONE);
      }
    }

    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    for (int i = 0; i < actualAvatarNum; i++) {
      AvatarView avatarView = (AvatarView) layoutInflater.inflate(R.layout.view_recommend_like_avatar, this, false);
      avatarView.setClickable(false);
      avatarView.setPlaceholderRes(R.drawable.placeholder_avatar_normal);
      avatarView.setId(mFeedDetailLikes.getId());

      if (feedLikeList.get(i) != null) {
        avatarView.setUser(null, feedLikeList.get(i).getAvatar(), feedLikeList.get(i).getVerify());
        if (i == actualAvatarNum - 1) {
          layoutParams = new LinearLayout.LayoutParams(avatarWidth, avatarWidth);
        }
        mFeedDetailLikes.addView(avatarView, layoutParams);
      }
    }
  }

  /**
   * Reached through the debounced listeners that the binding sets on the two row containers.
   */
  @OnClick({R.id.feed_detail_recomm, R.id.feed_detail_like})
  public void onClick(View view) {
    int tabType;
    switch (view.getId()) {
      case R.id.feed_detail_recomm:
        tabType = 0;
        break;//推荐列表tab
      case R.id.feed_detail_like:
        tabType = 1;
        break;//赞列表tab

      // Any other id opens the like tab.
      default:
        tabType = 1;
        break;
    }
    // Opens the user list for the feed owner, with tab 0 for recommendations and 1 for likes.
    RecommendAndLikeUserListActivity.start(getContext(), mRecommendLikeData.feedUid, tabType);
  }
}
