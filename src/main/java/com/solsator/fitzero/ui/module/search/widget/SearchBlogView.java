/*
 * White row view for a read item in search results. render loads the item's image at a square size
 * taken from resources, highlights the title and content through SpecialColorTextView, and shows
 * the label only when there is one.
 */
package com.solsator.fitzero.ui.module.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.ImageUrlUtils;
import com.solsator.fitzero.data.bean.model.ReadItem;
import com.solsator.fitzero.ui.widget.ExImageView;

public class SearchBlogView extends FrameLayout {

    private ExImageView mIv;
    private ImageView mTypeIv;
    private SpecialColorTextView mTitleTv;
    private SpecialColorTextView mDescTv;
    private TextView mTagTv;
    private int mImageSize;

    public SearchBlogView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.item_search_section_blog, this);
        mIv = (ExImageView) findViewById(R.id.iv_blog);
        mTypeIv = (ImageView) findViewById(R.id.iv_feed_type);
        mTitleTv = (SpecialColorTextView) findViewById(R.id.tv_title);
        mDescTv = (SpecialColorTextView) findViewById(R.id.tv_desc);
        mTagTv = (TextView) findViewById(R.id.tv_tag);
        // This one dimension is used for both the width and the height of the requested image.
        mImageSize = context.getResources().getDimensionPixelOffset(R.dimen.search_blog_img_size);
    }

    public void render(ReadItem data) {
        String image = ImageUrlUtils.getFormatUrl(data.getImage(), mImageSize, mImageSize);
        mIv.load(image);
        // Blog items show the type icon and a one-line title. Other items hide the icon and allow
        // two title lines.
        mTypeIv.setVisibility(data.isBlog() ? VISIBLE : GONE);
        mTitleTv.setSpecialColorText(data.getTitle());
        mTitleTv.setMaxLines(data.isBlog() ? 1 : 2);
        mDescTv.setSpecialColorText(data.getContent());
        // An empty or null label hides the tag view instead of showing blank text.
        if (TextUtils.isEmpty(data.getLabel())) {
            mTagTv.setVisibility(GONE);
        } else {
            mTagTv.setVisibility(VISIBLE);
            mTagTv.setText(data.getLabel());
        }
    }
}
