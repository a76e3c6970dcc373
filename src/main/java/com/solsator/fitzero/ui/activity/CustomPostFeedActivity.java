/*
 * Final step of posting a photo story: it shows the cropped temp image, an optional sticker tag
 * and a text box. On post, it uploads the temp file with QiniuUtils' resumable upload, then sends
 * a StoryAdd request with the returned image name and the trimmed text. On success it posts
 * PostFeedSuccessEvent on the bus, sets RESULT_OK and finishes. A failure in either the upload or
 * the request re-enables the post button. Intent extras are read once, in readIntent, before
 * initViews uses them.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.ShareStoryData;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.PostFeedSuccessEvent;
import com.solsator.fitzero.bean.event.ShareGuideEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.StoryAdd;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.QiniuUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;

import java.io.File;
import com.solsator.fitzero.ui.base.BaseActivity;

public class CustomPostFeedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Forwards all given extras and starts this screen for a result with request code 126.
     */
    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, CustomPostFeedActivity.class);
        intent.putExtras(extras);

        activity.startActivityForResult(intent, 126);
    }

    private ImageView postButton;
    private EditText contentEdit;
    private TextView tagView;
    private SquareDraweeView photoDraweeView;

    private StoryResult story;

    /**
     * Sticker tag id; it is -1 when the extra is absent, and only values above 0 count as a tag
     * for the sticker event and the tag label.
     */
    private long tagId;
    /**
     * Sent with the story only when cameraFrom is 3; it defaults to 0 when the extra is absent.
     */
    private long trainingFinishId;
    private String tagName;
    private String tempFilePath;
    private int cameraFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_post_feed);

        // readIntent must run before initViews, which builds a File from tempFilePath and reads
        // tagId and tagName.
        readIntent();
        initViews();

        if (tagId > 0L) {
            EventTracker.getInstance().onEvent(this, "picupload_sticker");
        }
        EventTracker.getInstance().onEvent(this, "picupload_presend");
        EventTracker.getInstance().onEvent(this, "post_presend_show", cameraFrom);
    }

    private void readIntent() {
        Intent intent = getIntent();
        tagId = intent.getLongExtra("extra_tag_id", -1);
        trainingFinishId = intent.getLongExtra("extra_training_finish_id", 0);
        tagName = intent.getStringExtra("extra_tag_name");
        tempFilePath = intent.getStringExtra("extra_temp_file_path");
        cameraFrom = intent.getIntExtra("extra_camera_from_where", 0);
    }

    private void initViews() {
        findViewById(R.id.post_feed_iv_back).setOnClickListener(this);

        postButton = (ImageView) findViewById(R.id.post_feed_post);
        postButton.setOnClickListener(this);

        contentEdit = (EditText) findViewById(R.id.post_feed_text);
        photoDraweeView = (SquareDraweeView) findViewById(R.id.post_feed_photo);
        tagView = (TextView) findViewById(R.id.post_feed_tag);

        // The caller must supply "extra_temp_file_path"; with no value, new File(null) throws
        // NullPointerException.
        FrescoUtils.loadImageSkipMemory(photoDraweeView, FrescoUtils.getFileUri(new File(tempFilePath)));

        if (tagId > 0) {
            // 有标签时回显标签
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tagName);
        } else {
            tagView.setVisibility(View.GONE);
        }

        SoftInputUtils.showSoftInput(contentEdit, 500L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here and never reach the base class.
        if (resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_feed_iv_back:
                onBackPressed();
                break;
            case R.id.post_feed_post:
                EventTracker.getInstance().onEvent(this, "post_send_click", cameraFrom);
                // decodeTempImage runs first and, when gallery saving is enabled and the temp file
                // is non-empty, copies the file to the gallery. The upload itself reads from
                // tempFilePath, so it still goes ahead when decoding returns null.
                uploadImage(decodeTempImage());
                break;
            default:
                break;
        }
    }

    private Bitmap decodeTempImage() {
        Bitmap bitmap = null;
        File tempFile = new File(tempFilePath);
        // A missing or zero-length temp file skips both the gallery copy and the decode, so the
        // method returns null.
        if (tempFile.exists() && tempFile.length() > 0) {
            saveToGalleryIfEnabled(tempFile);
            bitmap = BitmapFactory.decodeFile(tempFilePath, null);
        }

        return bitmap;
    }

    private void saveToGalleryIfEnabled(File tempFile) {
        if (FileUtils.isSavePhotoFile()) {
            FileUtils.saveImageToGallery(tempFile);
        }
    }

    private void uploadImage(Bitmap bitmap) {
        // With no connection only a toast is shown; the button stays enabled and nothing is
        // uploaded.
        if (!NetworkUtils.getInstance(ResourceUtils.getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_default);
        } else {
            // The button stays disabled until a failure path re-enables it or success closes the
            // screen, so repeated taps cannot start a second post.
            postButton.setEnabled(false);
            showLoadingDialog();
            QiniuUtils.resumableUploadImage(this, tempFilePath, new QiniuUtils.SimpleCallback() {
                @Override
                public void onSuccess(String imageName) {
                    // The name returned by the upload becomes the story image; fillStory builds a
                    // local StoryResult from it before postStory sends the request.
                    fillStory(imageName);
                    postStory(imageName, null);
                }

                @Override
                public void onFailure(Exception e) {
                    ExceptionUtils.handleException(e, CustomPostFeedActivity.this, "upload image error");

                    CustomPostFeedActivity.this.dismissLoadingWithFailure();
                    // Only the button and toast changes are posted with runOnUiThread, so they run
                    // on the main thread whichever thread delivers this callback.
                    CustomPostFeedActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            postButton.setEnabled(true);
                            ToastUtils.showToast("图片上传失败");
                        }
                    });
                }
            });
        }
    }

    private void postStory(String image, final ShareStoryData shareStoryData) {
        // The text is trimmed and may end up empty; in that case the story is still sent, with
        // empty text.
        final String text = contentEdit.getText().toString().trim();
        StoryAdd storyAdd;
        // Only source 3 attaches the training finish id; every other source uses the
        // three-argument StoryAdd.
        if (cameraFrom == 3) {
            storyAdd = new StoryAdd(trainingFinishId, image, text, tagId);
        } else {
            storyAdd = new StoryAdd(image, text, tagId);
        }

        ApiManager.getInstance().run(new ApiRequest<Void>(this, storyAdd) {
            @Override
            public void onSuccess(Void ignore) {

                // On success the steps run in this order: dismiss the loading dialog, log the
                // event, post PostFeedSuccessEvent on the main thread, post ShareGuideEvent only
                // if shareStoryData is non-null, then set RESULT_OK and finish.
                dismissLoadingWithSuccess();

                EventTracker.getInstance().onEvent(CustomPostFeedActivity.this, "post_send_click_success", cameraFrom);

                BusUtils.mainThreadPost(new PostFeedSuccessEvent());
                if (shareStoryData != null) {
                    BusUtils.mainThreadPost(new ShareGuideEvent(shareStoryData));
                }

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(VolleyError error) {
                // The base handling runs first; then the loading state is cleared and the button
                // re-enabled, and a retry repeats the whole upload.
                super.onFailure(error);

                dismissLoadingWithFailure();
                postButton.setEnabled(true);
            }
        });
    }

    private void fillStory(String image) {
        UserResult userResult = UserSession.getCurrentUser();

        // A freshly obtained, empty Parcel is used only to create a StoryResult with default field
        // values, and it is recycled straight after.
        Parcel parcel = Parcel.obtain();
        story = StoryResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // getCurrentUser must return a non-null user here; each author field is copied from it,
        // and the text is trimmed the same way postStory trims it.
        story.author_id = userResult.id;
        story.avatar = userResult.avatar;
        story.username = userResult.username;
        story.signature = userResult.signature;
        story.image = image;
        story.text = contentEdit.getText().toString().trim();
        story.sticker_name = tagName;
        story.verify = userResult.verify;
    }

}
