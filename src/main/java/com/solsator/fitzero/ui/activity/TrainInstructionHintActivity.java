/*
 * Shows the instruction sections of a course or plan on a full screen. start copies each field of
 * a TrainInstructionHintData into Intent extras, so the screen needs no model object. onCreate
 * binds the views with ButterKnife, then passes each text section through showText, which hides
 * empty sections and renders RichTextView content as HTML. The level section is driven by the int
 * level rather than by its text.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.widget.RichTextView;

/**
 * The instructions of a course or plan: its long description, training advice, level, target
 * people and tips, each section hidden when it has no text. The close image finishes it.
 */
public class TrainInstructionHintActivity extends BaseActivity {

    /**
     * Extra keys written by start and read back in onCreate; both sides must use the same key.
     */
    private static final String EXTRA_LONG_DESC = "long_desc";
    private static final String EXTRA_TRAIN_ADVISE = "train_advise";
    private static final String EXTRA_LEVEL = "level";
    private static final String EXTRA_LEVEL_DESC = "level_desc";
    private static final String EXTRA_TARGET_PEOPLE = "target_people";
    private static final String EXTRA_TRAIN_TIPS = "train_tips";

    /**
     * What the screen shows of a course (bean.CategoryResult) or a plan (models.TrainingPlan).
     * A level of 0 means the item has none.
     */
    public interface TrainInstructionHintData {
        String getLongDesc();

        String getTrainAdvise();

        int getLevel();

        String getTargetPeople();

        String getTrainTips();

        String getLevelDescription();
    }

    /**
     * The same, as the newer models (data.bean.model CategoryResult and TrainingPlan) give it.
     */
    public interface PlanDetailInfo extends TrainInstructionHintData {
    }

    @Bind(R.id.img_close)
    ImageView mImgClose;
    @Bind(R.id.tv_lesson_long_desc)
    RichTextView mTvLessonLongDesc;
    @Bind(R.id.tv_train_advise_title)
    TextView mTvTrainAdviseTitle;
    @Bind(R.id.tv_train_advise)
    RichTextView mTvTrainAdvise;
    @Bind(R.id.tv_level_title)
    TextView mTvLevelTitle;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.level_view)
    RatingBar mLevelView;
    @Bind(R.id.layout_level)
    LinearLayout mLayoutLevel;
    @Bind(R.id.tv_level_desc)
    RichTextView mTvLevelDesc;
    @Bind(R.id.tv_target_people_title)
    TextView mTvTargetPeopleTitle;
    @Bind(R.id.tv_target_people)
    TextView mTvTargetPeople;
    @Bind(R.id.tv_train_tips_title)
    TextView mTvTrainTipsTitle;
    @Bind(R.id.tv_train_tips)
    RichTextView mTvTrainTips;

    /**
     * Reads every getter at once; a null text leaves that extra null, and onCreate treats that as
     * an empty section.
     */
    public static void start(Context context, TrainInstructionHintData data) {
        Intent intent = new Intent(context, TrainInstructionHintActivity.class);
        intent.putExtra(EXTRA_LONG_DESC, data.getLongDesc());
        intent.putExtra(EXTRA_TRAIN_ADVISE, data.getTrainAdvise());
        intent.putExtra(EXTRA_LEVEL, data.getLevel());
        intent.putExtra(EXTRA_LEVEL_DESC, data.getLevelDescription());
        intent.putExtra(EXTRA_TARGET_PEOPLE, data.getTargetPeople());
        intent.putExtra(EXTRA_TRAIN_TIPS, data.getTrainTips());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_instruction_hint);
        // Must come after setContentView, because it looks up the bound ids in the layout that was
        // just set.
        ButterKnife.bind(this);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The long description has no title view of its own, so the title passed is null.
        showText(null, mTvLessonLongDesc, intent.getStringExtra(EXTRA_LONG_DESC));
        showText(mTvTrainAdviseTitle, mTvTrainAdvise, intent.getStringExtra(EXTRA_TRAIN_ADVISE));
        showText(mTvTargetPeopleTitle, mTvTargetPeople, intent.getStringExtra(EXTRA_TARGET_PEOPLE));
        showText(mTvTrainTipsTitle, mTvTrainTips, intent.getStringExtra(EXTRA_TRAIN_TIPS));
        // A missing level extra reads as 0, which hides the level title and row; for level 3 the
        // rating bar shows 3 and the label is formatted with 3.
        int level = intent.getIntExtra(EXTRA_LEVEL, 0);
        boolean hasLevel = level > 0;
        mTvLevelTitle.setVisibility(hasLevel ? View.VISIBLE : View.GONE);
        mLayoutLevel.setVisibility(hasLevel ? View.VISIBLE : View.GONE);
        mLevelView.setRating(level);
        mTvLevel.setText(getString(R.string.train_instruction_level, level));
        // The level description shows only when there is a level; passing null hides it even when
        // the item has text for it.
        showText(null, mTvLevelDesc, hasLevel ? intent.getStringExtra(EXTRA_LEVEL_DESC) : null);
    }

    /**
     * Hides the title and the text when there is no text; a RichTextView takes it as HTML.
     */
    private static void showText(TextView title, TextView text, String content) {
        // Null and zero-length text both count as empty and hide the title and the text together.
        int visibility = TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE;
        if (title != null) {
            title.setVisibility(visibility);
        }
        text.setVisibility(visibility);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Only RichTextView parses HTML; a plain TextView, such as the target-people view, gets
        // the raw string.
        if (text instanceof RichTextView) {
            ((RichTextView) text).setTextForHtmlContent(content);
        } else {
            text.setText(content);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view references ButterKnife bound once the activity is being destroyed.
        ButterKnife.unbind(this);
    }
}
