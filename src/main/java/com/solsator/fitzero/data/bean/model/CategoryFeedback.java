/*
 * Supplies the texts of the category feedback screen and records analytics for a chosen category.
 * A single shared instance loads its four texts from the online config key category_feedback, and
 * falls back to built-in defaults when that config does not parse. Separately, setZhugeEvent
 * stores a static snapshot of one category's details, and trackEvent attaches that snapshot to
 * each named event. trackEvent only sends once a snapshot has been set.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.GsonUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;

public class CategoryFeedback {

  private static CategoryFeedback sInstance;
  private Data mData;

  private CategoryFeedback() {
    // Parses the online config JSON into Data; a missing or unparsable value yields null, which
    // the next check replaces with defaults.
    mData = GsonUtils.fromJson(OwnOnlineConfigAgent.getInstance().getConfigParams("category_feedback"), Data.class);
    // The defaults hold a begin template with one %s for the category name, plus hint, prompt and
    // finish texts.
    if (mData == null) {
      mData = new Data(
          "实验哥，我训练「%s」时遇到问题：",
          "@示例团队 来向实验哥提问",
          "可添加截图",
          "发布成功，实验哥会尽快回复你");
    }
  }

  /**
   * Built on the first call and reused afterwards, so the config is read only once per process.
   */
  public static CategoryFeedback getInstance() {
    if (sInstance == null) {
      sInstance = new CategoryFeedback();
    }
    return sInstance;
  }

  /**
   * Static state shared across calls: it is null until setZhugeEvent runs, and each later call
   * replaces it.
   */
  private static ZhugeEvent sZhugeEvent;

  /**
   * Copies the category fields into strings. The id goes through String.valueOf, the level through
   * TutorialUtils.getLevelDesc and the gender text through getCrowdText.
   */
  public static void setZhugeEvent(CategoryResult category) {
    sZhugeEvent = new ZhugeEvent(
        String.valueOf(category.id),
        category.name,
        TutorialUtils.getLevelDesc(category.level),
        category.bodypart,
        category.equipment,
        category.effect_name,
        category.getCrowdText());
  }

  /**
   * Does nothing when no category has been set, so setZhugeEvent must run first for any event to
   * be tracked.
   */
  public static void trackEvent(String eventName) {
    if (sZhugeEvent != null) {
      Analytics.EventBuilder.create(eventName)
          .put("课程 ID", sZhugeEvent.categoryId)
          .put("课程名", sZhugeEvent.categoryName)
          .put("难度", sZhugeEvent.level)
          .put("部位", sZhugeEvent.bodyPart)
          .put("器械", sZhugeEvent.equipment)
          .put("功效", sZhugeEvent.efficacy)
          .put("适用性别", sZhugeEvent.gender)
          .track();
    }
  }

  public String getBegin(String categoryName) {
    return String.format(mData.getBegin(), categoryName);
  }

  public String getHint() {
    return mData.getHint();
  }

  public String getPrompt() {
    return mData.getPrompt();
  }

  public String getFinish() {
    return mData.getFinish();
  }

  // category data for zhuge event

  private static class ZhugeEvent {
    /**
     * Immutable snapshot of the category attributes that trackEvent sends as event properties.
     */
    private final String categoryId;
    private final String categoryName;
    private final String level;
    private final String bodyPart;
    private final String equipment;
    private final String efficacy;
    private final String gender;

    public ZhugeEvent(String categoryId, String categoryName, String level, String bodyPart, String equipment, String efficacy, String gender) {
      this.categoryId = categoryId;
      this.categoryName = categoryName;
      this.level = level;
      this.bodyPart = bodyPart;
      this.equipment = equipment;
      this.efficacy = efficacy;
      this.gender = gender;
    }
  }

  /**
   * Gson target for the category_feedback config, with fields bound to the keys begin, hint,
   * prompt and finish. Its private getters are still reachable from the enclosing class.
   */
  private static class Data {

    @SerializedName("begin")
    private String begin;

    @SerializedName("hint")
    private String hint;

    @SerializedName("prompt")
    private String prompt;

    @SerializedName("finish")
    private String finish;

    public Data(String begin, String hint, String prompt, String finish) {
      this.begin = begin;
      this.hint = hint;
      this.prompt = prompt;
      this.finish = finish;
    }

    private String getBegin() {
      return begin;
    }

    public String getHint() {
      return hint;
    }

    private String getPrompt() {
      return prompt;
    }

    private String getFinish() {
      return finish;
    }
  }
}
