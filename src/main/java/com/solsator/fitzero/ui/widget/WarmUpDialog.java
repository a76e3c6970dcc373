package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solsator.fitzero.R;

/**
 * Offers a warm-up before a lesson (res/layout/dialog_warm_up_banner.xml): a title, a message,
 * skip and start buttons (start with an icon) and the warm-up lesson's banner image. A tap on
 * the banner reports 1, the start button BUTTON_POSITIVE and skip BUTTON_NEGATIVE.
 */
public class WarmUpDialog extends CommonDialog implements View.OnClickListener {

    /**
     * The code a tap on the banner reports; it can't clash with the BUTTON_* codes.
     */
    public static final int BANNER = 1;

    private final WarmUpDialogBuilder mBuilder;

    private WarmUpDialog(WarmUpDialogBuilder builder) {
        super(builder.mContext);
        mBuilder = builder;
        setContentView(R.layout.dialog_warm_up_banner);
        setWidth(Math.round(312 * builder.mContext.getResources().getDisplayMetrics().density));
    }

    @Override
    protected void initView() {
        setText(R.id.tv_dialog_title, mBuilder.mTitle);
        setText(R.id.tv_dialog_subtitle, mBuilder.mMessage);
        setText(R.id.btn_dialog_negative, mBuilder.mNegativeText);
        TextView positive = setText(R.id.btn_dialog_positive, mBuilder.mPositiveText);
        if (mBuilder.mIcon != 0) {
            positive.setCompoundDrawablesWithIntrinsicBounds(mBuilder.mIcon, 0, 0, 0);
        }
        ImageView banner = (ImageView) findViewById(R.id.iv_dialog_banner);
        if (TextUtils.isEmpty(mBuilder.mBanner)) {
            banner.setVisibility(View.GONE);
        } else {
            Glide.with(getContext()).load(mBuilder.mBanner).centerCrop().into(banner);
        }
        findViewById(R.id.btn_dialog_negative).setOnClickListener(this);
        positive.setOnClickListener(this);
        banner.setOnClickListener(this);
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    private TextView setText(int id, String text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_dialog_positive) {
            onButtonClick(DialogInterface.BUTTON_POSITIVE);
        } else if (id == R.id.btn_dialog_negative) {
            onButtonClick(DialogInterface.BUTTON_NEGATIVE);
        } else if (id == R.id.iv_dialog_banner) {
            onButtonClick(BANNER);
        }
    }

    public static class WarmUpDialogBuilder {

        private final Context mContext;
        private String mTitle;
        private String mMessage;
        private String mNegativeText;
        private String mPositiveText;
        private int mIcon;
        private String mBanner;

        public WarmUpDialogBuilder(Context context) {
            mContext = context;
        }

        public WarmUpDialogBuilder setTitle(@StringRes int title) {
            mTitle = mContext.getString(title);
            return this;
        }

        public WarmUpDialogBuilder setMessage(@StringRes int message) {
            mMessage = mContext.getString(message);
            return this;
        }

        public WarmUpDialogBuilder setNegativeText(@StringRes int text) {
            mNegativeText = mContext.getString(text);
            return this;
        }

        public WarmUpDialogBuilder setPositiveText(@StringRes int text) {
            mPositiveText = mContext.getString(text);
            return this;
        }

        public WarmUpDialogBuilder setIcon(@DrawableRes int icon) {
            mIcon = icon;
            return this;
        }

        /**
         * @param imageUri the warm-up lesson's banner image (a URL or an android.resource URI)
         */
        public WarmUpDialogBuilder setBanner(String imageUri) {
            mBanner = imageUri;
            return this;
        }

        public WarmUpDialog build() {
            return new WarmUpDialog(this);
        }
    }
}
