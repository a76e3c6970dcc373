/*
 * Renders a training check-in entry: an experience badge, a rich-text line linking to the category
 * or plan, and a row with actions, minutes and calories. Three binders fill it from different
 * sources: bindFeedItem from a timeline item's meta, bindPlanPunch from plan or category values,
 * and bindOutdoorRunPunch for an outdoor run whose duration arrives as text. The two descriptor
 * setters relabel the number captions so the layout can be reused.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.LinkInAppUtils;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.MetaModel;

public class FeedTimeLinePunchTextView extends FrameLayout {

    @Bind(R.id.punchRichTextView)
    PunchRichTextView mPunchRichTextView;
    @Bind(R.id.iv_category_experience)
    ImageView mIvCategoryExperience;
    @Bind(R.id.ll_punch_training_root)
    LinearLayout mLlPunchTrainingRoot;
    @Bind(R.id.ll_punch_training_actions_root)
    LinearLayout mLlPunchTrainingActionsRoot;
    /*业务相关*/
    @Bind(R.id.tv_punch_training_actions)
    FontTextView mTvPunchTrainingActions;
    @Bind(R.id.tv_punch_training_minutes)
    FontTextView mTvPunchTrainingMinutes;
    @Bind(R.id.tv_punch_training_calories)
    FontTextView mTvPunchTrainingCalories;
    /*XML复用*/
    @Bind(R.id.tv_punch_training_actions_des)
    TextView mTvPunchTrainingActionsDes;
    @Bind(R.id.tv_punch_training_minutes_des)
    TextView mTvPunchTrainingMinutesDes;

    public FeedTimeLinePunchTextView(Context context) {
        this(context, null);
    }

    public FeedTimeLinePunchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedTimeLinePunchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without attaching and then added, so ButterKnife binds against that child view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_feed_time_line_content_punch_text, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }


    public void bindFeedItem(FeedTimeLineItemModel itemModel,
                             PunchRichTextView.PunchRichClickAnalytics punchRichClickAnalytics) {
        mPunchRichTextView.setPunchRichClickAnalytics(punchRichClickAnalytics);

        MetaModel metaModel = itemModel.getMeta();
        int validCalories = metaModel.getCalorie();
        int validTraining = metaModel.getPunchMinutes();
        // The training block is shown if either value is positive: 0 calories with 15 minutes
        // still shows it, while 0 and 0 hides it.
        boolean hasTraining = validCalories > 0 || validTraining > 0;

        // The experience value is applied as the badge drawable's level.
        mIvCategoryExperience.getDrawable().setLevel(metaModel.getExperience());

        // The line combines the HTML title link from getPunchTitle, the lesson date and the
        // category unit, and is handed to setTextForHtmlContent.
        String content = String.format("完成 %s 第 %s %s",
                getPunchTitle(itemModel, metaModel),
                metaModel.getLessonDate(),
                metaModel.getCategoryUnit());
        mPunchRichTextView.setTextForHtmlContent(content);

        if (!hasTraining) {
            mLlPunchTrainingRoot.setVisibility(GONE);
        } else {
            mLlPunchTrainingRoot.setVisibility(VISIBLE);
            // The actions row is hidden when the group count is 0 or less, but its number is still
            // set.
            mLlPunchTrainingActionsRoot.setVisibility(metaModel.getGroupNum() > 0 ? VISIBLE : GONE);
            mTvPunchTrainingActions.setNum(metaModel.getGroupNum());
            mTvPunchTrainingMinutes.setNum(validTraining);
            mTvPunchTrainingCalories.setNum(validCalories);
        }

    }


    /*TODO 统一传入的类型*/
    public void bindPlanPunch(int experience, boolean isPlan, String categoryName,
                              int groupNum, int validCalories, int validTraining,
                              int lessonDate, String unit) {

        mIvCategoryExperience.getDrawable().setLevel(experience);

        // The link uses id 0 and points to the plan detail when isPlan is true, otherwise to the
        // category detail.
        String content = String.format("完成 %s 第 %s %s",
                LinkInAppUtils.getTrainingHtmlLink(isPlan ? LinkInAppUtils.PLAN_DETAIL : LinkInAppUtils.CATEGORY_DETAIL, 0, categoryName),
                lessonDate,
                unit);

        mPunchRichTextView.setTextForHtmlContent(content);
        mPunchRichTextView.setEnabled(false);

        // Unlike bindFeedItem, this always shows the training block and leaves the actions row's
        // visibility unchanged.
        mLlPunchTrainingRoot.setVisibility(VISIBLE);
        mTvPunchTrainingActions.setNum(groupNum);
        mTvPunchTrainingMinutes.setNum(validTraining);
        mTvPunchTrainingCalories.setNum(validCalories);
    }

    /**
     * 户外跑步打卡
     * @param experience
     * @param lessonDate
     * @param groupNum
     * @param validCalories
     * @param validTraining
     */
    public void bindOutdoorRunPunch(int experience, int lessonDate, float groupNum, float validCalories, String validTraining) {

        mIvCategoryExperience.getDrawable().setLevel(experience);

        // Uses a fixed category name in the link, with id 0 and a fixed unit instead of a
        // caller-supplied one.
        String content = String.format("完成 %s 第 %s 次",
                LinkInAppUtils.getTrainingHtmlLink(LinkInAppUtils.CATEGORY_DETAIL, 0, "户外跑步"),
                lessonDate);
        mPunchRichTextView.setTextForHtmlContent(content);
        mPunchRichTextView.setEnabled(false);
        mLlPunchTrainingRoot.setVisibility(VISIBLE);
        mTvPunchTrainingActions.setNum(groupNum);
        // The duration arrives as text and is shown as given through setString, while actions and
        // calories go through setNum as floats.
        mTvPunchTrainingMinutes.setString(validTraining);
        mTvPunchTrainingCalories.setNum(validCalories);
    }

    /**
     * Punch-type items link to the category detail and all others to the plan detail; both use the
     * meta's category id and name.
     */
    private String getPunchTitle(FeedTimeLineItemModel itemModel, MetaModel metaModel) {
        return LinkInAppUtils.getTrainingHtmlLink(
                itemModel.isPunchType() ? LinkInAppUtils.CATEGORY_DETAIL : LinkInAppUtils.PLAN_DETAIL,
                metaModel.getCategoryId(),
                metaModel.getCategoryName());
    }

    /*复用*/
    public void setPunchTrainingActionsDes(String des) {
        // Replaces the caption under the actions number, so the layout can show another measure in
        // that slot.
        mTvPunchTrainingActionsDes.setText(des);
    }

    /*复用*/
    public void setPunchTrainingMinutesDes(String des) {
        mTvPunchTrainingMinutesDes.setText(des);
    }
}
