package com.solsator.fitzero.ui.training.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.CategoryV3;

/**
 * The latest courses: the course cards, without the "new" mark (every one of them is new).
 */
public class LatestCategoryAdapter extends CategoryListAdapter {

    @Override
    protected void convert(BaseViewHolder helper, CategoryV3.DataEntity item) {
        item.setIsNew(0);
        super.convert(helper, item);
    }
}
