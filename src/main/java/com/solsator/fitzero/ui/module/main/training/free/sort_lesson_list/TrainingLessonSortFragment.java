/*
 * Shows a reorderable list of lessons passed in the fragment arguments. The user can drag rows by
 * a handle or delete them, and the new order is saved when the host activity's done view is
 * tapped. Two lists are kept: mSortedLessons is the live order the adapter displays, and
 * mOriginalOrderLessons is a snapshot of the starting order used to tell whether anything moved.
 * Drags rewrite mSortedLessons in onMove. Deletes go through a confirm dialog to the delete
 * presenter, whose success callback removes the lesson from both lists. On done, an unchanged
 * order just closes the activity; otherwise the sort presenter saves mSortedLessons, and
 * onSortSuccess closes it.
 */
package com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.network.utils.RequestErrorMessageUtils;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.widget.decoration.TrainingLessonSortDecoration;

import java.util.ArrayList;
import java.util.List;

public class TrainingLessonSortFragment extends BaseFragment implements LessonSortContract.View,
        LessonDeleteContract.View {
    /**
     * Argument key for the lesson list, supplied as a Serializable and cast back to List<Lesson>
     * in initData.
     */
    public static final String EXTRA_LESSONS = "lessons";

    @BindView(R.id.recycler_view_lesson_sort)
    RecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;
    private LessonSortItemAdapter mAdapter;
    private List<Lesson> mSortedLessons;
    /**
     * Loses entries only when a delete succeeds, at the same time as mSortedLessons, so a delete
     * alone never counts as a reorder.
     */
    private List<Lesson> mOriginalOrderLessons;

    private LessonSortContract.Presenter mSortLessonPresenter;
    private LessonDeleteContract.Presenter mDeleteLessonPresenter;

    @Override

    protected int getLayoutResId() {
        return R.layout.fragment_training_lesson_sort;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eventLog("训练排序页面 - 展示");

        initTitleBar();
        initView();
        initData();

        // Presenters are attached after the list is built and are detached in onDestroyView.
        mSortLessonPresenter = new LessonSortPresenter();
        mSortLessonPresenter.attachView(this);

        mDeleteLessonPresenter = new LessonDeletePresenter();
        mDeleteLessonPresenter.attachView(this);
    }

    private void initTitleBar() {
        // The done view belongs to the activity's layout, so it is looked up through
        // getActivity(); if it is absent, no done handler is set.
        View finishView = getActivity().findViewById(R.id.tv_sort_done);
        if (finishView != null) {
            finishView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventLog("训练排序页面 - 完成 - 点击");
                    if (isOrderChanged()) {
                        mSortLessonPresenter.sort(mSortedLessons);
                    } else {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Compares lesson ids index by index, and lists of different length count as changed. For
     * example, ids [3,7,9] against an original of [3,9,7] differ at index 1, so the result is
     * true.
     */
    private boolean isOrderChanged() {
        boolean hasChange = false;
        if (mSortedLessons.size() == mOriginalOrderLessons.size()) {
            for (int i = 0, count = mSortedLessons.size(); i < count; i++) {
                if (mSortedLessons.get(i).getId() != mOriginalOrderLessons.get(i).getId()) {
                    hasChange = true;
                    break;
                }
            }
        } else {
            hasChange = true;
        }
        return hasChange;
    }

    private void initView() {
        mRecyclerView.addItemDecoration(new TrainingLessonSortDecoration(getContext()));

        // Allows only up and down drags; 0 means no swipe directions.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            // Example: dragging row 2 onto row 0 removes the lesson at 2 and inserts it at 0, so
            // [A,B,C] becomes [C,A,B], and then the adapter is told that 2 moved to 0.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Moving the item in the backing list before notifying keeps the data in the order
                // shown on screen. The move is fully applied here, so false is returned.
                mSortedLessons.add(target.getAdapterPosition(), mSortedLessons.remove(viewHolder.getAdapterPosition()));
                mAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    private void initData() {
        // If the key is missing, mSortedLessons stays null and neither the snapshot nor the
        // adapter is created.
        mSortedLessons = (List<Lesson>) getArguments().getSerializable(EXTRA_LESSONS);

        if (mSortedLessons != null) {
            mOriginalOrderLessons = new ArrayList<>(mSortedLessons.size());
            // The snapshot holds the same Lesson objects, so the equality-based removal in
            // onLessonDeleteSuccess finds them in both lists.
            mOriginalOrderLessons.addAll(mSortedLessons);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new LessonSortItemAdapter();
            // The adapter receives mSortedLessons, and onMove and the delete callback edit this
            // list before notifying it.
            mAdapter.setNewData(mSortedLessons);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onStartSort() {
        BlockLoadingDialog.showLoading(getActivity(), R.string.saving);
    }

    @Override
    public void onSortSuccess() {
        BlockLoadingDialog.showSuccess(R.string.save_success);
        BusUtils.mainThreadPost(new CategoryEvent(5));
        getActivity().finish();
    }

    @Override
    public void onSortFailed(Throwable e) {

    }

    @Override
    public void onLessonDeleteSuccess(Lesson category) {
        mOriginalOrderLessons.remove(category);
        // The index must be read before removal so that the adapter can be told which row
        // disappeared.
        int index = mSortedLessons.indexOf(category);
        mSortedLessons.remove(index);
        mAdapter.notifyItemRemoved(index);

        BlockLoadingDialog.showSuccess(R.string.delete_success);
    }

    @Override
    public void onLessonDeleteFailed(Throwable e, Lesson category) {
        BlockLoadingDialog.showSuccess(RequestErrorMessageUtils.getMessage(getContext(), e));
    }

    /**
     * An inner class so that each row can reach the fragment's mItemTouchHelper, eventLog and
     * confirm dialog.
     */
    public class LessonSortViewHolder extends BaseHolder<Lesson> {
        @BindView(R.id.tv_lesson_name)
        TextView mLessonNameTv;
        @BindView(R.id.iv_delete_lesson)
        ImageView mDeleteView;
        @BindView(R.id.iv_sort_holder)
        ImageView mDragHolderView;

        public LessonSortViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(Lesson data) {
            mLessonNameTv.setText(data.getName());
            mDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row being removed or not yet laid out reports NO_POSITION, so clicks on it
                    // are ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        eventLog("训练排序页面 - 删除课程 - 点击");
                        showConfirmDeleteLessonDialog(getAdapterPosition());
                    }
                }
            });

            // Dragging starts as soon as the handle is touched, since long-press drag is disabled
            mDragHolderView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch event unconsumed.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) mItemTouchHelper.startDrag(LessonSortViewHolder.this);
                    return false;
                }
            });
        }
    }

    /**
     * onCreateDefViewHolder makes a LessonSortViewHolder for each row, and convert hands the item
     * to its onBind; the instanceof check skips any other holder type.
     */
    private class LessonSortItemAdapter extends RecyclerViewBaseAdapter<Lesson, BaseViewHolder> {

        public LessonSortItemAdapter() {
            super(R.layout.item_lesson_sort_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Lesson item) {
            if (helper instanceof LessonSortViewHolder) {
                ((LessonSortViewHolder) helper).onBind(item);
            }
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new LessonSortViewHolder(getItemView(R.layout.item_lesson_sort_list_item, parent));
        }
    }

    /**
     * The position is the one captured when the dialog opened; the bound check guards against the
     * list having shrunk since then. The result arrives later in onLessonDeleteSuccess or
     * onLessonDeleteFailed.
     */
    private void deleteLesson(int position) {
        if (position < mSortedLessons.size()) {
            Lesson category = mSortedLessons.get(position);
            mDeleteLessonPresenter.deleteLesson(category);
        }
    }

    /**
     * The lesson name is read when the dialog opens. The positive button shows a blocking loading
     * dialog and then deletes by the stored position, while cancel only logs.
     */
    private void showConfirmDeleteLessonDialog(final int categoryPosition) {
        Lesson category = mSortedLessons.get(categoryPosition);
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.remove_category_tips, category.getName()))
                .setPositiveButton("删除课程", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        eventLog("训练排序 - 二次确认 - 删除 - 点击");
                        BlockLoadingDialog.showLoading(getActivity(), R.string.deleting);
                        deleteLesson(categoryPosition);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        eventLog("训练排序 - 二次确认 - 取消 - 点击");
                    }
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks keep teardown from failing if the presenters were never created.
        if (mSortLessonPresenter != null) {
            mSortLessonPresenter.detachView();
        }
        if (mDeleteLessonPresenter != null) {
            mDeleteLessonPresenter.detachView();
        }
    }
}
