/*
 * Binds FeedAvatarItemView to its children with ButterKnife: the constructor looks up nine
 * required views by id and assigns them to the target's fields. unbind clears them exactly once.
 * No listeners are attached, so unbind only has to null the fields.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

public class FeedAvatarItemView_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; null means the bindings are already gone.
	 */
	private FeedAvatarItemView target;

	/**
	 * Searches the target itself, which holds the inflated header layout as its child.
	 */
	@UiThread
	public FeedAvatarItemView_ViewBinding(FeedAvatarItemView target) {
		this(target, target);
	}

	@UiThread
	public FeedAvatarItemView_ViewBinding(FeedAvatarItemView target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view is not of the given type, and the
		// message names the field.
		target.mFeedDetailFromWhereIcon = Utils.findRequiredViewAsType(source, R.id.feed_detail_from_where_icon, "field 'mFeedDetailFromWhereIcon'", ImageView.class);
		target.mFeedDetailFromWhereText = Utils.findRequiredViewAsType(source, R.id.feed_detail_from_where_text, "field 'mFeedDetailFromWhereText'", TextView.class);
		target.mFeedDetailFromWhereTitle = Utils.findRequiredViewAsType(source, R.id.feed_detail_from_where_title, "field 'mFeedDetailFromWhereTitle'", LinearLayout.class);
		target.mFeedDetailAvatar = Utils.findRequiredViewAsType(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'", AvatarView.class);
		target.mFeedDetailUsername = Utils.findRequiredViewAsType(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'", TextView.class);
		target.mFeedDetailTime = Utils.findRequiredViewAsType(source, R.id.feed_detail_time, "field 'mFeedDetailTime'", TextView.class);
		target.mDelBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'mDelBtn'", TextView.class);
		target.mFeedDetailUserDesc = Utils.findRequiredViewAsType(source, R.id.feed_detail_user_desc, "field 'mFeedDetailUserDesc'", LinearLayout.class);
		target.mFeedDetailFollow = Utils.findRequiredViewAsType(source, R.id.feed_detail_follow, "field 'mFeedDetailFollow'", FollowButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FeedAvatarItemView target = this.target;
		// A repeated unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so any later call trips the check above.
		this.target = null;

		target.mFeedDetailFromWhereIcon = null;
		target.mFeedDetailFromWhereText = null;
		target.mFeedDetailFromWhereTitle = null;
		target.mFeedDetailAvatar = null;
		target.mFeedDetailUsername = null;
		target.mFeedDetailTime = null;
		target.mDelBtn = null;
		target.mFeedDetailUserDesc = null;
		target.mFeedDetailFollow = null;
	}
}
