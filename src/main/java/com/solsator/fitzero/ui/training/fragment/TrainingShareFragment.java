/*
 * Shows a dialog that sums up the signed-in user's training (minutes, kept days, punch days,
 * calories, badge count) with their avatar and name, and offers sharing to three targets. show
 * adds the fragment only once. onCreateDialog builds the dialog, binds views, fills them from the
 * account's UserResult and creates the share helper. The avatar is also kept as a circular bitmap
 * in avatarBitmap, and onClick refuses to share until that bitmap exists. Views are unbound in
 * onDestroyView.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.ResourceHelper;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.bean.event.ShareStartAndSuccessEvent;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.share.TrainingShareHelper;
import com.solsator.fitzero.ui.module.base.CustomDialog;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TrainingShareFragment extends DialogFragment {

    /**
     * Also serves as the fragment tag that show uses to detect an instance that is already added.
     */
    private static final String TAG = "TrainingShareFragment";

    @Bind(R.id.training_minute)
    TextView mTrainingResultMinute;
    @Bind(R.id.training_days)
    TextView mTrainingResultDays;
    @Bind(R.id.training_punch_days)
    TextView mTrainingResultPunchDays;
    @Bind(R.id.training_calorie)
    TextView mTrainingResultCalorie;
    @Bind(R.id.training_medal)
    TextView mTrainingResultMedal;

    @Bind(R.id.share_user_avatar)
    AvatarView mUserAvatar;
    @Bind(R.id.share_username)
    TextView mUserName;

    private UserResult userResult;
    /**
     * Passed as the first argument to shareToWechat.
     */
    private final int initialIndex = 1;
    private final int startValue = 0;
    private final int maxValue = 100;

    /**
     * Null until the avatar is ready: it is set at once for the placeholder, but only later, when
     * the image pipeline runs the postprocessor, for a remote avatar.
     */
    private Bitmap avatarBitmap;
    private TrainingShareHelper shareHelper;

    /**
     * Calling this twice before the first fragment is found by tag can still add two, because the
     * check only sees fragments the manager already knows.
     */
    public static void show(FragmentManager fragmentManager) {

        if (fragmentManager.findFragmentByTag(TAG) == null) {

            FragmentTransaction trainingShareTransaction = fragmentManager.beginTransaction();

            TrainingShareFragment shareFragment = new TrainingShareFragment();

            trainingShareTransaction.add(shareFragment, TAG);
            // commitAllowingStateLoss lets this run even after the host has saved its state; the
            // cost is that the dialog may not come back after the activity is restored.
            trainingShareTransaction.commitAllowingStateLoss();

        }

    }

    /**
     * Order matters: ButterKnife.bind must run before bindTrainingResult, which writes to the
     * bound views, and userResult must be loaded before either it or the share helper uses it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        CustomDialog shareDialog = new CustomDialog(getActivity());
        shareDialog.setContentView(R.layout.share_training_dialog);
        ButterKnife.bind(this, shareDialog);

        userResult = AccountManager.getUser();
        bindTrainingResult();

        shareHelper = new TrainingShareHelper(getActivity(), userResult);

        return shareDialog;
    }

    /**
     * Fills every summary view from userResult. Null training or badges falls back to "0", or to
     * the kept-days string formatted with 0.
     */
    public void bindTrainingResult(){

        if (userResult.training != null) {

            mTrainingResultMinute.setText(String.valueOf(userResult.training.getTotalDurationCount()));
            mTrainingResultDays.setText(String.format(ResourceHelper.getString(R.string.training_keep), userResult.training.keep_count));
            mTrainingResultCalorie.setText(String.valueOf(userResult.training.getTotalCalorieCount()));

        } else {

            mTrainingResultMinute.setText("0");
            mTrainingResultDays.setText(String.format(ResourceHelper.getString(R.string.training_keep), 0));
            mTrainingResultCalorie.setText("0");
        }

        // The medal count is the badge list's size, so an empty list and a null list both show 0.
        if (userResult.badges != null){
            mTrainingResultMedal.setText(String.valueOf(userResult.badges.size()));
        }else {
            mTrainingResultMedal.setText("0");
        }

        mTrainingResultPunchDays.setText(String.valueOf(userResult.punch));

        // With a remote avatar, avatarBitmap is written on the pipeline's processing path and not
        // here, so share clicks are ignored until the image has loaded.
        if (userResult.avatar != null) {

            ImageRequestBuilder request = FrescoUtils.getDefaultImageBuilder(
                    FrescoUtils.getJpgUrlUri(userResult.avatar, 100, 100),
                    100, 100);

            // Keeps a circular copy of the loaded avatar for sharing
            BasePostprocessor postprocessor = new BasePostprocessor() {
                @Override
                public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                    avatarBitmap = BitmapUtils.createCircleBitmapFromSource(sourceBitmap);

                    // Returning the base result means the displayed avatar is the ordinary image;
                    // only the shared copy is circular.
                    return super.process(sourceBitmap, bitmapFactory);
                }
            };

            request.setPostprocessor(postprocessor);

            FrescoUtils.loadImageWithParams(mUserAvatar, request.build(), null);

        } else {

            // Without an avatar URL the placeholder drawable is drawn at 100 by 100, made circular
            // and used both for display and for sharing.
            avatarBitmap = BitmapUtils.createCircleBitmapFromSource(BitmapUtils.getBitmapFromDrawable(getActivity().getResources().getDrawable(R.drawable.placeholder_avatar_normal), 100, 100));

            mUserAvatar.setImageBitmap(avatarBitmap);
        }
        // The medal type is set in both branches, after the image is chosen.
        mUserAvatar.setMedalType(userResult.getMedalType());

        mUserName.setText(userResult.username);

    }

    /**
     * Each branch logs its share event with the same code, 203, and then calls the helper. Every
     * exit, including the early return, is matched by onClickEventExit so the trace enter and exit
     * calls stay paired.
     */
    @OnClick({R.id.share_feed_to_moment, R.id.share_feed_to_weibo, R.id.share_feed_to_qzone})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (avatarBitmap == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        switch (view.getId()) {
            case R.id.share_feed_to_moment:
                ShareStartAndSuccessEvent.share_to_WX_MOMENTS_event_Umeng(203);
                shareHelper.shareToWechat(initialIndex, avatarBitmap);
                break;

            case R.id.share_feed_to_weibo:
                ShareStartAndSuccessEvent.share_to_SINA_WEIBO_event_Umeng(203);
                shareHelper.shareToWeibo(avatarBitmap);
                break;

            case R.id.share_feed_to_qzone:
                ShareStartAndSuccessEvent.share_to_QQ_ZONE_event_Umeng(203);
                // Unlike the other two targets, the Qzone share is not given the avatar bitmap.
                shareHelper.shareToQzone();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    /**
     * Unbinding here nulls the view fields, so bindTrainingResult must not be called after the
     * view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
