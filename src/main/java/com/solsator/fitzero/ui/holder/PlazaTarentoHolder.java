/*
 * A list card that shows a horizontal user strip under two section titles. The constructor first
 * binds the views through ButterKnife, then sets each title from a value stored in EventTracker,
 * using a fixed default when that value is empty. It also wires the strip's "more" click to open
 * the rank list and log analytics. bind(PlazaTarento) hands the model and this holder to
 * ScrollingUsersView as a ButterKnife.Setter. set casts its arguments and forwards them to
 * bindUser, which fills one user view. The nested factory inflates the card's layout for the
 * adapter.
 */
package com.solsator.fitzero.ui.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.analytics.EventTracker;
import com.solsator.fitzero.data.bean.model.BaseUser;
import com.solsator.fitzero.data.bean.model.PlazaTarento;
import com.solsator.fitzero.ui.explore.fragment.TotalRankListFragment;
import com.solsator.fitzero.ui.widget.ScrollingUsersView;
import com.solsator.fitzero.ui.widget.UserInfoView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rubickcc.streaming.BaseBinderAdapter;

/**
 * Desc: `达人用户`卡片
 */
public class PlazaTarentoHolder extends BaseBinderAdapter.ViewHolder<PlazaTarento> implements ButterKnife.Setter {

    @Bind(R.id.tv_plaza_tarento_title)
    TextView mTvPlazaTarentoTitle;

    @Bind(R.id.tv_plaza_selected_title)
    TextView mTvPlazaSelectedTitle;

    @Bind(R.id.suv_plaza_tarento)
    ScrollingUsersView mSuvPlazaTarento;

    /**
     * Both casts are unchecked. A view that is not a UserInfoView, or a value that is not a
     * BaseUser, throws ClassCastException here.
     */
    @Override
    public void set(View view, Object value, int index) {
        bindUser((UserInfoView) view, (BaseUser) value, index);
    }

    public PlazaTarentoHolder(final View itemView) {
        super(itemView);
        // This must run before the title code below, because it assigns the fields those lines
        // dereference.
        ButterKnife.bind(this, itemView);

        // Titles come from stored values, with built-in defaults
        String tarentoTitle = EventTracker.getInstance().getValue(itemView.getContext(), "forum_master");
        // TextUtils.isEmpty is true for both null and "", so an absent stored value also falls
        // back to the default.
        if (TextUtils.isEmpty(tarentoTitle)) {
            tarentoTitle = "达人用户";
        }
        mTvPlazaTarentoTitle.setText(tarentoTitle);

        String selectedTitle = EventTracker.getInstance().getValue(itemView.getContext(), "forum_hot");
        if (TextUtils.isEmpty(selectedTitle)) {
            selectedTitle = "火辣精选";
        }
        mTvPlazaSelectedTitle.setText(selectedTitle);
        // The listener uses the final itemView to get its Context, so it works without keeping a
        // separate Context field.
        mSuvPlazaTarento.setHasMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace enter and exit bracket the whole handler body. New click work belongs
                // between them so that it is counted in the same traced event.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // This navigates first, then records the click in two places: a named EventLogger
                // event and an EventTracker key.
                TotalRankListFragment.start(itemView.getContext(), 2);

                // Analytics 事件统计
                EventLogger.AnalyticsEventBuilder.create("达人用户 - 查看更多按钮点击")
                        .send();
                EventTracker.getInstance().record(itemView.getContext(), "square_recommend_user");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void bind(PlazaTarento plazaTarento) {
        // The holder itself is passed as the Setter, so each user view the strip fills goes
        // through set and then bindUser.
        mSuvPlazaTarento.setData(plazaTarento, this);
    }

    public void bindUser(UserInfoView userInfoView, BaseUser baseUser, int position) {
        // baseUser must be non-null, or the getter calls throw NullPointerException. The id,
        // avatar and verify flag travel together so that the avatar view can render all of them.
        userInfoView.getUserAvatar().setAvatar(baseUser.getId(), baseUser.getAvatar(), baseUser.getVerify());
        userInfoView.setUserName(baseUser.getName());
    }


    public static class PlazaTarentoHolderFactory extends BaseBinderAdapter.ViewHolder.Factory {

        @Override
        public BaseBinderAdapter.ViewHolder create(ViewGroup viewGroup) {
            // Passing the parent with attachToRoot false lets the parent's layout params apply,
            // while the adapter stays responsible for attaching the view.
            return new PlazaTarentoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_plaza_tarento, viewGroup, false));
        }
    }
}
