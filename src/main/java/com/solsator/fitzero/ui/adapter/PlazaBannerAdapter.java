/*
 * Supplies a ViewPager with banner pages, each built on demand as a Fresco drawee view. Each view
 * is sized to the screen width and the pager's measured height and sits over a shared placeholder
 * background. Each page is tagged with its banner and uses the adapter as its click listener. A
 * click logs analytics events and opens a destination chosen by the banner's type, and any
 * exception on that path is passed to ExceptionUtils.
 */
package com.solsator.fitzero.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.PlazaBannerResult;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.ui.activity.CategoryTraineesActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.fragment.PromotionFragment;
import com.solsator.fitzero.ui.fragment.WebViewFragment;
import com.solsator.fitzero.util.ExceptionUtils;
import com.solsator.fitzero.util.FrescoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlazaBannerAdapter extends PagerAdapter implements View.OnClickListener{

    /**
     * Static, so the placeholder is loaded once and shared by every adapter instance and page.
     */
    private static Drawable placeholderDrawable;

    /**
     * Held by reference and read by getCount on every call, so the list must not be null.
     */
    private ArrayList<PlazaBannerResult> banners;

    public PlazaBannerAdapter(ArrayList<PlazaBannerResult> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key object is its own view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // A new view is made for every position, with no reuse. A null entry yields a blank view
        // that is neither added to the container nor clickable.
        SimpleDraweeView draweeView = new SimpleDraweeView(viewGroup.getContext());
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        draweeView.setBackgroundDrawable(getPlaceholderDrawable(draweeView.getContext()));
        PlazaBannerResult banner = banners.get(position);
        if (banner != null) {
            FrescoUtils.loadResizedImage(
                    draweeView,
                    banner.image,
                    AppConfig.getScreenWidth(),
                    viewGroup.getMeasuredHeight()
            );
            // The tag carries the banner to onClick, which reads it back with a cast.
            draweeView.setTag(banner);
            draweeView.setOnClickListener(this);
            viewGroup.addView(draweeView);
        }
        return draweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Loads with the first context passed in; later calls return the cached drawable.
     */
    private Drawable getPlaceholderDrawable(Context context) {
        if (placeholderDrawable == null) {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.placeholder_banner);
        }
        return placeholderDrawable;
    }

    @Override
    public void onClick(View view) {
        try {
            final PlazaBannerResult banner = (PlazaBannerResult) view.getTag();
            Map<String,String> map = new HashMap<>();
            // The banner id is stored under the same key as the event name.
            map.put("squre_banner",String.valueOf(banner.id));
            EventTracker.getInstance().onEvent(view.getContext(),"squre_banner",map);

            // Type 1 parses info as a category id, and a non-numeric info throws into the catch,
            // which skips the second event. Type 2 opens the profile for uid, 3 opens info as a
            // web page, 4 opens a promotion with info, and 5 opens the feed detail for feed_uid.
            // Other types open nothing but still log the second event.
            switch (banner.type) {
                case 1:
                    long categoryId = Long.parseLong(banner.info);
                    CategoryTraineesActivity.startWithCategoryId(view.getContext(), categoryId);
                    break;

                case 2:
                    ProfileFragment2.start(view.getContext(), banner.uid);
                    break;

                case 3:
                    WebViewFragment.startWithTitle(view.getContext(), "", banner.info, true);
                    break;

                case 4:
                    PromotionFragment.open(view.getContext(), banner.info);
                    break;

                case 5:
                    FeedDetailActivity.start(view.getContext(), banner.feed_uid, "其他");
                    break;
            }

            // Logged after navigation through an anonymous HashMap subclass that fills in the
            // banner name.
            EventTracker.getInstance().onEvent(view.getContext(), "square_recommend_banner", new HashMap<String, String>() {
                {
                    put("name", banner.name);
                }
            });
        } catch (Exception e) {
            // Any failure on the click path, such as a view without a banner tag, is reported
            // instead of propagating.
            ExceptionUtils.handleException(e);
        }
    }
}
