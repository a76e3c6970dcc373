/*
 * Shows a notice row inflated from fragment_notice_item into this LinearLayout: an icon, a label
 * and a dot that carries an unread count. Text and icon come from the notice_item attributes, with
 * NoticeItemStyle as the default style attribute and notice_item_def as the fallback style. They
 * are applied once the views are bound.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class NoticeItemLayout extends LinearLayout {

    /**
     * Package-visible so NoticeItemLayout$$ViewBinder can assign it.
     */
    @Bind(R.id.icon)ImageView mIconView;

    @Bind(R.id.text)TextView mTextView;

    @Bind(R.id.dot)
    TextView mDotView;

    private CharSequence text;

    /**
     * Stays null when the attribute is absent, which clears the image in initLayout.
     */
    private Drawable icon;

    private long unread;

    public NoticeItemLayout(Context context) {
        this(context, null);
    }

    public NoticeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.NoticeItemStyle);
    }

    public NoticeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.notice_item, defStyleAttr, R.style.notice_item_def);

        text = a.getText(0);

        if (a.hasValue(1)) {
            icon = a.getDrawable(1);
        }

        a.recycle();

        initLayout();
    }

    private void initLayout() {
        inflate(getContext(), R.layout.fragment_notice_item, this);
        // Must follow inflate, since binding looks up the inflated children; setText and setIcon
        // below rely on the bound fields.
        ButterKnife.bind(this, this);

        setGravity(Gravity.CENTER_VERTICAL);
        setText(text);
        setIcon(icon);
    }

    public void setIcon(@DrawableRes int iconId) {
        mIconView.setImageResource(iconId);
    }

    public void setIcon(Drawable icon) {
        mIconView.setImageDrawable(icon);
    }

    /**
     * Final, so a subclass cannot change the call made from the constructor.
     */
    public final void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public final void setText(@StringRes int text) {
        mTextView.setText(text);
    }

    public void setUnread(long unread) {
        this.unread = unread;

        // Zero or a negative count hides the dot with INVISIBLE, which keeps its space in the row;
        // a count of 3 shows "3".
        if (this.unread > 0) {
            mDotView.setVisibility(View.VISIBLE);
            mDotView.setText(String.valueOf(unread));
        } else {
            mDotView.setVisibility(View.INVISIBLE);
        }
    }
}
