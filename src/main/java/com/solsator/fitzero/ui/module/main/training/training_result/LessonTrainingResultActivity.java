/*
 * Result screen after a lesson. The pager shows the finished lesson's action list. It adds a
 * lesson-list page when the training manager holds more than one lesson result. The bottom
 * container first hosts the upload fragment for the result from the launch intent. The rest runs
 * through public methods: showSequencePunchDayNum or onPunchSuccess fill the punch-days line,
 * enterPostProcess swaps in the post-training fragment and shows the close image, and
 * startNextLesson opens the next lesson and closes this screen.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.training.TrainingManager;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.LessonDetailFragment;
import com.solsator.fitzero.ui.module.main.training.training_result.widget.TrainingResultAdView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The result of a finished lesson: its actions (and, after a queue of lessons, all of them) in a
 * pager; below, the upload of the result and the punch, then the post-training choices. The close
 * image shows once the result is up or its upload failed.
 */
public class LessonTrainingResultActivity extends BaseActivity {

    private static final String EXTRA_RESULT = "lesson_training_result";

    ViewPager mViewPager;
    CirclePageIndicator mPageIndicator;
    FrameLayout mBottomContainer;
    ImageView mCloseIv;
    TextView mPunchDaysTv;
    TrainingResultAdView mTrainingResultAdView;
    String mPunchDaysFormat;

    private Unbinder mUnbinder;

    /**
     * The result travels as a Serializable extra; onCreate gives it to both the action list page
     * and the upload fragment.
     */
    public static void start(Context context, CustomPunchVO result) {
        Intent intent = new Intent(context, LessonTrainingResultActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_training_result);
        mUnbinder = ButterKnife.bind(this);
        CustomPunchVO result = (CustomPunchVO) getIntent().getSerializableExtra(EXTRA_RESULT);

        // There are at most two pages, so the list is sized for two.
        final List<Fragment> pages = new ArrayList<>(2);
        pages.add(LessonTrainingActionListFragment.newInstance(result));
        if (TrainingManager.getInstance().getLessonTrainingResult().size() > 1) {
            pages.add(new TrainingLessonListFragment());
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        mPageIndicator.setViewPager(mViewPager);
        // With a single page the indicator is hidden.
        mPageIndicator.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        // Both start hidden: the close image waits for showCloseButton or enterPostProcess, and
        // the punch line waits for one of the two punch-day calls.
        mCloseIv.setVisibility(View.GONE);
        mPunchDaysTv.setVisibility(View.GONE);

        // On a restore, the fragment manager brings back whichever bottom fragment was there, so a
        // new upload fragment is added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bottom_container, UploadLessonTrainingResultFragment.getInstance(result))
                    .commit();
        }
    }

    /**
     * The days in a row that the user has punched, as the saved user has them after the upload.
     */
    public void showSequencePunchDayNum() {
        UserResult user = LoggedInUser.getUserInfo();
        // A missing saved user or training record shows 0 days.
        showPunchDays(user == null || user.training == null ? 0 : user.training.keep_count);
    }

    private void showPunchDays(int days) {
        // mPunchDaysFormat is formatted with the day count as its one argument, in the device
        // locale.
        mPunchDaysTv.setText(String.format(Locale.getDefault(), mPunchDaysFormat, days));
        mPunchDaysTv.setVisibility(View.VISIBLE);
    }

    public void onPunchSuccess(NewPunchResult result) {
        // Here the count comes from the punch response, not from the saved user.
        showPunchDays(result.getKeepCount());
        mTrainingResultAdView.init("checked");
    }

    /**
     * The upload (and punch) is over: the post-training choices take the bottom.
     */
    public void enterPostProcess() {
        // The close image shows even while the activity is finishing; only the fragment swap is
        // skipped then.
        showCloseButton();
        if (!isFinishing()) {
            // commitAllowingStateLoss lets the swap go ahead after the state has been saved, where
            // commit would throw; such a swap can be lost on a restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bottom_container, PostTrainingResultFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    public void showCloseButton() {
        mCloseIv.setVisibility(View.VISIBLE);
    }

    /**
     * The next lesson of the queue opens and starts at once.
     */
    public void startNextLesson(Lesson lesson) {
        // finish follows so that this result screen is not left under the next lesson.
        LessonDetailFragment.startLesson(this, lesson, 0, true, "训练结果页 - 训练队列");
        finish();
    }

    void onCloseClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
