/*
 * Shows whether one sign-in account is linked to the user and turns a tap into a bind or unbind
 * request. setData stores the account record and restyles the button, and a listener set through
 * setOnAccountActionListener receives the request. onClick picks the callback from the record's
 * type code and its bound flag. When a listener is present, setData must therefore have been
 * called before any click.
 */
package com.solsator.fitzero.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserRegisterSource;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class BindAccountButton extends BaseEllipticalPlusButton {

    /**
     * Callbacks for the account actions; only the Weibo unbind callback receives the record.
     */
    public interface AccountActionListener {
        void onUnbindWeibo(UserRegisterSource source);
        void onBindWeibo();
        void onBindPhone();
        void onBindWechat();
        void onUnbindWechat();
        void onBindQq();
        void onUnbindQq();
    }

    private UserRegisterSource mRegisterSource;
    private AccountActionListener mListener;

    public BindAccountButton(Context context) {
        this(context, null);
    }

    public BindAccountButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindAccountButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDefaultIconResId() {
        return 0;
    }

    @Override
    public int getDefaultTextResId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Trace enter and exit calls bracket the handler, so every return path, including the
        // early one below, calls onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mListener == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Type codes 0 to 3 select the Weibo, phone, WeChat and QQ callbacks; any other code falls
        // through with no callback.
        switch (mRegisterSource.getType()) {
            case 0:
                if (mRegisterSource.isBind()) {
                    mListener.onUnbindWeibo(mRegisterSource);
                } else {
                    mListener.onBindWeibo();
                }
                break;
            case 1:
                // A phone account only offers binding, so tapping a bound phone entry does
                // nothing.
                if (!mRegisterSource.isBind()) {
                    mListener.onBindPhone();
                }
                break;
            case 2:
                if (mRegisterSource.isBind()) {
                    mListener.onUnbindWechat();
                } else {
                    mListener.onBindWechat();
                }
                break;
            case 3:
                if (mRegisterSource.isBind()) {
                    mListener.onUnbindQq();
                } else {
                    mListener.onBindQq();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setData(UserRegisterSource userRegisterSource) {
        mRegisterSource = userRegisterSource;
        // The look follows the isBind value read here, and a later change to the record is not
        // shown until setData is called again.
        applyBindState(mRegisterSource.isBind());
    }

    private void applyBindState(boolean isBind) {
        if (isBind) {
            mIconView.setImageResource(R.drawable.ic_follow_normal);
            mTextView.setText("已绑定");
            // The bound state switches to a gray background with white-wireframe text colors; the
            // unbound state restores the base class red wireframe look.
            mTextView.setTextColor(getResources().getColorStateList(R.color.selector_white_wireframe_text_color));
            setBackgroundResource(R.drawable.selector_round_corner_gray_background);
        } else {
            mIconView.setImageResource(R.drawable.selector_button_unfollow_icon);
            mTextView.setText("绑定");
            mTextView.setTextColor(getResources().getColorStateList(R.color.selector_red_wireframe_text_color));
            setBackgroundResource(R.drawable.selector_round_corner_red_wireframe);
        }
    }

    public void setOnAccountActionListener(AccountActionListener listener) {
        mListener = listener;
    }

}
