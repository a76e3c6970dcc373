/*
 * A horizontal RecyclerView that shows a row of feed cards and handles taps and likes on each
 * card. An int type selects the variant: friends' likes, plaza news or hot recommendations.
 * setSubModuleData creates the adapter on its first call and afterwards swaps the adapter's list
 * and type; the adapter is reattached when the view is attached to a window and removed when it is
 * detached. Each holder owns a like presenter and is on the event bus only while its view is
 * attached, so a like changed elsewhere still updates its icon. The type decides the source text
 * passed when a feed detail opens and which tracking events fire.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikeContract;
import com.solsator.fitzero.ui.module.main.explore.like.FeedLikePresenter;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.HorizontalBaseRecyclerView;
import com.solsator.fitzero.ui.widget.decoration.FeedTimeLineSubModuleDecoration;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.List;

public class FeedTimelineSubModuleView extends HorizontalBaseRecyclerView {

  /**
   * These are the values of the sub-module type; any value other than 1 or 2, such as 3, takes the
   * default branch in startFeedDetailFragment.
   */
  public static final int SUB_MODULE_TYPE_FRIENDS_LIKE = 1;
  public static final int SUB_MODULE_TYPE_PLAZA_NEWS = 2;
  public static final int SUB_MODULE_TYPE_HOT_RECOMMEND = 3;
  private SubModuleAdapter mSubModuleAdapter;

  /**
   * The annotation has no members and only labels the int type parameters and return values.
   */
  public @interface SubModuleType {

  }

  public FeedTimelineSubModuleView(Context context) {
    this(context, null);
  }

  public FeedTimelineSubModuleView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public FeedTimelineSubModuleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // 10dp is converted to pixels for the decoration spacing; for example, it becomes 30px at
    // density 3.
    int margin = DisplayUtils.dp2px(getContext(), 10.0F);
    addItemDecoration(new FeedTimeLineSubModuleDecoration(margin));
  }

  /**
   * A null adapter means either the first call or a call made after onDetachedFromWindow; in both
   * cases a new adapter is created and replaces mSubModuleAdapter.
   */
  public void setSubModuleData(List<FeedTimeLineItemModelWrapper> feedList, @SubModuleType int type) {
    if (getAdapter() == null) {
      mSubModuleAdapter = new SubModuleAdapter(feedList, type);
      setAdapter(mSubModuleAdapter);
    } else {
      ((SubModuleAdapter) getAdapter()).setFeeds(feedList, type);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This restores the adapter that onDetachedFromWindow removed; it stays null until the first
    // setSubModuleData call.
    if (mSubModuleAdapter != null) {
      setAdapter(mSubModuleAdapter);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Only the RecyclerView drops the adapter here; mSubModuleAdapter keeps it so
    // onAttachedToWindow can set it again.
    setAdapter(null);
  }

  /**
   * A holder for one card. It binds its views with ButterKnife and owns a FeedLikePresenter for
   * like requests. It receives like results through showLike and like changes from elsewhere
   * through onEvent.
   */
  static class SubModuleHolder extends RecyclerView.ViewHolder implements FeedLikeContract.View {

    private FeedLikePresenter mLikePresenter;
    @BindView(R.id.userIconAvatarView) AvatarView mUserIconAvatarView;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_desc) TextView mTvDesc;
    @BindView(R.id.fl_heart_view) FrameLayout mFlHeartView;
    @BindView(R.id.ll_user_info) LinearLayout mLlUserInfo;
    @BindView(R.id.img_friend_like_feed) ExImageView mImgFriendLikeFeed;
    @BindView(R.id.iv_feed_type) ImageView mIvFeedType;
    @BindView(R.id.iv_like) ImageView mIvLike;
    private FeedTimeLineItemModelWrapper mFeedTimelineSubModuleModel;
    private int mSubModuleType;

    SubModuleHolder(View itemView, @SubModuleType int type) {
      super(itemView);
      // Binding must happen before any field is used, including the presenter wiring below.
      ButterKnife.bind(this, itemView);
      mLikePresenter = new FeedLikePresenter();
      // The presenter is attached once here; attachHolder and detachHolder repeat the attach and
      // detach as the view enters and leaves the window.
      mLikePresenter.attachView(this);
      mSubModuleType = type;
    }

    public static SubModuleHolder create(ViewGroup parent, @SubModuleType int type) {
      return new SubModuleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feed_time_line_friend_liked_feed, parent, false), type);
    }

    /**
     * The model becomes the holder's current item, and every click handler and onEvent read it, so
     * those handlers assume bind has already run.
     */
    public void bind(FeedTimeLineItemModelWrapper model) {
      mFeedTimelineSubModuleModel = model;
      mUserIconAvatarView.setUser(null, model.getFeedUser().getAvatar(), model.getFeedUser().getVerify());
      mTvName.setText(model.getFeedUser().getUserName());
      initUserDesc(model);
      // load feed image
      String imageUrl;
      // Video cards use the detail image plus a video badge, while other cards use the plain
      // image; the badge is reset to transparent because holders are reused.
      if (mFeedTimelineSubModuleModel.isVideoType()) {
        mIvFeedType.setBackgroundResource(R.drawable.video_indicator_middle);
        imageUrl = model.getMeta().getImageDetail();
      } else {
        imageUrl = model.getMeta().getImage();
        mIvFeedType.setBackgroundResource(R.color.transparent);
      }
      mImgFriendLikeFeed.load(ImageType.FEED_MIDDLE.formatUrl(imageUrl));
      // Drawable level 1 means liked and 0 means not liked; showLike and onEvent use the same
      // mapping.
      mIvLike.getDrawable().setLevel(model.isLike() ? 1 : 0);
    }

    private void initUserDesc(FeedTimeLineItemModelWrapper model) {
      String friendLikeDes = model.getMeta().getFriendLikeDes();
      // An empty or null friend-like description falls back to the formatted creation time.
      if (TextUtils.isEmpty(friendLikeDes)) {
        mTvDesc.setText(TimeUtils.getFeedTime((model.getCreatedAt())));
      } else {
        mTvDesc.setText(friendLikeDes);
      }
    }

    @OnClick(R.id.fl_heart_view) public void onClick(View v) {
      // The trace enter and exit calls wrap the navigation to the feed detail.
      NBSEventTraceEngine.onClickEventEnter(v, this);
      startFeedDetailFragment(v);
      NBSEventTraceEngine.onClickEventExit();
    }

    @OnClick(R.id.iv_like) void onClickLike(View v) {
      // When offline, a tap shows a toast and sends nothing.
      if (!NetworkUtils.getInstance(itemView.getContext()).isNetworkConnected()) {
        ToastUtils.showToast(R.string.net_status_error_no_connection);
        return;
      }
      boolean isLiked = mFeedTimelineSubModuleModel.isLike();
      // The current liked state goes to the presenter along with 0 and two nulls; the icon is not
      // changed here but later in showLike or onEvent.
      mLikePresenter.doLikeOrDislike(mFeedTimelineSubModuleModel.getFeedId(), isLiked, 0, null, null);
      if (mSubModuleType == SUB_MODULE_TYPE_PLAZA_NEWS) {
        ZhuGeIO.Event.id("发现 - 动态 - 最新 - 点赞").track();
      }
    }

    private void startFeedDetailFragment(View v) {
      String from = "";
      // Only the friends-like and plaza-news types set the source text from a string resource; any
      // other type leaves it empty and logs a different event.
      if (mSubModuleType == SUB_MODULE_TYPE_FRIENDS_LIKE) {
        from = v.getContext().getResources().getString(R.string.text_friend_liked);
        ZhuGeIO.Event.id("发现 - 关注 - 好友赞过 - feed - 点击").track();
      } else if (mSubModuleType == SUB_MODULE_TYPE_PLAZA_NEWS) {
        from = v.getContext().getResources().getString(R.string.text_plaza_news);
        // 进入 feed 详情页 track
        ZhuGeIO.Event.id("发现 - 动态 - 最新 - feed - 点击").track();
      } else {
        ZhuGeIO.Event.id("Feed - 详情页 - 内容推荐 - 点击").track();
      }
      JumpUtils.jump(v.getContext(), mFeedTimelineSubModuleModel, from);
    }

    @OnClick({R.id.userIconAvatarView, R.id.ll_user_info}) void onUserInfoClick(View v) {
      // This opens the profile of the card's author, and both the avatar and the user-info row
      // lead here.
      ProfileActivity.start(v.getContext(), mFeedTimelineSubModuleModel.getFeedUser().getUid());
      if (mSubModuleType == SUB_MODULE_TYPE_PLAZA_NEWS) {
        ZhuGeIO.Event.id("发现 - 动态 - 最新 - 头像 - 点击").track();
      }
    }

    /**
     * The icon level is set from the presenter's result; the model is not changed here.
     */
    @Override public void showLike(boolean isLiked, int likeNum) {
      mIvLike.getDrawable().setLevel(isLiked ? 1 : 0);
    }

    /**
     * The adapter calls this when the holder's view is attached again, after detachHolder has cut
     * the presenter off.
     */
    void attachHolder() {
      if (mLikePresenter != null) {
        mLikePresenter.attachView(this);
      }
    }

    void detachHolder() {
      if (mLikePresenter != null) {
        mLikePresenter.detachView();
      }
    }

    @Subscribe public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
      // An event is skipped when it has no like type, refers to another feed id, or only updates a
      // count.
      if (feedTimeLineEvent.likeType == null
              || !feedTimeLineEvent.feedUid.equals(mFeedTimelineSubModuleModel.getFeedId())
              || feedTimeLineEvent.likeType == FeedTimeLineEvent.LikeType.updateLikeCount) {
        return;
      }
      // An add event means liked, and any other remaining type means not liked; the model is
      // updated so the next tap sends the new state.
      boolean isLike = feedTimeLineEvent.likeType == FeedTimeLineEvent.LikeType.add;
      mIvLike.getDrawable().setLevel(isLike ? 1 : 0);
      mFeedTimelineSubModuleModel.setIsLiked(isLike);
    }
  }

  /**
   * The adapter has a single view type, and each holder receives the type that is current when the
   * holder is created, so holders made before setFeeds changed the type keep their old type.
   */
  private static class SubModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FeedTimeLineItemModelWrapper> mModelList;
    private int mSubModuleType;

    SubModuleAdapter(List<FeedTimeLineItemModelWrapper> modelList, @SubModuleType int type) {
      mModelList = modelList;
      mSubModuleType = type;
    }

    /**
     * The adapter stores the list reference as given along with the type, then rebinds every
     * visible item.
     */
    private void setFeeds(List<FeedTimeLineItemModelWrapper> modelList, @SubModuleType int type) {
      mModelList = modelList;
      mSubModuleType = type;
      notifyDataSetChanged();
    }

    @SubModuleType public int getSubModuleType() {
      return mSubModuleType;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return SubModuleHolder.create(parent, mSubModuleType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((SubModuleHolder) holder).bind(mModelList.get(position));
    }

    @Override public int getItemCount() {
      // A null list counts as zero items.
      return mModelList != null ? mModelList.size() : 0;
    }

    @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      // A holder is subscribed to the bus only while its view is attached, and unregistering in
      // the detach callback keeps the two calls paired.
      BusUtils.register(holder);
      ((SubModuleHolder) holder).attachHolder();
    }

    @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      // Unsubscribing here stops onEvent for off-screen holders, and the presenter is detached to
      // match.
      BusUtils.unregister(holder);
      ((SubModuleHolder) holder).detachHolder();
    }
  }

}
