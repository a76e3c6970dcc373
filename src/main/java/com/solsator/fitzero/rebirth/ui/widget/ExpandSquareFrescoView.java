/*
 * A frame that inflates its own layout into itself and binds a square image child and a caption
 * child. It offers two setters: loadImage passes the URL and target size to the image child's
 * scaled loader, and setDescText turns a raw description into caption text.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;

public class ExpandSquareFrescoView extends FrameLayout {

    @Bind(R.id.sfv_expand_square_fresco_view)
    SquareFrescoView mSfvExpandSquareFrescoView;

    @Bind(R.id.tv_expand_square_fresco_view)
    TextView mTvExpandSquareFrescoView;

    public ExpandSquareFrescoView(Context context) {
        this(context, null);
    }

    public ExpandSquareFrescoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandSquareFrescoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflation has to come before bind, because bind looks the two children up inside this view;
     * all three constructors end up here.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_expand_square_fresco, this);
        ButterKnife.bind(this);
    }

    public void loadImage(String url, int width, int height) {
        mSfvExpandSquareFrescoView.loadScaledImage(url, width, height);
    }

    public void setDescText(String desc) {
        if (desc == null) {
            mTvExpandSquareFrescoView.setText(null);
        } else {
            // The filtered string is computed for every non-null input but is shown only when
            // hasLink is false; text with a link shows just the content taken from its anchor tag.
            String plain = StringUtils.filterStr(desc);
            String content = LinkInAppUtils.hasLink(desc) ? LinkInAppUtils.getContentFromATag(desc) : plain;
            mTvExpandSquareFrescoView.setText(content);
        }
    }
}
