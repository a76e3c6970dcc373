/*
 * Shows one user's posted photos in a three-column grid with pull-to-refresh and paging.
 * newInstance stores the user id in the arguments, onCreate reads it back, and createDataLoader
 * hands it to a MediaFeedLoader that fetches pages of 18 and reports results back to this fragment
 * as its DataLoadListener. Refresh and load-more results switch between the content and empty
 * states. A feed event from the bus triggers a refresh only when the shown user is the signed-in
 * one.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.common.account.UserSession;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.model.MediaFeed;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.fragment.BaseSwipeRecyclerFragment;
import com.rubickcc.streaming.loader.DataLoadListener;
import com.rubickcc.streaming.loader.DataLoader;
import com.rubickcc.streaming.model.StreamItem;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态、他的动态 (图片)
 */
public class DynamicMediaFeedFragment extends BaseSwipeRecyclerFragment implements DataLoadListener<MediaFeed> {

    private String userId;

    public static DynamicMediaFeedFragment newInstance(String userId) {
        // The id goes into the arguments bundle under the same key onCreate reads, so the fragment
        // must be created here for that read to find it.
        Bundle arguments = new Bundle(1);
        arguments.putString("extra_userinfo_id", userId);

        DynamicMediaFeedFragment fragment = new DynamicMediaFeedFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected DataLoader createDataLoader() {
        // The loader captures whatever userId holds when the base class calls this, which is the
        // value read in onCreate.
        MediaFeedLoader loader = new MediaFeedLoader(userId);
        loader.setLoadListener(this);

        return loader;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The span count of 3 must match the modulo 3 in GridSpacingDecoration; changing one
        // without the other puts the gaps in the wrong columns.
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Depends on newInstance having set the arguments and this key.
        userId = arguments.getString("extra_userinfo_id");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getRecyclerView().addItemDecoration(new GridSpacingDecoration());
    }

    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        // Feed events refresh the list only when this fragment shows the signed-in user's own
        // photos; another user's list is left as it is.
        if (UserSession.isCurrentUser(userId)) {
            onRefresh();
        }
    }

    @Override
    public void onMoreLoaded(List<MediaFeed> data) {
        // An empty load-more page shows the empty view only when nothing is listed yet. A null
        // list leaves the screen as it is.
        if (data != null && data.size() == 0 && getRecyclerView().getAdapter().getItemCount() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onRefreshed(List<MediaFeed> data) {
        // A null or empty refresh result shows the empty state and its toast, whatever was listed
        // before.
        if (data != null && data.size() > 0) {
            showContentState();
        } else {
            showEmptyView();
        }
    }

    /**
     * Shows the empty state plus a toast whose text depends on whether the viewer is looking at
     * their own photos.
     */
    public void showEmptyView() {
        showEmptyState();

        if (UserSession.isCurrentUser(userId)) {
            showToast("拍一张照片让更多人认识你");
        } else {
            showToast("还没有发布健身照片");
        }
    }

    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * 2dp is converted to pixels once per decoration; the double and triple values are derived
         * from it so every row splits its horizontal space the same way.
         */
        private final int spacing = DisplayUtils.dp2px(2.0F);
        private final int doubleSpacing = spacing * 2;
        private final int tripleSpacing = spacing * 3;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With spacing s, column 0 gets left 3s and right s, column 1 gets 2s and 2s, and
            // column 2 gets s and 3s. Each cell thus gives up 4s in width, so all three cells stay
            // equally wide, and each inner gap is s plus 2s, which equals the 3s outer margin. For
            // example, position 7 gives 7 % 3 = 1, the middle column. Every item gets 3s on top
            // and nothing below.
            int columnIndex = parent.getLayoutManager().getPosition(view) % 3;
            if (columnIndex == 0) {
                outRect.set(tripleSpacing, tripleSpacing, spacing, 0);
            } else if (columnIndex == 1) {
                outRect.set(doubleSpacing, tripleSpacing, doubleSpacing, 0);
            } else {
                outRect.set(spacing, tripleSpacing, tripleSpacing, 0);
            }
        }

    }

    private static class MediaFeedLoader extends DataLoader {

        /**
         * Also decides hasMore: only a full page counts as a sign that more may follow.
         */
        private static final int PAGE_SIZE = 18;

        private final String userId;

        MediaFeedLoader(String userId) {
            this.userId = userId;
        }

        @Override
        protected void loadData(LoadType refreshType, int lastItemPosition, int offset, final Callback callback) {
            // The last item's position and the page size form the paging request; every load type
            // except INIT asks for a forced refresh.
            RepositoryFactory.getUserRepo().getMediaFeeds(userId, lastItemPosition, PAGE_SIZE)
                    .setForceRefresh(refreshType != LoadType.INIT)
                    .subscribe(new ApiSubscriber<ArrayList<MediaFeed>>() {
                        @Override
                        public void onSuccess(ArrayList<MediaFeed> data) {
                            handleFeeds(data);
                        }

                        public void handleFeeds(ArrayList<MediaFeed> feeds) {
                            // Each outcome calls onResult once, with either the list or the error
                            // and never both.
                            callback.onResult(null, feeds);
                        }

                        @Override
                        public void onFailure(OkHttpException e) {
                            super.onFailure(e);

                            // Runs after the base subscriber's own failure handling, then passes
                            // the exception on with no data.
                            callback.onResult(e, null);
                        }
                    });
        }

        // A full page means more items may follow
        @Override
        public void updateHasMore(List<? extends StreamItem> data) {
            // For example, 18 items set hasMore to true, while 17 items or null set it to false.
            // If the last page holds exactly 18 items, one more load returns an empty list, which
            // onMoreLoaded handles.
            hasMore = data != null && data.size() == PAGE_SIZE;
        }
    }

}
