/*
 * Binds one video search result to a row with a cover image, a highlighted title and a description
 * built from the theme and duration. The cover width and height come from resources once at
 * construction, and bindModel builds the image URL and the text for each model.
 */
package com.solsator.fitzero.ui.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ImageUriUtils;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.data.bean.model.SearchVideoModel;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.SpecialColorTextView;

public class SearchVideoView extends FrameLayout {

    private ExImageView coverImage;
    private SpecialColorTextView titleView;
    private TextView descView;

    private int imageWidth;
    private int imageHeight;

    public SearchVideoView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setBackgroundResource(R.drawable.selector_bg_item);
        LayoutInflater.from(getContext()).inflate(R.layout.item_search_section_video, this);
        coverImage = (ExImageView) findViewById(R.id.iv_video);
        titleView = (SpecialColorTextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);

        imageWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.search_video_img_width);
        imageHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.search_video_img_height);
    }

    public void bindModel(SearchVideoModel videoModel) {
        // Width and height come from separate dimensions, unlike the square blog thumbnail, and
        // the image is requested as webp.
        String imageUrl = ImageUriUtils.getFormatUrl(
                videoModel.getImage(), imageWidth, imageHeight, 90, "webp");
        coverImage.setImageUrl(imageUrl);
        titleView.setSpecialColorText(videoModel.getTitle());

        try {
            // The duration string holds seconds, and the fraction is dropped before conversion to
            // milliseconds: "75.6" becomes 75, then 75000.
            float seconds = Float.parseFloat(videoModel.getDuration());
            // Text is theme, then a slash, then the formatted duration. If parsing fails, the
            // description shows the theme alone.
            descView.setText(String.format("%s/%s", videoModel.getTheme(), TimeUtils.formatDruation(((long) seconds) * 1000)));
        } catch (NumberFormatException ignored) {
            descView.setText(videoModel.getTheme());
        }
    }
}
