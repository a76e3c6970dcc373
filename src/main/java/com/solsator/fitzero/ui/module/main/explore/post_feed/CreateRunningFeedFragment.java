/*
 * Post screen for a running feed, extending the training post screen. onViewCreated inflates a
 * running-data block into the shared post layout and fills it from mExtras (distance, duration,
 * experience level, route image) and from the logged-in user's punch total. The running feeling
 * from mExtras serves both as the input hint and as the fallback post text. getPostFeedParams
 * sends that text, a positive track id and the common parameters, and leaving asks for
 * confirmation before finishing with analytics.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class CreateRunningFeedFragment extends CreateTrainingFeedFragment {

    /**
     * These are found in onViewCreated after the running block is inflated and stay null until
     * then.
     */
    private ImageView mIvRunningExperience;
    private TextView mTvRunningDataInfo;
    private ExImageView mIvRunningTraceImg;
    private TextView mTvRunningPunchCount;

    @Override
    protected void onViewCreated(View root) {
        // 添加跑步的特有视图
        LayoutInflater.from(getContext()).inflate(R.layout.include_create_feed_running_data_view, mPostFeedLayout);

        // These lookups use root, which contains mPostFeedLayout and so also the block just
        // attached. They must come before the init calls below, which write to these views.
        mIvRunningExperience = (ImageView) root.findViewById(R.id.iv_running_experience);
        mTvRunningDataInfo = (TextView) root.findViewById(R.id.tv_running_data_info);
        mIvRunningTraceImg = (ExImageView) root.findViewById(R.id.iv_running_trace_img);
        mTvRunningPunchCount = (TextView) root.findViewById(R.id.tv_running_punch_count);

        initFeedTimeLinePunchTextView();
        initTrainingEditText();
        setRunningFeelingText();

        // 打卡数量显示的是用户总的打卡数量
        if (LoggedInUser.getUserInfo() != null) {
            mTvRunningPunchCount.setText(getResources().getString(
                    R.string.format_timeline_card_punch_count,
                    String.valueOf(LoggedInUser.getUserInfo().getPunchTotal()))
            );
        }
    }

    private void initFeedTimeLinePunchTextView() {
        int duration = mExtras.getInt("duration");
        String formatDuration = TimeUtils.formatRunningDuration(duration);
        // The distance gets two decimals in the device locale: 5.0 becomes "5.00", or "5,00" where
        // a comma is the decimal mark.
        String distance = String.format(Locale.getDefault(), "%.2f", mExtras.getFloat("distance"));
        mTvRunningDataInfo.setText(getContext().getString(R.string.feed_running_data, distance, formatDuration));

        // 设置跑步经验 ImageView 的等级
        mIvRunningExperience.getDrawable().setLevel(mExtras.getInt("experience"));
        // 跑步地图轨迹
        String imgPath = mExtras.getString("map_capture_img_path");
        // With no route image path, no image is loaded.
        if (!TextUtils.isEmpty(imgPath)) {
            mIvRunningTraceImg.loadSkipCache(new File(imgPath));
        }
    }

    /**
     * 如果有跑步感觉，则设置感觉为输入框的提示文字
     */
    private void setRunningFeelingText() {
        String feelingText = getFeelingText();
        // With no feeling text, the existing hint is left as it is.
        if (!TextUtils.isEmpty(feelingText)) {
            mEtText.setHint(feelingText);
        }
    }

    @Override
    protected String getFeelingText() {
        return mExtras.getString("running_feeling_text");
    }

    /**
     * With nothing typed, the feeling shown as the hint is posted, before the random text.
     */
    @Override
    protected String getPostContent() {
        // For example, empty input with feeling text present posts the feeling, while typed text
        // or a missing feeling falls back to super.
        if ((mEtText == null || TextUtils.isEmpty(mEtText.getText())) && !TextUtils.isEmpty(getFeelingText())) {
            return getFeelingText();
        }
        return super.getPostContent();
    }

    @Override
    protected HashMap<String, String> getPostFeedParams() {
        HashMap<String, String> params = new HashMap<>();

        // text 描述文字
        String textContent = getPostContent();
        if (!TextUtils.isEmpty(textContent)) {
            params.put("text", textContent);
        }

        // track_id 跑步轨迹 id
        long trackId = mExtras.getLong("track_id", -1);
        if (trackId > 0) {
            params.put("track_id", String.valueOf(trackId));
        }

        putCommonParams(params);

        return params;
    }

    @Override
    protected String createTitle() {
        return "尚未发布状态，确定放弃了吗？";
    }

    @Override
    protected DialogInterface.OnClickListener createOnBackClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The fragment is finished before the exit event is tracked.
                finishAndAnalytics();
                ZhuGeIO.Event.id("发布页面 - 退出").track();
            }
        };
    }
}
