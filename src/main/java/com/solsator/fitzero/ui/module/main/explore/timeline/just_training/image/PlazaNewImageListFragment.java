/*
 * Shows the latest image feed as a grid of square thumbnails, three per row. onCreate sets the
 * page size to 18 items (3 columns × 6 rows). The anonymous presenter serves the first load,
 * refresh and load-more through one repository query that asks for type 0 and unwraps the response
 * payload. The adapter, grid layout manager and spacing decoration come from factory overrides.
 * The mSpacing pixel value filled in by the binding class sets both the decoration gaps and the
 * list padding.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.just_training.image;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindDimen;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseAdapter;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;
import com.solsator.fitzero.ui.widget.decoration.CommonGridItemDecoration;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 广场最新图片
 *
 */
public class PlazaNewImageListFragment extends FeedTimeLineBaseFragment {

    private static final int SPAN_COUNT = 3;
    private static final int ROW_COUNT_PER_PAGE = 6;
    private static final int TYPE_IMAGE = 0;

    @BindDimen(R.dimen.dimen_6)
    int mSpacing;

    public static PlazaNewImageListFragment newInstance() {
        return new PlazaNewImageListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load() reads this value back through getLimitSize(), so each request asks for 18 items,
        // which fill six full rows of the three-column grid.
        setLimitSizePerPage(SPAN_COUNT * ROW_COUNT_PER_PAGE);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        recyclerView.setClipToPadding(false);
        // Integer halving gives the side padding: a spacing of 6px gives 3px left and right and
        // 6px on top, and an odd 7px gives 3px per side. With clipToPadding off, items scroll into
        // the padding instead of being cut off at its edge.
        int tmpSpacing = mSpacing / 2;
        recyclerView.setPadding(tmpSpacing, mSpacing, tmpSpacing, 0);
    }

    @Override
    protected FeedTimeLineBasePresenter<FeedTimeLineView> createPresenter() {
        return new FeedTimeLineBasePresenter<FeedTimeLineView>() {
            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doInitializeEx() {
                // The first load and refresh both pass TYPE_IMAGE (0) as the start index and no
                // anchor uid, so both always request the first page.
                return load(TYPE_IMAGE, null);
            }

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doRefreshEx() {
                return load(TYPE_IMAGE, null);
            }

            @Override
            public Observable<List<FeedTimeLineItemModelWrapper>> doMoreEx(int currentIndex, String firstShowFeedUid) {
                // Load-more passes on the index and first-shown feed uid supplied by the base
                // presenter, and runs the same query as the first page.
                return load(currentIndex, firstShowFeedUid);
            }

            private Observable<List<FeedTimeLineItemModelWrapper>> load(int currentIndex,
                                                                        String firstShowFeedUid) {
                // The arguments are start index, page size, anchor uid and feed type, and the type
                // is always TYPE_IMAGE. The map step drops the Resp wrapper and emits only
                // getData(), so the presenter receives a plain list.
                return RepositoryFactory.getFeedRepo().getLatestFeeds(
                        currentIndex, getLimitSize(), firstShowFeedUid, TYPE_IMAGE)
                        .map(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, List<FeedTimeLineItemModelWrapper>>() {
                            @Override
                            public List<FeedTimeLineItemModelWrapper> call(Resp<List<FeedTimeLineItemModelWrapper>> feedTimeLineQueryResp) {
                                return feedTimeLineQueryResp.getData();
                            }
                        });
            }
        };
    }

    @Override
    public FeedTimeLineBaseAdapter createAdapter() {
        return new PlazaNewImageListAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), SPAN_COUNT);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Uses the same SPAN_COUNT as the layout manager, so the decoration's per-column spacing
        // matches the grid's columns.
        return new CommonGridItemDecoration(SPAN_COUNT, 0, mSpacing, mSpacing);
    }

    @Override
    public String getDesc() {
        return "最新 - 照片页面";
    }
}
