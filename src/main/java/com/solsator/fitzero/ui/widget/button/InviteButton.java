/*
 * Invites a contact to the app through a channel chosen from the stored user's info source.
 * setUserResult must be called before a click. onClick then either opens an SMS composer addressed
 * to the stored phone number with prefilled invite text, or posts a Weibo share through
 * ShareManager that mentions the user and attaches an image. The default label is the invite
 * string, and no icon is set.
 */
package com.solsator.fitzero.ui.widget.button;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.share.ShareManager;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class InviteButton extends BaseEllipticalPlusButton {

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
        NBSEventTraceEngine.onClickEventEnter(v, this);
        shareInvite();
        NBSEventTraceEngine.onClickEventExit();
    }

    private void shareInvite() {
        // Source 1 sends an SMS and source 2 shares to Weibo; any other value makes the click do
        // nothing.
        switch (mUserResult.getInfoSource()) {
            case 1:
                Uri smsToUri = Uri.parse("smsto:" + mUserResult.realPhone);
                // ACTION_SENDTO with an smsto: URI opens a messaging app on that number, and the
                // sms_body extra fills in the message.
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", "我正在 动力营 训练，这是一款随身教练般时尚专业的健身应用，快来和我一起改变吧!"
                        + " Let's begin!  "
                        + " 下载地址>>" + "https://download.example");
                getContext().startActivity(intent);
                break;
            case 2:
                // The %s places the username after @, so the post mentions that user.
                String inviteWords = String.format("@%s ，我正在 @动力营 训练，这是一款随身教练般时尚专业的健身应用，快来和我一起改变吧! Let's begin!   下载地址>>", mUserResult.username);
                // The context is cast to Activity, so this branch needs the button to have been
                // created with an Activity context.
                ShareManager.getInstance().shareToWeibo((Activity) getContext(), inviteWords, "https://download.example",
                        NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.share_to_weibo_friend));
                break;
        }
    }

    public void setUserResult(UserResult userResult) {
        mUserResult = userResult;
    }

}
