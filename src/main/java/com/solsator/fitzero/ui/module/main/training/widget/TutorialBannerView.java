/*
 * Shows one lesson as a banner card with a rounded image, a name, a description of duration,
 * calories and level with the numbers in a special font, an optional tag image and one operation
 * text. There are two ways to fill the card. bindEnrolledTutorial fills the lesson fields and uses
 * the operation text for download progress read from a DownloadService. bindAllTutorial fills the
 * same fields, shows a tag and uses the operation text for enrolment state. Both store the lesson
 * in mLesson, which updateEnrollingState needs; before any bind that method does nothing.
 */
package com.solsator.fitzero.ui.module.main.training.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.api.FontUtils;
import com.solsator.fitzero.common.util.api.RoundedTransformation;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.span.CustomSpan;

public class TutorialBannerView extends FrameLayout {

    /**
     * These fields are filled by ButterKnife.bind in init from the inflated layout and stay null
     * until then.
     */
    @BindView(R.id.iv_tutorial_banner) ExImageView mIvTutorialBanner;
    @BindView(R.id.tv_tutorial_name) TextView mTvTutorialName;
    @BindView(R.id.tv_desc) TextView mTvDesc;
    @BindView(R.id.iv_tutorial_tag) ImageView mIvTutorialTag;
    /**
     * The download display and the enrolment display share this view, so whichever setter ran last
     * decides its text and visibility.
     */
    @BindView(R.id.tv_tutorial_operation) TextView mTvTutorialOperation;


    /**
     * This is the outer view of the inflated layout, kept only so its bottom padding can be
     * changed.
     */
    private View mRootView;
    /**
     * This is the lesson from the last bind; updateEnrollingState writes its enrolling flag onto
     * this same object.
     */
    private Lesson mLesson;
    private Typeface mTypeface;

    public TutorialBannerView(Context context) {
        this(context, null);
    }

    public TutorialBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // The layout is inflated into this FrameLayout before ButterKnife.bind, so the ids it
        // looks up already exist.
        inflate(getContext(), R.layout.item_tutorial_banner, this);
        mRootView = findViewById(R.id.root_view);

        ButterKnife.bind(this);

        //圆角
        int radius = getResources().getDimensionPixelOffset(R.dimen.dimen_5);
        // The radius comes from a dimension resource, already converted to pixels.
        mIvTutorialBanner.setTransformation(new RoundedTransformation(context, radius));

