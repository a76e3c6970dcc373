/*
 * Fades in the post-training panel and lets the user rate how the workout felt, share the result,
 * or go on to write a feed post. The chosen feeling's text and numeric index are kept in fields.
 * Together with lesson and plan data read from the shared TrainingManager, they go into the bundle
 * passed to CreateFeedActivity, after which the host activity finishes. Sharing is handed to a
 * ClickShareListener set by the host. The first share tap hides the "new" marker for good by
 * saving a preference flag.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.ui.module.main.training.TrainingManager;

public class PostTrainingResultFragment extends BaseFragment {

  /**
   * Preference key recording that share was tapped once; while it is false the new-tag marker
   * stays visible.
   */
  private static final String IS_CLICKED_NEW_TAG = "is_clicked_new_tag";
  /**
   * Length in milliseconds of each fade; the bottom panel also waits this long, so it starts as
   * the top one ends: 320 ms, then 320 ms more.
   */
  private static final int ANIMATION_DURATION = 320;

  @BindView(R.id.ll_top_root) LinearLayout mLlTopRoot;
  @BindView(R.id.ll_bottom_root) LinearLayout mLlBottomRoot;
  @BindView(R.id.iv_share_new_tag) View mIvShareNewTag;
  @BindView(R.id.tv_share) TextView mTvShare;
  @BindView(R.id.tv_post) TextView mTvPost;

  /**
   * Defaults to empty text and index 0 when the user posts without choosing a feeling.
   */
  private String mFeelingText = "";
  private int mFeelingIndex;
  private int mShareType;
  private ClickShareListener mClickShareListener;
  private TrainingManager mTrainingManager;

  public static Fragment newInstance() {
    return new PostTrainingResultFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mTrainingManager = TrainingManager.getInstance();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_post_training_result;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Both panels animate to alpha 1 from whatever alpha the layout gives them.
    mLlTopRoot.animate().alpha(1).setDuration(ANIMATION_DURATION).start();
    mLlBottomRoot.animate().alpha(1).setDuration(ANIMATION_DURATION).setStartDelay(ANIMATION_DURATION).start();
    if (PreferencesUtils.getTrainingSharePreference().getBoolean(IS_CLICKED_NEW_TAG, false)) {
      mIvShareNewTag.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Called for each of the four buttons on every check change; only the button becoming checked is
   * used. Its tag text gives the index: no tag gives 0, and a tag that is not a whole number makes
   * Integer.valueOf throw.
   */
  @OnCheckedChanged({R.id.rb_feel_hard, R.id.rb_feel_good, R.id.rb_feel_easy, R.id.rb_feel_terrible})
  void onSelectedFeel(CompoundButton button, boolean isChecked) {
    if (isChecked) {
      eventLog("训练结果页 - 感觉反馈 - 选择");
      mFeelingIndex = 0;
      if (button.getTag() != null) {
        mFeelingIndex = Integer.valueOf(button.getTag().toString());
      }
      mFeelingText = button.getText().toString();
    }
  }

  @OnClick(R.id.tv_share)
  void onClickShare() {
    eventLog("训练结果页 - 分享成果 - 点击");
    // With no listener set, a tap only hides the new tag.
    if (mClickShareListener != null) {
      mClickShareListener.onClickShare();
    }
    hideNewTagAfterShareClick();
  }

  private void hideNewTagAfterShareClick() {
    mIvShareNewTag.setVisibility(View.INVISIBLE);
    PreferencesUtils.getTrainingSharePreference().putBoolean(IS_CLICKED_NEW_TAG, true);
  }

  @OnClick(R.id.tv_post)
  void onClickPost() {
    eventLog("训练结果页 - 记录训练 - 点击");
    startPostFeedActivity();
  }

  /**
   * The key strings must match what the receiving screen reads. Duration goes in minutes, and plan
   * id and index are taken from TrainingManager whether or not the queue is a plan.
   */
  private void startPostFeedActivity() {
    Bundle bundle = new Bundle();
    bundle.putInt("extra_camera_from_where", 3);
    bundle.putStringArrayList("extra_lesson_name", mTrainingManager.getLessonsName());
    bundle.putBoolean("extra_is_my_plan", mTrainingManager.isPlanLessonQueue());

    bundle.putString("training_feelings_text", mFeelingText);
    bundle.putInt("experience", mFeelingIndex);
    bundle.putInt("group_num", mTrainingManager.getTrainingActionCount());
    bundle.putInt("calorie", mTrainingManager.getTrainingCalories());
    bundle.putInt("duration_in_minute", mTrainingManager.getTrainingDuration());

    bundle.putString("ul_ids", mTrainingManager.getUlIds());
    bundle.putString("lessons", mTrainingManager.getLessonsJson());
    bundle.putLong("plan_id", mTrainingManager.getPlanId());
    bundle.putInt("index", mTrainingManager.getPlanIndex());

    CreateFeedActivity.start(getActivity(), bundle);
    // Finishes the result screen so backing out of the feed editor does not return to it.
    getActivity().finish();
  }

  /**
   * Set it before the share button can be tapped; otherwise taps only clear the new tag.
   */
  public void setClickShareListener(ClickShareListener clickShareListener) {
    mClickShareListener = clickShareListener;
  }

  public interface ClickShareListener {
    void onClickShare();
  }

}
