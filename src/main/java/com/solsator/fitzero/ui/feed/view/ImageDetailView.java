/*
 * Shows an image feed entry in the detail screen: it inflates its own content layout, wraps the
 * image widget in a HeartbeatPresenter, and on bindData fills the location label, the presenter,
 * the optional rich text and the spacing between blocks. Each constructor runs updateFollowButton,
 * so the presenter exists before any bindData call. bindData calls showDeleteConfirm last, after
 * the text view has been filled.
 */
package com.solsator.fitzero.ui.feed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.ui.feed.presenter.HeartbeatPresenter;
import com.solsator.fitzero.ui.widget.HeartbeatImageView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;

public class ImageDetailView extends FeedDetailBaseView implements FeedDetailBindable<FeedDetailQuery>, PunchRichTextView.PunchRichClickAnalytics{
    @Bind(R.id.feed_detail_image)
    HeartbeatImageView mHeartbeatView;
    @Bind(R.id.feed_detail_image_text)
    RichTextView mFeedDetailImageText;
    @Bind(R.id.image_detail_space_top)
    Space mImageDetailSpaceTop;
    @Bind(R.id.image_detail_space_between)
    Space mImageDetailSpaceBetween;
    @Bind(R.id.image_detail_space_bottom)
    Space mImageDetailSpaceBottom;
    @Bind(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    /**
     * Created once per instance from each constructor and reused on every bindData call; it wraps
     * the mHeartbeatView reference held at construction time.
     */
    private HeartbeatPresenter presenter;
    public ImageDetailView(Context context) {
        super(context);
        updateFollowButton();
    }

    public ImageDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateFollowButton();
    }

    public ImageDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateFollowButton();
    }

    /**
     * Builds the presenter around the current mHeartbeatView reference; called from every
     * constructor.
     */
    private void updateFollowButton() {
        presenter = new HeartbeatPresenter(mHeartbeatView);
    }

    /**
     * Picks which of the three Space views to show from the inherited query's sticker name and
     * text, using TextUtils.isEmpty so null and "" both count as missing. Example: sticker set and
     * text empty falls to the final else and shows top and bottom; both set shows all three;
     * neither shows only bottom. No branch hides a space.
     */
    private void showDeleteConfirm(){
        if (!TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && !TextUtils.isEmpty(query.getFeed().getMeta().getText())){
            mImageDetailSpaceTop.setVisibility(VISIBLE);
            mImageDetailSpaceBetween.setVisibility(VISIBLE);
            mImageDetailSpaceBottom.setVisibility(VISIBLE);
        }else if (TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(query.getFeed().getMeta().getText())) {
            if (TextUtils.isEmpty(query.getFeed().getMeta().getSticker_name()) && TextUtils.isEmpty(query.getFeed().getMeta().getText())){
                mImageDetailSpaceBottom.setVisibility(VISIBLE);
            }
        }else {
            mImageDetailSpaceTop.setVisibility(VISIBLE);
            mImageDetailSpaceBottom.setVisibility(VISIBLE);
        }
    }

    /**
     * Required by PunchRichClickAnalytics; this view reports no click location.
     */
    @Override
    public String getClickLocation() {
        return null;
    }

    @Override
    View createContentView(FrameLayout parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_image_show, null);
    }

    @Override
    public void bindData(FeedDetailQuery data, String source) {
        // Calls the single-argument base bindData, so the source string reaches only the
        // presenter.
        super.bindData(data);

        presenter.setSource(source);
        mTimelineShowLocationView.setLocationName(data.getFeed().getMeta().getAddress());

        presenter.bindData(data);

        // The text view is shown only for non-empty text; null or empty text leaves its visibility
        // as it was.
        if (!TextUtils.isEmpty(data.getFeed().getMeta().getText())) {
            mFeedDetailImageText.setVisibility(VISIBLE);
            String content =  String.valueOf(data.getFeed().getMeta().getText());
            mFeedDetailImageText.setTextForHtmlContent(content);
        }
        showDeleteConfirm();
    }
}
