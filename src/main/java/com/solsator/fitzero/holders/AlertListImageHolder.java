/*
 * Shows an image alert as a list row with a picture and a description. bindAlert loads the image
 * resized to 100 by 100 and then chooses how to show the text. Alerts that are neither official
 * nor feed mentions and carry a sticker name get a sticker label prefix drawn in a fixed color;
 * all others get the text rendered as HTML content. The bound alert is kept so that a tap on the
 * description opens the feed detail screen for its feed uid.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.models.AlertLists;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.ui.view.CommentRichTextView;

public class AlertListImageHolder extends AlertListBaseHolder {

    @Bind(R.id.alert_list_image)
    SimpleDraweeView mAlertListImage;
    @Bind(R.id.alert_list_image_des)
    CommentRichTextView mAlertListImageDes;

    private int position;
    private View.OnClickListener clickListener;
    /**
     * Holds the last alert passed to bindAlert; onClick reads its feed uid, so it has to be set
     * before the description can be tapped.
     */
    private AlertLists alertLists;

    @Override
    public void bind(Object item) {
        bindAlert((AlertLists) item);
    }

    public AlertListImageHolder(@NonNull View itemView, int position, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.position = position;
        this.clickListener = clickListener;
    }

    public static AlertListImageHolder create(Context context, ViewGroup parent, int position,  View.OnClickListener clickListener) {
        return new AlertListImageHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_image, parent, false), position,  clickListener);
    }

    @Override
    public void bindAlert(AlertLists alertList) {
        super.bind(alertList, position, clickListener);

        alertLists = alertList;
        // 加载 Image
        ImageLoader.loadResizedImage(mAlertListImage, alertList.getMeta().getImage(), 100, 100);

        // 加载 Text
        String stickerName = alertList.getMeta().getSticker_name();
        String text = alertList.getMeta().getText();

        // Only this non-AT case can get the colored sticker prefix, while official and feed AT
        // alerts always go through HTML rendering. TextUtils.isEmpty counts both null and an empty
        // string as having no sticker.
        if (!alertList.isOfficialAT() && !alertList.isFeedAT()) {
            if (!TextUtils.isEmpty(stickerName)) {
                mAlertListImageDes.setText(buildColoredText(text, stickerName));
            } else {
                mAlertListImageDes.setTextForHtmlContent(alertList.getMeta().getText());
            }
        } else {
            mAlertListImageDes.setTextForHtmlContent(text);
        }
    }

    private SpannableString buildColoredText(String text, String stickerName) {
        // The sticker format string takes the sticker name as its one argument and yields the
        // prefix placed before the text.
        String mask = String.format(ResourceUtils.getString(R.string.feed_detail_image_sticker), stickerName);
        SpannableString ss = new SpannableString(mask + text);
        int color = Color.parseColor("#4e89af");
        // Only the prefix is colored: for a 6-character mask the span covers indexes 0 to 5 and
        // the text after it keeps the default color. EXCLUSIVE_INCLUSIVE makes text inserted right
        // at the span end take the color too.
        ss.setSpan(new ForegroundColorSpan(color), 0, mask.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return ss;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alert_list_image_des:
                // Opens the feed detail screen with the alert's feed uid and a fixed label string.
                FeedDetailFragment.start(itemView.getContext(), alertLists.getFeedUid(), "其他");
                break;
        }
    }
}
