/*
 * Base class for a feed detail card. It builds a shared header with avatar, name, time, source
 * badge, follow and delete buttons, and hosts subclass content inside a container. Each
 * constructor goes through initView, which inflates the header layout, asks the subclass for its
 * content, and only then binds fields with ButterKnife. bindData stores the query in a public
 * field that the click handlers, follow listener and delete flow read later, so none of them
 * should fire before it runs. While attached to a window, the view is registered on the event bus,
 * and it posts follow and delete events through it.
 */
package com.solsator.fitzero.ui.feed.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.button.FollowButton;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;

import rx.functions.Action0;

public abstract class FeedDetailBaseView extends FrameLayout {

    /**
     * Null until bindData runs. Subclasses and listeners read it directly rather than taking it as
     * an argument.
     */
    public FeedDetailQuery query;

    @Bind(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;
    @Bind(R.id.feed_detail_username)
    TextView mFeedDetailUsername;
    @Bind(R.id.feed_detail_user_desc)
    protected LinearLayout mFeedDetailUserDesc;
    @Bind(R.id.feed_detail_time)
    TextView mFeedDetailTime;
    @Bind(R.id.feed_detail_from_where_icon)
    ImageView mFeedDetailFromWhereIcon;
    @Bind(R.id.feed_detail_from_where_text)
    TextView mFeedDetailFromWhereText;
    @Bind(R.id.feed_detail_from_where_title)
    LinearLayout mFeedDetailFromWhereTitle;

    @Bind(R.id.feed_detail_follow)
    FollowButton mFeedDetailFollow;
    @Bind(R.id.del_btn)
    TextView mDelBtn;

    @Bind(R.id.feed_detail_container)
    FrameLayout feedDetailContainer;

    FrameLayout container;

    public FeedDetailBaseView(Context context) {
        super(context);
        initView(context);
    }

    public FeedDetailBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedDetailBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from initView during construction, before a subclass's own fields are initialized.
     * The caller adds the returned view to container, so implementations should not attach it
     * themselves.
     */
    abstract View createContentView(FrameLayout container);

    private void initView(Context context) {
        inflate(context, R.layout.item_feed_detail_base, this);
        this.container = (FrameLayout) findViewById(R.id.feed_detail_container);
        // Clears whatever the base layout placed in the container, so the subclass content becomes
        // its only child.
        container.removeAllViews();

        View contentView = createContentView(container);
        container.addView(contentView);

        // Binding runs last so ids inside the subclass content are already in the hierarchy.
        // Moving it before addView would make the required lookups for those ids throw.
        ButterKnife.bind(this);
    }

    public void bindData(FeedDetailQuery query) {
        this.query = query;
        MetaModel meta = query.getFeed().getMeta();

        // Delete is offered only when the feed's author is the signed-in user.
        if (AccountManager.isCurrentUser(query.getUser().uid)) {
            mDelBtn.setVisibility(VISIBLE);
        } else {
            mDelBtn.setVisibility(GONE);
        }
        mFeedDetailAvatar.setAvatar(null, this.query.getUser().avatar, this.query.getUser().getVerify());
        mFeedDetailUsername.setText(query.getUser().username);

        mFeedDetailTime.setText(TimeUtils.getFeedTime(query.getFeed().getCreatedAt()));

        updateFollowButton();

        // Selected takes priority over private: a meta with both flags shows the selected icon and
        // text, and one with neither hides the whole badge row.
        if (meta.isSelected()) {
            mFeedDetailFromWhereTitle.setVisibility(VISIBLE);
            mFeedDetailFromWhereIcon.setImageResource(R.drawable.ic_feed_is_selected);
            mFeedDetailFromWhereText.setText("火辣精选推荐");
        } else if (meta.isPrivate()) {
            mFeedDetailFromWhereTitle.setVisibility(VISIBLE);
            mFeedDetailFromWhereIcon.setImageResource(R.drawable.ic_feed_is_privated);
            mFeedDetailFromWhereText.setText("仅自己可见");
        } else {
            mFeedDetailFromWhereTitle.setVisibility(GONE);
        }
    }

    // The follow button is hidden for the current user's own feeds and for ads.
    private void updateFollowButton() {
        // The listeners below read the query field when tapped, not the value bound here, so after
        // a rebind they act on the newer user.
        if (!AccountManager.getCurrentUser().uid.equals(query.getUser().uid) && !query.getFeed().isAd()) {
            mFeedDetailFollow.setVisibility(VISIBLE);
            UserResult userResult = query.getUser();
            mFeedDetailFollow.bindUser(userResult.uid, userResult.isFollowing(), userResult.isFollower());
            mFeedDetailFollow.setOnFollowViewListener(new FollowButton.FollowViewListener() {
                @Override
                public void onFollowRequested() {
                    // The local user model is updated first. Then a FollowEvent carries the uid,
                    // the new following state and the unchanged follower flag to bus subscribers.
                    query.getUser().setIsFollowing(true);
                    BusUtils.mainThreadPost(new FollowEvent(
                            query.getUser().uid,
                            true,
                            query.getUser().isFollower()));
                }

                @Override
                public void onUnfollowRequested() {
                    query.getUser().setIsFollowing(false);
                    BusUtils.mainThreadPost(new FollowEvent(
                            query.getUser().uid,
                            false,
                            query.getUser().isFollower()));
                }
            });
            mFeedDetailFollow.setFromForLog("Feed  详情页");
        } else {
            mFeedDetailFollow.setVisibility(GONE);
        }
    }

    @OnClick(R.id.feed_detail_avatar)
    public void feedAvatarClick() {
        ProfileActivity.start(getContext(), query.getUser().uid);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, which keeps bus registration matched
        // to window attachment.
        BusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusUtils.unregister(this);
        // Resources are released on every detach, not only when the view is finally discarded.
        releaseResources();
    }

    public void releaseResources() {
        mFeedDetailFollow.detach();
    }

    public boolean isDeleteVisible() {
        return false;
    }

    @OnClick(R.id.del_btn)
    public void onDelClick() {
        showDeleteConfirm();
    }

    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确定要删除吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only from the confirm button; the cancel button has no listener and
                        // just closes the dialog. The delete targets the uid of the feed held in
                        // query when the button is tapped.
                        RepositoryFactory.getFeedRepo()
                                .deleteFeedDetail(query.getFeed().getFeedUid())
                                .getObservable(true)
                                .b(new Action0() {
                                    @Override
                                    public void call() {
                                        // Shows a progress message when this action is invoked.
                                        DialogHelper.show(getContext(), "删除中");
                                    }
                                })
                                .b(new ApiSubscriber<Void>() {
                                    @Override
                                    public void onSuccess(Void result) {
                                        handleDeleteSuccess(result);
                                    }

                                    // Two different events are posted with the same feed uid, one
                                    // per event type, so subscribers of either type learn of the
                                    // deletion.
                                    public void handleDeleteSuccess(Void result) {
                                        DialogHelper.showSuccess("删除成功");
                                        BusUtils.mainThreadPost(FeedEvent.createDeleteEvent(query.getFeed().getFeedUid()));
                                        BusUtils.mainThreadPost(FeedTimeLineEvent.createDeleteFeedMessage(query.getFeed().getFeedUid()));
                                    }

                                    @Override
                                    public void onFailure(OkHttpException failuer) {
                                        // The inherited failure handling runs before the error
                                        // message is shown.
                                        super.onFailure(failuer);
                                        DialogHelper.showError("删除失败");
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", null);
        builder.show();
    }

}
