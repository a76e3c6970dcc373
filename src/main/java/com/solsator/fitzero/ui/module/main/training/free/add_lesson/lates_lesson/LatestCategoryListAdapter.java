/*
 * Binds lessons like its parent, but first sets each lesson's isNew to 0, so every bound item's
 * data is marked not new.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.lates_lesson;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.Lesson;

public class LatestCategoryListAdapter extends V3CategoryListAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Lesson item) {
        item.setIsNew(0);
        super.convert(helper, item);
    }
}
