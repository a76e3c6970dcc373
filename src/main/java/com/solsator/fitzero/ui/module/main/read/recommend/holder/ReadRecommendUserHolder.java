/*
 * Binds one recommended-user card in the reading feed: a header with the user's avatar, name,
 * signature and follow button, above a horizontal list of that user's feeds. create inflates the
 * layout, and the constructor wires the views, the inner adapter and click tracking once. onBind
 * then swaps in a new Data item and stores its user in mUser, which every later click and follow
 * callback reads. Tapping an inner feed opens it through JumpUtils and records an analytics event,
 * and detachedFromWindow passes the detach on to the follow button.
 */
package com.solsator.fitzero.ui.module.main.read.recommend.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.FeedUserWrapper;
import com.solsator.fitzero.data.bean.model.ReadRecommendModel;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.module.main.read.recommend.RecUserReadAdapter;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.decoration.ReadRecommendUserDecoration;

/**
 * 阅览里面推荐人的ViewHolder
 */
public class ReadRecommendUserHolder extends BaseHolder<ReadRecommendModel.ReadRecommendItem.Data> implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.userIconAvatarView)
    AvatarView mUserIconAvatarView;

    @BindView(R.id.userNameTextView)
    TextView mUserNameTextView;

    @BindView(R.id.feedCreateTimeTextView)
    TextView mFeedCreateTimeTextView;

    @BindView(R.id.tv_nearby_feed_city)
    TextView mTvNearbyFeedCity;

    @BindView(R.id.userDescTextView)
    LinearLayout mUserDescTextView;

    @BindView(R.id.follow_view)
    FollowButton mFollowButton;

    @BindView(R.id.rv_rec_user_feed)
    RecyclerView mRvRecUserFeed;

    /**
     * The binding fills this in pixels from dimen_15, so it is only valid after ButterKnife.bind;
     * it is used as the inner list's item spacing.
     */
    @BindDimen(R.dimen.dimen_15)
    int mSpacing;

    private RecUserReadAdapter mRecommendAdapter;
    private ReadRecommendModel.ReadRecommendItem.Data mReadItem;
    /**
     * Null until the first onBind. The avatar, follow and item-click handlers read this field when
     * they fire, so they always act on the user currently bound.
     */
    private FeedUserWrapper mUser;


    private ReadRecommendUserHolder(@NonNull View itemView) {
        super(itemView);
        // This must run first, because the views and mSpacing used below stay null or zero until
        // binding.
        ButterKnife.bind(this, itemView);
        mRecommendAdapter = new RecUserReadAdapter();
        mRecommendAdapter.setOnItemClickListener(this);
        mRvRecUserFeed.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvRecUserFeed.setAdapter(mRecommendAdapter);
        mRvRecUserFeed.addItemDecoration(new ReadRecommendUserDecoration(mSpacing));

        // Registered once per holder rather than on every bind, which works because it reads mUser
        // at click time.
        mUserIconAvatarView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhuGeIO.Event.id("悦览 - 推荐人- 头像 - 点击")
                        .put("用户名", mUser.getUserName())
                        .track();
            }
        });
    }


    public static ReadRecommendUserHolder create(ViewGroup parent) {
        return new ReadRecommendUserHolder (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_rec_user_layout, parent, false));
    }


    @Override
    public void onBind(ReadRecommendModel.ReadRecommendItem.Data data) {
        mReadItem = data;
        mUser = mReadItem.getUser();
        // Replaces the inner list's contents with this user's feeds, so a recycled holder does not
        // keep showing the previous user's items.
        mRecommendAdapter.setNewData(data.getFeeds());
        initFollowView();
        mUserIconAvatarView.setUser(mUser.getUid(), mUser.getAvatar(), mUser.getVerify());
        mUserNameTextView.setText(mUser.getUserName());
        // The view named for a create time shows the user's signature.
        mFeedCreateTimeTextView.setText(mUser.getSignature());
    }


    private void initFollowView() {
        // The signed-in user's own card gets no follow button.
        if (LoggedInUser.isLoggedInUser(mUser.getUid())) {
            mFollowButton.setVisibility(View.GONE);
        } else {
            mFollowButton.setVisibility(View.VISIBLE);
            mFollowButton.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhuGeIO.Event.id("悦览 - 推荐人- 关注 - 点击")
                            .put("用户名", mUser.getUserName())
                            .track();
                }
            });
            //初始化关注按钮
            mFollowButton.initFollowView(mUser.getUid(), mUser.isFollowing(), mUser.isFollower());
            // After a follow or unfollow succeeds, the stored user's following flag is updated. A
            // FollowEvent is then posted on the main thread with the uid, the new following state
            // and the unchanged follower state.
            mFollowButton.setOnFollowViewListener(new FollowButton.OnFollowViewListener() {
                @Override
                public void followSuccess() {
                    mUser.setIsFollowing(true);
                    BusUtils.mainThreadPost(new FollowEvent(mUser.getUid(), true, mUser.isFollower()));
                }

                @Override
                public void unfollowSuccess() {
                    mUser.setIsFollowing(false);
                    BusUtils.mainThreadPost(new FollowEvent(mUser.getUid(), false, mUser.isFollower()));
                }
            });

        }
    }

    @Override
    public void detachedFromWindow() {
        super.detachedFromWindow();
        // Runs the base holder's detach handling first, then tells the follow button to detach.
        mFollowButton.detachFollowView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final FeedTimeLineItemModelWrapper item = mRecommendAdapter.getItem(position);
        JumpUtils.jump(view.getContext(), item ,"");

        // Stays null for items that are neither blog nor video, and is sent as null in the event.
        String type = null;
        if (item.isBlogType()) {
            type = "文章";
        } else if (item.isVideoType()) {
            type = "视频";
        }
        ZhuGeIO.Event.id("悦览 - 推荐人- 内容 - 点击")
                .put("类型", type)
                .put("标题", item.getMeta().getTitle())
                .put("用户名", mUser.getUserName())
                .track();
    }
}
