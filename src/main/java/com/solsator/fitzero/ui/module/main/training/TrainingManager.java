/*
 * Accumulates, in one process-wide instance, the results of the lessons trained in a session.
 * cacheTrainingResult puts each new result at the front of a list, adds its action count, minutes
 * and calories to running totals, and records the plan id and index of that lesson. A share token
 * and a comma-joined string of ul ids are kept alongside. The lessons can be read back as a JSON
 * array or as a list of names. The state can be written to and read from a Bundle, and reset
 * clears everything for the next session.
 */
package com.solsator.fitzero.ui.module.main.training;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.vo.CustomPunchVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存放和获取训练结果
 */
public class TrainingManager {

  /**
   * Created lazily by getInstance.
   */
  private static TrainingManager sInstance = null;

  private static final String KEY_SHARE_TOKEN = "share_token";
  private static final String KEY_TRAIN_RESULT = "train_result";
  /**
   * Only the initial capacity; the list grows past five entries.
   */
  private static final int SIZE = 5;
  /**
   * Ordered newest first, since each result is inserted at index 0.
   */
  private ArrayList<CustomPunchVO> mLessonTrainingResult;
  private int mSumActionsCount;
  private int mSumDurationInMinutes;
  private int mSumCalories;
  private String mTrainingShareToken;
  private StringBuilder mUlIds;
  /**
   * -1 means no plan lesson has been cached; see isPlanLessonQueue.
   */
  private long mPlanId = -1;
  private int mPlanIndex = -1;

  private TrainingManager() {
    mLessonTrainingResult = new ArrayList<>(SIZE);
  }

  public static TrainingManager getInstance() {
    if (sInstance == null) {
      synchronized (TrainingManager.class) {
        if (sInstance == null) {
          sInstance = new TrainingManager();
        }
      }
    }
    return sInstance;
  }

  public List<CustomPunchVO> getLessonTrainingResult() {
    // A read-only view over the live list: later caches show up in it, and attempts to modify it
    // throw UnsupportedOperationException.
    return Collections.unmodifiableList(mLessonTrainingResult);
  }

  public void cacheTrainingResult(CustomPunchVO data) {
    // The saved flag turns a second call with the same object into a no-op. For example, caching
    // lessons of 10 and 15 minutes gives a duration of 25, and re-caching the first leaves 25.
    if (!data.isSaved()) {
      data.setSaved(true);
      mLessonTrainingResult.add(0, data);//数据进行了一次设置，防止重复存储
      //统计训练结果
      mSumActionsCount += data.getActionsCount();
      mSumDurationInMinutes += data.getTrainingDurationMinute();
      mSumCalories += data.getTrainingCalories();
      //临时分享token,其实也可以不要每次保存
      data.setPreTrainingShareToken(mTrainingShareToken);

      Lesson lesson = data.getLesson();
      // Overwritten on each cache, so these describe the most recently cached lesson; getLesson
      // must not return null here.
      mPlanId = lesson.getPlanId();
      mPlanIndex = lesson.getIndex();
    }
  }

  /**
   * 追加 ul_id，以逗号分隔
   */
  public void addToUlIds(String ulId) {
    // Builder created on first use. For example, "a" then "b" gives "a,b": a comma is added only
    // when text is already present.
    if (mUlIds == null) {
      mUlIds = new StringBuilder();
    }

    if (mUlIds.length() > 0) {
      mUlIds.append(",");
    }

    mUlIds.append(ulId);
  }

  public int getTrainingActionCount() {
    return mSumActionsCount;
  }

  public int getTrainingDuration() {
    return mSumDurationInMinutes;
  }

  public int getTrainingCalories() {
    return mSumCalories;
  }

  public String getTrainingShareToken() {
    return mTrainingShareToken;
  }

  public void setTrainingShareToken(String trainingShareToken) {
    this.mTrainingShareToken = trainingShareToken;
  }

  public String getUlIds() {
    // Empty string when nothing was added or after reset.
    return mUlIds == null ? "" : mUlIds.toString();
  }

