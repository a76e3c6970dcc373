/*
 * Connects ReadRecommendUserHolder's annotated fields to views in its inflated item and later
 * releases them. The constructor looks up each required view by id and casts it, throwing if one
 * is absent or of the wrong type. It also converts dimen_15 to whole pixels for mSpacing. unbind
 * clears those references and may be called only once.
 */
package com.solsator.fitzero.ui.module.main.read.recommend.holder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

public class ReadRecommendUserHolder_ViewBinding implements Unbinder {
    private ReadRecommendUserHolder target;

    @UiThread
    public ReadRecommendUserHolder_ViewBinding(ReadRecommendUserHolder target, View source) {
        this.target = target;

        target.mUserIconAvatarView = Utils.findRequiredViewAsType(source, R.id.userIconAvatarView, "field 'mUserIconAvatarView'", AvatarView.class);
        target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'mUserNameTextView'", TextView.class);
        target.mFeedCreateTimeTextView = Utils.findRequiredViewAsType(source, R.id.feedCreateTimeTextView, "field 'mFeedCreateTimeTextView'", TextView.class);
        target.mTvNearbyFeedCity = Utils.findRequiredViewAsType(source, R.id.tv_nearby_feed_city, "field 'mTvNearbyFeedCity'", TextView.class);
        target.mUserDescTextView = Utils.findRequiredViewAsType(source, R.id.userDescTextView, "field 'mUserDescTextView'", LinearLayout.class);
        target.mFollowButton = Utils.findRequiredViewAsType(source, R.id.follow_view, "field 'mFollowButton'", FollowButton.class);
        target.mRvRecUserFeed = Utils.findRequiredViewAsType(source, R.id.rv_rec_user_feed, "field 'mRvRecUserFeed'", RecyclerView.class);

        Context context = source.getContext();
        // getDimensionPixelSize rounds the dimension to an integer pixel count, giving at least
        // one pixel for any nonzero size.
        target.mSpacing = context.getResources().getDimensionPixelSize(R.dimen.dimen_15);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadRecommendUserHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the check above and throws
        // instead of running twice.
        this.target = null;

        // mSpacing is a primitive and is left as it is; only view references are set to null.
        target.mUserIconAvatarView = null;
        target.mUserNameTextView = null;
        target.mFeedCreateTimeTextView = null;
        target.mTvNearbyFeedCity = null;
        target.mUserDescTextView = null;
        target.mFollowButton = null;
        target.mRvRecUserFeed = null;
    }
}
