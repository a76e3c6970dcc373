/*
 * Shows an upload's progress and then its result with share buttons, inside one RelativeLayout
 * that holds the inflated view_upload layout. Construction reads the initial state from XML,
 * inflates and binds the child views, then applies that state. Afterwards, callers switch state
 * with setUploadState. While uploading, the four views in mViews are hidden and the progress wheel
 * is shown; on success this is reversed and the success text is shown. The sharing flag lets only
 * one share callback fire until the caller clears it with setSharing(false) or a new
 * setUploadState.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.ButterKnifeUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public class UploadView extends RelativeLayout {

    public static final int STATE_UPLOADING = 0;

    public static final int STATE_SUCCESS = 1;

    public @interface UploadStateDef {
    }

    @Bind(R.id.tv_upload_finish)
    TextView mTvFinish;
    @Bind(R.id.iv_upload)
    ImageView mIvUpload;
    @Bind(R.id.tv_upload_success)
    TextView mTvUploadSuccess;
    @Bind(R.id.iv_success)
    ImageView mIvSuccess;
    @Bind(R.id.tv_share_to)
    TextView mTvShareTo;
    @Bind(R.id.iv_share_to_moment)
    ImageView mIvShareToMoment;
    @Bind(R.id.iv_share_to_weibo)
    ImageView mIvShareToWeibo;
    @Bind(R.id.iv_share_to_qzone)
    ImageView mIvShareToQzone;
    @Bind(R.id.ll_share_to)
    LinearLayout mLlShareTo;
    @Bind(R.id.pw_loading)
    ProgressWheel mPwLoading;
    @Bind({R.id.tv_share_to, R.id.ll_share_to, R.id.iv_success, R.id.tv_upload_finish})
    List<View> mViews;

    /**
     * Holds the state read from XML. setUploadState does not store the state it is given, so after
     * construction this keeps the XML value.
     */
    private int uploadState;

    private String successText;

    private boolean sharing;

    public interface ShareOperationListener {
        void onShareToMoment();

        void onShareToQzone();

        void onShareToWeibo();

        void onFinish();
    }

    private ShareOperationListener shareListener;

    public UploadView(Context context) {
        this(context, null);
    }

    public UploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs, defStyleAttr);
    }

    private void setup(AttributeSet attrs, int defStyleAttr) {
        readAttributes(attrs, defStyleAttr);
        // Inflating must come before setUploadState, because applyState writes to the bound views
        // and those fields are null until binding.
        inflateView();
        setUploadState(uploadState);
    }

    private int readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UploadView, defStyleAttr, 0);
        // Reads attribute index 0 of the styleable; when the attribute is absent, the result is
        // STATE_UPLOADING.
        uploadState = typedArray.getInt(0, STATE_UPLOADING);
        typedArray.recycle();

        return uploadState;
    }

    public void setUploadState(int state) {
        // Any state change re-enables the share buttons.
        sharing = false;
        // Only 0 means uploading; every other value, such as 5, is shown as success.
        if (state == STATE_UPLOADING) {
            applyState(STATE_UPLOADING);
        } else {
            applyState(STATE_SUCCESS);
        }
    }

    /**
     * The text is only stored here. It appears the next time the success state is applied, so call
     * this before setUploadState(STATE_SUCCESS).
     */
    public void setUploadSuccessText(String text) {
        successText = text;
    }

    private void applyState(@UploadStateDef int state) {
        if (state == STATE_UPLOADING) {
            ButterKnife.apply(mViews, ButterKnifeUtils.GONE);
            mPwLoading.setVisibility(VISIBLE);
            mTvUploadSuccess.setText(R.string.text_posting);
        } else {
            ButterKnife.apply(mViews, ButterKnifeUtils.VISIBLE);
            mPwLoading.setVisibility(GONE);
            // A null or empty custom text falls back to the default success string.
            mTvUploadSuccess.setText(TextUtils.isEmpty(successText) ? getResources().getString(R.string.text_post_success) : successText);
        }
    }

    private void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot false, inflate returns the layout root itself. That root is added as
        // this view's only child and then used as the source for binding.
        View view = inflater.inflate(R.layout.view_upload, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.iv_share_to_moment)
    public void shareToMomentOnClick() {
        // The first tap on any share icon sets sharing, so later taps on any of the three are
        // ignored until the flag is cleared. A listener must be set before any share icon or the
        // finish text is tapped, because shareListener is called without a null check.
        if (!sharing) {
            sharing = true;
            shareListener.onShareToMoment();
        }
    }

    @OnClick(R.id.iv_share_to_qzone)
    public void shareToQzoneOnClick() {
        if (!sharing) {
            sharing = true;
            shareListener.onShareToQzone();
        }
    }

    @OnClick(R.id.iv_share_to_weibo)
    public void shareToWeiboOnClick() {
        if (!sharing) {
            sharing = true;
            shareListener.onShareToWeibo();
        }
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    @OnClick(R.id.tv_upload_finish)
    public void finishOnClick() {
        shareListener.onFinish();
    }

    public void setShareOperationListener(ShareOperationListener l) {
        shareListener = l;
    }
}
