/*
 * Builds a shareable workout summary image. A small layout is inflated, filled from a
 * PunchShareInfo and drawn into a bitmap at its natural size, then stacked above the info's list
 * screenshot by ScreenShotUtils. The class holds no state and cannot be instantiated, and the
 * nested holder only inflates the layout and binds its text fields.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.PunchShareInfo;

public final class PunchShareBitmap2 {

    private PunchShareBitmap2() {}

    public static Bitmap punchView(Context context, PunchShareInfo punchShareInfo) {
        PunchShareView punchShareView = new PunchShareView(context);
        // Joins the category name and the difficulty; with an empty difficulty the text still ends
        // in the separating space.
        punchShareView.mTvSubjectName.setText(String.format( "完成 %s %s", punchShareInfo.getCategoryResult().name, getDifficultyText(punchShareInfo) ));
        punchShareView.mTvTrainingCount.setText(punchShareInfo.getPunchCategoryDes());
        // A count of zero hides the actions view instead of showing 0.
        if (punchShareInfo.getActionsCount() == 0) {
            punchShareView.mTvTrainingActions.setVisibility(View.GONE);
        } else {
            punchShareView.mTvTrainingActions.setText(String.valueOf(punchShareInfo.getActionsCount()));
        }
        punchShareView.mTvTrainingDuration.setText(String.valueOf(punchShareInfo.getTrainingTime()));
        punchShareView.mTvTrainingCalories.setText(String.valueOf(punchShareInfo.getCalories()));
        // Unspecified specs let the detached root size itself to its content before layout and
        // drawing.
        punchShareView.getRoot().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        punchShareView.getRoot().layout(0, 0, punchShareView.getRoot().getMeasuredWidth(), punchShareView.getRoot().getMeasuredHeight());
        Bitmap topBitmap = Bitmap.createBitmap(punchShareView.getRoot().getMeasuredWidth(),
                punchShareView.getRoot().getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(topBitmap);
        punchShareView.getRoot().draw(canvas);
        // The drawn header comes first and the screenshot second in the array, with 20 dp
        // converted to pixels and Color.WHITE passed to the combiner.
        Bitmap topWithBottomList = ScreenShotUtils.combineBitmapVertical(false, true,
                DisplayUtils.dp2px(20.0F), Color.WHITE, new Bitmap[]{topBitmap, punchShareInfo.getRecyclerViewScreenshots()});
        return topWithBottomList;
    }

    /**
     * TextUtils.isEmpty covers null as well as empty, so a missing difficulty prints as an empty
     * string rather than "null".
     */
    private static String getDifficultyText(PunchShareInfo punchShareInfo) {
        return TextUtils.isEmpty(punchShareInfo.getCategoryResult().getDifficultyText()) ? "" : punchShareInfo.getCategoryResult().getDifficultyText();
    }

    public static class PunchShareView {

        @Bind(R.id.tv_subject_name)
        TextView mTvSubjectName;
        @Bind(R.id.tv_training_count)
        TextView mTvTrainingCount;
        @Bind(R.id.tv_training_actions)
        TextView mTvTrainingActions;
        @Bind(R.id.tv_training_duration)
        TextView mTvTrainingDuration;
        @Bind(R.id.tv_training_calories)
        TextView mTvTrainingCalories;

        View mRoot;

        public PunchShareView(Context context) {
            mRoot = View.inflate(context, R.layout.share_punch_view_2, null);
            ButterKnife.bind(this, mRoot);
        }

        public View getRoot() {
            return mRoot;
        }
    }
}
