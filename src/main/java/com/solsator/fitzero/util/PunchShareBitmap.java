/*
 * Renders a workout check-in summary into a bitmap for sharing. punchView inflates the share
 * layout through PunchShareView, fills it with the current user, the tutorial's figures, a quote
 * and an optional barcode, and then measures, lays out and draws it onto a new bitmap without
 * attaching it to a window. getTutorialAttribute styles each number and unit pair, and
 * getChickenSoupAuthor picks the credit line shown under the quote.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

/**
 * 打卡完成分享的图片
 */
public class PunchShareBitmap {
    /**
     * todayChikenSoup both indexes chiekenSoupArr and chooses the author, so it must be a valid
     * index into the array; punchTime is shown as the day count.
     */
    public static Bitmap punchView(Context context, CategoryResult tutorial, Bitmap smallAvatarBitmap, Bitmap barcodeBitmap, int todayChikenSoup,String punchDescription, String[] chiekenSoupArr, int punchTime, boolean isLeave) {
        PunchShareView punchView = new PunchShareView(context);
        // The current user supplies the username and the medal type, so a signed-in user is
        // required.
        UserResult user = AccountManager.getCurrentUser();
        punchView.mAvatar.setImageBitmap(smallAvatarBitmap);
        punchView.mUsername.setText(user.username);
        punchView.mPunchDays.setText(String.valueOf(punchTime));
        punchView.mPunchTutorialName.setText("完成" + tutorial.name);
        punchView.mPunchTutorialDes.setText(punchDescription);
        punchView.mPunchMinute.setText(getTutorialAttribute(tutorial.duration_in_minute, "分钟"));
        punchView.mPunchCalorie.setText(getTutorialAttribute(tutorial.lesson.calorie, "千卡"));
        punchView.mPunchScore.setText(getTutorialAttribute(tutorial.lesson.bonus, "活力值"));
        punchView.mChickenSoup.setText(chiekenSoupArr[todayChikenSoup]);
        punchView.mChickenSoupAuthor.setText(getChickenSoupAuthor(todayChikenSoup));
        // When isLeave is true the barcode row is removed from the layout and barcodeBitmap is not
        // used.
        if (isLeave) {
            punchView.mBarcodeLayout.setVisibility(View.GONE);
        } else {
            punchView.mBarcodeLayout.setVisibility(View.VISIBLE);
            punchView.mHomeBarcode.setImageBitmap(barcodeBitmap);
        }
        punchView.mAvatar.setMedalType(user.getMedalType());

        // The view has no parent, so UNSPECIFIED specs let it take its natural content size, and
        // layout must run before draw or the children would have no bounds.
        punchView.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        punchView.root.layout(0, 0, punchView.root.getMeasuredWidth(), punchView.root.getMeasuredHeight());


        // RGB_565 has no alpha channel and needs half the memory of ARGB_8888; the bitmap's size
        // is exactly the measured layout.
        final Bitmap bitmap = Bitmap.createBitmap(punchView.root.getMeasuredWidth(), punchView.root.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        punchView.root.draw(canvas);
        return bitmap;
    }

    public static SpannableString getTutorialAttribute(int number, String unit) {
        String string = String.valueOf(number);
        // For 30 and a minute unit the text is "30", two spaces, then the unit, and the spans
        // below cover only "30", the first two characters.
        SpannableString result = new SpannableString(String.format("%s  %s", string, unit));
        // AbsoluteSizeSpan with one argument reads this as pixels, so the number's size does not
        // scale with screen density.
        int mainTextSizeInPixels = 36;
        result.setSpan(new AbsoluteSizeSpan(mainTextSizeInPixels), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int mainTextColor = 0xffffffff;
        result.setSpan(new ForegroundColorSpan(mainTextColor), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return result;
    }

    private static String getChickenSoupAuthor(int todayChickenSoup) {
        String author = null;
        // Only indices 33, 44 and 46 get a named author; every other index falls through to the
        // default credit.
        switch (todayChickenSoup) {
            case 33:
                author = "-Kelly Clarkson";
                break;
            case 44:
                author = "-Nike";
                break;
            case 46:
                author = "-Bill Bowerman";
                break;
            default:
                author = "-fitapp.example";
                 break;
        }
        return author;
    }

    /**
     * Holds the inflated layout root and its child views, which the ViewInjector fills in from the
     * constructor.
     */
    static class PunchShareView {


        /**
         * The inflated layout, which punchView measures, lays out and draws into the bitmap.
         */
        View root;

        public PunchShareView(Context context) {
            root = View.inflate(context, R.layout.share_punch_view, null);
            ButterKnife.inject(this, root);
        }

        @InjectView(R.id.av_punch_avatar)
        AvatarView mAvatar;
        @InjectView(R.id.tv_punch_username)
        TextView mUsername;
        @InjectView(R.id.tv_punch_days)
        TextView mPunchDays;
        @InjectView(R.id.tv_punch_tutorial_name)
        TextView mPunchTutorialName;
        @InjectView(R.id.tv_punch_tutorial_description)
        TextView mPunchTutorialDes;
        @InjectView(R.id.tv_punch_minute)
        TextView mPunchMinute;
        @InjectView(R.id.tv_punch_kilocalorie)
        TextView mPunchCalorie;
        @InjectView(R.id.tv_punch_score)
        TextView mPunchScore;
        @InjectView(R.id.tv_chicken_soup_content)
        TextView mChickenSoup;
        @InjectView(R.id.tv_chicken_soup_author)
        TextView mChickenSoupAuthor;
        @InjectView(R.id.share_barcode)
        ImageView mHomeBarcode;
        @InjectView(R.id.layout_barcode)
        LinearLayout mBarcodeLayout;
    }
}
