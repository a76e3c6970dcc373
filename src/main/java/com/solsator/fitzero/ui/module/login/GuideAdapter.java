/*
 * Supplies pages for a guide pager that appears endless: three drawable backgrounds are kept in a
 * fixed order, and each requested position is wrapped onto them with modulo. getBackgroundResId
 * uses the same wrap, so callers can look up the background for any page.
 */
package com.solsator.fitzero.ui.module.login;

import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends BasePagerAdapter {

  private List<Integer> mPortalGuideList = new ArrayList<>();

  public GuideAdapter() {
    mPortalGuideList.add(R.drawable.guide_background_1);
    mPortalGuideList.add(R.drawable.guide_background_2);
    mPortalGuideList.add(R.drawable.guide_background_3);
  }

  @Override
  public int getCount() {
    // Reporting Integer.MAX_VALUE lets the pager scroll practically without end, while the real
    // content repeats every three pages.
    return Integer.MAX_VALUE;
  }

  @Override
  public View createItemView(ViewGroup container, int position) {
    // Maps the endless position onto the three backgrounds; for example position 4 gives 4 % 3 =
    // 1, so the page shows the second background.
    position = position % mPortalGuideList.size();
    View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_protal_pager, container,
        false);
    ImageView imageView = (ImageView) rootView.findViewById(R.id.im_guide);
    imageView.setBackgroundResource(mPortalGuideList.get(position));
    return rootView;
  }

  @DrawableRes
  public int getBackgroundResId(int targetPosition) {
    return mPortalGuideList.get(targetPosition % mPortalGuideList.size());
  }

}
