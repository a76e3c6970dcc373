/*
 * Binds a list of nearby users into the header row of a timeline list, hiding the whole row when
 * the list is null or empty. create inflates the header layout, and the constructor binds its
 * views. onBind then pushes the list into a ScrollingUsersView and hands this holder over as the
 * per-user setter, so the view calls set to fill each cell with an avatar, a name and a distance
 * text. Both see-more views route their clicks to one handler, which tracks a fixed event id
 * through ZhuGeIO and opens AroundUserListFragment.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.DistanceUtils;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.AroundUserListFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.widget.ScrollingUsersView;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.widget.UserInfoView;

import java.util.List;

public class AroundFeedTimeLineHeadHolder extends BaseHolder<List<AroundUser>> implements ButterKnife.Setter<UserInfoView, AroundUser> {

    @BindView(R.id.suv_around_feed_fragment_header)
    ScrollingUsersView mSuvAroundFeedFragmentHeader;
    @BindView(R.id.fl_see_more)
    FrameLayout mFlSeeMore;

    public AroundFeedTimeLineHeadHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static AroundFeedTimeLineHeadHolder create(ViewGroup parent) {
        // attachToRoot is false because the recycler, not the inflater, adds the row to the
        // parent.
        return new AroundFeedTimeLineHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_around_feed_time_line, parent, false));
    }

    @Override
    public void onBind(List<AroundUser> data) {
        if (data == null || data.isEmpty()) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            // The see-more entry shows only when there are ten or more users: 9 users hide it and
            // 10 show it.
            if(data.size() <10){
                mFlSeeMore.setVisibility(View.GONE);
            }else{
                mFlSeeMore.setVisibility(View.VISIBLE);
            }

            mSuvAroundFeedFragmentHeader.setUsers(data, this);
        }
    }

    @Override
    public void set(UserInfoView target, AroundUser value, int index) {
        target.getUserAvatar().setUser(value.uid, value.avatar, value.verify);
        target.setUserName(value.username);
        target.setUserDesc(DistanceUtils.getAroundUserDistance(value.getDistance()));
    }

    @OnClick({R.id.fl_see_more,R.id.tv_see_more})
    public void lookOverMoreOnClick(View view){
        ZhuGeIO.Event.id("附近的人 - 查看更多点击").track();
        AroundUserListFragment.start(view.getContext());
    }
}
