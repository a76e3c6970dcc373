/*
 * A follow button whose look is driven by one int state. The constructor inflates the layout and
 * binds the icon, label, container and spacer. setFollowState then sets the label text, the
 * colours, the backgrounds and which of the icon and spacer show. The two states with an icon show
 * it beside the spacer; the mutual and invite states hide both and leave only the label.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;

public class FollowView extends FrameLayout {

    /**
     * setFollowState acts only on these four values, 0 to 3, and FollowState lists exactly these
     * for annotation checks.
     */
    public static final int STATE_FOLLOW = 0;

    public static final int STATE_FOLLOWED = 1;

    public static final int  STATE_FOLLOW_TOGETHER = 2;

    public static final int STATE_INVITE = 3;

    @IntDef(value = {STATE_FOLLOW, STATE_FOLLOWED, STATE_FOLLOW_TOGETHER, STATE_INVITE})
    public @interface FollowState{}

    @Bind(R.id.iv_follow)
    ImageView mIvFollow;

    @Bind(R.id.tv_follow)
    TextView mTvFollow;

    @Bind(R.id.ll_follow_view)
    LinearLayout mLlFollowView;

    @Bind(R.id.space_follow_view)
    Space mSpaceFollowView;

    public FollowView(Context context) {
        this(context, null);
    }

    
    public FollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating into this and binding in the constructor means the child fields are set before
        // any call to setFollowState.
        LayoutInflater.from(context).inflate(R.layout.view_follow, this);
        ButterKnife.bind(this);
    }

    /**
     * Each branch sets the text, colours and backgrounds of its state. Values outside 0–3 change
     * nothing.
     */
    public void setFollowState(@FollowState int status){

        if(status == STATE_FOLLOW){
            //关注

            mIvFollow.setVisibility(VISIBLE);
            // The first two branches show the icon and spacer again, because the mutual and invite
            // branches hide them and the view keeps whatever an earlier call set.
            mSpaceFollowView.setVisibility(VISIBLE);
            mTvFollow.setText(ResourceUtils.getString(R.string.following));
            mTvFollow.setTextColor(ResourceUtils.getColor(R.color.main3_4d4d4d));
            mIvFollow.setBackgroundResource(R.drawable.selector_ic_follow);
            mLlFollowView.setBackgroundResource(R.drawable.selector_bg_follow);


        }else if(status == STATE_FOLLOWED){
            //已关注

            mIvFollow.setVisibility(VISIBLE);
            mSpaceFollowView.setVisibility(VISIBLE);
            mTvFollow.setText(ResourceUtils.getString(R.string.text_followed));
            mTvFollow.setTextColor(ResourceUtils.getColor(R.color.white));
            mLlFollowView.setBackgroundResource(R.drawable.selector_bg_followed);
            mIvFollow.setBackgroundResource(R.drawable.selector_ic_followed);


        }else if(status == STATE_FOLLOW_TOGETHER){
            //互相关注

            mSpaceFollowView.setVisibility(GONE);
            // This branch and the invite branch leave the icon's background as it was; the icon is
            // hidden, so only its visibility matters.
            mIvFollow.setVisibility(GONE);

            mTvFollow.setTextColor(ResourceUtils.getColor(R.color.white));
            mTvFollow.setText(ResourceUtils.getString(R.string.text_follow_together));
            mLlFollowView.setBackgroundResource(R.drawable.selector_bg_followed);

        }else if(status == STATE_INVITE){

            mSpaceFollowView.setVisibility(GONE);
            mIvFollow.setVisibility(GONE);

            // Invite reuses STATE_FOLLOW's text colour and container background and differs only
            // in the label text and the hidden icon.
            mTvFollow.setTextColor(ResourceUtils.getColor(R.color.main3_4d4d4d));
            mTvFollow.setText(ResourceUtils.getString(R.string.text_invite));
            mLlFollowView.setBackgroundResource(R.drawable.selector_bg_follow);
        }

    }
}
