/*
 * Binds each user in the mention picker to a row with avatar, name and follow button. The type
 * given at construction decides whether the follow button shows: search results show it,
 * initialised from the user's follow state, while the followed-user list hides it. Follow results
 * are written back into the item, so a later rebind shows the new state.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at;

import android.support.annotation.IntDef;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AtListAdapter extends RecyclerViewBaseAdapter<AtList.UserBean,BaseViewHolder> {
    public static final int FOLLOW_USER_TYPE = 1;
    public static final int SEARCH_USER_TYPE = 2;
    /**
     * One of the AtType values, fixed for the adapter's lifetime.
     */
    private int mAtType;

    public AtListAdapter(@AtListAdapter.AtType int atType) {
        super(R.layout.item_at_user);
        mAtType = atType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AtList.UserBean item) {
        AvatarView ivUserAvatar = ((AvatarView) helper.getView(R.id.iv_user_avatar));
        ivUserAvatar.setUser(null,item.getAvatar(),item.getVerify());
        // Avatar taps go to the owner's OnItemChildClickListener, separately from whole-row
        // clicks.
        helper.addOnClickListener(R.id.iv_user_avatar);

        helper.setText(R.id.tv_user_name,item.getUsername());

        FollowButton followButton = helper.getView(R.id.fv_user_follow);
        // Only SEARCH_USER_TYPE shows and initialises the button; any other value hides it.
        if (mAtType == SEARCH_USER_TYPE) {
            followButton.setVisibility(View.VISIBLE);
            followButton.initFollowView(item.getUid(),item.isFollowing(),item.isFollower());
        } else {
            followButton.setVisibility(View.GONE);
        }
        // Writes the follow outcome into the bound item so the row shows the changed state when
        // rebound.
        followButton.setOnFollowViewListener(new FollowButton.OnFollowViewListener() {
            @Override
            public void followSuccess() {
                item.setIsFollowing(true);
            }

            @Override
            public void unfollowSuccess() {
                item.setIsFollowing(false);
            }
        });
    }

    /**
     * Limits constructor arguments to the two constants when the source is checked; SOURCE
     * retention keeps the annotation out of runtime.
     */
    @IntDef(value = {
            SEARCH_USER_TYPE,
            FOLLOW_USER_TYPE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AtType {}
}
