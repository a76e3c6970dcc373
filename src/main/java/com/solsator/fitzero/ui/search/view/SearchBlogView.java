/*
 * Binds one article search result to a row that shows a square thumbnail, a title and content with
 * highlighted text, and an optional label. The thumbnail size is read once from a dimension
 * resource in the constructor and reused by each bindItem call.
 */
package com.solsator.fitzero.ui.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ImageUriUtils;
import com.solsator.fitzero.data.bean.model.ReadItem;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.SpecialColorTextView;

public class SearchBlogView extends FrameLayout {

    private ExImageView blogImage;
    private ImageView feedTypeIcon;
    private SpecialColorTextView titleView;
    private SpecialColorTextView descView;
    private TextView tagView;

    private int imageSize;

    public SearchBlogView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.selector_bg_item);
        LayoutInflater.from(context).inflate(R.layout.item_search_section_blog, this);
        blogImage = (ExImageView) findViewById(R.id.iv_blog);
        feedTypeIcon = (ImageView) findViewById(R.id.iv_feed_type);
        titleView = (SpecialColorTextView) findViewById(R.id.tv_title);
        descView = (SpecialColorTextView) findViewById(R.id.tv_desc);
        tagView = (TextView) findViewById(R.id.tv_tag);

        imageSize = context.getResources().getDimensionPixelOffset(R.dimen.search_blog_img_size);
    }

    public void bindItem(ReadItem readItem) {
        // The same pixel size is passed as both width and height, so a square image is requested
        // as jpeg.
        String imageUrl = ImageUriUtils.getFormatUrl(readItem.getImage(), imageSize, imageSize, 100, "jpeg");
        blogImage.setImageUrl(imageUrl);

        // Blog items show the feed-type icon and a one-line title; other items hide the icon and
        // allow two title lines.
        feedTypeIcon.setVisibility(readItem.isBlog() ? VISIBLE : GONE);
        titleView.setSpecialColorText(readItem.getTitle());
        titleView.setMaxLines(readItem.isBlog() ? 1 : 2);
        descView.setSpecialColorText(readItem.getContent());

        // TextUtils.isEmpty treats null and empty labels alike, and either one hides the tag.
        if (TextUtils.isEmpty(readItem.getLabel())) {
            tagView.setVisibility(GONE);
        } else {
            tagView.setVisibility(VISIBLE);
            tagView.setText(readItem.getLabel());
        }
    }
}
