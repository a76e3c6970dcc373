/*
 * Shows a banner carousel as a list header above a pull-to-refresh list of covers, and opens the
 * themed popular page for a tapped cover. Banners and covers come from two separate requests.
 * Refresh, load-more, a network change before any covers arrive, and an auto-update event with
 * position 1 each reload both. The carousel advances through BannerHandler. showBanners queues the
 * first tick, and each tick moves to the next banner and queues another one 3000 ms later. A user
 * drag cancels the pending tick and returning to idle queues one again. onDestroy removes pending
 * ticks.
 */
package com.solsator.fitzero.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.PlazaBannerResult;
import com.solsator.fitzero.bean.PlazaCoverResult;
import com.solsator.fitzero.bean.event.AutoUpdateEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.io.net.PlazaGetCovers;
import com.solsator.fitzero.io.net.PlazaQuery;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.ui.adapter.CoverAdapter;
import com.solsator.fitzero.ui.adapter.PlazaBannerAdapter;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshBase;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;
import com.solsator.fitzero.util.BusUtils;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PlazaFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener {

  @Subscribe
  public void onNetworkChanged(NetworkEvent event) {
    // coverAdapter stays null until covers have loaded once, so a network change only reloads when
    // nothing was shown yet.
    if (event.isNetworkChanged && coverAdapter == null) {
      loadBanners(false);
      loadCovers(true, false);
    }
  }

  // reload banners and covers, then scroll the list back to the top
  @Subscribe
  public void onAutoUpdate(AutoUpdateEvent event) {
    if (event.position == 1) {
      // Here the banner request shows loading and the cover request does not, but it scrolls the
      // list to the top once covers arrive.
      loadBanners(true);
      loadCovers(false, true);
    }
  }

  /**
   * Holds the fragment weakly so a queued delayed message does not keep a destroyed fragment in
   * memory.
   */
  private static class BannerHandler extends Handler {
    public static final int WHAT_NEXT_BANNER = 1;
    public static final int BANNER_DELAY_MS = 3000;
    private WeakReference<PlazaFragment> fragmentRef;

    public BannerHandler(PlazaFragment fragment) {
      fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case WHAT_NEXT_BANNER:
          // Once the fragment has been collected no new message is queued, so the loop ends by
          // itself.
          if (fragmentRef.get() != null) {
            fragmentRef.get().nextBanner();
            sendEmptyMessageDelayed(WHAT_NEXT_BANNER, BANNER_DELAY_MS);
          }
          break;
      }
    }
  }

  private ViewPager bannerPager;
  private PullToRefreshListView listView;

  private PlazaBannerAdapter bannerAdapter;
  private CoverAdapter coverAdapter;

  /**
   * The page the carousel is on, advanced by nextBanner and overwritten by onPageSelected when the
   * user swipes.
   */
  private int bannerPosition;
  /**
   * Set when the idle state queues a tick and cleared when a drag cancels it, so repeated idle
   * callbacks queue at most one tick per drag.
   */
  private boolean autoScheduled;
  private BannerHandler handler;

  private ArrayList<PlazaBannerResult> banners;
  private ArrayList<PlazaCoverResult> covers;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler = new BannerHandler(this);
    BusUtils.register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // add header --> banners
    View headerView = View.inflate(getActivity(), R.layout.header_plaza_banner, null);
    bannerPager = (ViewPager) headerView.findViewById(R.id.plaza_header_banners);
    bannerPager.addOnPageChangeListener(this);

    // tags

    View view = View.inflate(getActivity(), R.layout.fragment_plaza, null);
    listView = (PullToRefreshListView) view.findViewById(R.id.plaza_lv_tag_list);
    ((ListView) listView.getRefreshableView()).addHeaderView(headerView);

    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    listView.setOnRefreshListener(this);

    // banners is a fragment field and outlives the view, so a recreated view gets the last loaded
    // banners at once without waiting for a request.
    if (banners != null) {
      updateBanners();
    }

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    loadBanners(true);
    loadCovers(false, false);
  }

  private void loadBanners(boolean showLoading) {
    ApiManager.getInstance().run(new ApiRequest<ArrayList<PlazaBannerResult>>(this, new PlazaQuery()) {

      @Override
      public void onSuccess(ArrayList<PlazaBannerResult> result) {
        showBanners(result);
      }
    }, showLoading);
  }

  private void showBanners(ArrayList<PlazaBannerResult> banners) {
    this.banners = banners;
    // Dropping the adapter makes updateBanners build a fresh one for the new list instead of just
    // notifying.
    bannerAdapter = null;
    updateBanners();

    // Removing first keeps at most one pending tick when banners are reloaded while the loop is
    // already running.
    handler.removeMessages(BannerHandler.WHAT_NEXT_BANNER);
    handler.sendEmptyMessageDelayed(BannerHandler.WHAT_NEXT_BANNER, BannerHandler.BANNER_DELAY_MS);
  }

  private void updateBanners() {
    // A new adapter is needed when none exists or the pager holds a different one, for example a
    // pager recreated with the view. Otherwise the current adapter is only notified.
    if (bannerAdapter == null || bannerPager.getAdapter() != bannerAdapter) {
      bannerAdapter = new PlazaBannerAdapter(banners);
      bannerPager.setAdapter(bannerAdapter);
    } else {
      bannerAdapter.notifyDataSetChanged();
    }
  }

  private void scrollToTop() {
    // Posting delays the selection until the view's queued work has run, so it applies to the list
    // as it stands after the new adapter.
    listView.post(new Runnable() {
      @Override
      public void run() {
        ((ListView) listView.getRefreshableView()).setSelection(0);
      }
    });
  }

  private void loadCovers(boolean showLoading, final boolean scrollTop) {
    ApiManager.getInstance().run(new ApiRequest<ArrayList<PlazaCoverResult>>(this, new PlazaGetCovers()) {
      @Override
      public void onSuccess(ArrayList<PlazaCoverResult> result) {
        showCovers(result);
        if (scrollTop) {
          scrollToTop();
        }
      }

      @Override
      public void onFailure(VolleyError error) {
        stopRefreshing();
      }
    }, showLoading);
  }

  private void showCovers(ArrayList<PlazaCoverResult> covers) {
    this.covers = covers;

    // Each load replaces the adapter outright rather than merging, and the click listener is set
    // again along with it.
    coverAdapter = new CoverAdapter(covers);
    listView.setAdapter(coverAdapter);
    listView.setOnItemClickListener(this);

    stopRefreshing();
  }


  public void nextBanner() {
    bannerPosition++;
    int count = bannerPager.getAdapter().getCount();
    // An empty adapter returns before the modulo, which would otherwise divide by zero.
    if (count == 0) {
      return;
    }
    // Wraps around: at position 2 with 3 banners, 3 % 3 gives 0 and the carousel goes back to the
    // first banner.
    bannerPosition %= count;
    // false switches pages without the smooth scroll animation.
    bannerPager.setCurrentItem(bannerPosition, false);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Keeps the counter in step with manual swipes, so auto-advance continues from the page the
    // user left.
    bannerPosition = position;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    switch (state) {
      case ViewPager.SCROLL_STATE_DRAGGING: {
        //user is dragging
        handler.removeMessages(BannerHandler.WHAT_NEXT_BANNER);
        autoScheduled = false;
      }
      break;
      case ViewPager.SCROLL_STATE_IDLE: {
        // finished scroll
        if (!autoScheduled) {
          handler.sendEmptyMessageDelayed(BannerHandler.WHAT_NEXT_BANNER, BannerHandler.BANNER_DELAY_MS);
          autoScheduled = true;
        }
      }
      break;
      case ViewPager.SCROLL_STATE_SETTLING: {
        // automatically scrolling
      }
      break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears pending ticks so the loop does not keep running after the fragment is destroyed.
    handler.removeMessages(BannerHandler.WHAT_NEXT_BANNER);
    BusUtils.unregister(this);
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView) {
    loadBanners(false);
    loadCovers(true,false);
  }

  @Override
  public void onLoadMore(PullToRefreshBase refreshView) {
    // Load-more does the same full reload as refresh; covers are not paged.
    loadBanners(false);
    loadCovers(true,false);
  }

  private void stopRefreshing() {
    listView.onRefreshComplete();
  }


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // List positions count header views. With the one banner header, position 1 maps to covers
    // index 0, and taps on the header are ignored.
    if (position >= ((ListView) listView.getRefreshableView()).getHeaderViewsCount()) {
      position = position - ((ListView) listView.getRefreshableView()).getHeaderViewsCount();
      PlazaCoverResult cover = covers.get(position);
      PlazaPopularFragment.startForTheme(getActivity(), cover.id);
    }
  }
}
