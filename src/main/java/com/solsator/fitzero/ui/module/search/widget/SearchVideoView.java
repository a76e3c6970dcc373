/*
 * White row view for a video search result. render loads the cover at fixed width and height from
 * resources, highlights the title, and writes the theme and the formatted duration into the
 * description line.
 */
package com.solsator.fitzero.ui.module.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.ImageUrlUtils;
import com.solsator.fitzero.data.bean.model.SearchVideoModel;
import com.solsator.fitzero.ui.widget.ExImageView;

public class SearchVideoView extends FrameLayout{

    private ExImageView mIv;
    private SpecialColorTextView mTitleTv;
    private TextView mDescTv;
    private int mImgHeight;
    private int mImgWidth;

    public SearchVideoView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(getContext()).inflate(R.layout.item_search_section_video, this);
        mIv = (ExImageView) findViewById(R.id.iv_video);
        mTitleTv = (SpecialColorTextView) findViewById(R.id.tv_title);
        mDescTv = (TextView) findViewById(R.id.tv_desc);
        // Width and height come from separate dimensions, so the cover request need not be square,
        // unlike the blog row.
        mImgWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.search_video_img_width);
        mImgHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.search_video_img_height);
    }

    public void render(SearchVideoModel data) {
        String image = ImageUrlUtils.getFormatUrl(data.getImage(), mImgWidth, mImgHeight);
        mIv.load(image);
        // Only the title uses SpecialColorTextView; the description is plain text.
        mTitleTv.setSpecialColorText(data.getTitle());
        // The description reads as the theme, a slash, then the duration formatted by TimeUtils
        // from milliseconds.
        try {
            // The parsed duration is truncated before being multiplied by 1000; for example,
            // "90.7" gives 90000. An unparsable duration shows the theme alone.
            mDescTv.setText(String.format("%s/%s", data.getTheme(), TimeUtils.formatDruation((long) Float.parseFloat(data.getDuration()) * 1000L)));
        } catch (NumberFormatException e) {
            mDescTv.setText(data.getTheme());
        }
    }
}
