/*
 * Fills a list row for a medal feed item: the poster's avatar, name and post time, a title line
 * shown when the item is marked as favourite or selected, the medal image with its name and rank,
 * and a follow button. create stores the given FragmentManager in a static field and inflates the
 * row. bind must run with a FeedDetailQuery before any click or bus event arrives, because every
 * handler reads the stored feedQuery. Tapping follow calls the follow or unfollow API; on success
 * a FollowEvent is posted on the main thread, and onFollowEvent, on receiving one for the shown
 * user, records the new relation and redraws the button.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.app.ResourceHelper;
import com.solsator.fitzero.common.app.UserSession;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.util.BitmapUtils;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.BadgeResult;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.holder.BaseViewHolder;
import com.solsator.fitzero.ui.profile.fragment.UserProfileFragment;
import com.solsator.fitzero.ui.training.fragment.ShowBadgeFragment;
import com.solsator.fitzero.ui.widget.FollowView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.squareup.otto.Subscribe;

public class FeedDetailMetalHolder extends BaseViewHolder<FeedDetailQuery> implements View.OnClickListener {

    /**
     * Replaced on each bind; onClick, itemClick and onFollowEvent all read it.
     */
    private FeedDetailQuery feedQuery;
    @Bind(R.id.feed_detail_avatar)
    AvatarView mFeedDetailAvatar;
    @Bind(R.id.feed_detail_username)
    TextView mFeedDetailUsername;
    @Bind(R.id.feed_detail_medal_image)
    ImageView mFeedDetailMedalImage;
    @Bind(R.id.feed_medal_des)
    TextView mFeedMedalDes;
    @Bind(R.id.feed_medal_rank)
    TextView mFeedMedalRank;
    @Bind(R.id.feed_detail_time)
    TextView mFeedDetailTime;
    @Bind(R.id.feed_detail_medal_card)
    RelativeLayout mFeedDetailMedalCard;
    @Bind(R.id.feed_detail_from_where_icon)
    ImageView mFeedDetailFromWhereIcon;
    @Bind(R.id.feed_detail_from_where_text)
    TextView mFeedDetailFromWhereText;
    @Bind(R.id.feed_detail_from_where_title)
    LinearLayout mFeedDetailFromWhereTitle;
    @Bind(R.id.feed_detail_follow)
    FollowView mFeedDetailFollow;

    /**
     * Static, so each call to create replaces the manager for every existing holder as well;
     * onClick always uses whichever manager was passed last.
     */
    private static FragmentManager fragmentManager;
    /**
     * Set by loadAvatarAndInfo to the circular bitmap built from the avatar, either in the Fresco
     * postprocessor or from the placeholder drawable.
     */
    private Bitmap avatarBitmap;
    /**
     * Set in bindMedal's target once Glide delivers the medal bitmap.
     */
    private Bitmap medalBitmap;

    public static FeedDetailMetalHolder create(Context context, ViewGroup parent, FragmentManager fManager) {
        fragmentManager = fManager;
        return new FeedDetailMetalHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_feed_detail_medal, parent, false));
    }

    private FeedDetailMetalHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind runs in the constructor so all @Bind fields are filled before the first
        // bind call reads them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(@NonNull FeedDetailQuery feedQuery) {
        this.feedQuery = feedQuery;
        loadAvatarAndInfo();
        bindFromWhere();
        bindFollowButton();
        bindMedal();
        // The same three listeners are set again on every bind; this holder handles all of them
        // and dispatches by view id in onClick.
        mFeedDetailAvatar.setOnClickListener(this);
        mFeedDetailMedalCard.setOnClickListener(this);
        mFeedDetailMedalImage.setOnClickListener(this);
    }

    private void loadAvatarAndInfo() {
        int size = ResourceHelper.getAvatarSize();
        mFeedDetailUsername.setText(feedQuery.getUser().getUsername());
        mFeedDetailTime.setText(TimeUtils.getFeedTime(feedQuery.getFeed().getCreatedAt()));

        // TextUtils.isEmpty is true for both null and "", so a missing avatar URL and an empty one
        // both take the placeholder branch.
        if (!TextUtils.isEmpty(feedQuery.getUser().getAvatar())) {
            ImageRequestBuilder builder = FrescoUtils.getDefaultImageBuilder(FrescoUtils.getPngUrlUri(feedQuery.getUser().getAvatar(), size, size), size, size);
            // The postprocessor stores a circular version in avatarBitmap but returns the base
            // processing of source, so the view shows that result, not avatarBitmap.
            builder.setPostprocessor(new BasePostprocessor() {
                @Override
                public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
                    avatarBitmap = BitmapUtils.createCircleBitmapFromSource(source);
                    return super.process(source, bitmapFactory);
                }
            });
            FrescoUtils.loadImageWithParams(mFeedDetailAvatar, builder.build(), null);
        } else {
            // The placeholder drawable is rendered at 100 by 100, made circular, and set on the
            // view directly with no Fresco request.
            avatarBitmap = BitmapUtils.createCircleBitmapFromSource(BitmapUtils.getBitmapFromDrawable(itemView.getContext().getResources().getDrawable(R.drawable.placeholder_avatar_normal), 100, 100));
            mFeedDetailAvatar.setImageBitmap(avatarBitmap);
        }

        // Runs in both branches, so the medal type is applied whether the avatar came from the
        // network or from the placeholder.
        mFeedDetailAvatar.setMedalType(feedQuery.getUser().getMedalType());
    }

    private void bindFromWhere() {
        MetaModel meta = feedQuery.getFeed().getMeta();
        // isFav is checked first, so an item that is both favourite and selected shows the
        // favourite icon and text. For example, isFav false and isSelected true gives the selected
        // icon, and both false hides the title line.
        if (meta.isFav()) {
            mFeedDetailFromWhereTitle.setVisibility(View.VISIBLE);
            mFeedDetailFromWhereIcon.setImageResource(R.drawable.ic_feed_is_fav);
            mFeedDetailFromWhereText.setText("来自好友的收藏");
        }
        else if (meta.isSelected() && !meta.isFav()) {
            mFeedDetailFromWhereTitle.setVisibility(View.VISIBLE);
            mFeedDetailFromWhereIcon.setImageResource(R.drawable.ic_feed_is_selected);
            mFeedDetailFromWhereText.setText("活力精选推荐");
        }
        else mFeedDetailFromWhereTitle.setVisibility(View.GONE);
    }

    private void bindMedal() {
        // getDimension returns pixels as a float, and the cast drops the fraction, so 48.75
        // becomes 48. The same size is used for both width and height of the medal URL.
        int size = (int) mFeedDetailMedalImage.getResources().getDimension(R.dimen.feed_time_line_badge_image_size);
        Glide.with(itemView.getContext()).load(FrescoUtils.getPngUrlUri(feedQuery.getFeed().getMeta().getImage(), size, size))
                .asBitmap()
                .f()
                .b(R.drawable.placeholder_image)
                .d(R.drawable.placeholder_image)
                .into(new BitmapImageViewTarget(mFeedDetailMedalImage){

                    @Override
                    protected void setResource(Bitmap resource) {
                        mFeedDetailMedalImage.setImageBitmap(resource);
                        medalBitmap = Bitmap.createBitmap(resource);
                    }
                });
        // The format string gets the medal name, and the next line's format string gets the medal
        // rank.
        mFeedMedalDes.setText(String.format(ResourceHelper.getString(R.string.feed_detail_medal_des), feedQuery.getFeed().getMeta().getName()));
        mFeedMedalRank.setText(String.format(ResourceHelper.getString(R.string.feed_detail_medal_rank), feedQuery.getFeed().getMeta().getRank()));
    }

    /**
     * Copies the feed's meta fields into the BadgeResult that ShowBadgeFragment displays, with
     * granted_at taken from the feed's creation time. Long.parseLong throws NumberFormatException
     * when the badge id is null or not a plain integer, for example "12a".
     */
    private BadgeResult buildBadgeResult(FeedTimeLineItemModel feed) {
        BadgeResult badgeResult = new BadgeResult();
        MetaModel meta = feed.getMeta();
        badgeResult.id = Long.parseLong(meta.getBadgeId());
        badgeResult.ub_id = meta.getBadgeShareId();
        badgeResult.name = meta.getName();
        badgeResult.image = meta.getImage();
        badgeResult.rank = meta.getRank();
        badgeResult.badge_rank = meta.getBadgeRank();
        badgeResult.granted_at = feed.getCreatedAt();
        badgeResult.description = meta.getDescription();
        return badgeResult;
    }

    @Override
    public void onClick(View v) {
        // The avatar opens the poster's profile. The medal card shows ShowBadgeFragment with 2 and
        // the built badge, then falls into the medal image case, which only breaks, so a tap on
        // the image itself does nothing.
        switch (v.getId()) {
            case R.id.feed_detail_avatar:
                UserProfileFragment.start(itemView.getContext(), feedQuery.getUser().getUid());
                break;
            case R.id.feed_detail_medal_card:
                ShowBadgeFragment.show(fragmentManager, 2, buildBadgeResult(feedQuery.getFeed()));
            case R.id.feed_detail_medal_image:
                break;
        }
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // Events for other users are ignored. For the matching uid, the relation is updated first
        // so that refreshFollowButton reads the new isIdol value.
        if (feedQuery.getUser().getUid().equals(event.uid)) {
            feedQuery.getUser().setRelation(event.isAddFollow);
            refreshFollowButton();
        }
    }

    private void bindFollowButton() {
        // The button is hidden when the poster is already followed or is the signed-in user. In
        // every other case it is shown in state 0, which matches refreshFollowButton's state for a
        // user who is not followed.
        if (feedQuery.getUser().isIdol() || UserSession.getCurrentUser().uid.equals(feedQuery.getUser().getUid())) {
            mFeedDetailFollow.setVisibility(View.GONE);
        } else {
            mFeedDetailFollow.setVisibility(View.VISIBLE);
            mFeedDetailFollow.setState(0);
        }
    }

    private void refreshFollowButton() {
        // State 1 stands for a followed user and state 0 for one who is not, the same pairing bind
        // relies on.
        if (feedQuery.getUser().isIdol()) {
            mFeedDetailFollow.setState(1);
        } else {
            mFeedDetailFollow.setState(0);
        }
    }

    @OnClick(R.id.feed_detail_follow)
    public void itemClick() {
        // The analytics event is sent before the request, so it is logged whether or not the
        // request later succeeds.
        EventLogger.AnalyticsEventBuilder.create("关注 - 按钮点击").addProperty("来源", "Feed  详情页").send();
        // isIdol chooses the direction of the request. The relation itself is not changed here; it
        // changes only when the FollowEvent posted on success comes back through onFollowEvent.
        if (feedQuery.getUser().isIdol()) {
            RepositoryFactory.getUserRepo().unfollowUser(feedQuery.getUser().getUid())
                    .getObservable(true)
                    .subscribe(new ApiSubscriber<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            BusUtils.mainThreadPost(new FollowEvent(feedQuery.getUser().getUid(), false));
                        }

                        @Override
                        public void onFailure(OkHttpException e) {
                            // Only delegates to ApiSubscriber's own failure handling; no
                            // FollowEvent is posted, so the button keeps its state.
                            super.onFailure(e);
                        }
                    });
        } else {
            RepositoryFactory.getUserRepo().followUser(feedQuery.getUser().getUid())
                    .getObservable(true)
                    .subscribe(new ApiSubscriber<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            BusUtils.mainThreadPost(new FollowEvent(feedQuery.getUser().getUid(), true));
                        }
                    });
        }
    }

}
