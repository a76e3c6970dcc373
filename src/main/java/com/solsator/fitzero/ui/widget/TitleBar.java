/*
 * A title bar with a left and a right button area, each holding an icon, plus a background taken
 * from XML attributes. Attributes are read before the layout is inflated and bound, because the
 * icons can only be applied to the bound views. A non-zero background colour wins over the
 * background drawable. An icon resource of 0 hides that icon. getLeftButton and getRightButton
 * return the containers, not the icons, for callers to attach click handling.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class TitleBar extends FrameLayout {

    /**
     * These four fields are filled by ButterKnife.bind in initView and are null before it runs.
     */
    @BindView(R.id.fl_title_bar_btn_left)
    FrameLayout mFlTitleBarBtnLeft;
    @BindView(R.id.iv_title_bar_ic_left)
    ImageView mIvTitleBarIcLeft;
    @BindView(R.id.fl_title_bar_btn_right)
    FrameLayout mFlTitleBarBtnRight;
    @BindView(R.id.iv_title_bar_ic_right)
    ImageView mIvTitleBarIcRight;

    private int mBgColor;
    private int mBgDrawableResId;

    private int mIcLeftResId;
    private int mIcRightResId;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        obtainStyledAttributes(attrs);
        initView(context);
    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // A colour of 0 counts as unset, so a transparent colour cannot be chosen here; the
        // background drawable is used instead.
        mBgColor = a.getColor(0, 0);
        mBgDrawableResId =
                a.getResourceId(1, R.drawable.bg_title_bar);

        mIcLeftResId = a.getResourceId(2, 0);
        mIcRightResId = a.getResourceId(3, 0);

        a.recycle();
    }

    private void initView(Context context) {
        // Inflates view_title_bar as children of this layout; binding must come after so the ids
        // can be found.
        inflate(context, R.layout.view_title_bar, this);
        ButterKnife.bind(this);

        if (mBgColor != 0) {
            setBackgroundColor(mBgColor);
        } else {
            setBackgroundResource(mBgDrawableResId);
        }

        setLeftButtonBackground(mIcLeftResId);
        setRightButtonBackground(mIcRightResId);
    }

    /**
     * 设置左边图标，如果 resId == 0 则 gone 掉按钮
     */
    public void setLeftButtonBackground(@DrawableRes int resId) {
        if (resId != 0) {
            mIvTitleBarIcLeft.setImageResource(resId);
            mIvTitleBarIcLeft.setVisibility(VISIBLE);
        } else {
            mIvTitleBarIcLeft.setVisibility(GONE);
        }
    }

    /**
     * Same rule as the left side: 0 hides only the icon, while the container keeps its visibility.
     */
    public void setRightButtonBackground(@DrawableRes int resId) {
        if (resId != 0) {
            mIvTitleBarIcRight.setImageResource(resId);
            mIvTitleBarIcRight.setVisibility(VISIBLE);
        } else {
            mIvTitleBarIcRight.setVisibility(GONE);
        }
    }

    /**
     * The container is returned rather than the icon, so a listener covers the whole button area.
     */
    public View getLeftButton() {
        return mFlTitleBarBtnLeft;
    }

    public View getRightButton() {
        return mFlTitleBarBtnRight;
    }
}
