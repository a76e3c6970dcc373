/*
 * A row view showing a title, a description and an optional count, configured from XML attributes.
 * Construction reads the attributes first, then inflates and binds the layout. It then applies the
 * title, the description and a normal or badge style to the count.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ProfileItemView extends LinearLayout {

    private static final int STYLE_NORMAL = 0;
    private static final int STYLE_BADGE = 1;

    @Bind(R.id.tv_profile_item_title) TextView mTvProfileItemName;
    @Bind(R.id.tv_profile_item_desc) TextView mTvProfileItemDesc;
    @Bind(R.id.tv_profile_item_num) TextView mTvProfileItemNum;

    private String title, desc;
    private int style;

    public ProfileItemView(Context context) {
        this(context, null);
    }

    public ProfileItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Order matters: inflateViews applies the title, desc and style fields that readAttributes
        // fills.
        readAttributes(attrs);
        inflateViews(context);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileItemView);
        // Values are read by index in the ProfileItemView styleable: title, description, then
        // style. Style defaults to normal when unset.
        title = array.getString(0);
        desc = array.getString(1);
        style = array.getInt(2, STYLE_NORMAL);
        array.recycle();
    }

    private void inflateViews(Context context) {
        inflate(context, R.layout.view_profile_item, this);
        ButterKnife.bind(this);
        setTitle(title);
        setDesc(desc);
        // Style is applied only here, once at construction; no setter changes it later.
        if (style == STYLE_BADGE) {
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
        // Zero or above shows the count and a negative value hides it. The text is set either way,
        // so -1 still leaves "-1" in the hidden view.
        if (num >= 0) {
            mTvProfileItemNum.setVisibility(View.VISIBLE);
        } else {
            mTvProfileItemNum.setVisibility(View.GONE);
        }
        mTvProfileItemNum.setText(String.valueOf(num));
    }

    public void hideNum() {
        mTvProfileItemNum.setVisibility(GONE);
    }
}
