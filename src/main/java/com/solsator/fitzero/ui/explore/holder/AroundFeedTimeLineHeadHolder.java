/*
 * Header row for the nearby feed, showing a horizontal strip of nearby users and a see-more entry.
 * bindUsers decides whether see-more is visible and hands the list to the strip, with this holder
 * as the setter. The strip calls set for each user view, which fills avatar, name and distance
 * through bindUser. Tapping see-more records an analytics event and opens the full nearby-user
 * list.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.DistanceUtils;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.ui.explore.fragment.AroundUserListFragment;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.ScrollingUsersView;
import com.solsator.fitzero.ui.widget.UserInfoView;

import java.util.List;

public class AroundFeedTimeLineHeadHolder extends BaseHolder implements ButterKnife.Setter<UserInfoView, AroundUser> {

    @Bind(R.id.fl_see_more)
    FrameLayout mFlSeeMore;
    @Bind(R.id.suv_around_feed_fragment_header)
    ScrollingUsersView mSuvAroundFeedFragmentHeader;

    @Override
    public void bindData(Object object) {
        // Unchecked cast: a non-List object throws here, but the element types are not checked at
        // this point.
        bindUsers((List<AroundUser>) object);
    }

    @Override
    public void set(UserInfoView view, AroundUser user, int index) {
        bindUser(view, user, index);
    }

    public AroundFeedTimeLineHeadHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static AroundFeedTimeLineHeadHolder create(ViewGroup parent) {
        return new AroundFeedTimeLineHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_around_feed_time_line, parent, false));
    }

    public void bindUsers(List<AroundUser> users) {
        // A null list leaves the header as it was last bound.
        if (users != null) {
            // See-more shows only with at least 10 users: 9 users hide it, 10 show it.
            if (users.size() < 10) {
                mFlSeeMore.setVisibility(View.GONE);
            } else {
                mFlSeeMore.setVisibility(View.VISIBLE);
            }
            mSuvAroundFeedFragmentHeader.setUsers(users, this);
        }
    }

    @OnClick({R.id.fl_see_more, R.id.tv_see_more})
    public void lookOverMoreOnClick(View view) {
        Analytics.EventBuilder.create("附近的人 - 查看更多点击").track();
        AroundUserListFragment.start(view.getContext());
    }

    public void bindUser(UserInfoView view, AroundUser user, int index) {
        view.getUserAvatar().setAvatar(user.uid, user.avatar, user.verify);
        view.setUserName(user.username);
        view.setUserDesc(DistanceUtils.getAroundUserDistance(user.getDistance()));
    }
}
