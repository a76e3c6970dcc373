/*
 * Shows the result screen after a lesson: a blurred background, the avatar, the punch-day count,
 * lesson stats and a random quote, and it plays a prompt sound. onCreate sends
 * LessonFinishTraining at once and tracks that request in requestState. Taps on close, back, share
 * and camera are stored in clickedId and routed through handleClick, which waits for the request
 * or retries it, and the request's success callback replays the stored tap. Closing sends
 * LessonTrainingFeed with the returned id before finishing, while share and camera need
 * finishResult for the share token and the id.
 */
package com.solsator.fitzero.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonFinishTrainingResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.LessonFinishTraining;
import com.solsator.fitzero.io.net.LessonTrainingFeed;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.dialog.ShareDialog;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.util.ShareUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.util.clazz.BlurPostProcessor;

import java.util.Random;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * 课程训练结果页面
 */
public class CustomPunchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * requestState starts at 0, before any of these values; requestFinish's onPrepared sets it to
     * STATE_LOADING, and the callbacks then move it to STATE_LOADED or STATE_FAILED.
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADED = 2;
    private static final int STATE_FAILED = 3;

    /**
     * Logs the show event and passes the category as a Parcelable; this screen is started without
     * expecting a result.
     */
    public static void start(Context context, CategoryResult category) {
        EventTracker.getInstance().onEvent(context, "training_result_show");
        Intent intent = new Intent(context, CustomPunchActivity.class);
        intent.putExtra("extra_category_category", (Parcelable) category);

        context.startActivity(intent);
    }

    /**
     * The category is read from the intent; initViews increments train_count on this copy for
     * looping lessons.
     */
    private CategoryResult category;
    /**
     * 打卡提示音
     */
    private MediaPlayer player;
    /**
     * Set when the sound finishes, so onResume never calls start on a player that has already been
     * released.
     */
    private boolean playbackCompleted;
    /**
     * 存储完成训练接口返回的数据结构
     */
    private LessonFinishTrainingResult finishResult;
    /**
     * 完成训练的请求状态
     * 请求完成后要使用该状态做出判断
     */
    private int requestState;

    /**
     * 点击的按钮，主要用于点击完成训练接口后，此时使用requestState来变化
     * 而点击事件使用该变量记一下点击的是什么
     * 之后判断是否要处理该点击事件
     */
    private int clickedId;
    /**
     * Round avatar passed to the share dialog. It is filled right away from the placeholder, or
     * later by the Fresco postprocessor when the user has an avatar URL.
     */
    private Bitmap avatarBitmap;
    /**
     * Created in onCreate after initViews; share() checks it for null before use.
     */
    private ShareDialog sharePanel;
    /**
     * 选中的心灵鸡汤的index
     */
    private int chickenSoupIndex;
    /**
     * 训练描述
     * 循环课程显示“第n次”，其他显示“[难度] 第n天”
     */
    private String tutorialDescription;

    private TextView soupContentView;
    private TextView soupAuthorView;

    /**
     * chickenSoupIndex points into this array, and the array and the index go to the share dialog
     * together.
     */
    private String[] chickenSoupContents;

    /**
     * 打卡天数，今天尚未打卡时加一
     */
    private int punchDays;

    @Override
    protected int getStatusBarColor() {
        return R.color.status_bar_color_transparent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_punch);

        // readCategory must come first because initViews and the finish request both read
        // category; requestFinish is sent last, without waiting for any tap.
        readCategory();
        initPlayer();
        initViews();
        sharePanel = new ShareDialog(this);

        EventTracker.getInstance().onEvent(this, "training_finish", category.id);

        requestFinish();
    }

    private void readCategory() {
        category = getIntent().getParcelableExtra("extra_category_category");
    }

    private void initPlayer() {
        player = MediaPlayer.create(this, R.raw.prompt_punch);
        // The player releases itself when the sound ends and clears the field, which is why
        // onResume checks for null as well as the completion flag.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (player != null) {
                    playbackCompleted = true;
                    player.release();
                    player = null;
                }
            }
        });
    }

    /**
     * Loads the locally downloaded background image at full screen size and blurs it with
     * BlurPostProcessor.
     */
    private void initViews() {                UserResult user = UserSession.getCurrentUser();

        SimpleDraweeView backgroundView = (SimpleDraweeView) findViewById(R.id.sdv_punch_background);
        ImageRequestBuilder requestBuilder = FrescoUtils.getDefaultImageBuilder(
                FrescoUtils.getFileUri(TutorialUtils.getDownloadedFile(category.background_image)),
                AppConfig.getScreenWidth(),
                AppConfig.getScreenHeight()
        );
        requestBuilder.setPostprocessor(new BlurPostProcessor(this));
        FrescoUtils.loadImageWithParams(backgroundView, requestBuilder.build(), null);

        AvatarView avatarView = (AvatarView) findViewById(R.id.av_punch_avatar);
        avatarView.setMedalType(UserSession.getCurrentUser().getMedalType());
        if (!TextUtils.isEmpty(user.avatar)) {
            int dimenSize = getResources().getDimensionPixelSize(R.dimen.user_icon_delta);
            requestBuilder = FrescoUtils.getDefaultImageBuilder(
                    FrescoUtils.getJpgUrlUri(user.avatar, dimenSize, dimenSize),
                    dimenSize,
                    dimenSize
            );
            // Besides passing the image through for display, the postprocessor saves a circular
            // copy into avatarBitmap, so the share dialog gets the same avatar the view shows.
            requestBuilder.setPostprocessor(new BasePostprocessor() {
                @Override
                public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
                    avatarBitmap = BitmapUtils.createCircleBitmapFromSource(sourceBitmap);
                    return super.process(sourceBitmap, bitmapFactory);
                }
            });
            FrescoUtils.loadImageWithParams(avatarView, requestBuilder.build(), null);
        } else {
            // With no avatar URL, the placeholder drawable is rendered at 100 x 100, made
            // circular, shown directly and kept for sharing.
            avatarBitmap = BitmapUtils.createCircleBitmapFromSource(BitmapUtils.getBitmapFromDrawable(
                    getResources().getDrawable(R.drawable.placeholder_avatar),
                    100, 100)
            );
            avatarView.setImageBitmap(avatarBitmap);
        }

        ((TextView) findViewById(R.id.tv_punch_username)).setText(user.username);
        findViewById(R.id.iv_punch_close).setOnClickListener(this);

        punchDays = user.punch;
        // punch_at is in seconds and is scaled to milliseconds to compare with today's calendar.
        // If the last punch falls before that instant, today has not been counted yet: for
        // example, punch 5 with punch_at yesterday displays 6.
        if (user.punch_at * 1000L < TimeUtils.getTodayCalendar().getTimeInMillis()) {
            punchDays++;
        }
        ((TextView) findViewById(R.id.tv_punch_days)).setText(String.valueOf(punchDays));

        ((TextView) findViewById(R.id.tv_punch_tutorial_name)).setText(
                String.format("完成%s", category.name)
        );

        if (category.isLooping()) {
            // Looping lessons count sessions: a train_count of 4 becomes 5 and shows "第5次".
            category.train_count++;
            tutorialDescription = String.format("第%d次", category.train_count);
        } else {
            String difficulty = category.getDifficultyText();
            // The day number is capped at the lesson count: with lesson_count 7, index 3 gives day
            // 4, while index 9 gives day 7.
            int lessonDay = Math.min(category.lesson_count, category.index + 1);
            if (TextUtils.isEmpty(difficulty)) {
                tutorialDescription = String.format("第%d天", lessonDay);
            } else {
                tutorialDescription = String.format("%s 第%d天", category.getDifficultyText(), lessonDay);
            }
        }
        ((TextView) findViewById(R.id.tv_punch_tutorial_description)).setText(
                tutorialDescription
        );

        ((TextView) findViewById(R.id.tv_punch_minute)).setText(formatStat(category.duration_in_minute, "分钟"));
        ((TextView) findViewById(R.id.tv_punch_kilocalorie)).setText(formatStat(category.lesson.calorie, "千卡"));
        ((TextView) findViewById(R.id.tv_punch_score)).setText(formatStat(category.lesson.bonus, "活力值"));

        chickenSoupContents = getResources().getStringArray(R.array.punch_chicken_soup_content);
        // Random.nextInt needs a non-empty array; it picks a uniform index from 0 to length minus
        // 1.
        chickenSoupIndex = new Random().nextInt(chickenSoupContents.length);
        soupContentView = (TextView) findViewById(R.id.tv_chicken_soup_content);
        soupContentView.setText(chickenSoupContents[chickenSoupIndex]);
        soupAuthorView = (TextView) findViewById(R.id.tv_chicken_soup_author);
        soupAuthorView.setText(getChickenSoupAuthor(chickenSoupIndex));

        findViewById(R.id.tv_punch_share).setOnClickListener(this);
        findViewById(R.id.tv_punch_camera).setOnClickListener(this);
    }

    /**
     * Only the number part gets the 18sp white spans: a value of 30 gives "30  分钟", with both
     * spans covering characters 0 to 2.
     */
    private SpannableString formatStat(int value, String unit) {
        String number = String.valueOf(value);
        SpannableString statString = new SpannableString(String.format("%s  %s", number, unit));
        statString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(18f)), 0, number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        statString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return statString;
    }

    /**
     * The index is a position in punch_chicken_soup_content: positions 33, 44 and 46 get their own
     * attribution, and every other position falls back to the default author, so reordering the
     * array changes these pairings.
     */
    private String getChickenSoupAuthor(int index) {
        String author;
        switch (index) {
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
                author = "-Solsator.cn";
        }
        return author;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sound starts on every resume until it has played through once; after completion, or
        // once the player has been released, nothing plays.
        if (player != null && !playbackCompleted) {
            player.start();
        }
    }


    @Override
    public void onBackPressed() {
        // Back is treated as a tap on close, so it also waits for, or retries, the finish request
        // instead of leaving at once.
        clickedId = R.id.iv_punch_close;
        handleClick();
    }

    @Override
    public void onClick(View v) {
        clickedId = v.getId();
        handleClick();
    }

    private void handleClick() {
        // While the request is running, only the loading dialog is shown; clickedId keeps the tap,
        // and onSuccess replays it through handleClick.
        if (requestState == STATE_LOADING) {
            showLoadingDialog();
        } else if (requestState == STATE_FAILED && NetworkUtils.getInstance(ResourceUtils.getContext()).isNetworkConnected()) {
            showLoadingDialog();
            requestFinish();
        } else {
            // isOffline is true only when no result has arrived and the device has no connection;
            // in that case share and camera are refused, and close asks before leaving.
            boolean isOffline = finishResult == null && !NetworkUtils.getInstance(ResourceUtils.getContext()).isNetworkConnected();
            // Before any tap, clickedId is 0 and matches no case, so onSuccess calling handleClick
            // then does nothing.
            switch (clickedId) {
                case R.id.iv_punch_close:
                    if (isOffline) {
                        // The negative button leaves without sending LessonTrainingFeed, and the
                        // positive button just dismisses the dialog.
                        new AlertDialog.Builder(CustomPunchActivity.this)
                                .setTitle("提示")
                                .setMessage(R.string.please_connect_network)
                                .setPositiveButton("取消", null)
                                .setNegativeButton("直接退出", new DialogInterface.OnClickListener() {@Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                                })
                                .show();
                    } else {
                        finishTraining();
                    }
                    break;
                case R.id.tv_punch_share:
                    EventTracker.getInstance().onEvent(this, "training_result_btn_share_click");
                    if (isOffline) {
                        Toast.makeText(this, R.string.please_connect_network, Toast.LENGTH_SHORT).show();
                    } else {
                        share();
                    }
                    break;
                case R.id.tv_punch_camera:
                    EventTracker.getInstance().onEvent(this, "training_result_btn_take_photo_click");
                    if (isOffline) {
                        Toast.makeText(this, R.string.please_connect_network, Toast.LENGTH_SHORT).show();
                    } else {
                        openCamera();
                    }
                    break;
            }
        }
    }

    /**
     * The screen finishes whether LessonTrainingFeed succeeds or fails; a failure only adds a
     * toast.
     */
    private void finishTraining() {
        showLoadingDialog();
        // finishResult must be set here, because its id identifies the finished training.
        ApiManager.getInstance().run(new ApiRequest<Void>(CustomPunchActivity.this, new LessonTrainingFeed(finishResult.id)) {
            @Override
            public void onSuccess(Void t) {
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onFailure(VolleyError error) {
                dismissLoadingDialog();
                ToastUtils.showToast(R.string.text_finish_training_failure);
                finish();
            }
        });
    }

    private void share() {
        if (sharePanel != null) {
            sharePanel.show(category, avatarBitmap, chickenSoupIndex, chickenSoupContents, tutorialDescription, buildShareText(), punchDays);
        }
    }

    /**
     * The share text template gets four arguments in order: the home URL, finishResult's share
     * token, the shown quote and its author.
     */
    private String buildShareText() {
        return String.format(
                AppConfig.getString(R.string.share_punch_url),
                ShareUtils.getInstance().getHomeUrl(),
                finishResult.share_token,
                soupContentView.getText(),
                soupAuthorView.getText()
        );
    }

    /**
     * Opens the gallery with source code 3 and the finish id, which are the values a later post
     * step needs to link a photo to this training.
     */
    private void openCamera() {
        Bundle extra = new Bundle(1);
        extra.putLong("extra_training_finish_id", finishResult.id);
        CustomGalleryActivity.start(this, 3, extra);
    }

    /**
     * Returns true only in STATE_LOADED. Any other state shows the loading dialog, also resends
     * the request after a failure, and returns false.
     */
    private boolean ensureFinished() {
        boolean canUserCamera;
        if (requestState == STATE_LOADED) {
            canUserCamera = true;
        } else {
            showLoadingDialog();
            if (requestState == STATE_FAILED) {
                requestFinish();
            }
            canUserCamera = false;
        }
        return canUserCamera;
    }

    /**
     * 请求完成训练接口，成功后处理之前记下的点击事件
     */
    private void requestFinish() {
        ApiManager.getInstance().run(new ApiRequest<LessonFinishTrainingResult>(this, new LessonFinishTraining(category)) {
            @Override
            public void onSuccess(LessonFinishTrainingResult finishResult) {
                // The result is stored and the state set before handleClick, so the replayed
                // share, camera or close finds finishResult ready.
                CustomPunchActivity.this.finishResult = finishResult;
                requestState = STATE_LOADED;
                // The loading dialog is open only if a tap came in while the request was pending
                // or being retried, so a request that succeeds with no tap shows no success
                // indicator.
                if (isLoadingDialogShowing()) {
                    dismissLoadingWithSuccess();
                }
                handleClick();
            }

            @Override
            public void onPrepared() {
                // Marks the request as running, so taps made from now on wait for the result
                // instead of acting.
                requestState = STATE_LOADING;
            }

            @Override
            public void onFailure(VolleyError error) {
                // A failed request does not replay the stored tap; the toast appears only if the
                // user was waiting on the dialog, and the next tap made with a connection retries
                // the request.
                requestState = STATE_FAILED;
                if (isLoadingDialogShowing()) {
                    ToastUtils.showToast(R.string.text_finish_training_failure);
                    dismissLoadingWithFailure();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // When the screen started with request code 122 returns RESULT_OK, this result
                // screen closes as well; other codes and cancelled results are ignored.
                case 122:
                    finish();
                    break;
            }
        }
    }
}
