/*
 * Shows a one-tap exit-feedback dialog for a lesson and records that lesson's id so it is not
 * shown for it again. Callers check needShow with the played milliseconds, then call show, which
 * passes the lesson in a Bundle that the constructor reads back under the same "extra_lesson" key.
 * The constructor logs a display event and adds the id to the preference set that needShow
 * consults. initView loads the reason list from online config or a bundled asset, and tapping a
 * reason logs it, closes the dialog and thanks the user.
 */
package com.solsator.fitzero.ui.module.main.training.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.AssetUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.LessonZhuGeIOUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.solsator.fitzero.ui.module.base.activity.DialogContainerActivity;
import com.solsator.fitzero.ui.module.main.training.widget.FeedbackView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用户退出训练时弹出的反馈对话框，每个课程只弹出一次
 */
public class FeedbackSubjectDialog extends CustomDialog implements FeedbackView.OnSelectedItemListener {

    private static final String FEEDBACK_LIMIT_TIME_MILLIS = "feedback_limit_time_millis";

    /**
     * Preference key for the string set of lesson ids the dialog has already been shown for;
     * needShow reads it and saveCategoryId extends it.
     */
    public static final String CATEGORY_IDS_USER_EXITED = "category_ids_user_exited";


    private FeedbackView mFeedbackView;

    private Lesson mLesson;

    public FeedbackSubjectDialog(Context context, Bundle arguments) {
        super(context);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // saveCategoryId below dereferences this lesson, so the Bundle must carry one under
        // "extra_lesson", as show puts it.
        mLesson = (Lesson) arguments.getSerializable("extra_lesson");
        setContentView(R.layout.dialog_feed_back_view);
        setWidth(DisplayUtils.dp2px(getContext(), 312.0F));
        addFeedbackShowZhuGeIOLog(); // 添加反馈展示信息的诸葛IO统计
        // The id is saved when the dialog is displayed, not when a reason is picked, so closing
        // without choosing still makes needShow return false for this lesson later.
        saveCategoryId(mLesson.getId()); // 保存记录 当前课程分类id
    }

    public static void show(Context context, Lesson lesson) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_lesson", lesson);
        // The Bundle key here must match the one the constructor reads.
        DialogContainerActivity.start(context, 1, bundle);
    }

    /**
     * @param playingTime 单位毫秒
     */
    public static boolean needShow(long playingTime, Lesson lesson) {
        boolean needShow = false;
        // Integer division drops the remainder: 119999 ms gives 119 and no dialog, while 120000 ms
        // gives 120 and passes.
        if (playingTime / 1000 >= 120) { // 播放时长达到2分钟才可能弹框
            Set<String> categoryIds = PreferencesUtils.getExitRemovePreferences().getStringSet(CATEGORY_IDS_USER_EXITED);

            // Ids are stored as decimal strings, so lesson id 42 is looked up as "42", the same
            // form saveCategoryId writes.
            if (null != categoryIds && !categoryIds.contains(String.valueOf(lesson.getId()))) {
                // 当前分类还未弹出过
                needShow = true;
            }
        }

        return needShow;
    }

    private void saveCategoryId(long categoryId) {
        Set<String> categoryIds = PreferencesUtils.getExitRemovePreferences().getStringSet(CATEGORY_IDS_USER_EXITED);
        if (null == categoryIds) {
            categoryIds = new HashSet<>();
        }

        categoryIds.add(String.valueOf(categoryId));

        PreferencesUtils.getExitRemovePreferences().putStringSet(CATEGORY_IDS_USER_EXITED, categoryIds);
    }

    @Override
    protected void initView() {
        TextView feedbackTitle = (TextView) findViewById(R.id.tv_feedback_title);
        feedbackTitle.setText(R.string.text_feedback_subject_title);
        mFeedbackView = (FeedbackView) findViewById(R.id.fbv_feedback_items);
        mFeedbackView.setOnSelectedItemListener(this);

        List<String> feedbacks = fetchFeedbackInfo();

        bindData(feedbacks);
    }


    private List<String> fetchFeedbackInfo() {
        // The online value wins; the bundled asset is read only when it is null or empty. Both are
        // parsed as an object with a "quit_training_feedback_messages" string array.
        String value = OnlineConfig.getOnlineConfigParams(getContext(), "quit_training_feedback_messages");
        if (TextUtils.isEmpty(value)) {
            value = AssetUtils.readAssetFile(getContext(), "jsons/feedback.json");
        }

        FeedbackInfo feedbackInfo = GsonUtils.fromJson(value, FeedbackInfo.class);
        // Returns null when parsing yields no object, and that null is passed on to
        // FeedbackView.bindData.
        return null == feedbackInfo ? null : feedbackInfo.getQuitTrainingFeedbackMessages();
    }

    private void bindData(List<String> feedbackSubjects) {
        mFeedbackView.bindData(feedbackSubjects);
    }

    @Override
    public void selectedItem(View view, final String feedback) {

        addFeedbackSelectedItemLog(feedback); // 添加选择退出反馈原因的诸葛IO的统计

        // Both delays count from the same tap and are posted on the tapped view: the dialog closes
        // at 500 ms and the thank-you toast follows at 800 ms.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 500);

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("我们已经收到了你的反馈，感谢");
            }
        }, 800);
    }


    private void addFeedbackShowZhuGeIOLog() {
        // Events are skipped when the Bundle carried no lesson.
        if (null != mLesson) {
            LessonZhuGeIOUtils.appendAllInfo(ZhuGeIO.Event.id("课程退出反馈对话框 - 展示"), mLesson).track();
        }
    }

    private void addFeedbackSelectedItemLog(String feedback) {
        if (null != mLesson) {
            LessonZhuGeIOUtils.appendAllInfo(ZhuGeIO.Event.id("课程退出反馈对话框 - 退出原因 - 点击"), mLesson).put("原因", feedback).track();
        }
    }


    /**
     * Gson target for the feedback JSON; SerializedName maps the top-level array onto the field.
     */
    private static class FeedbackInfo {

        @SerializedName("quit_training_feedback_messages")
        private List<String> mQuitTrainingFeedbackMessages;

        public List<String> getQuitTrainingFeedbackMessages() {
            return mQuitTrainingFeedbackMessages;
        }

        public void setQuitTrainingFeedbackMessages(List<String> quitTrainingFeedbackMessages) {
            mQuitTrainingFeedbackMessages = quitTrainingFeedbackMessages;
        }
    }
}
