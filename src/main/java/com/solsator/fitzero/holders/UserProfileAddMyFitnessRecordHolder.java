/*
 * Shows a fixed "add fitness record" entry in a profile feed list. bindData does nothing with the
 * FeedModel it receives. Tapping the entry logs an analytics event and posts a send-feed
 * ProfileEvent on the main-thread bus.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.ProfileEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.api.BusUtils;

public class UserProfileAddMyFitnessRecordHolder extends BaseViewHolder<FeedModel>{

    @Bind(R.id.addMyFitnessRecordRelativeLayout) RelativeLayout mAddMyFitnessRecordRelativeLayout;

    @Override
    public void bindData(FeedModel vo) {

    }

    public static UserProfileAddMyFitnessRecordHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_profile_add_my_fitness_record, parent, false);
        return new UserProfileAddMyFitnessRecordHolder(view);
    }

    public UserProfileAddMyFitnessRecordHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Replaces the item's layout params with full width and a height taken from a dimension
        // resource, overriding any size set in the layout XML. getDimension returns pixels as a
        // float, and the cast truncates it, so 120.6 becomes 120.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) itemView.getResources().getDimension(R.dimen.profile_add_my_fitness_record_item_height)));
    }

    @OnClick(R.id.addMyFitnessRecordRelativeLayout)
    public void addMyFitnessRecord() {
        Analytics.getInstance().onEvent(itemView.getContext(), "picupload_entry_profile");
        BusUtils.mainThreadPost(ProfileEvent.createIsSendFeedEvent());
    }
}
