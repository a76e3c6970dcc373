/*
 * Shows the overall training totals from the TrainingManager singleton and lists each lesson's
 * result through TrainingLessonListAdapter, with refresh, load-more and automatic item clicks
 * turned off. onCreate builds the adapter that createAdapter hands back. initData then reads the
 * manager to fill the three totals and the list. getLessonListBitmap captures the whole list as
 * one image.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.FontUtils;
import com.solsator.fitzero.common.util.ScreenShotUtils;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.module.main.training.TrainingManager;
import com.solsator.fitzero.ui.widget.span.CustomSpan;

import java.util.List;

public class TrainingLessonListFragment extends SwipeRecyclerViewBaseAdapterFragment<CustomPunchVO> {

  @BindView(R.id.tv_duration)
  TextView mDurationTv;
  @BindView(R.id.tv_actions_count)
  TextView mActionsCountTv;
  @BindView(R.id.tv_calories)
  TextView mCaloriesTv;
  @BindView(R.id.rl_training_result)
  RelativeLayout mRlTrainingResult;

  private TrainingLessonListAdapter mAdapter;
  private TrainingManager mTrainingManager;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The list only shows results already held by the manager, so pull-to-refresh and paging are
    // switched off.
    setRefreshEnable(false);
    setLoadMoreEnable(false);
    setAutoBindItemClickListener(false);
    // createAdapter returns this instance instead of creating one, so it must exist before the
    // base class asks for it.
    mAdapter = new TrainingLessonListAdapter();
    mTrainingManager = TrainingManager.getInstance();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_training_lesson_list;
  }

  @Override
  protected TrainingLessonListAdapter createAdapter() {
    return mAdapter;
  }

  @Override
  protected void initData() {
    // Each total becomes a two-line span with the number in the main style above its unit; an
    // action count of 12 shows "12" over "组动作".
    mActionsCountTv.setText(buildSpannableString(String.valueOf(mTrainingManager.getTrainingActionCount()), "组动作"));
    mCaloriesTv.setText(buildSpannableString(String.valueOf(mTrainingManager.getTrainingCalories()), getString(R.string.kilocalorie)));
    mDurationTv.setText(buildSpannableString(String.valueOf(mTrainingManager.getTrainingDuration()), getString(R.string.minute)));
    List<CustomPunchVO> list = mTrainingManager.getLessonTrainingResult();
    mAdapter.setNewData(list);
  }

  /**
   * Left empty because refresh is disabled in onCreate.
   */
  @Override
  public void onRefresh() {

  }

  /**
   * 截取整个列表的bitmap，不受尺寸限制
   */
  public Bitmap getLessonListBitmap() {
    // mRecyclerView comes from the base fragment; the whole list is captured, not just its visible
    // part.
    return ScreenShotUtils.getScreenshotFromRecyclerViewIgnoreSizeLimit(mRecyclerView);
  }

  private Spannable buildSpannableString(String mainText, String subText) {
    // The typeface call follows the number's style, and the newline puts the unit on its own line
    // below it.
    CustomSpan builder = new CustomSpan(getContext());
    builder.style(mainText, R.style.TrainingFinishMainText)
        .typeface(FontUtils.getDinCondensedBold(getContext()))
        .append("\n")
        .style(subText, R.style.TrainingFinishSubText);
    return  builder.getSpannable();
  }
}
