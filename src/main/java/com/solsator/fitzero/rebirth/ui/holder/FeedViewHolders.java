package com.solsator.fitzero.rebirth.ui.holder;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.fragment.WechatGuideDialogFragment;
import com.solsator.fitzero.ui.explore.holder.ShareCapability;

/**
 * The extra rows of the feed lists: the row that invites the user to follow the WeChat official
 * account. A tap opens the guide dialog, and the row is not offered again.
 */
public final class FeedViewHolders {

    private FeedViewHolders() {
    }

    public static boolean isWechatGuideEnabled() {
        return ShareCapability.shouldShowWechatGuide();
    }

    public static RecyclerView.ViewHolder createWechatGuideHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_wechat_guide, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareCapability.markWechatGuideClicked();
                if (v.getContext() instanceof FragmentActivity) {
                    WechatGuideDialogFragment.showDialog(((FragmentActivity) v.getContext()).getSupportFragmentManager());
                }
                v.setVisibility(View.GONE);
            }
        });
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
