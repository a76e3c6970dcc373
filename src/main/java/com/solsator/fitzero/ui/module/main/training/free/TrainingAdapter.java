/*
 * Lists the user's enrolled lessons as banner rows that show download progress, and manages the
 * extra rows around them: an add-training button and a title header, plus a footer that is either
 * a recommendations block or an empty-state view. setNewData records the lessons, adjusts the
 * title header, hands the list to the base adapter and then calls refreshFooterView so the footer
 * matches the new list. As rows are bound they are indexed by lesson id in mHolderMap, which lets
 * download callbacks reach the right banner. Header, footer and recommendation clicks are each
 * turned into one of the VIEW_ codes and passed to a single AdapterViewClickListener.
 */
package com.solsator.fitzero.ui.module.main.training.free;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.lates_lesson.V3CategoryListAdapter;
import com.solsator.fitzero.ui.module.main.training.free.holder.RecommendLessonsHolder;
import com.solsator.fitzero.ui.module.main.training.widget.TutorialBannerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unchecked"})
public class TrainingAdapter extends V3CategoryListAdapter implements DownloadService.DownloadListener, View.OnClickListener {

    // These codes reach AdapterViewClickListener.onAdapterViewClick as "which"; a click whose view
    // id matches none of them arrives as 0.
    public static final int VIEW_RECOMMEND_LESSONS_ITEM = 2;
    public static final int VIEW_SORT = 4;
    public static final int VIEW_ADD_TRAIN = 5;
    public static final int VIEW_CLOSE_RECOMMEND = 6;

    private DownloadService mDownloadService;

    // Maps a lesson id, as a string, to the holder currently bound to it; onProgress and onPaused
    // look rows up by download id, so an update reaches a row only when its download id equals
    // that lesson id string.
    private Map<String, BaseViewHolder> mHolderMap;

    // Holds the same list passed to setNewData; it decides whether the title header, the empty
    // view, and the recommendation top line and close button appear.
    private List<Lesson> mEnrolledLessons;

    private RecommendLessonsHolder mRecommendLessonsHolder;
    private View mEmptyView;
    private View mFreeTrainTitle;
    private View mAddButton; // VIEW_ADD_TRAIN

    // Bottom padding applied to every banner row, read once in the constructor.
    private int mPaddingBottom;

    private LayoutInflater mLayoutInflater;
    private RecyclerView mRecyclerView;
    private AdapterViewClickListener mViewClickListener;

    // Turns the recommendation holder's own click codes into adapter codes: which 1 becomes
    // VIEW_RECOMMEND_LESSONS_ITEM and which 2 becomes VIEW_CLOSE_RECOMMEND; other holders and
    // other codes are ignored.
    private BaseHolder.OnHolderViewClickListener mHolderViewClickListener = new BaseHolder.OnHolderViewClickListener() {
        @Override
        public void onHolderViewClick(int viewType, BaseHolder holder, View view, int which) {
            if (holder instanceof RecommendLessonsHolder) {
                if (which == 1) {
                    onClick(view, VIEW_RECOMMEND_LESSONS_ITEM);
                } else if (which == 2) {
                    onClick(view, VIEW_CLOSE_RECOMMEND);
                }
            }
        }
    };

