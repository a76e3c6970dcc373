/*
 * Builds the share panel of a finished training and sends the chosen platform a drawn card with
 * the share text. show picks the saying, draws a 720×720 card and keeps the title, text and card
 * in fields. onClick later reads those fields, so show has to run before a tap can share anything.
 * Each share button leads to the matching ShareUtils call, and every tap closes the panel.
 */
package com.solsator.fitzero.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.ui.widget.dialog.CustomViewDialog;
import com.solsator.fitzero.util.ShareUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * The share panel of a finished training (res/layout/layout_share_feed.xml): WeChat moments,
 * a WeChat chat, Weibo or QZone. It draws a card of the lesson, the user's avatar, the punch
 * days and the day's saying, and hands it with the share text to that platform.
 */
public class ShareDialog implements View.OnClickListener {

    /**
     * Card size in pixels; the offsets in drawCard are laid out for this square.
     */
    private static final int CARD_WIDTH = 720;
    private static final int CARD_HEIGHT = 720;

    private final Activity mActivity;
    private CustomViewDialog mDialog;
    private Bitmap mCard;
    private String mTitle;
    private String mShareText;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    public void show(CategoryResult category, Bitmap avatar, int soupIndex, String[] soupContents,
                     String tutorialDescription, String shareText, int punchDays) {
        // The saying at soupIndex is used only when the array exists and the index is in range;
        // otherwise the tutorial description takes its place, e.g. index 3 with two sayings gives
        // the description.
        String soup = soupContents != null && soupIndex >= 0 && soupIndex < soupContents.length
                ? soupContents[soupIndex] : tutorialDescription;
        // A missing category gives an empty title, which both the card and the share calls
        // receive.
        mTitle = category == null ? "" : category.name;
        mShareText = shareText;
        mCard = drawCard(mTitle, avatar, punchDays, soup);

        View view = View.inflate(mActivity, R.layout.layout_share_feed, null);
        view.findViewById(R.id.share_feed_to_moment).setOnClickListener(this);
        view.findViewById(R.id.share_feed_to_session).setOnClickListener(this);
        view.findViewById(R.id.share_feed_to_weibo).setOnClickListener(this);
        view.findViewById(R.id.share_feed_to_qzone).setOnClickListener(this);
        // Hides the layout's operate button and replaces its tip text, so the four share targets
        // are the only actions left.
        view.findViewById(R.id.share_button_operate).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_share_tip)).setText(R.string.share);
        mDialog = new CustomViewDialog(mActivity, view);
    }

    /**
     * The card: the avatar in the top left, the lesson and punch days beside it, the saying
     * below.
     */
    static Bitmap drawCard(String title, Bitmap avatar, int punchDays, String saying) {
        Bitmap card = Bitmap.createBitmap(CARD_WIDTH, CARD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (avatar != null) {
            // The avatar is scaled to 160×160 at (40, 40), so it ends at x = 200 and the text
            // column at x = 240 leaves a 40 px gap.
            canvas.drawBitmap(Bitmap.createScaledBitmap(avatar, 160, 160, true), 40, 40, paint);
        }
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(40);
        // drawText puts the baseline at y, so the title sits on y = 100 and the smaller punch-day
        // count on y = 170.
        canvas.drawText(TextUtils.isEmpty(title) ? "" : title, 240, 100, paint);
        paint.setTextSize(32);
        canvas.drawText(String.valueOf(punchDays), 240, 170, paint);
        if (!TextUtils.isEmpty(saying)) {
            paint.setColor(Color.parseColor("#666666"));
            paint.setTextSize(30);
            // The saying is drawn as a single line from x = 40; anything past the 720 px edge
            // falls outside the bitmap.
            canvas.drawText(saying, 40, 300, paint);
        }
        return card;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ShareUtils share = ShareUtils.getInstance();
        if (id == R.id.share_feed_to_moment) {
            // Moments and chat differ only in the WeChat scene constant; both send the home URL,
            // title, text and card.
            share.shareWebToWX(share.getHomeUrl(), mTitle, mShareText, mCard, SendMessageToWX.Req.WXSceneTimeline, true);
        } else if (id == R.id.share_feed_to_session) {
            share.shareWebToWX(share.getHomeUrl(), mTitle, mShareText, mCard, SendMessageToWX.Req.WXSceneSession, true);
        } else if (id == R.id.share_feed_to_weibo) {
            share.shareToWeibo(mActivity, mTitle, mShareText, mCard);
        } else if (id == R.id.share_feed_to_qzone) {
            // QZone gets the home URL and the text but no card.
            share.shareToQZone(mActivity, mTitle, share.getHomeUrl(), mShareText, null);
        }
        // The panel closes after any tap that reaches this listener, whichever button it was.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
