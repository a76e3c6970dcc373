/*
 * Shows a row with a configurable title and six star images with captions. setStars stores the
 * data and has ButterKnife apply this holder to each of the six views, loading the image and text
 * at the matching index. A click maps the tapped view back to its index through mFvStars and opens
 * the feed detail for that entry.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.model.response.PlazaStars;
import com.solsator.fitzero.rebirth.ui.widget.ExpandSquareFrescoView;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.rubickcc.streaming.adapter.BaseHolder;

import java.util.List;

public class PlazaStarsHolder extends BaseHolder implements ButterKnife.Action<ExpandSquareFrescoView> {

    @Bind(R.id.tv_plaza_stars_title) TextView mTvStarsTitle;
    @Bind({
        R.id.fv_plaza_stars_1,
        R.id.fv_plaza_stars_2,
        R.id.fv_plaza_stars_3,
        R.id.fv_plaza_stars_4,
        R.id.fv_plaza_stars_5,
        R.id.fv_plaza_stars_6
    }) List<ExpandSquareFrescoView> mFvStars;

    private PlazaStars stars;
    /**
     * One third of the screen width in pixels (for example 1080 gives 360), used as both decode
     * width and height.
     */
    private final int imageSize;

    @Override
    public void bindData(Object data) {
        setStars( (PlazaStars) data );
    }

    public static class PlazaStarsFactory extends BaseHolder.Factory {

        @Override
        public BaseHolder create(ViewGroup parent) {
            return new PlazaStarsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_plaza_stars, parent, false));
        }
    }

    public PlazaStarsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        imageSize = ResourceUtils.getScreenWidth() / 3;
        String topicTitle = Analytics.getInstance().getConfigParam(itemView.getContext(), "forum_star");
        // A null or empty config value falls back to the built-in title.
        topicTitle = TextUtils.isEmpty(topicTitle) ? "火辣之星" : topicTitle;
        mTvStarsTitle.setText(topicTitle);
    }

    public void setStars(PlazaStars data) {
        stars = data;
        // apply calls apply(view, i) for i from 0 to 5 in list order.
        ButterKnife.apply(mFvStars, this);
    }

    @Override
    public void apply(ExpandSquareFrescoView view, int index) {
        // Reads stars.get(index) for indices 0 to 5, so the data needs at least six entries.
        view.loadImage(stars.get(index).getImageUrl(), imageSize, imageSize);
        view.setDescText(stars.get(index).getText());
    }

    @OnClick({
        R.id.fv_plaza_stars_1, R.id.fv_plaza_stars_2, R.id.fv_plaza_stars_3,
        R.id.fv_plaza_stars_4, R.id.fv_plaza_stars_5, R.id.fv_plaza_stars_6
    }) void onClickFeed(ExpandSquareFrescoView view) {
        // A click before any data is bound does nothing.
        if (stars != null) {
            // indexOf returns the same position apply used, so the feed id comes from the entry
            // shown in that view.
            String feedId = stars.get(mFvStars.indexOf(view)).getFeedId();
            // The detail screen's title is a fixed prefix plus whatever the row title currently
            // shows.
            String title = "发现 - 推荐 - " + mTvStarsTitle.getText();
            FeedDetailFragment.start(view.getContext(), feedId, title);
            Analytics.getInstance().onEvent(view.getContext(), "square_recommend_star");
        }
    }
}
