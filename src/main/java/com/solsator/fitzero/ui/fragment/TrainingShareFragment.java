/*
 * Shows a dialog with the current user's training totals, badge count, punch count, avatar and
 * name, plus three buttons that share a circular copy of the avatar. onCreateDialog puts the
 * layout into a CustomDialog, binds the views, reads the user from AccountManager, fills the views
 * through updateContent, and only then builds the share helper for that user. updateContent sets
 * avatarBitmap right away from a placeholder, or later when the image pipeline postprocesses the
 * downloaded avatar. onClick ignores taps until that field is set, and onDestroyView releases the
 * view bindings.
 */
package com.solsator.fitzero.ui.fragment;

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
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.ShareStartAndSuccessEvent;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.share.ShareHelper4;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.widget.dialog.CustomDialog;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BitmapUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TrainingShareFragment extends DialogFragment {

    /**
     * show looks for an existing fragment under this tag so that a second copy is not added.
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

    /**
     * Circular avatar handed to the share helper; it stays null until the remote avatar has been
     * postprocessed, so taps made before that do nothing.
     */
    private Bitmap avatarBitmap;
    /**
     * Read in onCreateDialog; updateContent reads its fields directly, so it has to be set before
     * updateContent runs.
     */
    private UserResult userResult;
    /**
     * Built after updateContent, so it already exists by the time any share button can be tapped.
     */
    private ShareHelper4 shareHelper;

    private final int initialValue = 1;
    private final int zeroValue = 0;
    private final int avatarSize = 100;

    /**
     * Repeated calls show only one dialog because the add is skipped once a fragment with TAG
     * exists. commitAllowingStateLoss allows the add after the activity has saved its state, but
     * such an add can be lost if the activity is later restored.
     */
    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(new TrainingShareFragment(), TAG);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content view has to be set before ButterKnife.bind, because the binder looks the
        // views up inside this dialog.
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setContentView(R.layout.share_training_dialog);
        ButterKnife.bind(this, dialog);
        userResult = AccountManager.getCurrentUser();

        // This needs both userResult and the bound views, which is why it comes after the two
        // lines above.
        updateContent();
        shareHelper = new ShareHelper4(getActivity(), userResult);

        return dialog;
    }

    /**
     * When training is null, minutes, kept days and calories all show 0, and the medal count shows
     * 0 when badges is null; a user with 12 badges shows 12. training_keep is a format pattern
     * that receives either keep_count or 0.
     */
    public void updateContent() {
        if (userResult.training != null) {
            mTrainingResultMinute.setText(String.valueOf(userResult.training.duration_count));
            mTrainingResultDays.setText(String.format(ResourceUtils.getString(R.string.training_keep),
                    userResult.training.keep_count));
            mTrainingResultCalorie.setText(String.valueOf(userResult.training.calorie_count));
        }
        else {
            mTrainingResultMinute.setText(String.valueOf(zeroValue));
            mTrainingResultDays.setText(String.format(ResourceUtils.getString(R.string.training_keep),
                    zeroValue));
            mTrainingResultCalorie.setText(String.valueOf(zeroValue));
        }

        if (userResult.badges != null) {
            mTrainingResultMedal.setText(String.valueOf(userResult.badges.size()));
        }
        else {
            mTrainingResultMedal.setText(String.valueOf(zeroValue));
        }
        // The punch count is shown as it is, with no zero fallback like the other values.
        mTrainingResultPunchDays.setText(String.valueOf(userResult.punch));

        if (userResult.avatar != null) {
            // Asks for a 100 by 100 thumbnail of the avatar and resizes the request to 100 by 100
            // as well.
            ImageRequestBuilder requestBuilder = ImageLoader.resizedRequest(
                    ImageLoader.thumbnail(userResult.avatar, 100, 100), 100, 100);
            //在BasePostprocessor中拿到加载后的Bitmap，再用createCircleBitmapFromSource生成分享用的圆形头像。
            requestBuilder.setPostprocessor(new BasePostprocessor() {
                @Override
                public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                    avatarBitmap = BitmapUtils.createCircleBitmapFromSource(sourceBitmap);
                    // super.process lets the pipeline build the bitmap it actually displays, and
                    // this override leaves that bitmap unchanged; only the copy stored in
                    // avatarBitmap is rounded.
                    return super.process(sourceBitmap, bitmapFactory);
                }
            });
            ImageLoader.display(mUserAvatar, requestBuilder.build(), null);
        }
        else {
            //没有头像时同步生成默认头像，分享时Bitmap已经可用。
            avatarBitmap = BitmapUtils.createCircleBitmapFromSource(BitmapUtils.getBitmapFromDrawable(
                    getActivity().getResources().getDrawable(R.drawable.placeholder_avatar_normal),
                    100,
                    100));
            // In the placeholder branch the view shows the same rounded bitmap that will be
            // shared.
            mUserAvatar.setImageBitmap(avatarBitmap);
        }
        // The medal type and name are set in both branches, after the avatar source has been
        // chosen.
        mUserAvatar.setMedalType(userResult.getMedalType());
        mUserName.setText(userResult.username);
    }


    /**
     * Each button logs its own share start event and then calls the matching helper method.
     * Moments and Weibo pass avatarBitmap, while Qzone calls the helper without it but still waits
     * for avatarBitmap like the others.
     */
    @OnClick({R.id.share_feed_to_moment, R.id.share_feed_to_weibo, R.id.share_feed_to_qzone})
    public void onClick(View v) {
        // Every exit path, including the early return, calls onClickEventExit, so each enter is
        // paired with an exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // avatarBitmap is null while the remote avatar is loading, or if its request never reaches
        // the postprocessor; in both cases the tap is ignored.
        if (avatarBitmap == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.share_feed_to_moment:
                ShareStartAndSuccessEvent.share_to_WX_MOMENTS_event(203);
                shareHelper.shareToWechat(1, avatarBitmap);
                break;
            case R.id.share_feed_to_weibo:
                ShareStartAndSuccessEvent.share_to_SINA_WEIBO_event(203);
                shareHelper.shareToWeibo(avatarBitmap);
                break;
            case R.id.share_feed_to_qzone:
                ShareStartAndSuccessEvent.share_to_QQ_ZONE_event(203);
                shareHelper.shareToQzone();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind; the bitmap and helper stay on
        // the fragment.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
