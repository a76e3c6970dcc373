/*
 * Fills the shared header of a feed detail row from a FeedDetailQuery: avatar with medal, user
 * name, post time, follow button and a badge for selected feeds. bindData stores the query in
 * feedQuery, which the click handlers and follow helpers all read, so it has to run before any of
 * them. itemClick asks the user repository to follow or unfollow and, on success, posts a
 * FollowEvent on the main thread. onFollowChanged applies such an event to the matching user and
 * updates the button.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.app.UserSession;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.util.BitmapUtils;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.holder.BaseViewHolder;
import com.solsator.fitzero.ui.profile.fragment.UserProfileFragment;
import com.solsator.fitzero.ui.widget.FollowView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class FeedDetailBaseHolder extends BaseViewHolder<FeedDetailQuery> {

	@Bind(R.id.feed_detail_avatar)
	AvatarView mFeedDetailAvatar;
	@Bind(R.id.feed_detail_username)
	TextView mFeedDetailUsername;
	@Bind(R.id.feed_detail_time)
	TextView mFeedDetailTime;
	@Bind(R.id.feed_detail_from_where_icon)
	ImageView mFeedDetailFromWhereIcon;
	@Bind(R.id.feed_detail_from_where_text)
	TextView mFeedDetailFromWhereText;
	@Bind(R.id.feed_detail_from_where_title)
	LinearLayout mFeedDetailFromWhereTitle;
	@Bind(R.id.feed_detail_follow)
	FollowView mFeedDetailFollow;

	/**
	 * Last bound query, read by every handler below; null until the first bindData.
	 */
	public FeedDetailQuery feedQuery;

	public FeedDetailBaseHolder(@NonNull View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(FeedDetailQuery data) {
		feedQuery = data;
		MetaModel meta = data.getFeed().getMeta();
		// Without an avatar URL, the placeholder drawable is rendered to a 100 by 100 bitmap and
		// cut into a circle before being set directly on the view.
		if (!TextUtils.isEmpty(data.getUser().getAvatar())) {
			FrescoUtils.loadImage(mFeedDetailAvatar, data.getUser().getAvatar());
		} else {
			Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(itemView.getContext().getResources().getDrawable(R.drawable.placeholder_avatar_normal), 100, 100);
			Bitmap roundAvatar = BitmapUtils.createCircleBitmapFromSource(bitmap);
			mFeedDetailAvatar.setImageBitmap(roundAvatar);
		}
		mFeedDetailAvatar.setMedalType(feedQuery.getUser().getMedalType());//勋章
		mFeedDetailUsername.setText(data.getUser().getUsername());
		mFeedDetailTime.setText(TimeUtils.getFeedTime(data.getFeed().getCreatedAt()));
		updateFollowButton();
		// The from-where row is shown only for selected feeds and hidden otherwise, so rebinding
		// clears a badge left by an earlier feed.
		if (meta.isSelected()) {
			mFeedDetailFromWhereTitle.setVisibility(View.VISIBLE);
			mFeedDetailFromWhereIcon.setImageResource(R.drawable.ic_feed_is_selected);
			mFeedDetailFromWhereText.setText("Acme精选推荐");
		} else {
			mFeedDetailFromWhereTitle.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.feed_detail_avatar)
	public void feedAvatarClick() {
		UserProfileFragment.start(itemView.getContext(), feedQuery.getUser().getUid());
	}


	/**
	 * Ignores events for other users; for a matching uid it stores the new relation, then
	 * refreshFollowState sets the button from isIdol.
	 */
	public void onFollowChanged(FollowEvent event) {
		if (feedQuery.getUser().getUid().equals(event.uid)) {
			feedQuery.getUser().setRelation(event.isAddFollow);
			refreshFollowState();
		}
	}

	private void updateFollowButton() {
		//关注的人 不是粉丝
		if (feedQuery.getUser().isIdol() || UserSession.getCurrentUser().uid.equals(feedQuery.getUser().getUid())) {
			mFeedDetailFollow.setVisibility(View.GONE);
		} else {
			mFeedDetailFollow.setVisibility(View.VISIBLE);
			mFeedDetailFollow.setState(0);
		}
	}

	/**
	 * Unlike updateFollowButton it never hides the button, so after a follow succeeds the button
	 * stays visible in state 1.
	 */
	private void refreshFollowState() {
		if (feedQuery.getUser().isIdol()) {
			//已关注
			mFeedDetailFollow.setState(1);
		} else {
			mFeedDetailFollow.setState(0);
		}
	}

	@OnClick(R.id.feed_detail_follow)
	public void itemClick() {
		// Logs an analytics event on every click, before branching on the current relation.
		EventLogger.AnalyticsEventBuilder.create("关注 - 按钮点击").put("来源","Feed  详情页").track();
		// The current relation picks the request: followed users are unfollowed, others followed.
		// The button is not changed here; it changes only when the resulting FollowEvent comes
		// back through onFollowChanged.
		if (feedQuery.getUser().isIdol()) {
			//已关注
			//  取消关注
			RepositoryFactory.getUserRepo()
							 .unfollowUser(feedQuery.getUser().getUid())
							 .getObservable(true)
							 .subscribe(new ApiSubscriber<Void>() {
								 @Override
								 public void onSuccess(Void aVoid) {
									 onUnfollowSuccess(aVoid);
								 }

								 private void onUnfollowSuccess(Void aVoid) {
									 BusUtils.mainThreadPost(new FollowEvent(feedQuery.getUser().getUid(), false));
								 }

								 @Override
								 public void onFailure(OkHttpException e) {
									 super.onFailure(e);
								 }
							 });
		} else {
			//未关注
			//  加为关注
			RepositoryFactory.getUserRepo()
							 .followUser(feedQuery.getUser().getUid())
							 .getObservable(true)
							 .subscribe(new ApiSubscriber<Void>() {
								 @Override
								 public void onSuccess(Void aVoid) {
									 onFollowSuccess(aVoid);
								 }

								 private void onFollowSuccess(Void aVoid) {
									 BusUtils.mainThreadPost(new FollowEvent(feedQuery.getUser().getUid(), true));
								 }

							 });
		}
	}
}
