/*
 * Shows a notice row made of an icon, a label and a counter badge, inflated from a layout into
 * this LinearLayout. The label and icon come from styled attributes; values fall back to the
 * NoticeItemStyle theme attribute and then to a default style. setUnread shows or hides the badge.
 */
package com.solsator.fitzero.ui.widget.viewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class NoticeItemLayout extends LinearLayout {

    @Bind(R.id.icon)
    ImageView mIconView;

    @Bind(R.id.text)
    TextView mTextView;

    @Bind(R.id.dot)
    TextView mDotView;

    private CharSequence text;
    private Drawable icon;
    private long unreadCount;

    public NoticeItemLayout(Context context) {
        this(context, null);
    }

    public NoticeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.NoticeItemStyle);
    }

    public NoticeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 is read as the label and index 1 as the icon; the icon stays null when unset,
        // which leaves the image empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.notice_item, defStyleAttr, R.style.notice_item_def);

        text = a.getText(0);
        if (a.hasValue(1)) {
            icon = a.getDrawable(1);
        }

        a.recycle();

        // init needs text and icon to be read already, since it applies them to the inflated
        // views.
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.fragment_notice_item, this);
        // Binding must follow inflate, because the bound views exist only after it.
        ButterKnife.bind(this, this);

        setGravity(Gravity.CENTER_VERTICAL);
        setText(text);
        setIcon(icon);
    }

    public void setIcon(@DrawableRes int res) {
        mIconView.setImageResource(res);
    }

    public void setIcon(Drawable drawable) {
        mIconView.setImageDrawable(drawable);
    }

    public final void setText(@StringRes int resId) {
        mTextView.setText(resId);
    }

    public final void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setUnread(long unread) {
        unreadCount = unread;
        // A positive count shows the number, e.g. 3 as "3"; zero or a negative count hides the
        // badge but keeps its space.
        if (unreadCount > 0L) {
            mDotView.setVisibility(VISIBLE);
            mDotView.setText(String.valueOf(unread));
        } else {
            mDotView.setVisibility(INVISIBLE);
        }
    }
}
