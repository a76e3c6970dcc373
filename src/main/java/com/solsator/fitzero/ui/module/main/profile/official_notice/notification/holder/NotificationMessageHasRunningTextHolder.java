/*
 * Shows a notification row about a run: rich text, an experience icon, a distance and duration
 * line, and an optional trace image. create inflates the row through the private constructor,
 * which binds five view fields. onBind fills the base holder's shared parts, then reads each value
 * from the message's meta.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.wrapper.ImageLoader;
import com.solsator.fitzero.data.bean.model.MetaModelWrapper;
import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

import java.util.Locale;

public class NotificationMessageHasRunningTextHolder extends NotificationMessageBaseHolder {

    @BindView(R.id.tv_feed_text)
    RichTextView mTvFeedText;
    @BindView(R.id.iv_running_experience)
    ImageView mIvRunningExperience;
    @BindView(R.id.tv_running_data_info)
    TextView mTvRunningDataInfo;
    @BindView(R.id.iv_running_trace_img)
    ExImageView mIvRunningTraceImg;
    @BindView(R.id.tv_running_punch_count)
    TextView mTvRunningPunchCount;

    private NotificationMessageHasRunningTextHolder(@NonNull View itemView, NotificationMessageItemModel.MessageType messageType) {
        super(itemView, messageType);
        ButterKnife.bind(this, itemView);
    }

    public static NotificationMessageHasRunningTextHolder create(ViewGroup parent, NotificationMessageItemModel.MessageType messageType) {
        return new NotificationMessageHasRunningTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_message_has_running_text, parent, false), messageType);
    }

    @Override
    public void onBind(NotificationMessageItemModel data) {
        super.onBind(data);
        MetaModelWrapper metaModel = data.getMeta();
        mTvFeedText.setTextForHtmlContent(metaModel.getText());
        // setLevel on the icon's drawable selects its appearance from the experience value, as a
        // level-list drawable maps level ranges to images.
        mIvRunningExperience.getDrawable().setLevel(metaModel.getExperience());
        // The duration arrives as a string and is parsed as an int, so an empty or non-numeric
        // value throws NumberFormatException during bind.
        String runningDuration = TimeUtils.formatRunningDuration(Integer.parseInt(metaModel.getDuration()));
        // Distance is parsed as a float and shown with two decimals in the device locale, e.g.
        // "5.5" becomes "5.50", or "5,50" where a comma is the decimal mark.
        String distance = String.format(Locale.getDefault(), "%.2f", Float.valueOf(metaModel.getDistanceKilometre()));
        mTvRunningDataInfo.setText(itemView.getResources().getString(R.string.feed_running_data, distance, runningDuration));
        // A row with no trace image hides the view. Otherwise VISIBLE is set again, since a reused
        // holder may have been hidden by an earlier row.
        if (TextUtils.isEmpty(metaModel.getTraceImage())) {
            mIvRunningTraceImg.setVisibility(View.GONE);
        } else {
            mIvRunningTraceImg.setVisibility(View.VISIBLE);
            ImageLoader.load(metaModel.getTraceImage(), mIvRunningTraceImg);
        }
        mTvRunningPunchCount.setVisibility(View.GONE);
    }
}
