/*
 * Builds a fixed-width lesson dialog with a title, subtitle, two text buttons and a lesson banner,
 * configured through the nested Builder. Builder setters only store values, and build hands the
 * Builder to the public constructor, which inflates the layout and copies each value into fields
 * that initView applies to the views. Any text left null or empty hides its view. A click on
 * either button or on the banner dismisses the dialog and reports an action code to the listener
 * held by CustomDialog.
 */
package com.solsator.fitzero.ui.module.main.training.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.solsator.fitzero.ui.module.main.training.widget.TutorialBannerView;

public class LessonDialog extends CustomDialog implements View.OnClickListener {

    public static final int LAYOUT_CATEGORY = 1;

    private String mTitleText;
    private String mSubtitleText;
    private String mNegativeText;
    private String mPositiveText;
    /**
     * Drawable resource id for the positive button's left icon; 0 or less means no icon.
     */
    private int mPositiveDrawableLeft;

    /**
     * Lesson shown in the banner and returned by getBindData; may be null.
     */
    private Lesson mLesson;

    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private TextView mNegativeBtn;
    private TextView mPositiveBtn;

    private TutorialBannerView mBannerView;


    /**
     * Private so that callers go through the Builder; it fixes the layout and a 312 dp width.
     */
    private LessonDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_dialog_warm_up);
        setWidth(DisplayUtils.dp2px(getContext(), 312.0F));
    }

    public LessonDialog(Builder builder) {
        this(builder.mContext);
        mTitleText = builder.mTitle;
        mSubtitleText = builder.mSubTitle;
        mNegativeText = builder.mNegativeText;
        mPositiveText = builder.mPositiveText;
        mPositiveDrawableLeft = builder.mPositiveDrawableLeftRes;
        mLesson = builder.mLesson;
    }

    @Override
    protected void initView() {

        mTitleTv = (TextView) findViewById(R.id.tv_dialog_title);
        mSubTitleTv = (TextView) findViewById(R.id.tv_dialog_subtitle);
        mNegativeBtn = (TextView) findViewById(R.id.btn_dialog_negative);
        mPositiveBtn = (TextView) findViewById(R.id.btn_dialog_positive);
        mNegativeBtn.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);

        mBannerView = (TutorialBannerView) findViewById(R.id.lesson_banner_view);
        mBannerView.setOnClickListener(this);

        // These use values copied in the constructor, so setter calls on the Builder after build
        // do not change this dialog.
        setText(mTitleTv, mTitleText);
        setText(mSubTitleTv, mSubtitleText);
        setText(mNegativeBtn, mNegativeText);
        setText(mPositiveBtn, mPositiveText);
        displayDrawableLeft();
        setBindData(mLesson);
    }

    public Lesson getBindData() {
        return mLesson;
    }

    private void setBindData(Lesson lesson) {
        mLesson = lesson;

        // With a null lesson the banner gets no data but is not hidden here.
        if (null != mLesson) {
            mBannerView.bindLesson(mLesson);
        }
    }

    private void setText(TextView textView, String text) {
        // Null and "" both hide the view, so a Builder int setter given resId 0 stores "" and
        // removes that view from the layout.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void displayDrawableLeft() {
        // A positive id puts the drawable at its intrinsic size left of the text, centred only
        // vertically; otherwise the text is centred both ways.
        if (null != mPositiveBtn && mPositiveDrawableLeft > 0) {
            mPositiveBtn.setGravity(Gravity.CENTER_VERTICAL);
            Drawable drawableLeft = mPositiveBtn.getResources().getDrawable(mPositiveDrawableLeft);
            mPositiveBtn.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        } else {
            if (null != mPositiveBtn) {
                mPositiveBtn.setGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dismisses before notifying, so the listener always receives an already dismissed dialog.
        dismiss();

        // DialogInterface gives BUTTON_NEGATIVE as -2 and BUTTON_POSITIVE as -1, so the banner's 1
        // cannot clash with them, and 0 remains for any other view id.
        int action = 0;
        switch (view.getId()) {
            case R.id.btn_dialog_negative:
                action = DialogInterface.BUTTON_NEGATIVE;
                break;
            case R.id.btn_dialog_positive:
                action = DialogInterface.BUTTON_POSITIVE;
                break;
            case R.id.lesson_banner_view:
                action = 1; // 点击课程横幅
                break;
        }

        // Without a listener a click only dismisses.
        if (null != listener) {
            listener.onClick(this, action);
        }
    }


    /**
     * Each setter returns the same Builder so calls can chain; a later call overwrites an earlier
     * one for the same field.
     */
    public static class Builder {

        private Context mContext;

        private String mTitle;
        private String mSubTitle;

        private String mNegativeText;
        private String mPositiveText;

        private int mPositiveDrawableLeftRes;

        private Lesson mLesson;

        public Builder(Context context) {
            mContext = context;
        }

        private String getString(int resId) {
            // Resource ids of 0 or less give "" instead of a lookup, which later hides the
            // matching view.
            return resId > 0 ? mContext.getResources().getString(resId) : "";
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return Builder.this;
        }

        public Builder setTitle(int resId) {
            mTitle = getString(resId);
            return Builder.this;
        }

        public Builder setSubTitle(String subTitle) {
            mSubTitle = subTitle;
            return Builder.this;
        }

        public Builder setSubTitle(int resId) {
            mSubTitle = getString(resId);
            return Builder.this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveText = text;
            return Builder.this;
        }

        public Builder setPositiveButton(int resId) {
            mPositiveText = getString(resId);
            return Builder.this;
        }

        public Builder setNegativeButton(String text) {
            mNegativeText = text;
            return Builder.this;
        }

        public Builder setNegativeButton(int resId) {
            mNegativeText = getString(resId);
            return Builder.this;
        }

        public Builder setPositiveDrawableLeft(int resId) {
            mPositiveDrawableLeftRes = resId;
            return Builder.this;
        }

        public Builder setBindData(Lesson category) {
            mLesson = category;
            return Builder.this;
        }


        /**
         * Each call creates a new dialog from the Builder's current values.
         */
        public LessonDialog build() {
            return new LessonDialog(Builder.this);
        }

    }

}
