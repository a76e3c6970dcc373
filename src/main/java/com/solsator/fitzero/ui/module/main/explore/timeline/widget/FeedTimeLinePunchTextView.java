/*
 * Shows the punch summary on a timeline card: an experience icon, a lesson title limited to two
 * lines, training figures and the punch count. setFeedTimeLineItemModel reads these values from a
 * feed item, and showFinishTraining takes them as plain arguments. Both pass the lessons to
 * setTitle. setTitle sets a plain-text draft, waits for a pre-draw to read its line count, and
 * drops the last lesson while the text is too long. It then sets the final HTML text with lesson
 * links, adding the MORE suffix only if a lesson was dropped.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.util.biz.Callback;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;
import com.solsator.fitzero.ui.widget.RichTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FeedTimeLinePunchTextView extends FrameLayout {

    @BindView(R.id.iv_category_experience)
    ImageView mIvCategoryExperience;
    @BindView(R.id.punchRichTextView)
    RichTextView mPunchRichTextView;
    @BindView(R.id.tv_punch_training_actions)
    FontTextView mTvPunchTrainingActions;
    @BindView(R.id.tv_punch_training_actions_des)
    TextView mTvPunchTrainingActionsDes;
    @BindView(R.id.ll_punch_training_actions_root)
    LinearLayout mLlPunchTrainingActionsRoot;
    @BindView(R.id.tv_punch_training_minutes)
    FontTextView mTvPunchTrainingMinutes;
    @BindView(R.id.tv_punch_training_minutes_des)
    TextView mTvPunchTrainingMinutesDes;
    @BindView(R.id.tv_punch_training_calories)
    FontTextView mTvPunchTrainingCalories;
    @BindView(R.id.ll_punch_training_root)
    LinearLayout mLlPunchTrainingRoot;
    @BindView(R.id.tv_punch_count)
    TextView mTvPunchCount;

    /**
     * setTitle passes this as the line limit to the measuring loop.
     */
    private static final int MAX_LINE = 2;

    private static final String MORE = "\b等训练";
    private static final String DOT = "，";
    private static final String FINISH = "完成";
    private static final String SPACE = "\b";
    private static final String FORMAT_PLAN_INDEX = "计划第 %d 天，";
    private static final String FORMAT_PUNCH_DAY = "打卡第 %s 天";

    /**
     * The HTML title is padded with HTML_SPACE, while the plain-text draft used for measuring is
     * padded with SPACE.
     */
    private static final String HTML_SPACE = "&nbsp;";

    public FeedTimeLinePunchTextView(Context context) {
        this(context, null);
    }

    public FeedTimeLinePunchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedTimeLinePunchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The layout is inflated with attachToRoot false and then added, so its root becomes this
        // FrameLayout's child and ButterKnife binds inside that root.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_feed_time_line_content_punch_text, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void setFeedTimeLineItemModel(FeedTimeLineItemModelWrapper feedTimeLineItemModel) {
        MetaModelWrapper metaModel = feedTimeLineItemModel.getMeta();
        // Each call replaces the icon drawable's level with this item's experience value.
        mIvCategoryExperience.getDrawable().setLevel(metaModel.getExperience());

        int calorie = metaModel.getCalorie();
        int minutes = metaModel.getPunchMinutes();
        // For example, calorie 0 and minutes 0 hide the whole training row, while calorie 120 with
        // minutes 0 shows it. The group count only controls the actions sub-row, and its number is
        // set even when that sub-row is hidden.
        boolean isShowTrainingData = calorie > 0 || minutes > 0;
        if (!isShowTrainingData) {
            mLlPunchTrainingRoot.setVisibility(GONE);
        } else {
            mLlPunchTrainingRoot.setVisibility(VISIBLE);
            mLlPunchTrainingActionsRoot.setVisibility(metaModel.getGroupNum() > 0 ? VISIBLE : GONE);
            mTvPunchTrainingActions.setNum(metaModel.getGroupNum());

            mTvPunchTrainingMinutes.setNum(minutes);

            mTvPunchTrainingCalories.setNum(calorie);
        }
        // With null or empty lessons, setTitle is not called at all.
        if (metaModel.getLessons() != null && !metaModel.getLessons().isEmpty()) {//显示lesson名称
            setTitle(metaModel.getPlanIndex(), metaModel.getLessons());
        }
        mTvPunchCount.setText(getResources().getString(R.string.format_timeline_card_punch_count, String.valueOf(metaModel.getPunchDate())));
    }

    public void showFinishTraining(int planIndex, int experience, int actionCount, int calorie, int minutes, int punch, List<String> strings) {
        mIvCategoryExperience.getDrawable().setLevel(experience);//经验值
        // Wraps each name as a lesson entity with id -1L. An empty list is reported to
        // CrashPlatform but still passed on, and setTitle then returns without changing the title.
        int size = strings.size();
        List<MetaModel.LessonEntity> lessons = new ArrayList<>(size);
        for(int i=0; i<size; i++) {
            lessons.add(new MetaModel.LessonEntity(strings.get(i), -1L));
        }
        if (lessons.isEmpty()) {
            CrashPlatform.postCatchedException("showFinishTraining lessons is empty");
        }
        setTitle(planIndex, lessons);

        mPunchRichTextView.setEnabled(false);

        // Unlike the feed-item path, this path always shows the training row and leaves the
        // actions sub-row's visibility as it is, even for zero values.
        mLlPunchTrainingRoot.setVisibility(VISIBLE);
        mTvPunchTrainingActions.setNum(actionCount);//动作数量
        mTvPunchTrainingMinutes.setNum(minutes);//分钟
        mTvPunchTrainingCalories.setNum(calorie);

        mTvPunchCount.setText(getResources().getString(R.string.format_timeline_card_punch_count, String.valueOf(punch)));
    }

    private void setTitle(final int planIndex, final List<MetaModel.LessonEntity> lessons) {
        if (lessons == null || lessons.isEmpty()) {
            return;
        }
        // totalSize is captured before filtering so the callback can tell whether lessons were
        // dropped. For example, 5 lessons trimmed to 3 gives 5 > 3, so MORE is appended; if all 5
        // fit, it is not.
        final int totalSize = lessons.size();
        filterLessonShowInLimitLineCount(MAX_LINE, planIndex, lessons, new Callback<List<MetaModel.LessonEntity>>() {
            @Override
            public void call(List<MetaModel.LessonEntity> newLessons) {
                if (newLessons != null) {
                    // The final text is HTML made from the kept lessons' links, with DOT only
                    // between names. The plain draft instead puts DOT after every name.
                    String punchTextString = buildTitle(
                            buildHtmlLessonsString(newLessons).toString(),
                            planIndex,
                            totalSize > newLessons.size()
                    ).toString();
                    mPunchRichTextView.setTextForHtmlContent(punchTextString);
                }
            }
        });
    }

    private void filterLessonShowInLimitLineCount(final int limitLineCount,
                                                  final int planIndex,
                                                  final List<MetaModel.LessonEntity> lessonsEntities,
                                                  final Callback<List<MetaModel.LessonEntity>> cb) {
        // A null list returns without calling cb, so the title text is left unchanged.
        if (lessonsEntities == null) {
            return;
        }
        StringBuilder lessonsBuilder = buildLessonsString(lessonsEntities);
        // The draft always includes MORE, so a set of lessons that fits here still fits when MORE
        // is added to the final text.
        final StringBuilder punchTextBuilder = buildTitle(lessonsBuilder.toString(), planIndex, true);
        // Each pass sets plain text, then reads the line count on the next pre-draw. If it is over
        // the limit, it recurses with the last lesson dropped, one frame per pass. Measuring
        // always includes MORE. A single remaining lesson is kept even if it is still too long.
        mPunchRichTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = mPunchRichTextView.getViewTreeObserver();
                // The listener removes itself first so it runs only once per pass; each recursive
                // call registers a fresh listener.
                observer.removeOnPreDrawListener(this);
                int lineCount = mPunchRichTextView.getLineCount();
                // For example, 4 lessons that measure 3 lines go to a pass with 3 lessons, then
                // one with 2. If 2 lessons fit within 2 lines, the callback receives those 2.
                if (lineCount > limitLineCount && lessonsEntities.size() > 1) {
                    try {
                        filterLessonShowInLimitLineCount(
                                limitLineCount,
                                planIndex,
                                lessonsEntities.subList(
                                        0,
                                        lessonsEntities.size() - 1
                                ),
                                cb
                        );
                    } catch (Exception e) {
                        // The report includes the line count and lesson count. In this branch cb
                        // is not called, so the view keeps the plain draft text.
                        CrashPlatform.postCatchedException("line count is ---" + lineCount + "lessons size is --- " + lessonsEntities.size());
                    }
                } else {
                    cb.call(lessonsEntities);
                }
                // Returning true lets the current frame draw. The next pass measures after its new
                // text has been laid out.
                return true;
            }
        });
        // The text is set after the listener is registered, so the next pre-draw measures this
        // draft.
        mPunchRichTextView.setText(punchTextBuilder);
    }

    @NonNull
    private StringBuilder buildLessonsString(List<MetaModel.LessonEntity> lessonsEntities) {
        StringBuilder lessonsBuilder = new StringBuilder();
        // For example, lessons A and B give SPACE + "A" + DOT + "B" + DOT + SPACE, because every
        // name, including the last, is followed by DOT.
        lessonsBuilder.append(SPACE);
        for (MetaModel.LessonEntity lessonEntity : lessonsEntities) {
            lessonsBuilder.append(lessonEntity.getLessonName());
            lessonsBuilder.append(DOT);
        }
        lessonsBuilder.append(SPACE);
        return lessonsBuilder;
    }

    @NonNull
    private StringBuilder buildTitle(String lessons, int planIndex, boolean more) {
        StringBuilder punchTextBuilder = new StringBuilder();
        // A planIndex of 3 adds the plan-day prefix formatted with 3, while 0 or a negative value
        // adds no prefix. The number is formatted with the default locale.
        if (planIndex > 0) {    // 参加了计划
            punchTextBuilder.append(String.format(Locale.getDefault(), FORMAT_PLAN_INDEX, planIndex));
        }
        punchTextBuilder.append(FINISH);
        punchTextBuilder.append(lessons);
        if (more) {
            punchTextBuilder.append(MORE);
        }
        return punchTextBuilder;
    }

    /**
     * For example, lessons A and B give HTML_SPACE + link(A) + DOT + link(B) + HTML_SPACE, where
     * each link is that lesson's createHtmlLink() output.
     */
    private StringBuilder buildHtmlLessonsString(List<MetaModel.LessonEntity> lessons) {
        StringBuilder lessonsBuilder = new StringBuilder();
        lessonsBuilder.append(HTML_SPACE);
        int size = lessons.size();
        for (int i = 0; i < size; i++) {
            lessonsBuilder.append(lessons.get(i).createHtmlLink());
            if (i != size - 1) {
                lessonsBuilder.append(DOT);
            }
        }
        lessonsBuilder.append(HTML_SPACE);
        return lessonsBuilder;
    }

}
