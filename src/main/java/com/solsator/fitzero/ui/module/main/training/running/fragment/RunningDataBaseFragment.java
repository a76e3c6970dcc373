/*
 * Base screen for a running result: reads a RunningResultData from the fragment arguments, shows
 * it in a bottom-sheet detail view above the route map, and passes the route list into the drawing
 * done by the parent route fragment. Data can arrive through the arguments, through setResultData,
 * or through the detail view's fetch callback, and each path calls setRouteData and then
 * drawRoute. Back first collapses an expanded sheet, then finishes the activity unless a
 * registered listener handles it. Sheet expansion, location clicks and share results are tracked
 * as analytics events, and subclasses decide how to react to the sheet sliding.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.component.running.helper.RunningHelper;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.running.widget.RunningDetailView;
import com.squareup.otto.Subscribe;

public abstract class RunningDataBaseFragment extends RouteFragment implements RunningDetailView.OnFetchRunningDetailDataListener, SimpleFragmentActivity.OnPressBackListener {

  /**
   * Bundle key shared by createArguments, onCreate and initData.
   */
  private static final String KEY = "running_data";

  @BindView(R.id.title_view)
  View mTitleView;
  @BindView(R.id.running_record_view)
  RunningDetailView mRunningDetailView;

  private RunningResultData mResultData;
  /**
   * Share type recorded by an earlier ShareEvent and read when a later one reports status 1.
   */
  private int mShareType;
  private SimpleFragmentActivity.OnPressBackListener mPressBackListener;

  @NonNull
  public static Bundle createArguments(RunningResultData dataEntity) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(KEY, dataEntity);
    return bundle;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mResultData = ((RunningResultData) getArguments().getSerializable(KEY));
      if (mResultData != null) {
        // The map type is chosen here, before the view and map exist.
        setMapType(RunningHelper.serverMapTypeToAMapType(mResultData.getMapType()));
      }
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_running_record;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initBottomSheetBehavior(view);
    initView();
    initData();
  }

  @Override
  protected void onImmersionBarInit(ImmersionBar immersionBar) {
    immersionBar.statusBarDarkFont(true, 0.2f)
        .titleBar(mTitleView)
        .init();
  }

  private void initBottomSheetBehavior(View root) {
    // BottomSheetBehavior.from throws unless the detail view sits in a CoordinatorLayout with a
    // bottom sheet behavior.
    final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(mRunningDetailView);
    mRunningDetailView.setBottomSheetBehavior(bottomSheetBehavior);

    final View view = root;
    // Waits for the first layout pass so the heights are measured; the listener removes itself and
    // so runs once, and returning true lets that frame draw.
    view.getViewTreeObserver().addOnPreDrawListener(
        new ViewTreeObserver.OnPreDrawListener() {
          @Override
          public boolean onPreDraw() {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            if (mRunningDetailView != null) {
              ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) getMapView().getLayoutParams());
              // The map's bottom margin is the header height less 20 dp, so the map runs 20 dp
              // under the sheet: a 300 px header at density 3 gives 300 - 60 = 240 px.
              layoutParams.setMargins(0, 0, 0, mRunningDetailView.getDataHeaderHeight() - DisplayUtils.dp2px(getContext(), 20f));
              bottomSheetBehavior.setPeekHeight(mRunningDetailView.getHolderHeight());
            }
            return true;
          }
        });

    mRunningDetailView.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (BottomSheetBehavior.STATE_EXPANDED == newState) {
          getEvent("跑步数据详情页面 - 展示").track();
        }
      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        onBottomSheetSlide(bottomSheet, slideOffset);
      }
    });
  }

  abstract protected void onBottomSheetSlide(@NonNull View bottomSheet, float slideOffset);

  @SuppressWarnings("WeakerAccess")
  @CallSuper
  protected void initView() {
    mRunningDetailView.setOnFetchRunningDetailDataListener(this);
  }

  private void initData() {
    // Falls back to the arguments only when onCreate found no data.
    if (mResultData == null && getArguments() != null) {
      mResultData = ((RunningResultData) getArguments().getSerializable(KEY));
    }
    updateView();
  }

  public void setResultData(RunningResultData resultData) {
    mResultData = resultData;
    updateView();
  }

  private void updateView() {
    // Does nothing until both data and view exist, so setResultData before view creation only
    // stores the data and initData renders it later.
    if (mResultData != null && mRunningDetailView != null) {
      mRunningDetailView.setRunningResult(mResultData);
      hideKiloIconIfDistanceTooShort();

      // Only a non-empty route list replaces the route and triggers a redraw.
      if (mResultData.getRouteList() != null && !mResultData.getRouteList().isEmpty()) {
        this.setRouteData(mResultData.getRouteList());
        this.drawRoute();
      }
    }
  }

  private void hideKiloIconIfDistanceTooShort() {
    // Routes shorter than 1 km hide the kilometre toggle.
    if (mResultData.getDistanceKilometre() < 1.0f) {
      mIvShowKm.setVisibility(View.GONE);
    }
  }

  @Override
  public void fetchRunningDetailDataSuccess(RunningDetailData runningDetailData) {
    if (runningDetailData != null) {
      this.setRouteData(runningDetailData.getRouteList());
      if (mResultData.isHideMap()) {
        hideMap();
      }
      drawRoute();
    }
  }

  public void setOnPressBackListener(SimpleFragmentActivity.OnPressBackListener listener) {
    this.mPressBackListener = listener;
  }

  @Override
  public void fetchRunningDetailDataFailed() {

  }

  public void showBackButton() {
    mIvBack.setFirstDrawableVisible(true);
  }

  public void showShareButton() {
    mIvShare.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onClickBack() {
    // An expanded sheet takes the back click first and is only collapsed.
    if (mRunningDetailView.isExpand()) {
      mRunningDetailView.setExpand(false);
      return;
    }

    //mIvBack 显示第一个图标时，点击后界面退出
    if (mIvBack.isFirstDrawableVisible()) {
      // The listener can claim the click; the activity is finished only when it does not.
      boolean isHandled = false;
      if (mPressBackListener != null) {
        isHandled = mPressBackListener.onPressBack();
      }

      if (!isHandled) {
        getActivity().finish();
      }
    }
  }

  @Override
  protected void onClickLocation() {
    moveToCurrentBounds(true);
    getEvent("跑步结果页 - 定位 - 点击").track();
  }

  @Override
  public boolean onPressBack() {
    // Back is consumed only when a map-layer popup was open and has been dismissed.
    if (dismissSwitchMapLayerPopWindow()) {
      return true;
    }
    return false;
  }

  @Override
  public void onDestroyView() {
    // The detail view is detached before the parent tears down the view.
    if (mRunningDetailView != null) {
      mRunningDetailView.detachView();
    }
    super.onDestroyView();
  }

  @Override
  protected RunningResultData getRunningResultData() {
    return mResultData;
  }

  @Override
  protected Bitmap getShareRunningDataBitmap() {
    return mRunningDetailView.getShareViewBitmap();
  }

  @Subscribe
  public void onEvent(ShareEvent shareEvent) {
    // Status 100 only records the platform type, status 1 sends the success event, and any other
    // status is ignored. A type outside 1–4 sends an empty platform name.
    if (shareEvent.status == 100) {
      mShareType = shareEvent.type;
    } else if (shareEvent.status == 1) {
      String platformName = "";
      switch (mShareType) {
        case 1:
          platformName = "微信";
          break;
        case 2:
          platformName = "朋友圈";
          break;
        case 3:
          platformName = "微博";
          break;
        case 4:
          platformName = "QQ 空间";
          break;
      }
      ZhuGeIO.Event.id("跑步结果页 - 分享 - 成功")
          .put("平台名称", platformName)
          .track();
    }
  }
}
