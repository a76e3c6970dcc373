/*
 * A profile row of title, description and number TextViews, inflated into itself and bound with
 * ButterKnife. XML attributes supply the title, the description and a style, and the badge style
 * makes the number white on a badge background. setNum both shows or hides the number and sets its
 * text.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ProfileItemView extends LinearLayout {

    private static final int STYLE_NORMAL = 0;
    private static final int STYLE_BADGE = 1;

    private String title;
    private String desc;
    private int style;

    @Bind(R.id.tv_profile_item_title)
    TextView mTvProfileItemName;
    @Bind(R.id.tv_profile_item_desc)
    TextView mTvProfileItemDesc;
    @Bind(R.id.tv_profile_item_num)
    TextView mTvProfileItemNum;

    public ProfileItemView(Context context) {
        this(context, null);
    }

    public ProfileItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        readAttributes(attrs);

        // initView applies the title, desc and style fields, so readAttributes has to run first.
        initView(context);
    }

    private void readAttributes(AttributeSet attrs) {
        // Index 0 is the title, 1 the description and 2 the style (default STYLE_NORMAL). A
        // missing string comes back as null, which setText shows as empty.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileItemView);
        this.title = a.getString(0);
        this.desc = a.getString(1);
        this.style = a.getInt(2, STYLE_NORMAL);
        a.recycle();
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_profile_item, this);
        ButterKnife.bind(this);

        setTitle(this.title);
        setDesc(this.desc);

        if (this.style == STYLE_BADGE) {
            mTvProfileItemNum.setTextColor(Color.WHITE);
            mTvProfileItemNum.setBackgroundResource(R.drawable.bg_profile_item_num_badge);
        }
    }

    public void setTitle(String title) {
        mTvProfileItemName.setText(title);
    }

    public void setDesc(String desc) {
        mTvProfileItemDesc.setText(desc);
    }

    public void setNum(int num) {
        // Only negative numbers hide the view, so 0 still shows "0". The text is set in both
        // cases.
        if (num >= 0) {
            mTvProfileItemNum.setVisibility(VISIBLE);
        } else {
            mTvProfileItemNum.setVisibility(GONE);
        }
        mTvProfileItemNum.setText(String.valueOf(num));
    }

}
