/*
 * A button that shows whether one account source is bound and turns clicks into bind or unbind
 * requests. setData stores the source and restyles the button: icon, label, text color and
 * background. onClick picks a listener method from the source's type code and its bind state. Each
 * click is wrapped in enter and exit calls to the trace engine, and the exit call is made on both
 * return paths.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.UserRegisterSource;
import com.solsator.fitzero.ui.widget.BaseEllipticalPlusButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class BindAccountButton extends BaseEllipticalPlusButton {

    /**
     * Receives the bind and unbind requests; while it is null, clicks do nothing.
     */
    private OnAccountActionListener mOnAccountActionListener;

    /**
     * Set only through setData; onClick reads its type and bind state.
     */
    private UserRegisterSource mSource;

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
        // Returns 0; the icon and text are set instead by updateUI when setData is called.
        return 0;
    }

    @Override
    public int getDefaultTextResId() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Exit is called before this early return so that every enter call has a matching exit.
        if (mOnAccountActionListener == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Once a listener is set, setData must have been called before any click, because mSource
        // is read here without a null check.
        switch (mSource.getType()) {
            case 0:
                if (mSource.isBind()) { // source.bind true绑定了，显示为已绑定
                    mOnAccountActionListener.unbindPhone(mSource);
                } else { // source.bind false未绑定
                    mOnAccountActionListener.bindPhone();
                }
                break;
            case 1:
                // For type 1, a click while bound calls nothing, so that account cannot be unbound
                // from this button.
                if (!mSource.isBind()) { // 微信只处理未绑定的情况
                    mOnAccountActionListener.bindWeChat();
                }
                break;
            case 2:
                if (mSource.isBind()) { // source.bind true绑定了，显示为已绑定
                    mOnAccountActionListener.unbindQQ();
                } else {
                    mOnAccountActionListener.bindQQ();
                }
                break;
            case 3:
                if (mSource.isBind()) { // source.bind true绑定了，显示为已绑定
                    mOnAccountActionListener.unbindWeibo();
                } else {
                    mOnAccountActionListener.bindWeibo();
                }
                break;
            // Type codes other than 0 to 3 are ignored.
            default: break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * source must be non-null, because isBind is called on it at once.
     */
    public void setData(UserRegisterSource source) {
        mSource = source;
        updateUI(mSource.isBind());
    }

    private void updateUI(boolean isBind) {
        if (isBind) {
            mIvIcon.setImageResource(R.drawable.ic_follow_normal);
            mTvText.setText("已绑定");
            mTvText.setTextColor(getResources().getColorStateList(R.color.selector_white_wireframe_text_color));
            setBackgroundResource(R.drawable.selector_round_corner_gray_background);
        } else {
            mIvIcon.setImageResource(R.drawable.selector_button_unfollow_icon);
            mTvText.setText("绑定");
            mTvText.setTextColor(getResources().getColorStateList(R.color.selector_red_wireframe_text_color));
            setBackgroundResource(R.drawable.selector_round_corner_red_wireframe);
        }
    }

    public void setOnAccountActionListener(OnAccountActionListener onAccountActionListener) {
        mOnAccountActionListener = onAccountActionListener;
    }

    public interface OnAccountActionListener {
        void bindWeChat();
        void bindPhone();
        /**
         * unbindPhone is the only method that receives the source, so the listener can read its
         * details.
         */
        void unbindPhone(UserRegisterSource source);
        void bindQQ();
        void unbindQQ();
        void bindWeibo();
        void unbindWeibo();
    }
}
