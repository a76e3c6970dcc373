/*
 * Fills the header row of a user's feed list. create inflates item_profile_feed_data, and the
 * constructor finds its two count TextViews once. bind writes the model's feed count and like
 * count into them, each formatted through its own string resource.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.ProfileFeedDataModel;

/**
 * The head of a user's feed list: how many feeds and how many likes.
 */
public class ProfileFeedDataHolder extends BaseViewHolder<ProfileFeedDataModel> {

    private final TextView mTvFeedCount;
    private final TextView mTvLikeCount;

    public static ProfileFeedDataHolder create(Context context, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params and the row comes back
        // unattached.
        return new ProfileFeedDataHolder(LayoutInflater.from(context).inflate(R.layout.item_profile_feed_data, parent, false));
    }

    public ProfileFeedDataHolder(View itemView) {
        super(itemView);
        mTvFeedCount = (TextView) itemView.findViewById(R.id.tv_profile_feed_count);
        mTvLikeCount = (TextView) itemView.findViewById(R.id.tv_profile_like_count);
    }

    @Override
    public void bindData(ProfileFeedDataModel data) {
        bind(data);
    }

    public void bind(ProfileFeedDataModel data) {
        // Unlike EmptyMessageHolder.bind, this has no null guard, so data must be non-null. Each
        // count is the format argument of its string resource.
        mTvFeedCount.setText(getContext().getString(R.string.text_profile_feed_count, data.getFeedCount()));
        mTvLikeCount.setText(getContext().getString(R.string.text_profile_like_count, data.getLikeCount()));
    }
}