        mTypeface = FontUtils.getDinCondensedBold(context);
    }

    public void bindEnrolledTutorial(DownloadService service, Lesson tutorial) {
        // If either argument is null the call does nothing and the card keeps its previous
        // content.
        if (service == null || tutorial == null) {
            return;
        }
        bindLesson(tutorial);

        int downloadProgress = computeDownloadProgress(service, tutorial);
        setDownloadProgress(downloadProgress);
    }

    /**
     * 绑定课程数据
     * @param tutorial 课程
     */
    public void bindLesson(Lesson tutorial) {
        if (tutorial == null) {
            return;
        }
        mLesson = tutorial;
        mIvTutorialBanner.load(ImageType.TRAINING_LESSON_BANNER.formatUrl(tutorial.getImage()));
        mTvTutorialName.setText(tutorial.getName());
        mTvDesc.setText(getCustomSpan(tutorial));

        // Enrolled cards hide the tag; bindAllTutorial shows it.
        mIvTutorialTag.setVisibility(GONE);
    }

    /**
     * For 30 minutes, 200 kcal and level 2 this builds "30分钟  200千卡  L2 " followed by the level
     * description, with the three numbers drawn in mTypeface.
     */
    @NonNull
    private Spannable getCustomSpan(Lesson tutorial) {
        CustomSpan span = new CustomSpan(getContext());
        span.typeface(String.valueOf(tutorial.getDurationInMinute()), mTypeface).append("分钟  ")
                .typeface(String.valueOf(tutorial.getCalorieCount()), mTypeface).append("千卡  ")
                .typeface(String.format("L%s ", tutorial.getLevel()), mTypeface).append(TutorialUtils.getLevelDesc(tutorial.getLevel()));

        return span.getSpannable();
    }

    /**
     * Unlike bindLesson, this shows the tag. Ship is checked first, then test, then new, and
     * otherwise a transparent resource is used. The operation text then shows the enrolment state
     * looked up by lesson id.
     */
    public void bindAllTutorial(Lesson data) {
        if (data == null) {
            return;
        }
        mLesson = data;
        mIvTutorialBanner.load(ImageType.TRAINING_LESSON_BANNER.formatUrl(data.getImage()));
        mTvTutorialName.setText(data.getName());
        mTvDesc.setText(getCustomSpan(data));

        mIvTutorialTag.setVisibility(VISIBLE);
        if (data.isShip()) {
            mIvTutorialTag.setImageResource(R.drawable.img_collaboration);
        } else if (data.isTest()) {
            mIvTutorialTag.setImageResource(R.drawable.img_test);
        } else if (data.isNew()) {
            mIvTutorialTag.setImageResource(R.drawable.img_new);
        } else {
            mIvTutorialTag.setImageResource(R.color.transparent);
        }
        updateEnrollingState(TutorialUtils.isEnrollingLesson(data.getId()));
    }

    /** 课程报名状态 */
    public void updateEnrollingState(boolean isEnrolling) {
        // Without a prior bind there is no lesson to update, so the call is ignored.
        if (mLesson == null) {
            return;
        }
        mLesson.setIsEnrolling(isEnrolling);
        mTvTutorialOperation.setVisibility(VISIBLE);
        if (isEnrolling) {
            mTvTutorialOperation.setText("已添加");
        } else {
            // When not enrolled, the trainee count is shown through the enrolling_num format
            // string.
            mTvTutorialOperation.setText(GlobalConfig.getString(getContext(), R.string.enrolling_num, mLesson.getTraineeCount()));
        }
    }

    public void setDownloadProgress(int progress) {
        String downloadProgressStr = getDownloadString(progress);
        // An empty string means progress is zero or negative, so the operation text is hidden.
        if (TextUtils.isEmpty(downloadProgressStr)) {
            mTvTutorialOperation.setVisibility(GONE);
        } else {
            mTvTutorialOperation.setVisibility(VISIBLE);
            mTvTutorialOperation.setText(getDownloadString(progress));
        }
    }

    /** 计算课程的下载进度 */
    private int computeDownloadProgress(DownloadService service, Lesson tutorial) {
        // An active download of this lesson's id, compared as a string, wins and reports the
        // service's current progress. Otherwise the result is 100 if the lesson is already
        // downloaded, or 0, which hides the text.
        int downloadProgress = 0;
        if (service.isDownloading(String.valueOf(tutorial.getId()))) {
            downloadProgress = service.getDownloadProgress();
        } else if (TutorialUtils.isDownloadedTutorials(service, tutorial.getId())) {
            downloadProgress = 100;
        }
        return downloadProgress;
    }

    private String getDownloadString(int progress) {
        String downloadString;
        // A progress of 100 gives the finished text. Any other positive value, including values
        // over 100, goes into the downloading format; for example, 42 is shown as progress 42.
        if (progress <= 0) {
            // 不显示下载状态
            downloadString = "";
        } else if (progress == 100) {
            // 显示已下载
            downloadString = GlobalConfig.getString(getContext(), R.string.text_finish_downloaded);
        } else {
            // 显示正在下载
            downloadString = GlobalConfig.getString(getContext(), R.string.formatter_downloading_progress, progress);
        }
        return downloadString;
    }

    /**
     * The other three paddings are kept. mRootView is set in init, so this works any time after
     * construction.
     */
    public void setRootViewBottomPadding(int paddingBottom) {
        mRootView.setPadding(mRootView.getPaddingLeft(), mRootView.getPaddingTop(),
                mRootView.getPaddingRight(), paddingBottom);
    }
}
