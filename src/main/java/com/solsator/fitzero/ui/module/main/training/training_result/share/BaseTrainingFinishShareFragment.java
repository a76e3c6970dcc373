/*
 * Base for the share-card fragments shown after a training session. Each subclass supplies a
 * layout and calls these helpers from onViewCreated after super, which has already read the
 * TrainingFinishShareData argument. initUserView fills the avatar, name and today's date from the
 * logged-in user. loadTrainingPicture and bindTrainingData fill the picture and stat views only
 * when the layout has them. getShareBitmap renders the whole fragment view into a cached bitmap
 * for sharing, with the logo shown just for the capture.
 */
package com.solsator.fitzero.ui.module.main.training.training_result.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.ScreenShotUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.ImageUrlUtils;
import com.solsator.fitzero.data.bean.model.TrainingFinishShareData;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

import java.util.Date;

abstract class BaseTrainingFinishShareFragment extends BaseFragment {

    /**
     * Optional bindings: these stay null when a subclass layout lacks the view, so each helper
     * below checks for null before touching them.
     */
    @Nullable
    @BindView(R.id.iv_training_picture)
    ExImageView mIvTrainingPicture;

    @Nullable
    @BindView(R.id.tv_training_kilo_calorie)
    FontTextView mTvTrainingKiloCalorie;

    @Nullable
    @BindView(R.id.tv_training_minutes)
    FontTextView mTvTrainingMinutes;

    @Nullable
    @BindView(R.id.tv_training_action_num)
    FontTextView mTvTrainingActionNum;

    @Nullable
    @BindView(R.id.tv_training_sequence_day_num)
    FontTextView mTvTrainingSequenceDayNum;

    @BindView(R.id.avatar_view)
    AvatarView mAvatarView;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    /**
     * Cached screenshot, built on the first getShareBitmap call that has a view and returned
     * unchanged on every later call.
     */
    Bitmap mTrainingViewBitmap;
    /**
     * Read from the arguments in onViewCreated and null if the key is absent; loadTrainingPicture
     * and bindTrainingData dereference it without checking, so callers must guard it.
     */
    TrainingFinishShareData mTrainingFinishShareData;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes arguments were set, as each newInstance does; because this runs inside
        // super.onViewCreated, subclasses can use the field right after calling super.
        mTrainingFinishShareData = (TrainingFinishShareData) getArguments().getSerializable("training_finish_share_data");
    }

    void initUserView() {
        UserResult userInfo = LoggedInUser.getUserInfo();
        // With no logged-in user, the avatar, name and date keep whatever the layout shows by
        // default.
        if (userInfo != null) {
            mAvatarView.setUser(userInfo.getUserId(), userInfo.getAvatar(), userInfo.getVerify());
            mTvUserName.setText(userInfo.getUserName());
            // The date is always today's, formatted and then inserted into the string resource.
            mTvDate.setText(getResources().getString(R.string.training_finish_share_date, TimeUtils.formatDate("MM月dd日", new Date())));
        }
    }

    void loadTrainingPicture(String backgroundPictureKey) {
        //有些分享图片界面不需要配图，就不处理
        if (mIvTrainingPicture != null) {
            // The placeholder is set first so it stays when neither branch below applies, for
            // example an empty URL for key share_data_pic.
            mIvTrainingPicture.setPlaceholderRes(R.drawable.feed_time_line_image_place_holder_1_1);

            String bgPictureUrl = mTrainingFinishShareData.getBackgroundPictureUrl(getContext(), backgroundPictureKey);
            if (!TextUtils.isEmpty(bgPictureUrl)) {
                // The URL is rewritten for the view's measured size before loading, so the
                // requested image matches the view.
                mIvTrainingPicture.load(getFormattedPictureUrl(bgPictureUrl));
            } else if ("share_punch_pic".equals(backgroundPictureKey)) {
                //打卡分享的背景单独处理
                mIvTrainingPicture.setImageResource(R.drawable.bg_training_finish_punch_share);
            }
        }
    }

    private String getFormattedPictureUrl(String pictureUrl) {
        // Measuring with UNSPECIFIED on both axes lets the view report its own desired size even
        // before layout; that width and height are passed into the formatted URL.
        int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mIvTrainingPicture.measure(unspecifiedSpec, unspecifiedSpec);
        String formattedUrl = ImageUrlUtils.getFormatUrl(pictureUrl, mIvTrainingPicture.getMeasuredWidth(),
                mIvTrainingPicture.getMeasuredHeight());

        return formattedUrl;
    }

    void bindTrainingData() {
        //有些分享界面不需要数据，就不处理
        if (mTvTrainingActionNum != null && mTvTrainingKiloCalorie != null && mTvTrainingMinutes != null
                && mTvTrainingSequenceDayNum != null) {
            mTvTrainingActionNum.setText(String.valueOf(mTrainingFinishShareData.getActionNum()));
            mTvTrainingKiloCalorie.setText(String.valueOf(mTrainingFinishShareData.getKiloCalorie()));
            mTvTrainingMinutes.setText(String.valueOf(mTrainingFinishShareData.getMinutes()));
            mTvTrainingSequenceDayNum.setText(String.valueOf(mTrainingFinishShareData.getSequencePunchDayNum()));
        }
    }

    protected Bitmap getShareBitmap() {
        if (mTrainingViewBitmap != null) {
            return mTrainingViewBitmap;
        } else {
            // mIvLogo is a required binding, so null here means the bindings were cleared; without
            // a view there is nothing to capture, and null is returned.
            if (mIvLogo != null && getView() != null) {
                // The logo is made visible only for the capture and set to GONE right after, so it
                // appears in the shared image but not on screen.
                mIvLogo.setVisibility(View.VISIBLE);
                mTrainingViewBitmap = ScreenShotUtils.getViewBitmap(getView());
                mIvLogo.setVisibility(View.GONE);
                return mTrainingViewBitmap;
            } else {
                return null;
            }
        }
    }

}
