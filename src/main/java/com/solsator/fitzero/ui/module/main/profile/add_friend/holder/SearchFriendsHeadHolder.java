/*
 * Header row of the find-friends list with two entries: contacts, and a second source coded
 * WEIBO_LAYOUT. A click tags the tapped view with the entry's code, hides that entry's count and
 * passes the view to the base holder's click callback. onBind only sets the second entry's
 * unfollowed-friend count.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SearchFriendsHeadHolder extends BaseHolder<UserRecommend> implements View.OnClickListener {

    public static SearchFriendsHeadHolder create(ViewGroup parent) {
        return new SearchFriendsHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_search_friends_head, parent, false));
    }

    /**
     * The contacts count view is hidden on click but never set by onBind.
     */
    private TextView mTvUnfocusContactNum, mTvUnfocusWeiboFriendNum;

    public SearchFriendsHeadHolder(@NonNull View itemView) {
        super(itemView);
        mTvUnfocusContactNum = (TextView) itemView.findViewById(R.id.tv_unfocus_contact_num);
        mTvUnfocusWeiboFriendNum = (TextView) itemView.findViewById(R.id.tv_unfocus_weibo_friend_num);
        // Both rows share this holder as their listener, and onClick tells them apart by view id.
        itemView.findViewById(R.id.ll_contacts).setOnClickListener(this);
        itemView.findViewById(R.id.ll_weibo).setOnClickListener(this);
    }

    /**
     * Codes stored under tag_which so that whoever receives the click can read which row was
     * tapped.
     */
    public static final int CONTACTS_LAYOUT = 1, WEIBO_LAYOUT = 2;

    @Override
    public void onBind(UserRecommend data) {
        // The count is shown only when it is positive: null data or 0 hides it, while 5 shows "5".
        if (data == null || data.getUnFollowedWeiboFriendsCount() <= 0) {
            mTvUnfocusWeiboFriendNum.setVisibility(View.GONE);
        } else {
            mTvUnfocusWeiboFriendNum.setVisibility(View.VISIBLE);
            mTvUnfocusWeiboFriendNum.setText(String.valueOf(data.getUnFollowedWeiboFriendsCount()));
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler for click tracing, and the exit call
        // is skipped if the handler throws.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_contacts:
                // The tag is set before onHolderViewClick so the receiver can read it from the
                // same view.
                v.setTag(R.id.tag_which, CONTACTS_LAYOUT);
                mTvUnfocusContactNum.setVisibility(View.GONE);
                break;
            case R.id.ll_weibo:
                v.setTag(R.id.tag_which, WEIBO_LAYOUT);
                mTvUnfocusWeiboFriendNum.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        onHolderViewClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
