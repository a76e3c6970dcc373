/*
 * Shows one tutorial category as a list card and opens the tutorial when the card is tapped.
 * populate stores the entity and makes the holder the root's click listener. It also fills the
 * name, the banner image, a single tag badge, a description, the level text and rating, and either
 * an enrolling button or a trainee count. The description is built from body part, lesson count
 * and duration. onClick then passes the stored entity's id and the tutorialSource given at
 * construction to TutorialUtils to start the tutorial activity.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.CategoryV3;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.widget.view.imageview.TintableImageView;
import com.solsator.fitzero.util.TutorialUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class V3CategoryListHolder extends BaseViewHolder implements View.OnClickListener {

    @Bind(R.id.root_view)
    View mRootView;

    @Bind(R.id.img_background)
    TintableImageView mImgBackground;

    @Bind(R.id.img_tag)
    ImageView mImgTag;

    @Bind(R.id.tv_name)
    TextView mTvName;

    @Bind(R.id.tv_desc)
    TextView mTvDesc;

    @Bind(R.id.tv_level)
    TextView mTvLevel;

    @Bind(R.id.level_view)
    RatingBar mLevelView;

    @Bind(R.id.tv_enrolling_count)
    TextView mTvEnrollingCount;

    @Bind(R.id.btn_is_enrolling)
    Button mBtnIsEnrolling;

    private CategoryV3.DataEntity entity;
    /**
     * Set once through create or the constructor, and passed unchanged to TutorialUtils on every
     * click.
     */
    private String tutorialSource;

    @Override
    public void bind(Object vo) {
        CategoryV3.DataEntity entity = (CategoryV3.DataEntity) vo;
        bindEntity(entity);
    }

    public V3CategoryListHolder(@NonNull View itemView, String tutorialSource) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.tutorialSource = tutorialSource;
    }

    public static V3CategoryListHolder create(Context context, ViewGroup parent, String tutorialSource) {
        return new V3CategoryListHolder(LayoutInflater.from(context).inflate(R.layout.item_v3category_list, parent, false), tutorialSource);
    }

    public void bindEntity(CategoryV3.DataEntity entity) {
    }

    public void populate(CategoryV3.DataEntity entity) {
        this.entity = entity;
        mRootView.setOnClickListener(this);
        mTvName.setText(entity.getName());

        // The image is requested at full screen width and the banner-height dimension.
        ImageLoader.load(mImgBackground, entity.getIcon(), ResourceUtils.getScreenWidth(), ResourceUtils.getDimension(R.dimen.tutorial_banner_height));

        // Only one badge is shown, in priority order: collaboration, then test, then new. An
        // entity flagged as both test and new shows only the test badge, and one with no flag gets
        // a transparent background.
        if (entity.isCollaboration()) {
            mImgTag.setBackgroundResource(R.drawable.img_collaboration);
        } else if (entity.isTest()) {
            mImgTag.setBackgroundResource(R.drawable.img_test);
        } else if (entity.isNew()) {
            mImgTag.setBackgroundResource(R.drawable.img_new);
        } else {
            mImgTag.setBackgroundResource(R.color.transparent);
        }

        // A count of 1 is shown as the literal text "单"; any other count, such as 5, becomes "5".
        // Body part, count and duration text fill the category_desc format string.
        String lessonCount = entity.getLessonCount() == 1 ? "单" : entity.getLessonCount() + "";
        mTvDesc.setText(ResourceUtils.getString(R.string.category_desc, entity.getBodypart(), lessonCount, entity.getDurationText()));

        mTvLevel.setText(entity.getLevelStr());

        mLevelView.setRating(entity.getLevel());

        // Enrolling entities show the button and blank the count text, so a recycled row does not
        // keep the previous trainee count. All other entities hide the button and show their
        // trainee count through enrolling_num.
        if (entity.isEnrolling()) {
            mBtnIsEnrolling.setVisibility(View.VISIBLE);
            mTvEnrollingCount.setText("");
        } else {
            mBtnIsEnrolling.setVisibility(View.GONE);
            mTvEnrollingCount.setText(ResourceUtils.getString(R.string.enrolling_num, entity.getTraineeCount()));
        }
    }

    @Override
    public void onClick(View v) {
        // Every path out of this method, including the early return, calls onClickEventExit after
        // this enter call, so the trace calls stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The entity is set only by populate, so a tap on a row that was never populated starts
        // nothing.
        if (entity == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        TutorialUtils.startTutorialActivity(itemView.getContext(), entity.getId(), this.tutorialSource);
        NBSEventTraceEngine.onClickEventExit();
    }
}
