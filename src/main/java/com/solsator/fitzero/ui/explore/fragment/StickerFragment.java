/*
 * Feed timeline screen for a single sticker. start and newInstance both store the sticker id under
 * "extra_sticker_id", onCreate reads it back, and createTimeLineAdapter builds a StickerAdapter
 * for it, which createAdapter returns. Otto delivers FeedTimeLineEvent to the parent handler.
 * ObtainTitleEvent fills the toolbar title that start leaves empty.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.ObtainTitleEvent;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.FeedTimeLineAdapter;
import com.solsator.fitzero.ui.explore.adapter.StickerAdapter;
import com.squareup.otto.Subscribe;

public class StickerFragment extends FeedTimeLineFragment {

  private long stickerId;

  @Override
  public RecyclerView.Adapter createAdapter() {
    return createTimeLineAdapter();
  }


  public static void start(Context context, long stickerId) {
    Bundle bundle = new Bundle();
    bundle.putLong("extra_sticker_id", stickerId);
    Intent intent = SimpleFragmentActivity.createIntent(context, "", StickerFragment.class, bundle);
    context.startActivity(intent);
  }

  public static StickerFragment newInstance(long stickerId) {
    Bundle bundle = new Bundle();
    bundle.putLong("extra_sticker_id", stickerId);
    StickerFragment fragment = new StickerFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Subscribe
  @Override
  public void onFeedTimeLine(FeedTimeLineEvent event) {
    super.onFeedTimeLine(event);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // createTimeLineAdapter reads stickerId, so it depends on this assignment. getArguments is
    // null if the fragment was built without start or newInstance.
    stickerId = getArguments().getLong("extra_sticker_id");
  }

  @Override
  public FeedTimeLineAdapter createTimeLineAdapter() {
    return new StickerAdapter(getContext(), stickerId);
  }

  @Subscribe
  public void onObtainTitleEvent(ObtainTitleEvent event) {
    // The title is applied only when the host is a SimpleFragmentActivity. In any other host the
    // event is ignored.
    if (getActivity() instanceof SimpleFragmentActivity) {
      ((SimpleFragmentActivity) getActivity()).setToolbarTitle(event.title);
    }
  }

  @Override
  public String getPageName() {
    return "\u8d34\u7eb8\u805a\u5408\u9875";
  }

}
