/*
 * Lists level-1 classifications, each row showing a header with the name and course count above a
 * nested horizontal list of its sub-classifications. A recycled row view sets up its nested
 * RecyclerView once and afterwards reuses the adapter already attached to it. Header clicks and
 * nested item clicks both come back to this adapter. It reads the tagged models off the clicked
 * view and forwards them to one ClassificationClickListener if one has been set.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SubjectCategoryLevel1Adapter
        extends RecyclerViewBaseAdapter<AddSubject.ClassificationLevel1, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Receives header and sub-classification clicks; while null, both kinds of click are ignored.
     */
    private ClassificationClickListener mClassificationClickListener;

    /**
     * Pixel gap after each nested item, read from resources on the first setup. The anonymous
     * decorations read this field when they lay out, so every row uses the current value.
     */
    private int mSpacing;

    /**
     * Left and right padding of the nested lists, cached the same way as mSpacing.
     */
    private int mPadding;

    public SubjectCategoryLevel1Adapter() {
        super(R.layout.item_classification_level1);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddSubject.ClassificationLevel1 item) {
        Context context = helper.itemView.getContext();
        helper.setText(R.id.tv_name, item.getName());
        // Builds the count label; for example an amount of 12 gives "(12门课程)".
        helper.setText(R.id.tv_count, String.format("(%s门课程)", item.getAmount()));
        View headerLayout = helper.getView(R.id.header_group);
        // The tag lets onClick recover this row's classification straight from the clicked header.
        headerLayout.setTag(item);
        headerLayout.setOnClickListener(this);
        RecyclerView recyclerView = helper.getView(R.id.rv);
        SubjectCategoryAdapter adapter;
        // A null adapter means this row view has not been set up yet. Configuring it only here
        // keeps rebinding from stacking another item decoration onto the same RecyclerView.
        if (recyclerView.getAdapter() == null) {

            // Zero means the dimension has not been read yet.
            if (mSpacing == 0) {
                mSpacing = context.getResources().getDimensionPixelSize(R.dimen.dimen5dp);
            }

            if (mPadding == 0) {
                mPadding = context.getResources().getDimensionPixelSize(R.dimen.dimen_10);
            }
            recyclerView.setPadding(mPadding, 0, mPadding, 0);
            // Turning off clipping lets items scroll through the padding instead of being cut off
            // at its edge.
            recyclerView.setClipToPadding(false);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only the right side gets the gap. With three items and a 5dp gap, each item,
                    // the last included, is followed by 5dp.
                    outRect.right = mSpacing;
                    outRect.left = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            });
            adapter = new SubjectCategoryAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            adapter = ((SubjectCategoryAdapter) recyclerView.getAdapter());
        }
        // Rebinding always replaces the nested data with this row's sub-classifications, so a
        // recycled row never shows the previous row's items.
        adapter.setData(item);
        // Re-registered on every bind; one instance of this class handles clicks from all nested
        // lists.
        adapter.setOnItemClickListener(this);
    }

    public void setClassificationClickListener(ClassificationClickListener classificationClickListener) {
        mClassificationClickListener = classificationClickListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the index within the nested list, not within this outer list. Both models
        // come from the tags set in SubjectCategoryAdapter.convert.
        if (mClassificationClickListener != null) {
            mClassificationClickListener.onClassificationClick((AddSubject.ClassificationLevel1) view
                            .getTag(R.id.tag_attach_data),
                    (AddSubject.SubClassification) view
                            .getTag(), position);
        }
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the listener call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mClassificationClickListener != null) {
            mClassificationClickListener
                    .onHeaderClick((AddSubject.ClassificationLevel1) v.getTag());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface ClassificationClickListener {
        void onClassificationClick(
                AddSubject.ClassificationLevel1 classification,
                AddSubject.SubClassification sub,
                int position);

        void onHeaderClick(
                AddSubject.ClassificationLevel1 classification);
    }
}
