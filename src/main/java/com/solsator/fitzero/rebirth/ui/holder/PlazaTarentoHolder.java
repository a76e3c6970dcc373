/*
 * Shows a row of featured users. The constructor sets both titles from remote config, using
 * built-in text when a value is null or empty. It also gives the user strip a "more" listener that
 * opens the rank list with argument 2 and logs two analytics events. bindTarento hands the users
 * to ScrollingUsersView along with this holder, whose set fills one UserInfoView from one
 * BaseUser.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.model.response.BaseUser;
import com.solsator.fitzero.rebirth.model.response.PlazaTarento;
import com.solsator.fitzero.rebirth.ui.fragment.TotalRankListFragment;
import com.solsator.fitzero.rebirth.ui.widget.ScrollingUsersView;
import com.solsator.fitzero.rebirth.ui.widget.UserInfoView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rubickcc.streaming.adapter.BaseHolder;

public class PlazaTarentoHolder extends BaseHolder implements ButterKnife.Setter<UserInfoView, BaseUser> {

    @Bind(R.id.tv_plaza_tarento_title) TextView mTvPlazaTarentoTitle;
    @Bind(R.id.tv_plaza_selected_title) TextView mTvPlazaSelectedTitle;
    @Bind(R.id.suv_plaza_tarento) ScrollingUsersView mSuvPlazaTarento;

    @Override
    public void bindData(Object data) {
        bindTarento( (PlazaTarento) data );
    }

    public static class PlazaTarentoFactory extends BaseHolder.Factory {

        @Override
        public BaseHolder create(ViewGroup parent) {
            return new PlazaTarentoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plaza_tarento, parent, false));
        }
    }

    /**
     * itemView is final so the "more" listener can use its context later.
     */
    public PlazaTarentoHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        String talentTitle = Analytics.getInstance().getConfigParam(itemView.getContext(), "forum_master");
        talentTitle = TextUtils.isEmpty(talentTitle) ? "达人用户" : talentTitle;
        mTvPlazaTarentoTitle.setText(talentTitle);
        String selectedTitle = Analytics.getInstance().getConfigParam(itemView.getContext(), "forum_hot");
        selectedTitle = TextUtils.isEmpty(selectedTitle) ? "热门推荐" : selectedTitle;
        mTvPlazaSelectedTitle.setText(selectedTitle);
        // Set once at construction, so the listener survives every rebind of the row.
        mSuvPlazaTarento.setHasMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Same screen as the rank tab in PlazaHotspotHolder, but opened with argument 2
                // instead of 1.
                TotalRankListFragment.start(itemView.getContext(), 2);
                Analytics2.EventBuilder.create("达人用户 - 查看更多按钮点击").send();
                Analytics.getInstance().onEvent(itemView.getContext(), "square_recommend_user");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void bindTarento(PlazaTarento users) {
        // Passes this holder as the ButterKnife.Setter, so the strip's user views are filled
        // through set below.
        mSuvPlazaTarento.setUsers(users, this);
    }

    @Override
    public void set(UserInfoView view, BaseUser user, int index) {
        // The avatar gets the user's id, avatar and verify state together; the name is set
        // separately on the view.
        view.getUserAvatar().setUser(user.getId(), user.getAvatar(), user.getVerify());
        view.setUserName(user.getName());
    }
}
