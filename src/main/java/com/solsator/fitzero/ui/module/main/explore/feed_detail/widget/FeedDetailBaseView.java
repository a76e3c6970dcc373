/*
 * Abstract feed-detail card: a header (avatar, name, time, source label, delete and follow
 * buttons) around a container where each subclass places its own content view through getFeedView.
 * Construction inflates the base layout, fills the container, then binds the ButterKnife fields.
 * bindData stores the wrapper in mFeedTimeLineItemModelWrapper, and the avatar click, follow
 * callbacks and delete flow all read that wrapper, so bindData must run before any of them.
 * Attaching registers the view on the event bus; detaching unregisters it and detaches the follow
 * button. Delete asks for confirmation, sends the request with a blocking loading dialog, and
 * posts delete events on success.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.FeedUserWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;

import rx.functions.Action0;

/**
 * Feed详情View基类
 *
 * Subclasses provide the feed content view placed in the container.
 */
public abstract class FeedDetailBaseView extends FrameLayout {

    @BindView(R.id.feed_detail_from_where_icon)
    ImageView mFeedDetailFromWhereIcon;
    @BindView(R.id.feed_detail_from_where_text)
    TextView mFeedDetailFromWhereText;
    @BindView(R.id.feed_detail_from_where_title)
    LinearLayout mFeedDetailFromWhereTitle;
    @BindView(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;
    @BindView(R.id.feed_detail_username)
    TextView mFeedDetailUsername;
    @BindView(R.id.feed_detail_time)
    TextView mFeedDetailTime;
    /**
     * Label texts for the source title chosen in bindData.
     */
    @BindString(R.string.experience_share)
    String mExperienceShareStr;
    @BindString(R.string.selected_recommend)
    String mSelectedRecommendStr;
    @BindString(R.string.only_yourself_visible)
    String mOnlyYourselfVisibleStr;
    @BindView(R.id.del_btn)
    TextView mDelBtn;
    @BindView(R.id.feed_detail_container)
    FrameLayout mFeedDetailContainer;
    @BindView(R.id.feed_detail_user_desc)
    protected LinearLayout mFeedDetailUserDesc;
    @BindView(R.id.feed_detail_follow)
    FollowButton mFeedDetailFollow;

    /**
     * Last item passed to bindData; shared by every handler below and read directly by subclasses
     * or owners.
     */
    public FeedTimeLineItemModelWrapper mFeedTimeLineItemModelWrapper;

    /**
     * Every constructor runs initViews, so a subclass's getFeedView is called from within super
     * construction.
     */
    public FeedDetailBaseView(Context context) {
        super(context);
        initViews(context);
    }

    public FeedDetailBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FeedDetailBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Order matters: the container must exist and hold the subclass view before binding.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.item_feed_detail_base, this);
        // Looked up by hand because ButterKnife.bind runs only later in this method.
        mFeedDetailContainer = (FrameLayout) findViewById(R.id.feed_detail_container);
        // Drops any children the layout placed in the container, so it holds only the subclass
        // view.
        mFeedDetailContainer.removeAllViews();
        mFeedDetailContainer.addView(getFeedView(mFeedDetailContainer));
        // Binding after the content view is added means ids inside that view are already in the
        // tree.
        ButterKnife.bind(this);
    }

    /**
     * Called during construction, before the subclass's own field initializers have run, so it
     * must not rely on them.
     */
    public abstract View getFeedView(FrameLayout container);

    /**
     * Defaults to false; subclasses with video content can override it.
     */
    public boolean isVideo() {
        return false;
    }

    /**
     * data must be non-null, since it is dereferenced at once and kept for later handlers.
     */
    public void bindData(final FeedTimeLineItemModelWrapper data) {
        mFeedTimeLineItemModelWrapper = data;

        // 删除按钮只对自己的 Feed 显示
        if (LoggedInUser.isLoggedInUser(data.getFeedUser().getUid())) {
            mDelBtn.setVisibility(View.VISIBLE);
        } else {
            mDelBtn.setVisibility(View.GONE);
        }

        mFeedDetailAvatar.setUser(null, mFeedTimeLineItemModelWrapper.getFeedUser().getAvatar(),
                mFeedTimeLineItemModelWrapper.getFeedUser().getVerify());
        mFeedDetailUsername.setText(data.getFeedUser().getUserName());
        mFeedDetailTime.setText(TimeUtils.getFeedTime(mFeedTimeLineItemModelWrapper.getCreatedAt()));

        setFollowView();

        // Checked in order: experience share wins over selected, which wins over private. For
        // example, a feed that is both selected and private shows the selected label.
        if (mFeedTimeLineItemModelWrapper.isExperienceShare()) {
            mFeedDetailFromWhereTitle.setVisibility(View.VISIBLE);
            mFeedDetailFromWhereIcon.setImageResource(R.drawable.ic_feed_is_selected);
            mFeedDetailFromWhereText.setText(mExperienceShareStr);
        } else if (mFeedTimeLineItemModelWrapper.isSelected()) {
            mFeedDetailFromWhereTitle.setVisibility(View.VISIBLE);
            mFeedDetailFromWhereIcon.setImageResource(R.drawable.ic_feed_is_selected);
            mFeedDetailFromWhereText.setText(mSelectedRecommendStr);
        } else if (mFeedTimeLineItemModelWrapper.isPrivate()) {
            // A private feed that is also blocked shows no source title at all.
            if (mFeedTimeLineItemModelWrapper.isBlocked()) {
                mFeedDetailFromWhereTitle.setVisibility(View.GONE);
            } else {
                mFeedDetailFromWhereTitle.setVisibility(View.VISIBLE);
                mFeedDetailFromWhereIcon.setImageResource(R.drawable.ic_feed_is_privated);
                mFeedDetailFromWhereText.setText(mOnlyYourselfVisibleStr);
            }
        } else {
            mFeedDetailFromWhereTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden for the viewer's own feed and for ads; with an empty uid the visibility is left as it
     * was.
     */
    private void setFollowView() {
        //关注按钮
        if (!TextUtils.isEmpty(LoggedInUser.getUserInfo().uid)) {
            // 不显示自己和广告的关注按钮
            if (!LoggedInUser.getUserInfo().uid.equals(mFeedTimeLineItemModelWrapper.getFeedUser().getUid()) &&
                    !mFeedTimeLineItemModelWrapper.isAd()) {
                mFeedDetailFollow.setVisibility(View.VISIBLE);
                FeedUserWrapper feedUser = mFeedTimeLineItemModelWrapper.getFeedUser();
                mFeedDetailFollow.initFollowView(feedUser.getUid(), feedUser.isFollowing(), feedUser.isFollower());
                mFeedDetailFollow.setOnFollowViewListener(new FollowButton.OnFollowViewListener() {
                    @Override
                    public void followSuccess() {
                        // Updates the stored wrapper, then broadcasts the new following flag with
                        // the unchanged follower flag.
                        mFeedTimeLineItemModelWrapper.getFeedUser().setIsFollowing(true);
                        BusUtils.mainThreadPost(new FollowEvent(mFeedTimeLineItemModelWrapper.getFeedUser().getUid(), true, mFeedTimeLineItemModelWrapper.getFeedUser().isFollower()));
                    }

                    @Override
                    public void unfollowSuccess() {
                        mFeedTimeLineItemModelWrapper.getFeedUser().setIsFollowing(false);
                        BusUtils.mainThreadPost(new FollowEvent(mFeedTimeLineItemModelWrapper.getFeedUser().getUid(), false, mFeedTimeLineItemModelWrapper.getFeedUser().isFollower()));

                    }
                });
                mFeedDetailFollow.setFromForLog("Feed  详情页");
            } else {
                mFeedDetailFollow.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.feed_detail_avatar)
    public void feedAvatarClick() {
        // Opens the profile of the author of the currently bound feed.
        ProfileActivity.start(getContext(), mFeedTimeLineItemModelWrapper.getFeedUser().getUid());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so the bus holds this view only while
        // it is on screen.
        BusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusUtils.unregister(this);
        // Leaving the window also detaches the follow button.
        unsubscribeFollowSubscription();
    }

    /**
     * Public so owners can detach the follow button without detaching the whole view.
     */
    public void unsubscribeFollowSubscription() {
        mFeedDetailFollow.detachFollowView();
    }

    @OnClick(R.id.del_btn)
    public void onDelClick() {
        delete();
    }

    private void delete() {
        // The request is sent only from the positive button; the negative button has no listener
        // and just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确定要删除吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the feed id from the wrapper stored by bindData.
                        RepositoryFactory.getFeedRepo().deleteFeedDetail(mFeedTimeLineItemModelWrapper.getFeedId())
                                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        // Runs on subscription, so the blocking dialog is up
                                        // before the request starts.
                                        BlockLoadingDialog.showLoading(getContext(), "删除中");
                                    }
                                })
                                .subscribe(new ApiSubscriber<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        BlockLoadingDialog.showSuccess("删除成功");
                                        // Two events carry the same feed id, one a FeedEvent and
                                        // one a FeedTimeLineEvent, so listeners of either kind can
                                        // drop the deleted feed.
                                        BusUtils.mainThreadPost(FeedEvent.createDeleteEvent(mFeedTimeLineItemModelWrapper.getFeedId()));
                                        BusUtils.mainThreadPost(FeedTimeLineEvent.createDeleteFeedMessage(mFeedTimeLineItemModelWrapper.getFeedId()));
                                    }

                                    @Override
                                    public void onFailure(RequestException exception) {
                                        // The base subscriber's failure handling runs first; then
                                        // the dialog switches to the failure message.
                                        super.onFailure(exception);
                                        BlockLoadingDialog.showFailure("删除失败");
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", null);
        builder.show();
    }
}
