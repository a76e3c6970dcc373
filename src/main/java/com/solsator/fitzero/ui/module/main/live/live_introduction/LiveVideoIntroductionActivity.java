/*
 * Shows a training video's introduction, taken from the intent, and decides whether the class may
 * be ridden. canStart and startText read the same fields, so the lock icon and the button text
 * agree. A replay is always open, and a live is open only while its state is in progress.
 * openTraining sends a replay to the playback screen and a live to the live screen, then closes
 * this one. It is reached from a normal start, which checks canStart, or in a debuggable build
 * from the debug start, which skips that check.
 */
package com.solsator.fitzero.ui.module.main.live.live_introduction;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.live.detail.VideoLiveDetailActivity;
import com.solsator.fitzero.ui.module.main.live.detail.playback.PlaybackVideoDetailActivity;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

/**
 * The introduction of a live (or taped) cycling class: its banner, name, time and difficulty, the
 * coach, the course, who it is for and its precautions. Start opens the live ride, or the replay
 * of a taped one; a live that has not started or has ended shows the lock and does not open.
 */
public class LiveVideoIntroductionActivity extends BaseActivity {

    private static final String EXTRA_VIDEO = "extra_training_video";

    ExImageView mEivBackground;
    ImageView mIvClose;
    TextView mTvLiveName;
    TextView mTvStartCourseTime;
    TextView mTvCourseDifficulty;
    LinearLayout mLlCourseDifficultyIconContainer;
    ConstraintLayout mClCoachIntroductionContainer;
    TextView mTvCoachIntroductionTitle;
    AvatarView mAvCoachAvatar;
    TextView mTvCoachName;
    TextView mTvCoachDescription;
    View mViewCoachIntroductionLine;
    Group mGroupCoachIntroduction;
    TextView mTvCourseIntroductionTitle;
    RichTextView mRtvCourseIntroduction;
    View mViewCourseIntroductionLine;
    Group mGroupCourseIntroduction;
    TextView mTvCourseCrowdTitle;
    RichTextView mRtvCourseCrowd;
    View mViewCourseCrowdLine;
    Group mGroupCourseCrowd;
    TextView mTvCoursePrecautionsTitle;
    RichTextView mRtvCoursePrecautions;
    View mViewCoursePrecautionsLine;
    Group mGroupCoursePrecautions;
    TextView mTvStartTraining;
    ImageView mIvLock;

    private Unbinder mUnbinder;
    /**
     * Kept for the click handlers, which read the video again after showVideo has run.
     */
    private TrainingVideo mVideo;

    public static void launch(Context context, TrainingVideo video) {
        Intent intent = new Intent(context, LiveVideoIntroductionActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video_introduction);
        mUnbinder = ButterKnife.bind(this);
        mVideo = (TrainingVideo) getIntent().getSerializableExtra(EXTRA_VIDEO);
        if (mVideo == null) {
            finish();
            return;
        }
        showVideo(mVideo);
    }

    @Override
    public String getPageName() {
        return "直播课程介绍";
    }

    private void showVideo(TrainingVideo video) {
        mEivBackground.load(video.getBannerImage());
        mTvLiveName.setText(video.getLiveName());
        // A missing course time becomes an empty string, so the text shows nothing instead of the
        // word null.
        mTvStartCourseTime.setText(getString(R.string.live_course_time, nonNull(video.getCourseTime())));
        showDifficulty(video.getCourseDifficulty());

        mAvCoachAvatar.setUser(video.getCoachUserId(), video.getCoachAvatar());
        mTvCoachName.setText(video.getCoachName());
        mTvCoachDescription.setText(video.getCoachDescription());
        // The coach part is hidden when there is no coach name, even if an avatar or a description
        // exists.
        mGroupCoachIntroduction.setVisibility(TextUtils.isEmpty(video.getCoachName()) ? View.GONE : View.VISIBLE);

        showSection(mRtvCourseIntroduction, mGroupCourseIntroduction, video.getCourseDescription());
        showSection(mRtvCourseCrowd, mGroupCourseCrowd, video.getCourseScope());
        showSection(mRtvCoursePrecautions, mGroupCoursePrecautions, video.getCoursePrecautions());

        boolean open = canStart(video);
        // The lock is shown exactly when the class cannot be started.
        mIvLock.setVisibility(open ? View.GONE : View.VISIBLE);
        mTvStartTraining.setText(startText(video));
    }

    /**
     * One icon per difficulty level.
     */
    private void showDifficulty(int difficulty) {
        mTvCourseDifficulty.setText(getString(R.string.live_course_difficulty));
        // Old icons are removed first, so calling this again does not stack them. A difficulty of
        // 3 adds three icons of size by size pixels, and 0 or less leaves the row empty.
        mLlCourseDifficultyIconContainer.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.live_difficulty_icon_size);
        for (int i = 0; i < difficulty; i++) {
            ImageView icon = new ImageView(this);
            icon.setImageResource(R.drawable.ic_live_difficulty_on);
            mLlCourseDifficultyIconContainer.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
    }

    private void showSection(RichTextView textView, Group group, String html) {
        // A null or empty section hides its group instead of showing empty HTML.
        if (TextUtils.isEmpty(html)) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
            textView.setTextForHtmlContent(html);
        }
    }

    /**
     * A replay can always be ridden; a live only while it runs.
     */
    private static boolean canStart(TrainingVideo video) {
        return video.isPlayback() || video.getLiveState() == TrainingVideo.LIVE_IN_PROGRESSING;
    }

    private int startText(TrainingVideo video) {
        // A replay always reads as start, whatever its live state.
        if (video.isPlayback()) {
            return R.string.live_start_training;
        }
        switch (video.getLiveState()) {
            case TrainingVideo.LIVE_NOT_START:
                return R.string.live_not_started;
            case TrainingVideo.LIVE_END:
                return R.string.live_ended;
            default:
                return R.string.live_start_training;
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    void onClose() {
        finish();
    }

    void onJumpToCoachUserProfile() {
        // Without a coach id there is no profile to open.
        if (!TextUtils.isEmpty(mVideo.getCoachUserId())) {
            ProfileActivity.start(this, mVideo.getCoachUserId());
        }
    }

    void onStartTraining() {
        // A tap on a closed class does nothing; the lock icon is the only sign of it.
        if (canStart(mVideo)) {
            openTraining();
        }
    }

    /**
     * In a debuggable build a long press opens the ride whatever the live's state, to try it out.
     */
    boolean onStartDebugTraining() {
        // FLAG_DEBUGGABLE is read from the running app's own info. In a release build this returns
        // false, which leaves the long press unconsumed.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            openTraining();
            return true;
        }
        return false;
    }

    private void openTraining() {
        if (mVideo.isPlayback()) {
            PlaybackVideoDetailActivity.launch(this, mVideo);
        } else {
            VideoLiveDetailActivity.launch(this, mVideo);
        }
        // This screen closes behind the ride, so going back from the ride skips the introduction.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
