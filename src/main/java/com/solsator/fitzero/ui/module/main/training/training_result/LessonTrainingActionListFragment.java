/*
 * Shows, for one finished lesson, its name and a list of the actions trained with each action's
 * time. newInstance puts a CustomPunchVO in the argument bundle. The fragment reads it back once
 * its view exists and hands the action results to the nested Adapter, which fills one row per
 * TrainingResultModel.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.component.videoplayer.model.TrainingResultModel;
import com.solsator.fitzero.component.videoplayer.utils.TimeUtils;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;

import java.util.List;

public class LessonTrainingActionListFragment extends BaseFragment {

  /**
   * Bundle key that newInstance writes the serialized value object under and initRecyclerView
   * reads it back from.
   */
  private static final String KEY_CUSTOM_PUNCH_VO = "key_custom_punch_vo";

  @BindView(R.id.action_recycler_view)
  RecyclerView mActionRecyclerView;
  @BindView(R.id.tv_lesson_name)
  TextView mTvLessonName;

  private Adapter mAdapter;


  /**
   * The value object goes into the arguments bundle rather than a field, so Android can restore it
   * when it recreates the fragment.
   */
  public static LessonTrainingActionListFragment newInstance(CustomPunchVO customPunchVO) {
    LessonTrainingActionListFragment lessonTrainingActionListFragment = new LessonTrainingActionListFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable(KEY_CUSTOM_PUNCH_VO, customPunchVO);
    lessonTrainingActionListFragment.setArguments(bundle);
    return lessonTrainingActionListFragment;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_training_lesson_action_list;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initRecyclerView();
  }

  private void initRecyclerView() {

    // A null value object skips all setup, leaving the list without a layout manager and the
    // lesson name as the layout sets it.
    CustomPunchVO customPunchVO = (CustomPunchVO) getArguments().getSerializable(KEY_CUSTOM_PUNCH_VO);

    if (customPunchVO != null) {

      mActionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      // With no action results the layout manager is set but no adapter, so the list stays empty
      // while the lesson name is still shown.
      if (customPunchVO.getTrainingActionsResult() != null) {
        mAdapter = new Adapter(customPunchVO.getTrainingActionsResult());
        mActionRecyclerView.setAdapter(mAdapter);
      }

      mTvLessonName.setText(customPunchVO.getLesson().getName());
    }
  }

  public static class Adapter extends BaseQuickAdapter<TrainingResultModel, BaseViewHolder> {

    public Adapter(List<TrainingResultModel> data) {
      super(R.layout.holder_training_result_action, data);
    }

    /**
     * Binds one row: the action name, and the training time passed through
     * TimeUtils.getSecondToMinuteStr to become the displayed duration text.
     */
    @Override protected void convert(BaseViewHolder baseViewHolder, TrainingResultModel trainingResultModel) {
      TextView mTvActionName = baseViewHolder.getView(R.id.tv_action_name);
      mTvActionName.setText(trainingResultModel.getActionName());

      TextView mTvActionDuration = baseViewHolder.getView(R.id.tv_action_duration);
      mTvActionDuration.setText(TimeUtils.getSecondToMinuteStr(trainingResultModel.getTrainingTime()));
    }
  }

}
