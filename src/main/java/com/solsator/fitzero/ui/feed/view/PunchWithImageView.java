/*
 * Shows a punch feed entry together with an image block in the detail screen. bindData fills the
 * location, binds the punch text view with this view as its analytics callback, feeds the data to
 * a HeartbeatPresenter created in each constructor, then shows the optional rich text and picks
 * which spacer views to reveal. It inflates the same layout as PunchWithoutImageView.
 */
package com.solsator.fitzero.ui.feed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.feed.presenter.HeartbeatPresenter;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;

public class PunchWithImageView extends FeedDetailBaseView implements FeedDetailBindable<FeedDetailQuery>, PunchRichTextView.PunchRichClickAnalytics {
    @Bind(R.id.feed_detail_image)
    HeartbeatImageView mHeartbeatView;
    @Bind(R.id.feed_detail_image_text)
    RichTextView mFeedDetailImageText;
    @Bind(R.id.item_feed_detail_punch_image)
    LinearLayout mItemFeedDetailPunchImage;
    @Bind(R.id.image_detail_space_top)
    Space imageDetailSpaceTop;
    @Bind(R.id.image_detail_space_between)
    Space imageDetailSpaceBetween;
    @Bind(R.id.image_detail_space_bottom)
    Space imageDetailSpaceBottom;
    @Bind(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;
    @Bind(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;
    /**
     * Created once per instance from every constructor around the mHeartbeatView reference held at
     * that moment, and reused on every bindData call.
     */
    private HeartbeatPresenter imagePresenter;

    public PunchWithImageView(Context context) {
        super(context);
        updateFollowButton();
    }

    public PunchWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateFollowButton();
    }

    public PunchWithImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateFollowButton();
    }

    /**
     * Only builds the image presenter; it runs last in each constructor.
     */
    private void updateFollowButton() {
        imagePresenter = new HeartbeatPresenter(mHeartbeatView);
    }

    @Override
    View createContentView(FrameLayout parent) {
        // The parent argument is unused; with a null root, the layout root's layout_ attributes
        // are not applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_punch, null);
    }

    @Override
    public String getClickLocation() {
        return null;
    }

    @Override
    public void bindData(FeedDetailQuery data, String source) {
        super.bindData(data);
        MetaModel metaModel = data.getFeed().getMeta();

        mTimelineShowLocationView.setLocationName(metaModel.getAddress());


        mFeedDetailPunchTextView.setVisibility(View.VISIBLE);
        // Passes this view as the PunchRichClickAnalytics callback, which is what getClickLocation
        // serves.
        mFeedDetailPunchTextView.bindFeedItem(data.getFeed(), this);

        //bindImage
        imagePresenter.setSource(source);
        imagePresenter.bindData(data);
        // The image container is made visible on every bind, whatever the feed holds.
        mItemFeedDetailPunchImage.setVisibility(VISIBLE);

        // TextUtils.isEmpty treats null as empty, so the text view is shown only when there is
        // real text.
        if (!TextUtils.isEmpty(data.getFeed().getMeta().getText())) {
            mFeedDetailImageText.setVisibility(VISIBLE);
            String content = String.valueOf(data.getFeed().getMeta().getText());
            mFeedDetailImageText.setTextForHtmlContent(content);
        }
        //sticker和文字都有时显示上、中、下三个space，只有其一时显示上、下两个，都没有时只显示下面一个
        if (!TextUtils.isEmpty(data.getFeed().getMeta().getSticker_name()) && !TextUtils.isEmpty(metaModel.getText())) {
            // Example: sticker "a" with text "hi" lands here and shows all three spaces; sticker
            // "a" with empty text falls to the final else.
            imageDetailSpaceTop.setVisibility(View.VISIBLE);
            imageDetailSpaceBetween.setVisibility(View.VISIBLE);
            imageDetailSpaceBottom.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(data.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(metaModel.getText())) {
            if (TextUtils.isEmpty(data.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(metaModel.getText())) {
                imageDetailSpaceBottom.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached when exactly one of sticker name and text is non-empty. No branch hides a
            // space, so a space shown by an earlier bind stays visible.
            imageDetailSpaceTop.setVisibility(View.VISIBLE);
            imageDetailSpaceBottom.setVisibility(View.VISIBLE);
        }
    }
}
