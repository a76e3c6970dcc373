/*
 * Shows a user's avatar, name and optional description in a horizontal or vertical layout, and
 * records an analytics event when the avatar is tapped. The layout is chosen once, at
 * construction, from avatarStyle: 0 selects the horizontal layout and any other value the vertical
 * one. The style comes from the int constructor or from XML attributes. The one-argument
 * constructor has neither, so it gets the horizontal layout.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;

public class UserInfoView extends LinearLayout {

    @Bind(R.id.av_user_avatar)
    AvatarView mAvUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_user_desc)
    TextView mTvUserDesc;

    private int avatarStyle;
    private int textColor;
    private String fromWhere;

    public UserInfoView(Context context) {
        this(context, null);
    }

    /**
     * Passes null attributes, so readAttributes leaves the given style untouched.
     */
    public UserInfoView(Context context, int avatarStyle) {
        super(context);
        this.avatarStyle = avatarStyle;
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
        readAttributes(attrs);
        inflateLayout(context);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UserInfoView);
            // From XML, attribute index 0 sets the style; when it is absent, the style is 0, the
            // horizontal layout.
            avatarStyle = typedArray.getInt(0, 0);
            // textColor is still 0 at this point, so a missing attribute keeps it 0.
            textColor = typedArray.getColor(1, textColor);
            typedArray.recycle();
        }
    }

    private void inflateLayout(Context context) {
        View.inflate(context, avatarStyle == 0 ? R.layout.view_user_info_horizontal : R.layout.view_user_info_vertical, this);
        // View.inflate attached the layout to this view, so binding searches this view itself.
        ButterKnife.bind(this);
        // 0 means no text color was given
        if (textColor != 0) {
            mTvUserName.setTextColor(textColor);
        }
        // The description starts hidden until a non-empty one is set.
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
            // GONE rather than INVISIBLE, so an empty description takes no space in the layout.
            mTvUserDesc.setVisibility(GONE);
        } else {
            mTvUserDesc.setVisibility(VISIBLE);
            mTvUserDesc.setText(userDesc);
        }
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    @OnClick(R.id.av_user_avatar)
    public void onClickAvatar() {
        // The avatar handles its own click first. The event is tracked only when setFromWhere gave
        // a non-empty name, and that name becomes the event name.
        mAvUserAvatar.handleClick();

        if (!TextUtils.isEmpty(fromWhere)) {
            Analytics.EventBuilder.create(fromWhere).track();
        }
    }
}
