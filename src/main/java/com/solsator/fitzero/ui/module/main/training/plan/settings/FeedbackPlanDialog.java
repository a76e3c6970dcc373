/*
 * Asks why the user quit a training plan, records the chosen reason with analytics, then closes
 * and thanks the user. show() packs the plan id, plan name and day index into a Bundle for
 * DialogContainerActivity, and the constructor reads the same keys back. The reasons come from an
 * online config parameter holding JSON, or from a bundled string resource when that is empty, and
 * both are parsed with Gson into FeedbackItems. A tap on a reason arrives through FeedbackView's
 * listener, which this class implements.
 */
package com.solsator.fitzero.ui.module.main.training.plan.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.solsator.fitzero.ui.module.base.activity.DialogContainerActivity;
import com.solsator.fitzero.ui.module.main.training.widget.FeedbackView;

import java.util.List;

public class FeedbackPlanDialog extends CustomDialog implements FeedbackView.OnSelectedItemListener {

    private FeedbackView mFeedbackView;

    private long mPlanId;
    private String mPlanName;
    private int mCurrentDayIndex;

    public FeedbackPlanDialog(Context context, Bundle bundle) {
        super(context);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // These keys must match the ones written in show(). A missing key yields the Bundle
        // defaults, which are 0 for the id and day index and null for the name.
        mPlanId = bundle.getLong("extra_plan_id");
        mPlanName = bundle.getString("extra_plan_name");
        mCurrentDayIndex = bundle.getInt("plan_current_day_index");
        setContentView(R.layout.dialog_feed_back_view);

        // The width is 312dp, converted to pixels for the screen density.
        setWidth(DisplayUtils.dp2px(getContext(), 312.0F));

        // The show event is tracked in the constructor, so each dialog instance logs it once.
        trackFeedbackShowEvent();
    }

    public static void show(Context context, long planId, String planName, int currentDayIndex) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_plan_id", planId);
        bundle.putString("extra_plan_name", planName);
        bundle.putInt("plan_current_day_index", currentDayIndex);
        DialogContainerActivity.start(context, 2, bundle);
    }

    @Override
    protected void initView() {
        TextView tvFeedbackTitle = (TextView) findViewById(R.id.tv_feedback_title);
        tvFeedbackTitle.setText(R.string.text_feedback_plan_title);
        mFeedbackView = (FeedbackView) findViewById(R.id.fbv_feedback_items);
        mFeedbackView.setOnSelectedItemListener(this);
        bindData(fetchFeedbackInfo());
    }

    private List<String> fetchFeedbackInfo() {
        // A missing or empty online value falls back to the resource. Either source must be a JSON
        // object whose "quit_plan_feedback_messages" key holds a string array. If parsing yields
        // null, null is passed on to FeedbackView.bindData.
        String feedbackInfoStr = OnlineConfig.getOnlineConfigParams(getContext(), "quit_plan_feedback_messages");
        if (TextUtils.isEmpty(feedbackInfoStr)) {
            feedbackInfoStr = getContext().getResources().getString(R.string.json_feedback_plan_items);
        }
        FeedbackItems feedbackItems = GsonUtils.fromJson(feedbackInfoStr, FeedbackItems.class);
        return feedbackItems == null ? null : feedbackItems.getItems();
    }

    private void bindData(List<String> itemList) {
        mFeedbackView.bindData(itemList);
    }

    @Override
    public void selectedItem(View view, final String content) {
        trackFeedbackClickEvent(content);
        // Both runnables are posted on the tapped view. The dialog closes after 500 ms and the
        // toast appears 300 ms after that.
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

    private void trackFeedbackShowEvent() {
        ZhuGeIO.Event.id("计划退出反馈对话框 - 展示")
                .put("训练计划名", mPlanName)
                .put("训练计划 id", mPlanId)
                .put("进行天数", mCurrentDayIndex)
                .track();
    }

    private void trackFeedbackClickEvent(String reason) {
        ZhuGeIO.Event.id("计划退出反馈对话框 - 退出原因 - 点击")
                .put("训练计划名", mPlanName)
                .put("训练计划 id", mPlanId)
                .put("进行天数", mCurrentDayIndex)
                .put("原因", reason)
                .track();
    }

    /**
     * Gson fills mItems from the JSON key named in the annotation rather than from the field name.
     */
    private static class FeedbackItems {
        @SerializedName("quit_plan_feedback_messages")
        private List<String> mItems;

        public List<String> getItems() {
            return mItems;
        }
    }
}
