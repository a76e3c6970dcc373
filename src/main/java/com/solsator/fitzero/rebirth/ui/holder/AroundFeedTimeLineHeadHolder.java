/*
 * Renders the header of the nearby feed from a list of nearby users. bindUsers shows the "look
 * over more" link only for ten or more users and hands the list to a ScrollingUsersView. The
 * holder passes itself as the ButterKnife Setter, and set forwards to bindUser to fill one
 * UserInfoView with one user's avatar, name and formatted distance. The link records two analytics
 * events and opens the full nearby-user list.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.EventBuilder;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.model.response.AroundUser;
import com.solsator.fitzero.rebirth.tool.util.DistanceFormatter;
import com.solsator.fitzero.rebirth.ui.fragment.AroundUserListFragment;
import com.solsator.fitzero.rebirth.ui.widget.ScrollingUsersView;
import com.solsator.fitzero.rebirth.ui.widget.UserInfoView;

import java.util.List;

public class AroundFeedTimeLineHeadHolder extends BaseViewHolder implements ButterKnife.Setter<UserInfoView, AroundUser> {

    @Bind(R.id.ll_look_over_more)
    LinearLayout mLlLookOverMore;

    @Bind(R.id.suv_around_feed_fragment_header)
    ScrollingUsersView mSuvAroundFeedFragmentHeader;

    @Override
    public void bindItem(Object item) {
        // Unchecked cast: the item must be a List, and its elements are not checked here, so a
        // list of the wrong type fails later inside bindUser.
        bindUsers((List<AroundUser>) item);
    }

    @Override
    public void set(UserInfoView view, AroundUser aroundUser, int index) {
        bindUser(view, aroundUser, index);
    }

    public AroundFeedTimeLineHeadHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static AroundFeedTimeLineHeadHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_around_feed_time_line, parent, false);
        return new AroundFeedTimeLineHeadHolder(view);
    }

    public void bindUsers(List<AroundUser> users) {
        // A null list leaves the header as it was last bound.
        if (users == null) {
            return;
        }

        // With 9 users the link is hidden; with 10 or more it shows.
        if (users.size() < 10) {
            mLlLookOverMore.setVisibility(View.GONE);
        } else {
            mLlLookOverMore.setVisibility(View.VISIBLE);
        }

        mSuvAroundFeedFragmentHeader.setUsers(users, this);
    }

    @OnClick(R.id.ll_look_over_more)
    public void lookOverMoreOnClick(View v) {
        // Two trackers are fed: Analytics with an event key, EventBuilder with a readable event
        // name.
        Analytics.getInstance().trackEvent(v.getContext(), "square_recommend_nearby_personmore_click");
        EventBuilder.newEvent("附近的人 - 查看更多点击").send();
        AroundUserListFragment.start(v.getContext());
    }

    public void bindUser(UserInfoView view, AroundUser user, int position) {
        view.getUserAvatar().setAvatar(user.getUid(), user.getAvatar(), user.getVerify());
        view.setUserName(user.getUsername());
        // The description line shows the distance as formatted by DistanceFormatter.
        view.setUserDesc(DistanceFormatter.format(user.getDistance()));
    }
}