    public TrainingAdapter(Context context) {
        super();
        mLayoutInflater = LayoutInflater.from(context);
        mHolderMap = new HashMap<>();
        mPaddingBottom = context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp);
    }

    // Registers the adapter for download callbacks, then rebinds all rows so each banner receives
    // the service through bindEnrolledTutorial.
    public void setDownloadService(DownloadService downloadService) {
        mDownloadService = downloadService;
        mDownloadService.addListener(this);

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Lesson item) {
        super.convert(helper, item);
        // A holder bound to another lesson drops its old entry; a row left unbound keeps its own.
        mHolderMap.values().remove(helper);
        mHolderMap.put(String.valueOf(item.getId()), helper);

        // Stores the lesson on the row view under tag_attach_data so click handlers can read it
        // back from the view alone.
        helper.itemView.setTag(R.id.tag_attach_data, item);

        // Every row's itemView is cast to TutorialBannerView; a row built from any other view type
        // would throw ClassCastException here.
        TutorialBannerView bannerView = ((TutorialBannerView) helper.itemView);
        // Before the service connects this passes null; setDownloadService later calls
        // notifyDataSetChanged so the rows are bound again with the service.
        bannerView.bindEnrolledTutorial(mDownloadService, item);
        bannerView.setRootViewBottomPadding(mPaddingBottom);
    }

    // <editor-fold desc="Download">
    @Override
    public String getDownloadId() {
        return "id_no_limited";
    }

    @Override
    public void onProgress(DownloadService.DownloadModel model, int progress, long curBytes, long totalBytes) {
        // Rows whose lesson is not currently bound, or whose holder has moved on to another
        // lesson, find no entry and get no update.
        BaseViewHolder viewHolder = mHolderMap.get(model.getDownloadId());
        if (viewHolder != null) {
            TutorialBannerView bannerView = ((TutorialBannerView) viewHolder.itemView);
            bannerView.setDownloadProgress(progress);
        }
    }

    @Override
    public void onPaused(DownloadService.DownloadModel model) {
        BaseViewHolder viewHolder = mHolderMap.get(model.getDownloadId());
        if (viewHolder != null) {
            TutorialBannerView bannerView = ((TutorialBannerView) viewHolder.itemView);
            // A paused download is reported to the banner as progress -1.
            bannerView.setDownloadProgress(-1);
        }
    }

    @Override
    public void onDownloadFailure(Throwable thr) {
    }
    // </editor-fold>


    // <editor-fold desc="Footer View">
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so header and footer views can be inflated with the RecyclerView as layout parent,
        // and so the recommendation holder can be created against it.
        mRecyclerView = recyclerView;
        // The null check keeps a single add button if the adapter is attached more than once.
        if (mAddButton == null) {
            mAddButton = addHeaderView(R.layout.holder_add_training_button);
        }
    }

    public View getAddButton() {
        return mAddButton;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
        // Pairs with addListener in setDownloadService; the service reference itself is kept.
        if (mDownloadService != null) {
            mDownloadService.removeListener(this);
        }
    }

    // Picks the footer from two inputs: whether RecommendLessonsPresenter has recommendations and
    // whether any lessons are enrolled. With recommendations the empty view is removed and the
    // block is shown; without them the empty view shows only when nothing is enrolled, and any
    // block is removed. Example: no recommendations and an empty list leave just the empty view.
    public void refreshFooterView() {
        if (RecommendLessonsPresenter.hasRecommendLessons()) {
            if (mEmptyView != null) {
                removeFooterView(mEmptyView);
                mEmptyView = null;
            }
            // The block is created once and reused; its close button visibility is set only here
            // and later through removeRecommendLesson.
            if (mRecommendLessonsHolder == null) {
                // Relies on mRecyclerView, so this must run after onAttachedToRecyclerView.
                mRecommendLessonsHolder = RecommendLessonsHolder.create(mRecyclerView);
                mRecommendLessonsHolder.setOnHolderViewClickListener(mHolderViewClickListener);
                mRecommendLessonsHolder.setCloseButtonVisible(hasEnrolledLessons());
                View view = mRecommendLessonsHolder.itemView;
                addFooterView(view);
            }

            // The line above the block shows only when enrolled rows sit above it.
            mRecommendLessonsHolder.setTopLineVisibility(hasEnrolledLessons() ? View.VISIBLE : View.GONE);
        } else {
            if (!hasEnrolledLessons()) {
                if (mEmptyView == null) {
                    mEmptyView = addFooterView(R.layout.layout_training_empty);
                }
            } else if (mEmptyView != null) {
                removeFooterView(mEmptyView);
                mEmptyView = null;
            }

            if (mRecommendLessonsHolder != null) {
                removeFooterView(mRecommendLessonsHolder.itemView);
                mRecommendLessonsHolder = null;
            }
        }
    }

    private boolean hasEnrolledLessons() {
        return mEnrolledLessons != null && !mEnrolledLessons.isEmpty();
    }

    // Inflates against the RecyclerView without attaching, registers the view with the base
    // adapter, and routes its clicks to onClick(View); addHeaderView below works the same way for
    // headers.
    private View addFooterView(@LayoutRes int layoutId) {
        View itemView = mLayoutInflater.inflate(layoutId, mRecyclerView, false);
        addFooterView(itemView);
        itemView.setOnClickListener(this);

        return itemView;
    }

    private View addHeaderView(@LayoutRes int layoutId) {
        View itemView = mLayoutInflater.inflate(layoutId, mRecyclerView, false);
        addHeaderView(itemView);
        itemView.setOnClickListener(this);

        return itemView;
    }

    @Override
    public void setNewData(@Nullable List<Lesson> data) {
        // A null list leaves the title header untouched, since only non-null lists add or remove
        // it. Example: one lesson shows the title with the sort icon hidden; two or more show the
        // icon.
        mEnrolledLessons = data;
        if (data != null) {
            if (data.size() == 0) {
                removeFreeTrainTitle();
            } else {
                initFreeTrainTitle(data.size() >= 2);
            }
        }

        super.setNewData(data);
        refreshFooterView();
    }

    // Shows the block's close button, then drops that lesson from it; an empty id or an absent
    // block does nothing.
    public void removeRecommendLesson(String id) {
        if (mRecommendLessonsHolder != null && !TextUtils.isEmpty(id)) {
            mRecommendLessonsHolder.setCloseButtonVisible(true);
            mRecommendLessonsHolder.removeLesson(id);
        }
    }

    // Inflates and adds the title header only once; later calls only update the sort icon's click
    // routing and visibility.
    private void initFreeTrainTitle(boolean showSort) {
        if (mFreeTrainTitle == null) {
            mFreeTrainTitle = mLayoutInflater.inflate(R.layout.header_free_training_title, mRecyclerView, false);
            addHeaderView(mFreeTrainTitle);
        }
        View sortView = mFreeTrainTitle.findViewById(R.id.iv_sort);
        if (sortView != null) {
            sortView.setOnClickListener(this);
            sortView.setVisibility(showSort ? View.VISIBLE : View.GONE);
        }
    }

    private void removeFreeTrainTitle() {
        if (mFreeTrainTitle != null) {
            removeHeaderView(mFreeTrainTitle);
            mFreeTrainTitle = null;
        }
    }
    // </editor-fold>

    // <editor-fold desc="Click">
    public void setAdapterViewClickListener(AdapterViewClickListener listener) {
        mViewClickListener = listener;
    }

    // Maps the clicked view's id to a VIEW_ code; any other id, such as the empty view's, is
    // passed on as 0. The trace engine enter and exit calls bracket the handling.
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int which = 0;
        switch (v.getId()) {
            case R.id.iv_sort:
                which = VIEW_SORT;
                break;
            case R.id.btn_add_training:
                which = VIEW_ADD_TRAIN;
                break;
        }

        onClick(v, which);
        NBSEventTraceEngine.onClickEventExit();
    }

    // Shared exit for every click path; clicks are dropped until a listener is set.
    private void onClick(View v, int which) {
        if (mViewClickListener != null) {
            mViewClickListener.onAdapterViewClick(v, which);
        }
    }
    // </editor-fold>
}
