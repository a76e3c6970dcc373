/*
 * A user cell made of an avatar, a name and an optional description line, laid out either
 * horizontally or vertically. Orientation and name color come from XML attributes, or, for the
 * code-only constructor, from the orientation argument alone. init reads these values first,
 * because initView needs the orientation to choose which layout to inflate. Clicking the avatar
 * calls the avatar's own onClick. When a source tag was given through setFromWhere, the click also
 * tracks that tag as an event id.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.ui.widget.AvatarView;

public class UserInfoView extends LinearLayout {

    @BindView(R.id.av_user_avatar)
    AvatarView mAvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_desc)
    TextView mTvUserDesc;

    private int mUserInfoOrientation;
    private int mUserInfoNameColor;

    private String mFromWhere;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, int mUserInfoOrientation) {
        super(context);
        this.mUserInfoOrientation = mUserInfoOrientation;
        // attrs is null here, so obtainStyledAttributes keeps the orientation from the argument
        // and leaves the name color at 0.
        init(context, null, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        obtainStyledAttributes(attrs);

        initView(context);
    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.UserInfoView);

            // Index 1: orientation (0 = horizontal), index 0: user name color
            mUserInfoOrientation = a.getInt(1, 0);
            // When the attribute is absent, the current field value is used as the default, and
            // that value is 0 unless it was set earlier.
            mUserInfoNameColor = a.getColor(0, mUserInfoNameColor);

            a.recycle();
        }
    }

    private void initView(Context context) {
        inflate(context, mUserInfoOrientation == 0 ? R.layout.view_user_info_horizontal : R.layout.view_user_info_vertical, this);
        ButterKnife.bind(this);

        // A color of 0 means none was given, so the layout's own text color is kept.
        if (mUserInfoNameColor != 0) {
            mTvUserName.setTextColor(mUserInfoNameColor);
        }
        // The description starts hidden and appears only once a non-empty text is set.
        setUserDesc(null);
    }

    public AvatarView getUserAvatar() {
        return mAvUserAvatar;
    }

    public void setUserName(String userName) {
        mTvUserName.setText(userName);
    }

    public void setUserDesc(String userDesc) {
        if (TextUtils.isEmpty(userDesc)) {
            mTvUserDesc.setVisibility(View.GONE);
        } else {
            mTvUserDesc.setVisibility(View.VISIBLE);
            mTvUserDesc.setText(userDesc);
        }
    }

    public void setFromWhere(String fromWhere) {
        mFromWhere = fromWhere;
    }

    @OnClick(R.id.av_user_avatar)
    public void onClickAvatar() {
        mAvUserAvatar.onClick();
        if (!TextUtils.isEmpty(mFromWhere)){
            ZhuGeIO.Event.id(mFromWhere).track();
        }
    }
}