  public String getLessonsJson() {
    JSONArray jsonArray = new JSONArray();
    // Array order follows the list, so the newest lesson comes first.
    for (CustomPunchVO customPunchVO : mLessonTrainingResult) {
      jsonArray.put(buildLessonJson(customPunchVO.getLesson()));
    }
    return jsonArray.toString();
  }

  @NonNull
  private JSONObject buildLessonJson(Lesson lesson) {
    // The id is written as a string. With org.json a null name removes the key, so lesson_name is
    // then absent, and a JSONException is logged, returning whatever was put.
    JSONObject jsonLesson = new JSONObject();
    try {
      jsonLesson.put("lesson_id", String.valueOf(lesson.getId()));
      jsonLesson.put("lesson_name", lesson.getName());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonLesson;
  }

  public long getPlanId() {
    return mPlanId;
  }

  public boolean isPlanLessonQueue() {
    // Both the unset value -1 and 0 count as not a plan queue.
    return mPlanId > 0;
  }

  public int getPlanIndex() {
    return mPlanIndex;
  }

  public ArrayList<String> getLessonsName() {
    int size = mLessonTrainingResult.size();
    ArrayList<String> strings = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      // Names follow list order, newest first.
      strings.add(mLessonTrainingResult.get(i).getLesson().getName());
    }
    return strings;
  }

  public void reset() {
    mSumActionsCount = 0;
    mSumDurationInMinutes = 0;
    mSumCalories = 0;
    mTrainingShareToken = null;
    mPlanIndex = -1;
    mPlanId = -1L;
    mUlIds = null;
    // The null check covers a list left null by restoreInstanceState when the bundle lacked it.
    if (mLessonTrainingResult != null) {
      mLessonTrainingResult.clear();
    }
  }

  /**
   * 将训练结果临时保存到 Bundle
   */
  public void saveInstanceState(Bundle outState) {
    outState.putSerializable(KEY_TRAIN_RESULT, mLessonTrainingResult);
    outState.putInt("group_num", mSumActionsCount);
    outState.putInt("duration_in_minute", mSumDurationInMinutes);
    outState.putInt("calorie", mSumCalories);
    outState.putString(KEY_SHARE_TOKEN, mTrainingShareToken);
    // ul_ids is written only when something was added, so restore may find it missing.
    if (mUlIds != null) {
      outState.putString("ul_ids", mUlIds.toString());
    }
    outState.putLong("plan_id", mPlanId);
    outState.putInt("index", mPlanIndex);
  }

  public void restoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      //noinspection unchecked
      mLessonTrainingResult = (ArrayList<CustomPunchVO>) savedInstanceState.getSerializable(KEY_TRAIN_RESULT);
      // A missing int or long key reads as 0, so an absent plan_id restores as 0 rather than -1.
      mSumActionsCount = savedInstanceState.getInt("group_num");
      mSumDurationInMinutes = savedInstanceState.getInt("duration_in_minute");
      mSumCalories = savedInstanceState.getInt("calorie");
      mTrainingShareToken = savedInstanceState.getString(KEY_SHARE_TOKEN);
      String ulIds = savedInstanceState.getString("ul_ids");
      // An empty or missing ul_ids leaves the current mUlIds in place rather than clearing it.
      if (!TextUtils.isEmpty(ulIds)) {
        mUlIds = new StringBuilder(ulIds);
      }

      mPlanId = savedInstanceState.getLong("plan_id");
      mPlanIndex = savedInstanceState.getInt("index");
    }
  }

  @Override
  public String toString() {
    return "TrainingManager{"
        + "mLessonTrainingResult=" + mLessonTrainingResult
        + ", mSumActionsCount=" + mSumActionsCount
        + ", mSumDurationInMinutes=" + mSumDurationInMinutes
        + ", mSumCalories=" + mSumCalories
        + ", mTrainingShareToken='" + mTrainingShareToken + '\''
        + ", mUlIds=" + mUlIds
        + ", mPlanId=" + mPlanId
        + ", mPlanIndex=" + mPlanIndex
        + '}';
  }
}
