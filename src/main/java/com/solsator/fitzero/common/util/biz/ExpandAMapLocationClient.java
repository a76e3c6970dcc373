/*
 * Extends the AMap location client so it configures itself in the constructor and splits each
 * location result into a success callback or an error-code callback. The client registers itself
 * as its own listener only when setExpandLocationChangedListener is called, so error callbacks
 * also depend on that call. Both listeners are held through weak references, so a caller must keep
 * its own strong reference or results are silently dropped. release clears the stored option and
 * destroys the underlying client.
 */
package com.solsator.fitzero.common.util.biz;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.lang.ref.WeakReference;

/**
 * 拓展 AMapLocationClient
 */
public final class ExpandAMapLocationClient extends AMapLocationClient implements AMapLocationListener {

  private WeakReference<ExpandLocationChangedListener> mLocationChangedListenerWeakReference;
  private WeakReference<ExpandLocationErrorListener> mLocationErrorListenerWeakReference;
  private AMapLocationClientOption mLocationOption;

  public ExpandAMapLocationClient(Context context) {
    this(context, false);
  }

  public ExpandAMapLocationClient(Context context, boolean once) {
    super(context);

    // 准备配置
    initAMapLocationClientOption(once);
  }

  private void initAMapLocationClientOption(boolean once) {
    mLocationOption = new AMapLocationClientOption();
    // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Hight_Accuracy为高精度模式，Device_Sensors是仅设备模式
    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    // 设置是否返回地址信息
    mLocationOption.setNeedAddress(true);
    // 设置是否只定位一次
    mLocationOption.setOnceLocation(once);
    mLocationOption.setOnceLocationLatest(false);
    // 设置是否强制刷新WIFI
    mLocationOption.setWifiActiveScan(true);
    // 设置是否允许模拟位置，不允许模拟位置
    mLocationOption.setMockEnable(false);
    // 持续定位时设置定位间隔为 2 秒
    if (!once) {
      // The 2000 ms gap between fixes is set only in continuous mode; a single-fix client keeps
      // the option's default interval.
      mLocationOption.setInterval(2000);
    }

    // 给定位客户端对象设置定位参数
    setLocationOption(mLocationOption);
  }

  public void release() {
    if(mLocationOption != null) {
      mLocationOption = null;
    }

    onDestroy();
  }

  public void setExpandLocationChangedListener(ExpandLocationChangedListener locationListener) {
    // Registering this object rather than the caller's listener lets onLocationChanged sort
    // results by error code first; calling this again only replaces the weak reference.
    setLocationListener(this);

    mLocationChangedListenerWeakReference = new WeakReference<>(locationListener);
  }

  public void setExpandLocationErrorListener(ExpandLocationErrorListener expandLocationErrorListener) {
    mLocationErrorListenerWeakReference = new WeakReference<>(expandLocationErrorListener);
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    if (aMapLocation != null) {
      // Error code 0 marks success and any other code goes to the error listener; a null location,
      // or a listener already collected, is ignored.
      if (aMapLocation.getErrorCode() == 0) {
        // 定位成功
        ExpandLocationChangedListener changedListener = mLocationChangedListenerWeakReference == null
            ? null : mLocationChangedListenerWeakReference.get();
        if (changedListener != null) {
          changedListener.onLocationChanged(aMapLocation);
        }
      } else {
        // 定位不成功,返回错误码
        ExpandLocationErrorListener errorListener = mLocationErrorListenerWeakReference == null
            ? null : mLocationErrorListenerWeakReference.get();
        if (errorListener != null) {
          errorListener.onLocationError(aMapLocation.getErrorCode());
        }
      }
    }
  }

  /**
   * 扩展 ExpandLocationChangedListener
   */
  public interface ExpandLocationChangedListener {

    /**
     * 返回定位结果
     */
    void onLocationChanged(AMapLocation aMapLocation);

  }

  /**
   * 扩展 ExpandLocationErrorListener
   */
  public interface ExpandLocationErrorListener {

    /**
     * 返回错误码
     */
    void onLocationError(int errorCode);

  }

}
