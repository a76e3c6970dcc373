/*
 * Binds one user per row of a list layout: the avatar from uid, avatar and verify, the user name,
 * the signature, and a follow button that is shown and set up only on other users' rows.
 */
package com.solsator.fitzero.ui.profile.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

/**
 * The rows of a list of users: avatar, name, signature, and the follow button (not on the signed-in
 * user's own row).
 */
public class UserListAdapter<T extends UserResult> extends BaseFeedAdapter<T, BaseViewHolder> {

    public UserListAdapter() {
        super(R.layout.layout_simple_user_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, T user) {
        ((AvatarView) holder.getView(R.id.uviv_user_avatar)).setUser(user.uid, user.avatar, user.verify);
        holder.setText(R.id.tv_user_name, user.getUserName());
        holder.setText(R.id.tv_signature, user.getRealSignature());
        FollowButton followButton = holder.getView(R.id.fv_follow);
        boolean self = LoggedInUser.isLoggedInUser(user.uid);
        // The visibility is set on every bind, both ways, because a recycled row that last showed
        // the signed-in user would otherwise keep its button hidden.
        followButton.setVisibility(self ? android.view.View.GONE : android.view.View.VISIBLE);
        if (!self) {
            followButton.initFollowView(user);
        }
    }
}
