/*
 * Base class for lesson list screens. It adds top padding to the list, uses V3CategoryListAdapter,
 * and opens the tutorial screen for a clicked lesson, passing the id and the subclass's page tag.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.lates_lesson.V3CategoryListAdapter;

public abstract class LessonListFragment extends LoadRefreshRecyclerViewBaseFragment<Lesson> {

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Keeps the existing left, right and bottom padding and changes only the top, with
        // clipping off so items scroll through that space.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), getResources().getDimensionPixelOffset(R.dimen.dimen_16), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected V3CategoryListAdapter createAdapter() {
        return new V3CategoryListAdapter();
    }

    @Override
    public V3CategoryListAdapter getAdapter() {
        // The cast holds because createAdapter returns a V3CategoryListAdapter.
        return (V3CategoryListAdapter) super.getAdapter();
    }

    /**
     * Label from the subclass, sent with every tutorial start from this list.
     */
    protected abstract String getPageTag();

    @Override
    public void onItemClick(View view, int position, Lesson entity) {
        TutorialUtils.startTutorialActivity(getActivity(), entity.getId(), getPageTag());
    }
}
