/*
 * Feeds a pager that seems endless by repeating three fixed guide pages. Each page is an image
 * background with a text line.
 */
package com.solsator.fitzero.ui.logon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.PortalGuide;
import com.solsator.fitzero.ui.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends BasePagerAdapter {

    /**
     * Filled only in the constructor, so its size stays 3 and the modulo in createPageView never
     * divides by zero.
     */
    private List<PortalGuide> guides = new ArrayList<>(3);

    public GuideAdapter() {
        guides.add(new PortalGuide(R.drawable.guide_background_1, R.string.portal_desc_1));
        guides.add(new PortalGuide(R.drawable.guide_background_2, R.string.portal_desc_2));
        guides.add(new PortalGuide(R.drawable.guide_background_3, R.string.portal_desc_3));
    }

    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE pages so the user can keep swiping. The content repeats every
        // guides.size() positions.
        return Integer.MAX_VALUE;
    }

    @Override
    public View createPageView(ViewGroup container, int position) {
        // Maps any pager position onto a guide index; for example, position 7 gives 7 % 3 = 1, the
        // second guide.
        position = position % guides.size();
        //找到View
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_protal_pager,
                container, false);
        // A new view is inflated on each call with attachToRoot false. The container only supplies
        // layout parameters, and the view comes back unattached.
        ImageView guide = (ImageView) view.findViewById(R.id.im_guide);
        guide.setBackgroundResource(guides.get(position).getGuideResId());
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(guides.get(position).getContentResId());
        return view;
    }

}
