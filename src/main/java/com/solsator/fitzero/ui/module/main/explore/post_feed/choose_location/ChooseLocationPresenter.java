/*
 * Finds the device's position once, then runs an asynchronous AMap POI search and turns the
 * results into a list of Location entries for the view. loadLocations records any earlier choice
 * and starts the location client. onLocationChanged stores the city and coordinates, stops the
 * client, opens the search gate and searches with whatever text the search box holds. After that,
 * text typed in the box triggers new searches. onPoiSearched passes non-empty results to
 * processingData, which puts a no-location entry, a current-city entry and the earlier choice at
 * the top. detachView removes the search listener and stops the location client.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_location;

import android.text.TextUtils;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.ExpandAMapLocationClient;
import com.solsator.fitzero.data.bean.vo.Location;
import com.solsator.mvp.RxMvpPresenter;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;

public class ChooseLocationPresenter extends RxMvpPresenter<ChooseLocationView>
        implements ExpandAMapLocationClient.ExpandLocationChangedListener,
        ExpandAMapLocationClient.ExpandLocationErrorListener,
        PoiSearch.OnPoiSearchListener {

  /**
   * Pipe-separated category names passed as the query's type, so only these kinds of places are
   * returned.
   */
  private static final String SEARCH_CATEGORY = "购物服务|生活服务|体育休闲服务|住宿服务|风景名胜|商务住宅|公司企业|政府机构及社会团体|科教文化服务";
  /**
   * Radius of the search bound around the current point; it is applied only to searches without a
   * keyword.
   */
  private static final int SEARCH_RADIUS = 5000;

  private final ChooseLocationActivity mActivity;
  private PoiSearch mPoiSearch;

  /**
   * Stays empty until the first fix. It is used as the query city, in getCurrentCityName, and as
   * the title of the current-location entry.
   */
  private String mCity = "";
  private double mLongitude;
  private double mLatitude;
  private ExpandAMapLocationClient mExpandAMapLocationClient;
  /**
   * Location passed to loadLocations, or null when nothing was chosen before. Its title decides
   * which entry is checked and whether it is re-added to the list.
   */
  private Location mAlreadySelectedLocation;

  /**
   * Set in onLocationChanged. Until then, text-change events are ignored, because a search needs
   * mCity and the coordinates.
   */
  private boolean mIsGetLocationFinish = false;

  public ChooseLocationPresenter(ChooseLocationActivity activity) {
    this.mActivity = activity;
  }

  @Override
  public void detachView() {
    super.detachView();
    releasePoiSearch();
    releaseLocation();
  }

  /**
   * Only starts the chain: the list reaches the view later through onLocationChanged, a POI search
   * and onPoiSearched.
   */
  public void loadLocations(Location location) {
    // 根据预先选择的 Poi 获取附近的 Poi
    mAlreadySelectedLocation = location;

    getMvpView().showLoading(false);
    startLocation();
  }

  /**
   * The view must already return its EditText, or this throws. Call it once the view is attached.
   */
  public void initSearch() {
    EditText searchEditText = getMvpView().getSearchEditText();
    if (searchEditText == null) {
      throw new NullPointerException("Search EditText is null.");
    }
    Subscription subscription = RxTextView.textChanges(searchEditText)
        .skip(1)
        .debounce(300, TimeUnit.MILLISECONDS)
        .compose(RxSchedulers.<CharSequence>applyMainToMainSchedulers())
        .subscribe(new ActionOnSubscriber<CharSequence>() {
          @Override
          public void success(CharSequence sequence) {

            // Text typed before the first fix is not lost: onLocationChanged reads the box itself.
            if (mIsGetLocationFinish) {
              getMvpView().scrollToTop();

              if (TextUtils.isEmpty(sequence)) {
                searchNearbyPoi();
              } else {
                searchKeyWordPoi(sequence.toString());
              }
            }

          }

          @Override
          protected void error(Throwable e) {
            super.error(e);
            getMvpView().showError(e);
          }
        });
    // 添加绑定输入框
    mCompositeSubscription.add(subscription);
  }

  /**
   * TextUtils.isEmpty also catches null, so this returns "" both before the first fix and when the
   * fix had no city.
   */
  public String getCurrentCityName() {
    return TextUtils.isEmpty(mCity) ? "" : mCity;
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int i) {

  }

  @Override
  public void onPoiSearched(PoiResult poiResult, int i) {
    // 1000 表示搜索成功
    if (i == 1000) {
      if (poiResult != null && poiResult.getQuery() != null) {
        List<PoiItem> poiItems = poiResult.getPois();
        if (poiItems != null && poiItems.size() > 0) {

          processingData(poiItems);

        } else {
          getMvpView().showEmpty();
          getMvpView().dismissLoading(false);
        }
      } else {
        getMvpView().showEmpty();
        getMvpView().dismissLoading(false);
      }
    } else {
      getMvpView().showError(new IllegalStateException("Get poi searched result failure, response code is : " + i));
      getMvpView().dismissLoading(false);
    }
  }

  /**
   * Builds the list inside map by inserting at index 0, so the last insert comes first. For
   * results A,B,C with B chosen earlier, the loop gives [B✓,A,C], the current city is added next,
   * then no-location, giving [No,City,B✓,A,C].
   */
  private void processingData(List<PoiItem> poiItems) {
    Subscription subscription = Observable.just(poiItems)
        .map(new Func1<List<PoiItem>, List<Location>>() {
          @Override
          public List<Location> call(List<PoiItem> poiItems) {
            List<Location> locations = null;

            if (poiItems != null) {
              boolean hasAlreadyLocation = false;

              locations = new ArrayList<>();
              for (PoiItem poiItem : poiItems) {
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                Location location = new Location();
                location.setTitle(poiItem.getTitle());
                location.setAddress(poiItem.getSnippet());
                location.setLatitude(latLonPoint.getLatitude());
                location.setLongitude(latLonPoint.getLongitude());
                // Matches by title only; the matching entry is checked and moved to the front.
                if (null != mAlreadySelectedLocation &&
                    poiItem.getTitle().equals(mAlreadySelectedLocation.getTitle())) {
                  hasAlreadyLocation = true;
                  location.setCheck(true);
                  locations.add(0, location);
                } else {
                  locations.add(location);
                }
              }

              // Keeps the earlier choice visible even when the search no longer returns it, for
              // example after a keyword search.
              if (!hasAlreadyLocation && null != mAlreadySelectedLocation) {
                locations.add(0, mAlreadySelectedLocation);
              }

              // 添加当前位置
              if (null == mAlreadySelectedLocation || !mAlreadySelectedLocation.getTitle().equals(mCity)) {
                locations.add(0, getCurrentLocation());
              }
              // 添加不显示位置选项
              locations.add(0, getNoLocation());
            }
            return locations;
          }
        })
        .compose(RxSchedulers.<List<Location>>applyIOToMainThreadSchedulers())
        .doAfterTerminate(
            new Action0() {
              @Override
              public void call() {
                // Runs after both success and error. The view check covers a presenter that was
                // detached while the list was being built.
                if (getMvpView() != null) {
                  getMvpView().dismissLoading(false);
                }
              }
            })
        .subscribe(new ActionOnSubscriber<List<Location>>() {
          @Override
          public void success(List<Location> locations) {
            if (getMvpView() != null) {
              if (locations != null && !locations.isEmpty()) {
                getMvpView().showContent(locations);
              } else {
                getMvpView().showEmpty();
              }
            }
          }

          @Override
          protected void error(Throwable e) {
            super.error(e);
            if (getMvpView() != null) {
              getMvpView().showError(e);
            }
          }
        });
    mCompositeSubscription.add(subscription);
  }

  /**
   * Entry with the noLocation flag and -1 coordinates. It is checked only when nothing was chosen
   * before.
   */
  private Location getNoLocation() {
    Location location = new Location();
    location.setNoLocation(true);
    location.setTitle("不显示位置");
    location.setLongitude(-1);
    location.setLatitude(-1);

    if (null == mAlreadySelectedLocation) {
      location.setCheck(true);
    }

    return location;
  }

  /**
   * Uses the city name as title and the last fix's coordinates. It is checked when the earlier
   * choice's title equals the city.
   */
  private Location getCurrentLocation() {
    Location location = new Location();
    location.setTitle(mCity);
    location.setAddress("当前位置");
    location.setLongitude(mLongitude);
    location.setLatitude(mLatitude);

    if (null != mAlreadySelectedLocation && mAlreadySelectedLocation.getTitle().equals(mCity)) {
      location.setCheck(true);
    }

    return location;
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    // Releasing first makes the fix one-shot, so later updates do not restart searches.
    releaseLocation();
    mIsGetLocationFinish = true;

    mCity = aMapLocation.getCity();
    mLatitude = aMapLocation.getLatitude();
    mLongitude = aMapLocation.getLongitude();

    String keyword = getMvpView().getSearchEditText() == null
        ? "" : getMvpView().getSearchEditText().getText().toString();

    if (TextUtils.isEmpty(keyword)) {
      searchNearbyPoi();
    } else {
      searchKeyWordPoi(keyword);
    }
  }

  @Override
  public void onLocationError(int errorCode) {
    getMvpView().showError(new IllegalArgumentException("Request get location failure."));
    getMvpView().dismissLoading(false);
    releaseLocation();
  }

  private void startLocation() {
    // Drops any earlier client so two clients never report to this presenter.
    releaseLocation();

    mExpandAMapLocationClient = ExpandAMapLocationClient.create(mActivity, true);
    mExpandAMapLocationClient.setExpandLocationChangedListener(this);
    mExpandAMapLocationClient.setExpandLocationErrorListener(this);
    mExpandAMapLocationClient.startLocation();
  }

  private void releaseLocation() {
    if (mExpandAMapLocationClient != null) {
      mExpandAMapLocationClient.stopLocation();
      mExpandAMapLocationClient.release();
      mExpandAMapLocationClient = null;
    }
  }

  private void searchNearbyPoi() {
    startPoiSearch(null);
  }

  private void searchKeyWordPoi(String keyWord) {
    startPoiSearch(keyWord);
  }

  private void startPoiSearch(String keyWord) {
    // Detaches the listener from the previous search before replacing it.
    releasePoiSearch();

    // An empty keyword plus the bound below gives a category search around the point. A keyword
    // gives a search across the city, and setCityLimit keeps results inside mCity. Only the first
    // page of up to 30 items is requested.
    PoiSearch.Query query = new PoiSearch.Query(TextUtils.isEmpty(keyWord) ? "" : keyWord, SEARCH_CATEGORY, mCity);
    query.setPageNum(0);
    query.setPageSize(30);
    query.setCityLimit(true);
    mPoiSearch = new PoiSearch(mActivity, query);
    mPoiSearch.setOnPoiSearchListener(this);
    // 设置搜索区域点
    if (TextUtils.isEmpty(keyWord)) {
      mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLatitude, mLongitude), SEARCH_RADIUS, true));
    }
    // 异步请求
    mPoiSearch.searchPOIAsyn();
  }

  private void releasePoiSearch() {
    if (mPoiSearch != null) {
      mPoiSearch.setOnPoiSearchListener(null);
      mPoiSearch = null;
    }
  }
}
