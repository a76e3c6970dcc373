/*
 * Renders a feed item's check-in summary. It shows one line of HTML text with a link to the
 * training, an icon that marks a regular or banana check-in, and an optional row of minutes,
 * calories and day count. setModel reads everything from the item's meta and decides which pieces
 * to show, and buildTitleLink supplies the linked training name.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;
import com.solsator.fitzero.util.LinkInAppUtils;

public class FeedTimeLinePunchTextView extends FrameLayout {

    @Bind(R.id.punchRichTextView) PunchRichTextView mPunchRichTextView;
    @Bind(R.id.commonPunchIconImageView) ImageView mCommonPunchIconImageView;
    @Bind(R.id.bananaPunchIconImageView) ImageView mBananaPunchIconImageView;
    @Bind(R.id.ll_punch_training_root) LinearLayout mLlPunchTrainingRoot;
    @Bind(R.id.tv_punch_training_minutes) FontTextView mTvPunchTrainingMinutes;
    @Bind(R.id.tv_punch_training_calories) FontTextView mTvPunchTrainingCalories;
    @Bind(R.id.tv_punch_training_days) FontTextView mTvPunchTrainingDays;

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
        // The layout is inflated without attaching, added explicitly, and then bound against that
        // root so the fields resolve inside it.
        View rootView = LayoutInflater.from(getContext())
                                      .inflate(R.layout.item_feed_time_line_content_punch_text,
                                               this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void setModel(FeedTimeLineItemModel model, PunchRichTextView.ClickAnalytics clickAnalytics) {
        mPunchRichTextView.setPunchRichClickAnalytics(clickAnalytics);
        MetaModel meta = model.getMeta();
        // A positive banana check-in count marks the item as a banana check-in. The training row
        // appears when either calories or minutes is positive.
        boolean isBananaPunch = meta.getBanana_punch_date() > 0;
        int totalPunchDays = meta.getPunchDate();
        int totalCalories = meta.getCalorie();
        int totalMinutes = meta.getPunchMinutes();
        boolean isShowTrainingData = totalCalories > 0 || totalMinutes > 0;

        mCommonPunchIconImageView.setVisibility(isBananaPunch ? View.GONE : View.VISIBLE);
        mBananaPunchIconImageView.setVisibility(isBananaPunch ? View.VISIBLE : View.GONE);

        // For lesson date 3 the text is 完成, the link, 第 3, then the category unit.
        String title = String.format("完成 %s 第 %s %s",
                                     buildTitleLink(model, meta),
                                     meta.getLessonDate(),
                                     meta.getCategoryUnit());

        // 普通打卡且展示训练数据时，打卡天数已在训练数据中显示
        String url;
        // A regular check-in with 20 minutes shows only the title. A banana check-in with count 5
        // appends ，香蕉打卡 5 天. A regular one with no training data and 12 days appends ，打卡 12 天,
        // where the empty prefix leaves no gap.
        if (!isBananaPunch && isShowTrainingData) {
            url = title;
        } else {
            url = String.format("%s，%s打卡 %s 天",
                    title,
                    isBananaPunch ? "香蕉" : "",
                    isBananaPunch ? meta.getBanana_punch_date() : meta.getPunchDate());
        }
        mPunchRichTextView.setTextForHtmlContent(url);

        if (!isShowTrainingData) {
            mLlPunchTrainingRoot.setVisibility(View.GONE);
        } else {
            mLlPunchTrainingRoot.setVisibility(View.VISIBLE);
            // The day count here comes from getPunchDate even for a banana check-in, unlike the
            // text above.
            mTvPunchTrainingMinutes.setNum(totalMinutes);
            mTvPunchTrainingCalories.setNum(totalCalories);
            mTvPunchTrainingDays.setNum(totalPunchDays);
        }
    }

    private String buildTitleLink(FeedTimeLineItemModel model, MetaModel meta) {
        // Punch-type items link to the category detail page and all others to the plan detail
        // page, both using the category id and name.
        return LinkInAppUtils.getTrainingHtmlLink(model.isPunchType() ? LinkInAppUtils.CATEGORY_DETAIL
                : LinkInAppUtils.PLAN_DETAIL, meta.getCategoryId(), meta.getCategoryName());
    }

}
