package com.solsator.fitzero.ui.training.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.CategoryV3;

/**
 * The latest courses: the course cards, each with its "new" mark shown.
 */
public class LatestCategoryAdapter extends CategoryListAdapter {

    @Override
    protected void convert(BaseViewHolder helper, CategoryV3.DataEntity item) {
        super.convert(helper, item);
        helper.setVisible(R.id.iv_new, true);
    }
}
