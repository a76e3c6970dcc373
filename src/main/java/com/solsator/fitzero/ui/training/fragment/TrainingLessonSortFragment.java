/*
 * Shows the lessons passed in through the fragment arguments as a vertical list. Each row can be
 * dragged by its handle to reorder it, or removed after a confirmation dialog. Drags reorder the
 * live list in place, while a copy taken at load time is the baseline for deciding whether
 * anything moved. The host activity's Done button either hands the reordered list to the sort
 * presenter or just closes the screen. Both presenters report back through the view callbacks
 * here, and a confirmed delete removes the lesson from both lists so that deleting alone never
 * counts as a reorder.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.data.retrofit.base.Utils;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.training.contract.LessonDeleteContract;
import com.solsator.fitzero.ui.training.contract.LessonSortContract;
import com.solsator.fitzero.ui.training.presenter.LessonDeletePresenter;
import com.solsator.fitzero.ui.training.presenter.LessonSortPresenter;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class TrainingLessonSortFragment extends BaseFragment
        implements LessonDeleteContract.View, LessonSortContract.View {

    /**
     * Argument key under which the caller stores the lesson list as a Serializable; loadLessons
     * reads it back with an unchecked cast to List<CategoryResult>.
     */
    public static final String LESSONS_KEY = "lessons";

    /**
     * Live list backing the adapter: onMove reorders it in place, onDeleteSuccess shrinks it, and
     * this is the list passed to saveOrder.
     */
    private List<CategoryResult> lessons;
    /**
     * Snapshot made in loadLessons that holds the same element objects in their starting order;
     * drags never touch it, so isOrderChanged can compare against it.
     */
    private List<CategoryResult> originalLessons;
    /**
     * Drags are started manually from each row's handle through startDrag, because long-press
     * dragging is turned off in its callback.
     */
    private ItemTouchHelper itemTouchHelper;
    private LessonAdapter lessonAdapter;
    private LessonSortContract.Presenter sortPresenter;
    private LessonDeleteContract.Presenter deletePresenter;

    @Bind(R.id.recycler_view_lesson_sort)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_lesson_sort;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trackEvent("训练排序页面 - 展示");

        // The Done listener reads sortPresenter only when clicked, so creating the presenters
        // after these setup calls is enough.
        setupDoneButton();
        setupRecyclerView();
        loadLessons();

        sortPresenter = new LessonSortPresenter();
        sortPresenter.attachView(this);

        deletePresenter = new LessonDeletePresenter();
        deletePresenter.attachView(this);
    }

    private void setupDoneButton() {
        // The Done button belongs to the host activity's layout rather than this fragment's, so it
        // is looked up through getActivity(); if it is absent, no listener is installed.
        View doneButton = getActivity().findViewById(R.id.tv_sort_done);
        if (doneButton != null) {
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    trackEvent("训练排序页面 - 完成 - 点击");

                    // An unchanged order skips the save and closes the activity at once; a changed
                    // order waits for onSaveSuccess to close it.
                    if (isOrderChanged()) {
                        sortPresenter.saveOrder(lessons);
                    } else {
                        getActivity().finish();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * 检测列表的顺序是否与原始顺序一致。
     *
     * @return 如果顺序已改变则返回 true，否则返回 false
     */
    private boolean isOrderChanged() {
        int currentSize = lessons.size();

        // Because onDeleteSuccess removes from both lists, the sizes normally match and the
        // per-position id check below decides. For example, baseline ids 3,7,9 against current
        // 7,3,9 returns true at index 0, while 3,7,9 against 3,7,9 returns false.
        if (currentSize != originalLessons.size()) {
            return true;
        }

        for (int i = 0; i < currentSize; i++) {
            CategoryResult current = lessons.get(i);
            CategoryResult original = originalLessons.get(i);
            if (current.id != original.id) {
                return true;
            }
        }

        return false;
    }

    private void setupRecyclerView() {
        // One ColorDrawable is reused for every divider by moving its bounds before each draw.
        final ColorDrawable divider = new ColorDrawable(getResources().getColor(R.color.line));

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private static final int DIVIDER_HEIGHT = 1;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the first included, is pushed down by DIVIDER_HEIGHT pixels, and
                // onDraw paints into that gap.
                outRect.top = DIVIDER_HEIGHT;
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(canvas, parent, state);

                // getChildCount covers only the rows currently attached to the RecyclerView, so
                // dividers are drawn just for those.
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                // 不绘制第一个 item 上面的分割线
                for (int i = 1; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    // The divider fills the gap just above the child's top margin: a child at top
                    // 101 with topMargin 0 gets a divider from 100 to 101.
                    int top = child.getTop() - params.topMargin - DIVIDER_HEIGHT;
                    int bottom = top + DIVIDER_HEIGHT;

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
        });

        // Only the up and down drag directions are allowed and the swipe direction set is 0, so
        // rows can be moved but never swiped away.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Adapter positions are read at callback time, so they already reflect moves
                // applied earlier in the same drag.
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // 移动列表中的元素位置
                lessons.add(toPosition, lessons.remove(fromPosition));
                // With lessons A,B,C and a drag from 0 to 2, remove gives B,C and add at 2 gives
                // B,C,A, which is exactly the single move notified here. The adapter reads this
                // list, so the notification has to follow the list change.
                lessonAdapter.notifyItemMoved(fromPosition, toPosition);

                // The move and the notify have already happened here, so the return value is not
                // relied on to apply the move.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long press cannot start a drag; the touch listener on each row's handle calls
                // startDrag instead.
                return false;
            }
        });

        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    private void loadLessons() {
        // noinspection unchecked
        lessons = (List<CategoryResult>) getArguments().getSerializable(LESSONS_KEY);
        if (lessons != null) {
            // A separate list is needed because onMove mutates lessons in place; addAll copies the
            // element references, so both lists share the same CategoryResult objects.
            originalLessons = new ArrayList<>(lessons.size());
            originalLessons.addAll(lessons);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            lessonAdapter = new LessonAdapter();
            mRecyclerView.setAdapter(lessonAdapter);
        }
    }

    /**
     * The lesson at this position supplies the dialog message, and the confirm handler passes the
     * same position to deleteLesson, which reads the list again at confirm time.
     */
    private void confirmDelete(final int position) {
        final CategoryResult lesson = lessons.get(position);
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.remove_category_tips, lesson.name))
                .setPositiveButton("删除课程", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        trackEvent("训练排序 - 二次确认 - 删除 - 点击");
                        // The progress dialog goes up before the request is issued; the outcome
                        // comes back through onDeleteSuccess or onDeleteError.
                        DialogHelper.showProgress(getActivity(), R.string.deleting);
                        deleteLesson(position);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        trackEvent("训练排序 - 二次确认 - 取消 - 点击");
                    }
                })
                .show();
    }

    private void deleteLesson(int position) {
        CategoryResult lesson = lessons.get(position);
        deletePresenter.deleteLesson(lesson);
    }

    @Override
    public void showSaving() {
        DialogHelper.showProgress(getActivity(), R.string.saving);
    }

    @Override
    public void onSaveSuccess() {
        DialogHelper.showMessage(R.string.save_success);
        BusUtils.mainThreadPost(new CategoryEvent(5));
        getActivity().finish();
    }

    @Override
    public void showSaveError(Throwable throwable) {
        // After a failed save the screen stays open and lessons keeps its new order, so pressing
        // Done again retries with the same list.
        DialogHelper.showErrorMessage(Utils.getErrorMessage(throwable));
    }

    @Override
    public void onDeleteSuccess(CategoryResult category) {
        // Removing from both lists keeps isOrderChanged from treating the delete as a reorder.
        // remove and indexOf find the item through CategoryResult's equals, and both lists hold
        // the same objects.
        originalLessons.remove(category);
        int index = lessons.indexOf(category);
        lessons.remove(index);
        // The index found above is what notifyItemRemoved needs to update just that row.
        lessonAdapter.notifyItemRemoved(index);
        DialogHelper.showMessage(R.string.delete_success);
    }

    @Override
    public void onDeleteError(Throwable e, CategoryResult category) {
        // On failure both lists are left untouched, so the row stays where it was.
        DialogHelper.showMessage(Utils.getErrorMessage(e));
    }

    /**
     * Adapter with a single row type that reads lessons directly, so every change to that list
     * must be followed by a matching notify call.
     */
    private class LessonAdapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;

        public LessonAdapter() {
            inflater = LayoutInflater.from(getActivity());
        }

        /**
         * Typed helpers behind the raw adapter overrides below. The cast in onBindViewHolder holds
         * because onCreateViewHolder only ever creates LessonViewHolder instances.
         */
        public LessonViewHolder createLessonViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.item_lesson_sort_list_item, parent, false);
            return new LessonViewHolder(convertView);
        }

        public void bindLessonViewHolder(LessonViewHolder holder, int position) {
            CategoryResult lesson = lessons.get(position);
            holder.bind(lesson);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createLessonViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLessonViewHolder((LessonViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // The size is read live, so moves and deletes appear through the notify calls without
            // replacing the list.
            return lessons.size();
        }
    }

    /**
     * Each row's click and touch listeners are set once at creation and look up the current
     * adapter position at event time, rather than keeping the position the row was bound at.
     */
    private class LessonViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private View deleteView;
        private View dragHandle;

        public LessonViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            deleteView = itemView.findViewById(R.id.iv_delete_lesson);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // waiting for layout, so such clicks are ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        trackEvent("训练排序页面 - 删除课程 - 点击");
                        confirmDelete(getAdapterPosition());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            dragHandle = itemView.findViewById(R.id.iv_sort_holder);
            dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A drag starts on the first touch of the handle, without waiting for a long
                    // press; returning false leaves the event unconsumed.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag(LessonViewHolder.this);
                    }
                    return false;
                }
            });
        }

        public void bind(CategoryResult lesson) {
            nameView.setText(lesson.name);
        }
    }

    @Override
    public void onDestroyView() {
        // The null checks cover the case where onViewCreated did not get as far as creating the
        // presenters.
        super.onDestroyView();

        if (sortPresenter != null) {
            sortPresenter.detachView();
        }

        if (deletePresenter != null) {
            deletePresenter.detachView();
        }
    }
}
