/*
 * Shows a title-less dialog with four share buttons and a cancel button. The Builder creates the
 * dialog, puts its share model straight into the dialog's own presenter and shows it in the host
 * fragment's child fragment manager. A click maps the button id to a ShareType, asks the presenter
 * to share to that target, then closes the dialog.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.thirdparty.share.ThirdPartySharePresenter;
import com.solsator.fitzero.component.thirdparty.share.model.BaseShareModel;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.thirdparty.share.ShareType;

/**
 * The share panel of a video played full screen: a row of platforms over the side of the player,
 * so that it fits the landscape screen.
 */
public class ShareVideoDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The share model lives only in this presenter instance. Builder.show sets it directly, not
     * through fragment arguments.
     */
    private final ThirdPartySharePresenter mSharePresenter = new ThirdPartySharePresenter();

    /**
     * Collects the host fragment and the share model. show() reads mShareModel at the moment it is
     * called, so setShareModel has to come before it.
     */
    public static class Builder {
        private final Fragment mHost;
        private BaseShareModel mShareModel;

        public Builder(Fragment host) {
            mHost = host;
        }

        public Builder setShareModel(BaseShareModel shareModel) {
            mShareModel = shareModel;
            return this;
        }

        /**
         * The landscape panel only shares: it has no actions on the feed.
         */
        public Builder setFeed(FeedTimeLineItemModelWrapper feed) {
            return this;
        }

        public void show() {
            ShareVideoDialogFragment dialog = new ShareVideoDialogFragment();
            dialog.mSharePresenter.setShareModel(mShareModel);
            // Shown in the host's child fragment manager under the class name as tag, so the
            // dialog belongs to the host fragment rather than the activity.
            dialog.show(mHost.getChildFragmentManager(), ShareVideoDialogFragment.class.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar. Theme 0 keeps the default dialog theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_video_landscape, container, false);
        view.findViewById(R.id.share_video_wechat_session).setOnClickListener(this);
        view.findViewById(R.id.share_video_wechat_timeline).setOnClickListener(this);
        view.findViewById(R.id.share_video_weibo).setOnClickListener(this);
        view.findViewById(R.id.share_video_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_video_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays null for the cancel button or any other id, so that click only dismisses.
        ShareType shareType = null;
        if (id == R.id.share_video_wechat_session) {
            shareType = ShareType.WECHAT_SESSION;
        } else if (id == R.id.share_video_wechat_timeline) {
            shareType = ShareType.WECHAT_TIMELINE;
        } else if (id == R.id.share_video_weibo) {
            shareType = ShareType.WEIBO;
        } else if (id == R.id.share_video_qzone) {
            shareType = ShareType.QZONE;
        }
        if (shareType != null) {
            mSharePresenter.share(getContext(), shareType);
        }
        // Runs after every click, share or cancel. The state-loss variant avoids an exception if
        // the click arrives after the host has saved its state.
        dismissAllowingStateLoss();
    }
}
