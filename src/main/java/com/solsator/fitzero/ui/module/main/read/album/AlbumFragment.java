/*
 * Shows one reading album: a collapsing header with title, description and image, above a list of
 * the album's feeds that AlbumPresenter loads and AlbumAdapter draws. The album id goes from
 * launch into the fragment arguments, is read in onAttach, and is passed to the presenter in
 * createPresenter. The header is not filled from the list result but from the AlbumDataEvent that
 * onEvent receives, which the presenter posts with each response it maps. Tapping an item sends a
 * tracking event and then opens the article page or the video detail screen, depending on the feed
 * type.
 */
package com.solsator.fitzero.ui.module.main.read.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.ApiLevelUtils;
import com.solsator.fitzero.common.util.api.AppBarStateChangeListener;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.event.AlbumDataEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.decoration.AlbumListDecoration;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Description: 专题页面
 */

public class AlbumFragment extends LoadRefreshRecyclerViewBaseFragment<FeedTimeLineItemModelWrapper> {

  /**
   * Opens the album inside SimpleFragmentActivity, with the id stored under extra_album_id.
   * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start it.
   */
  public static void launch(Context context, String albumId) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("extra_album_id", albumId);
    Intent intent = SimpleFragmentActivity.newIntent(context, null, AlbumFragment.class, bundle);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @BindView(R.id.abl_view) AppBarLayout mAblView;
  @BindView(R.id.ctl_view) CollapsingToolbarLayout mCtlView;
  @BindView(R.id.tb_bar) Toolbar mTbBar;
  @BindView(R.id.tv_description) TextView mTvDescription;
  @BindView(R.id.eiv_image) ExImageView mEivImage;

  private String mAlbumId;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Reads the key that launch wrote. When the id is empty or missing, the code only shows a
    // toast and then still passes that value to the presenter.
    mAlbumId = getArguments().getString("extra_album_id");
    if (TextUtils.isEmpty(mAlbumId)) {
      ToastUtils.showToast("专题信息获取失败");
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_read_album;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Swaps the toolbar back icon as the app bar moves: collapsed uses the red back icon, while
    // expanded and idle use the light one.
    mAppBarStateChangeListener = new AppBarStateChangeListener() {

      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        switch (state) {
          case COLLAPSED:
            mTbBar.setNavigationIcon(R.drawable.icon_red_back_normal);
            break;
          case IDLE:
          case EXPANDED:
            mTbBar.setNavigationIcon(R.drawable.ic_title_bar_back_light_normal);
            break;
        }
      }

    };
    // The listener is kept in a field so that onDestroyView can remove this same instance.
    mAblView.addOnOffsetChangedListener(mAppBarStateChangeListener);

    mTbBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().finish();
      }
    });

    // 兼容5.0以上版本
    if (ApiLevelUtils.surpassAPI21()) {
      // On API 21 and above, zero elevation plus a null state list animator keep the app bar flat.
      // The animator is cleared because it would otherwise set the elevation again.
      mAblView.setElevation(0);
      mAblView.setStateListAnimator(null);
    }
  }

  private AppBarStateChangeListener mAppBarStateChangeListener;

  @Override
  public void onDestroyView() {
    // Removed before super.onDestroyView while mAblView is still set. The view binding's unbind
    // sets that field to null.
    mAblView.removeOnOffsetChangedListener(mAppBarStateChangeListener);
    super.onDestroyView();
  }

  @Override
  public void showLog() {
    eventLog("悦览-专题页-展示");
  }

  @Override
  protected LoadRefreshPresenter<? extends LoadRefreshView<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>> createPresenter() {
    // Reads mAlbumId, so this method has to run after onAttach has set it.
    return new AlbumPresenter(mAlbumId);
  }

  @Override
  protected RecyclerViewBaseAdapter<FeedTimeLineItemModelWrapper, BaseViewHolder> createAdapter() {
    return new AlbumAdapter();
  }

  @Override
  protected RecyclerView.ItemDecoration createItemDecoration() {
    return new AlbumListDecoration(getContext(), 16);
  }

  @Override
  protected void onItemClick(View view, int position, FeedTimeLineItemModelWrapper item) {
    // 13: 文章, 15: 视频
    String type;
    if (item.getMeta().getFeedType() == 13) {
      type = "文章";
    } else if (item.getMeta().getFeedType() == 15) {
      type = "视频";
    } else {
      type = "未知";
    }
    // Tracks position, type label and title before any navigation, so the event is also sent for
    // unknown types that then open nothing.
    getEvent("悦览-专题页-Item点击").put("位置", position).put("类型", type).put("标题", item.getMeta().getTitle()).track();

    // Only types 13 and 15 navigate. Articles open by feed id, while the video screen receives the
    // whole item.
    if (item.getMeta().getFeedType() == 13) {
      BlogDetailWebViewActivity.start(getActivity(), item.getFeedId());
    } else if (item.getMeta().getFeedType() == 15) {
      VideoFeedDetailActivity.start(getActivity(), item);
    }
  }

  /**
   * Otto delivers the header data here only while this fragment is registered on the bus. The
   * presenter posts the event through mainThreadPost, so these view updates run on the main
   * thread.
   */
  @Subscribe
  public void onEvent(AlbumDataEvent albumDataEvent) {
    mCtlView.setTitle(albumDataEvent.getTitle());
    mTvDescription.setText(albumDataEvent.getDescription());
    mEivImage.load(albumDataEvent.getImage());
  }

}
