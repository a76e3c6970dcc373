/*
 * Follow button that inflates view_follow into itself and switches its text, text color and
 * background among four states. Construction binds mTvFollow and mLlFollowView through
 * ButterKnife, after which setState can be called any number of times. Each recognised state
 * rewrites all three properties, so the last such call fully decides the look.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.ResourceHelper;

public class FollowView extends FrameLayout {


    /**
     * The four state codes setState accepts; any other value leaves the view as it was.
     */
    public static final int STATE_FOLLOW = 0;
    public static final int STATE_FOLLOWED = 1;
    public static final int STATE_FOLLOW_TOGETHER = 2;
    public static final int STATE_INVITE = 3;

    @Bind(R.id.tv_follow)
    TextView mTvFollow;
    @Bind(R.id.ll_follow_view)
    LinearLayout mLlFollowView;

    public FollowView(Context context) {
        this(context, null);
    }

    public FollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_follow, this);
        // Has to come after the inflate, because the bound ids live in the inflated layout.
        ButterKnife.bind(this);
    }

    public @interface FollowState {
    }

    /**
     * FOLLOW and INVITE both use dark text on selector_bg_follow. FOLLOWED and FOLLOW_TOGETHER
     * both use white text on selector_bg_followed and differ only in their label.
     */
    public void setState(int state) {
        if (state == STATE_FOLLOW) {
            mTvFollow.setText(ResourceHelper.getString(R.string.following));
            mTvFollow.setTextColor(ResourceHelper.getColor(R.color.main3_4d4d4d));
            mLlFollowView.setBackgroundResource(R.drawable.selector_bg_follow);
        } else if (state == STATE_FOLLOWED) {
            mTvFollow.setTextColor(ResourceHelper.getColor(R.color.white));
            mTvFollow.setText(ResourceHelper.getString(R.string.text_followed));
            mLlFollowView.setBackgroundResource(R.drawable.selector_bg_followed);
        } else if (state == STATE_FOLLOW_TOGETHER) {//互相关注
            mTvFollow.setTextColor(ResourceHelper.getColor(R.color.white));
            mTvFollow.setText(ResourceHelper.getString(R.string.text_follow_together));
            mLlFollowView.setBackgroundResource(R.drawable.selector_bg_followed);
        } else if (state == STATE_INVITE) {//邀请好友
            mTvFollow.setTextColor(ResourceHelper.getColor(R.color.main3_4d4d4d));
            mTvFollow.setText(ResourceHelper.getString(R.string.text_invite));
            mLlFollowView.setBackgroundResource(R.drawable.selector_bg_follow);
        }
    }
}
