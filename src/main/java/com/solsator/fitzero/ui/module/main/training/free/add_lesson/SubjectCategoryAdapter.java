/*
 * Shows the sub-classifications of one level-1 classification as items with a rounded background
 * image and a name. setData stores the parent and replaces the item list. convert tags each item
 * view with both the sub-classification and its parent, so a click handler can read them back from
 * the view.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.RoundedTransformation;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.ExImageView;

public class SubjectCategoryAdapter extends RecyclerViewBaseAdapter<AddSubject.SubClassification, BaseViewHolder> {

    /**
     * Parent classification from the last setData call, attached to every item view under
     * tag_attach_data.
     */
    private AddSubject.ClassificationLevel1 mData;

    public SubjectCategoryAdapter() {
        super(R.layout.item_subject_category_grid_view);
    }

    public void setData(AddSubject.ClassificationLevel1 data) {
        mData = data;
        // data must be non-null because it is dereferenced here, and its classifications replace
        // the whole current item list.
        setNewData(data.getClassifications());
    }
    @Override
    protected void convert(BaseViewHolder helper, AddSubject.SubClassification item) {
        ExImageView categoryBackground = ((ExImageView) helper.getView(R.id.iv_category_background));
        categoryBackground.setTransformation(new RoundedTransformation(helper.itemView
                .getContext(), categoryBackground.getCornerRadius()));
        categoryBackground.load(item.getImage());
        helper.setText(R.id.tv_category_name, item.getName());
        // The default tag holds the item and the keyed tag holds its parent;
        // SubjectCategoryLevel1Adapter.onItemClick reads both back.
        helper.itemView.setTag(item);
        helper.itemView.setTag(R.id.tag_attach_data, mData);
    }
}
