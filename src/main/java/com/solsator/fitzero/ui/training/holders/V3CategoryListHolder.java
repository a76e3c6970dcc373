/*
 * Shows one CategoryV3.DataEntity as a list item and opens its tutorial when tapped. create
 * inflates item_v3category_list and passes the view to the constructor, which binds the @Bind
 * fields through ButterKnife and keeps the origin tag. populate, not the empty bindData, stores
 * the entity and fills the views. onClick reads that stored entity, so a tap before populate does
 * nothing.
 */
package com.solsator.fitzero.ui.training.holders;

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
import com.solsator.fitzero.common.helper.ResourceHelper;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.ui.widget.view.imageview.TintableImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * @desc 目录列表需要展示的item
 */
public class V3CategoryListHolder extends BaseViewHolder<CategoryV3.DataEntity> implements View.OnClickListener {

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

    /**
     * Origin tag handed to the tutorial screen on click; set once in the constructor.
     */
    private String fromWhere;

    /**
     * Entity from the last populate call; null until then, which onClick checks.
     */
    private CategoryV3.DataEntity category;

    public V3CategoryListHolder(@NonNull View itemView, String from) {
        super(itemView);
        // Has to run before populate touches any field, or every bound field is still null.
        ButterKnife.bind(this, itemView);
        fromWhere = from;
    }

    public static V3CategoryListHolder create(Context context, ViewGroup parent, String from) {
        // Passing false leaves the view detached for the list container to add, while the parent
        // still supplies its layout params.
        return new V3CategoryListHolder(LayoutInflater.from(context).inflate(R.layout.item_v3category_list, parent, false), from);
    }

    /**
     * Left empty, so callers have to use populate to show data.
     */
    @Override
    public void bindData(CategoryV3.DataEntity model) {
    }

    public void populate(CategoryV3.DataEntity category) {
        this.category = category;
        // Clicks reach this holder's onClick, which uses the category stored just above.
        mRootView.setOnClickListener(this);

        mTvName.setText(category.getName());

        // The image is requested resized to the full screen width and the banner height dimension.
        FrescoUtils.loadResizedImage(mImgBackground, category.getIcon(), ResourceHelper.getScreenWidth(), ResourceHelper.getDimensionPixelSize(R.dimen.tutorial_banner_height));

        // Only one tag image shows: collaboration wins over test, and test wins over new. With
        // none of them set, the transparent color clears any tag left from an earlier populate.
        if (category.isCollaboration()) {
            mImgTag.setBackgroundResource(R.drawable.img_collaboration);
        } else if (category.isTest()) {
            mImgTag.setBackgroundResource(R.drawable.img_test);
        } else if (category.isNew()) {
            mImgTag.setBackgroundResource(R.drawable.img_new);
        } else {
            mImgTag.setBackgroundResource(R.color.transparent);
        }
        // A lesson count of 1 becomes 单 (single). Any other count, including 0, is printed as a
        // number, so 5 gives "5".
        String lessonCountText = category.getLessonCount() == 1 ? "单" : category.getLessonCount() + "";
        mTvDesc.setText(ResourceHelper.getString(R.string.category_desc, category.getBodypart(), lessonCountText, category.getDurationText()));
        mTvLevel.setText(category.getLevelStr());
        mLevelView.setRating(category.getLevel());
        // When enrolling, the button shows and the count is blanked. Otherwise the button is
        // hidden and the trainee count is formatted into enrolling_num.
        if (category.isEnrolling()) {
            mBtnIsEnrolling.setVisibility(View.VISIBLE);
            mTvEnrollingCount.setText("");
        } else {
            mBtnIsEnrolling.setVisibility(View.GONE);
            mTvEnrollingCount.setText(ResourceHelper.getString(R.string.enrolling_num, category.getTraineeCount()));
        }


    }

    @Override
    public void onClick(View v) {
        // The trace-engine enter and exit calls bracket the handler, so the early return also has
        // to call exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (category == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        TutorialUtils.startTutorialActivity(itemView.getContext(), category.getId(), fromWhere);
        NBSEventTraceEngine.onClickEventExit();
    }
}
