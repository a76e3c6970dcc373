/*
 * A list-row button that invites a contact, choosing the channel from the infoSource of the
 * UserResult bound through setUserResult.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.thirdparty.share.ThirdPartySharePresenter;
import com.solsator.fitzero.component.thirdparty.share.model.InvitationShareModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.widget.BaseEllipticalPlusButton;
import com.solsator.thirdparty.share.ShareType;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class InviteButton extends BaseEllipticalPlusButton {

    /**
     * Must be set with setUserResult before the button is clicked, since inviteAction reads it
     * without a null check.
     */
    private UserResult mUserResult;

    public InviteButton(Context context) {
        this(context, null);
    }

    public InviteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDefaultIconResId() {
        return 0;
    }

    @Override
    public int getDefaultTextResId() {
        return R.string.text_invite;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the invite action so the click is
        // recorded around it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        inviteAction();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Source 1 opens an SMS composer addressed to the contact's realPhone with a prefilled
     * invitation body; source 2 shares an InvitationShareModel to Weibo; any other source does
     * nothing.
     */
    private void inviteAction() {
        int infoSource = mUserResult.getInfoSource();
        switch (infoSource) {
            case 1:
                /**
                 * 短信邀请
                 */
                Uri smsToUri = Uri.parse("smsto:" + mUserResult.realPhone);
                // ACTION_SENDTO with an smsto: URI is handled by messaging apps, which read the
                // sms_body extra as the draft text.
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                String inviteText = "我正在 火辣健身 训练，这是一款随身教练般时尚专业的健身应用，快来和我一起改变吧! Let's begin!   下载地址>>https://www.fitapp.example";
                intent.putExtra("sms_body", inviteText);
                getContext().startActivity(intent);
                break;
            case 2:
                // Weibo invitation
                ThirdPartySharePresenter sharePresenter = new ThirdPartySharePresenter();
                sharePresenter.setShareModel(new InvitationShareModel(getContext()));
                sharePresenter.share(getContext(), ShareType.WEIBO);
                break;
            default:

                break;
        }
    }

    public void setUserResult(UserResult userResult) {
        this.mUserResult = userResult;
    }
}
