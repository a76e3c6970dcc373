/*
 * Shows a finished run and lets the user upload it, then punch in, share it or post it as a feed.
 * start passes the result and run type as arguments to a SimpleFragmentActivity. onCreate reads
 * them and may reload the full result from a JSON file off the main thread, and onViewCreated
 * embeds a RunningDataFragment for the map and creates the presenter. An upload takes a map
 * screenshot, retrying while none is ready, then hands the data and bitmap to the presenter, whose
 * callbacks set the UploadRunningResultView state. Back presses go first to the child fragment and
 * then to a data-not-saved dialog.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.component.running.helper.RunningHelper;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.RunningResponseData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.ui.module.main.training.running.contract.UploadRunningDataContract;
import com.solsator.fitzero.ui.module.main.training.running.presenter.UploadRunningDataPresenter;
import com.solsator.fitzero.ui.module.main.training.running.widget.UploadRunningResultView;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class UploadRunningDataFragment extends BaseFragment implements UploadRunningDataContract.View,
    SimpleFragmentActivity.OnPressBackListener, UploadRunningResultView.RunningOnClickListener {

  private static final String KEY_RUNNING_RESULT = "running_result";
  private static final String KEY_RUNNING_TYPE = "running_type";

  @BindView(R.id.ll_post_operation_layout)
  LinearLayout mLlPostOperationLayout;
  @BindView(R.id.upload_running_result_view)
  UploadRunningResultView mUploadRunningResultView;
  @BindView(R.id.tv_punch_count)
  TextView mTvPunchCount;
  /**
   * This is the child fragment that holds the map; it is created in onViewCreated, and the click
   * handlers and log helpers need it to be non-null.
   */
  private RunningDataFragment mRecordFragment;
  private RunningResultData mRunningData;
  /**
   * This flag is set only on a successful upload; onPressBack uses it to decide whether to warn
   * that the data was not saved.
   */
  private boolean mIsUploaded;
  /**
   * Counts screenshot retries within one upload; it is reset to 0 on success or when giving up.
   */
  private int mGetMapScreenShotCount;
  /**
   * Holds the trace image reported by the presenter; it is added to the post screen's bundle only
   * when non-null.
   */
  private File mMapScreenShotFile;
  /**
   * Holds the total count from the upload response, which is forwarded to the post screen; it
   * stays 0 until an upload succeeds.
   */
  private int mRunningTotalCount;
  private UploadRunningDataPresenter mUploadRunningDataPresenter;
  private int mRunningType;

  public static void start(Context context, RunningResultData runningResultData, int runningType) {
    // The result travels through the intent as a Serializable argument.
    Bundle bundle = new Bundle(2);
    bundle.putSerializable(KEY_RUNNING_RESULT, runningResultData);
    bundle.putInt(KEY_RUNNING_TYPE, runningType);
    Intent intent = SimpleFragmentActivity.newIntent(context, null,
        UploadRunningDataFragment.class, bundle);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_upload_running_data;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registers for back presses only under SimpleFragmentActivity; under any other host,
    // onPressBack is not routed here by this code.
    if (getActivity() instanceof SimpleFragmentActivity) {
      ((SimpleFragmentActivity) getActivity()).onPressBackListener(this);
    }
    // initData runs before the view exists, so mRunningData is already set when onViewCreated
    // builds the child fragment from it.
    initData();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Passes whatever mRunningData holds at this point; if the file load finishes later,
    // initData's subscriber pushes the loaded data through setResultData.
    mRecordFragment = RunningDataFragment.getInstance(mRunningData);
    mRecordFragment.setOnPressBackListener(this);
    getChildFragmentManager().beginTransaction()
        .replace(R.id.container, mRecordFragment)
        .commit();
    // The presenter exists only from here on, which is why onDestroy checks it for null.
    initPresenter();
    mUploadRunningResultView.setRunningOnClickListener(this);

  }

  private void initPresenter() {
    mUploadRunningDataPresenter = new UploadRunningDataPresenter(getActivity());
    mUploadRunningDataPresenter.attachView(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mUploadRunningDataPresenter != null) {
      mUploadRunningDataPresenter.detachView();
    }
  }

  @Override
  public void onClickUpload(boolean isRetry) {
    if (isRetry) {
      addRunningLog("跑步结果页 - 重新上传 - 点击");
    } else {
      addRunningLog("跑步结果页 - 上传跑步数据 - 点击");
    }
    upload();
  }

  @Override
  public void onClickPunch(boolean isRetry) {
    // isRetry is ignored, so a first punch and a retry take the same path.
    mUploadRunningResultView.showPunching();
    mUploadRunningDataPresenter.punchRunningData();
  }

  @Override
  public void onClickShare() {
    addRunningLog("跑步结果页 - 分享成果 - 点击");
    mRecordFragment.onClickShare();
  }

  @Override
  public void onClickPost() {
    addRunningLog("跑步结果页 - 记录跑步 - 点击");
    // Posting leaves this screen, because jumpToPostFeedActivity finishes the hosting activity.
    jumpToPostFeedActivity();

  }

  private void upload() {
    // With no connection, only a toast appears and the result view keeps its state, so upload can
    // be pressed again.
    if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
      ToastUtils.showToast(R.string.upload_running_failed_no_network);
    } else {
      mUploadRunningResultView.showUploading();
      // Moves the map to the upload bounds and hides the km markers before the screenshot, so the
      // captured image reflects both.
      resetMap();
      uploadRunningResult();
    }
  }

  // 重新设置地图
  private void resetMap() {
    mRecordFragment.moveToUploadBounds();
    mRecordFragment.hideKmMarker();
  }

  private void uploadRunningResult() {
    // This check repeats on every screenshot retry, since each retry re-enters this method.
    final long currentStorageFreeSpace = UserSettingsConfig.FileRootPathConfig.getCurrentStorageFreeSpace(getActivity());
    // 10 * 1024 * 1024 = 10485760 bytes must be free; below that, only a toast is shown and the
    // view stays in the uploading state set by upload().
    final long reservedFreeSpace = 10 * 1024 * 1024;
    if (currentStorageFreeSpace < reservedFreeSpace) {
      ToastUtils.showToast("存储空间不\u2f9c，请清理空间之后重试");
      return;
    }
    // Copies the child fragment's map visibility and converted map type into the result, so the
    // uploaded data carries the user's current choices.
    mRunningData.setHideMap(mRecordFragment.isHideMap());
    mRunningData.setMapType(RunningHelper.aMapTypeToServerMapType(mRecordFragment.getMapType()));
    mRecordFragment.getMapScreenShot(new AMap.OnMapScreenShotListener() {
      @Override
      public void onMapScreenShot(Bitmap bitmap) {

      }

      @Override
      public void onMapScreenShot(Bitmap bitmap, int state) {
        // A nonzero state is treated as a usable screenshot and uploaded. With state 0, counts 0,
        // 1 and 2 schedule another attempt and count 3 fails the upload, so at most four
        // screenshots are taken before giving up.
        if (state != 0) {
          mGetMapScreenShotCount = 0;
          mUploadRunningDataPresenter.uploadRunningData(mRunningData, bitmap);
        } else if (mGetMapScreenShotCount == 3) {
          mGetMapScreenShotCount = 0;
          uploadFailed("The map is not loaded");
        } else {
          reUploadRunningResult();
          // The increment happens before the retry runs, because post only queues the Runnable on
          // the main thread.
          mGetMapScreenShotCount++;
        }
      }

      private void reUploadRunningResult() {
        View decorView = getView();
        // If the fragment's view is gone, nothing is posted, and the upload neither retries nor
        // reports a failure.
        if (decorView != null) {
          // Posting defers the retry to a later pass of the main thread's queue instead of
          // re-entering uploadRunningResult from inside the screenshot callback.
          decorView.post(new Runnable() {
            @Override
            public void run() {
              uploadRunningResult();
            }
          });
        }
      }
    });
  }

  private void initData() {

    // When the argument's result carries a file path, the full result is read from that JSON file
    // in the background.
    mRunningData = ((RunningResultData) getArguments().getSerializable(KEY_RUNNING_RESULT));
    if (mRunningData != null && !TextUtils.isEmpty(mRunningData.getFilePath())) {
      BlockLoadingDialog.showLoading(getActivity(), R.string.loading);
      Observable.just(mRunningData.getFilePath())
          .map(new Func1<String, RunningResultData>() {
            @Override
            public RunningResultData call(String filePath) {
              RunningResultData data = null;
              // A read failure is swallowed and yields null, and the subscriber ignores null, so
              // the data from the arguments stays in use.
              try {
                data = GsonUtils.fromJson(FileUtils.read(new File(filePath)), RunningResultData.class);
              } catch (IOException ignored) {
              }
              return data;
            }
          })
          .compose(RxSchedulers.<RunningResultData>applyIOToMainThreadSchedulers())
          .doAfterTerminate(new Action0() {
            @Override
            public void call() {
              BlockLoadingDialog.dismissDialog();
            }
          })
          .subscribe(new ActionOnSubscriber<RunningResultData>() {
            @Override
            public void success(RunningResultData runningResultData) {
              if (runningResultData != null) {
                mRunningData = runningResultData;
                // If the load ends before onViewCreated, there is no child fragment yet, and it
                // receives the replaced mRunningData when it is created there.
                if (mRecordFragment != null) {
                  mRecordFragment.setResultData(mRunningData);
                }
              }
            }
          });
    }
    // Defaults to 0 when absent, which getRunningType maps to the first mode label.
    mRunningType = getArguments().getInt(KEY_RUNNING_TYPE);

  }

  @Override
  public void uploadRunningDataSuccess(RunningResponseData runningResponseData) {
    addRunningLog("跑步结果页 - 上传跑步数据 - 成功");
    mRecordFragment.moveToCurrentBounds(true);
    mRecordFragment.showBackButton();
    mIsUploaded = true;
    // Stores the server's track id so that a later post can reference the uploaded track.
    mRunningData.setTrackId(runningResponseData.getTrackId());

    mUploadRunningResultView.showUploaded(runningResponseData.needPunch());
    // If no punch is needed, the punch count is shown right away; otherwise it appears after
    // punchRunningDataSuccess.
    if (!runningResponseData.needPunch()) {
      showPunchCount();
    }

    mRunningTotalCount = runningResponseData.getTotalCount();
  }

  @Override
  public void uploadRunningDataFailure(RequestException cause) {
    uploadFailed(cause.getMessage());
  }

  @Override
  public void punchRunningDataSuccess(NewPunchResult punchResult) {
    showPunchCount();
    mUploadRunningResultView.showPunched();
  }

  @Override
  public void punchRunningDataFailure(Throwable cause) {
    mUploadRunningResultView.showRepunch();
  }

  /**
   * Used both for server failures and when screenshot retries give up; the view switches to
   * re-upload and the back button is shown again.
   */
  private void uploadFailed(String message) {
    addRunningLog("跑步结果页 - 上传跑步数据 - 失败", message);
    mUploadRunningResultView.showReupload();
    mRecordFragment.showBackButton();
  }

  @Override
  public void receiveRunningTraceImageFile(File file) {
    this.mMapScreenShotFile = file;
  }

  private void showPunchCount() {
    mTvPunchCount.setVisibility(View.VISIBLE);
    // The day count comes from LoggedInUser's cached user info, not from the punch result.
    mTvPunchCount.setText(getString(R.string.format_punch_days,
        LoggedInUser.getUserInfo().training.active_count));
  }

  private void jumpToPostFeedActivity() {
    Bundle bundle = new Bundle();
    bundle.putInt("extra_camera_from_where", 8);
    bundle.putInt("calories", mRunningData.getKilocalorie());
    bundle.putInt("duration", mRunningData.getDurationSecond());
    bundle.putFloat("distance", mRunningData.getDistanceKilometre());
    // The track id is the value set by a successful upload, and total_count is still 0 if none
    // succeeded.
    bundle.putLong("track_id", mRunningData.getTrackId());
    bundle.putInt("total_count", mRunningTotalCount);
    if (mMapScreenShotFile != null) {
      bundle.putString("map_capture_img_path", mMapScreenShotFile.getAbsolutePath());
    }
    CreateFeedActivity.start(getContext(), bundle);
    // The hosting activity is finished right after the feed screen is started.
    getActivity().finish();
  }

  @Override
  public boolean onPressBack() {
    addRunningLog("跑步结果页 - 关闭 - 点击");
    // The child fragment gets the first chance at the press. The dialog appears only if the child
    // declines and the view is still loading without a finished upload; returning false leaves the
    // press to the activity.
    if (mRecordFragment.onPressBack()) {
      return true;
    } else if (mUploadRunningResultView.isShowLoading() && !mIsUploaded) {
      showDataNotSavedDialog();
      return true;
    }
    return false;
  }

  private void showDataNotSavedDialog() {
    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.please_connect_network_running)
        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Confirming finishes the activity without uploading, and the negative button only
            // closes the dialog.
            getActivity().finish();
          }
        })
        .setNegativeButton("取消", null)
        .show();
  }

  @Override
  public void showLog() {
    super.showLog();
    eventLog("跑步结果页 - 展示");
  }

  /**
   * Tracks an event tagged with the run-mode label and whether the map is hidden, so
   * mRecordFragment must already exist.
   */
  private void addRunningLog(String status) {
    getEvent(status)
        .put("跑步模式", getRunningType())
        .put("隐藏地图", mRecordFragment.isHideMap() ? "Y" : "N")
        .track();
  }

  /**
   * Sends the same event with the failure reason added.
   */
  private void addRunningLog(String status, String failReason) {
    getEvent(status)
        .put("跑步模式", getRunningType())
        .put("隐藏地图", mRecordFragment.isHideMap() ? "Y" : "N")
        .put("失败原因", failReason)
        .track();
  }

  /**
   * Maps 0, 1 and 2 to three mode labels, and any other value gives an empty string.
   */
  private String getRunningType() {
    String runningType = "";
    switch (mRunningType) {
      case 0:
        runningType = "自由跑";
        break;
      case 1:
        runningType = "距离跑";
        break;
      case 2:
        runningType = "时长跑";
        break;
      default:
        break;
    }
    return runningType;
  }
}
