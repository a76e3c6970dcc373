/*
 * Adapts Location items to item_choose_location rows. Each row shows the title, shows the address
 * only when it is non-empty, and shows a check icon for the checked location.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_location;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.Location;

/**
 * 数据适配器
 */

public class ChooseLocationAdapter extends BaseQuickAdapter<Location,BaseViewHolder>{

    public ChooseLocationAdapter() {
        // Starts with no data; the list is supplied later through the adapter.
        super(R.layout.item_choose_location, null);

    }

    @Override
    protected void convert (BaseViewHolder helper, Location item) {
        helper.setText(R.id.tv_location_name, item.getTitle());

        if (!TextUtils.isEmpty(item.getAddress())) {
            helper.setVisible(R.id.tv_location_address, true);
            helper.setText(R.id.tv_location_address, item.getAddress());
        } else {
            helper.setVisible(R.id.tv_location_address, false);
            // Rows are recycled, so the text is cleared too, and a reused row never keeps an
            // earlier location's address.
            helper.setText(R.id.tv_location_address, null);
        }

        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.iv_is_check, R.drawable.icon_location_checked);
        } else {
            // Set explicitly for the same reason, so a recycled row that once showed the checked
            // icon does not keep it.
            helper.setBackgroundColor(R.id.iv_is_check, Color.TRANSPARENT);
        }
    }
}
