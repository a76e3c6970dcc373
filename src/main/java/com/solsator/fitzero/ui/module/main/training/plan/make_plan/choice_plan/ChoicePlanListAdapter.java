/*
 * Binds each PlanInfo to a row of the featured-plan list: it loads the plan image into an
 * ExImageView with rounded corners and shows the enrolling count, formatted by StringUtils,
 * followed by a "people taking part" label.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.choice_plan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.RoundedTransformation;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.PlanInfo;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.ExImageView;

public class ChoicePlanListAdapter extends RecyclerViewBaseAdapter<PlanInfo, BaseViewHolder> {

    private int mRadius;

    public ChoicePlanListAdapter() {
        super(R.layout.item_choice_plan_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanInfo item) {
        ExImageView imageView = helper.getView(R.id.iv_plan);
        // Zero means the corner radius has not been worked out yet, so 5dp is converted to pixels
        // once, on the first bind, and every later row reuses the cached value.
        if (mRadius == 0) {
            mRadius = DisplayUtils.dp2px(helper.itemView.getContext(), 5.0F);
        }
        imageView.setTransformation(new RoundedTransformation(helper.itemView.getContext(), mRadius));
        imageView.load(item.getImage());

        helper.setText(R.id.tv_enrolling_count, String.format("%s 人参与", StringUtils.getFormatNumber(item.getEnrollingCount())));
    }
}
