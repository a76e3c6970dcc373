/*
 * Turns one check-in's PunchShareInfo into a shareable Bitmap. punchView inflates the
 * share_punch_view_2 layout into a PunchShareView, fills its six text views, and measures and lays
 * out the root at its natural size, because the view is never attached to a window. It then draws
 * the root into a new bitmap of exactly that size. PunchShareView only holds the inflated root and
 * the views that ButterKnife binds into it.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.models.PunchShareInfo;

/**
 * Static-only holder; the private constructor stops anyone from creating an instance.
 */
public final class PunchShareBitmap2 {

    private PunchShareBitmap2() {
        // Do nothing.
    }

    public static Bitmap punchView(Context context, PunchShareInfo punchShareInfo) {
        PunchShareView punchView = new PunchShareView(context);
        // Joins the category name and the difficulty. getDifficultyText turns a null difficulty
        // into "", so the format never prints the word null for it.
        punchView.mTvSubjectName.setText(String.format("完成 %s %s", punchShareInfo.getCategoryResult().name, getDifficultyText(punchShareInfo)));
        punchView.mTvTrainingCount.setText(punchShareInfo.getPunchCategoryDes());
        punchView.mTvTrainingDuration.setText(String.valueOf(punchShareInfo.getTrainingTime()));
        punchView.mTvTrainingCalories.setText(String.valueOf(punchShareInfo.getCalories()));
        punchView.mTvPunchDays.setText(String.valueOf(punchShareInfo.getPunch()));
        // When an author is present it goes on a second line after a dash; otherwise only the
        // content is shown. A null content still prints as the text null.
        if (!TextUtils.isEmpty(punchShareInfo.getmSoupAuthor())) {
            punchView.mTvSaying.setText(String.format("%s\n-%s", punchShareInfo.getmSoupContent(), punchShareInfo.getmSoupAuthor()));
        } else {
            punchView.mTvSaying.setText(String.format("%s", punchShareInfo.getmSoupContent()));
        }

        // UNSPECIFIED in both directions lets the layout take its wrap-content size. Without
        // measure and layout the measured size stays zero, and createBitmap throws for a zero
        // width or height.
        punchView.getRoot().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        punchView.getRoot().layout(0, 0,
                punchView.getRoot().getMeasuredWidth(), punchView.getRoot().getMeasuredHeight());

        // RGB_565 stores no alpha and uses half the memory of ARGB_8888.
        Bitmap out = Bitmap.createBitmap(punchView.getRoot().getMeasuredWidth(),
                punchView.getRoot().getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        punchView.getRoot().draw(canvas);
        return out;
    }

    private static String getDifficultyText(PunchShareInfo punchShareInfo) {
        return TextUtils.isEmpty(punchShareInfo.getCategoryResult().getDifficultyText()) ? ""
                : punchShareInfo.getCategoryResult().getDifficultyText();
    }

    public static class PunchShareView {

        @Bind(R.id.tv_subject_name)
        TextView mTvSubjectName;

        @Bind(R.id.tv_training_count)
        TextView mTvTrainingCount;

        @Bind(R.id.tv_training_duration)
        TextView mTvTrainingDuration;

        @Bind(R.id.tv_training_calories)
        TextView mTvTrainingCalories;

        @Bind(R.id.tv_punch_days)
        TextView mTvPunchDays;

        @Bind(R.id.tv_saying)
        TextView mTvSaying;

        View mRoot;

        public PunchShareView(Context context) {
            // With a null parent, the layout parameters set on the layout's root element are not
            // applied.
            mRoot = View.inflate(context, R.layout.share_punch_view_2, null);
            ButterKnife.bind(this, mRoot);
        }

        public View getRoot() {
            return mRoot;
        }

    }

}
