/*
 * Shows a page per badge in a ViewPager with a dot indicator, and lets a caller read the current
 * badge, a per-page bitmap and whether the image has loaded. setBadgeData stores a static badge
 * type and appends the list to the adapter, which inflates one page per badge, loads its image
 * through Fresco and builds its name and date texts. A postprocessor keeps a bitmap per page
 * position, and a shared listener records the image's load outcome in one flag. isImageLoaded
 * retries the last request when that flag is false, so reading it can start a new load.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.bean.model.BadgeResult;
import com.solsator.fitzero.ui.widget.view.DotPageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LightShineDialogView extends FrameLayout {

    /**
     * Static, so it is shared by every instance and the adapter; the most recent setBadgeData call
     * decides for all pages, with 1 giving the bare badge name.
     */
    private static int sBadgeType;
    private DotPageIndicator indicator;
    private ViewPager viewPager;
    private BadgePagerAdapter adapter;
    private ArrayList<BadgeResult> badges;


    public LightShineDialogView(Context context) {
        this(context, null);
    }

    public LightShineDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightShineDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(),R.layout.layout_badge,this);
        viewPager = (ViewPager) findViewById(R.id.viewPager_badge);
        adapter = new BadgePagerAdapter();
        viewPager.setAdapter(adapter);

        indicator = (DotPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // Dots are 5 dp apart, converted to pixels for the current display.
        indicator.setDotmargin(DisplayUtils.dp2px(5));
    }

    /**
     * The page at index must have finished its image postprocessing first, because the adapter
     * only stores a bitmap for a page once that runs.
     */
    public Bitmap getBadgeBitmap(int index) {
        return adapter.getBitmap(index);
    }

    /**
     * Reading this can start a reload when the last load did not succeed.
     */
    public boolean getCurrentLoadBadgeImageResult(){
        return  adapter.isImageLoaded();
    }

    public BadgeResult getCurrentBadge() {
        return adapter.getBadge(viewPager.getCurrentItem());
    }

    /**
     * A null list is ignored. The list is appended to what the adapter already holds, so two calls
     * accumulate pages, and the indicator hidden for a list of one or fewer is never shown again
     * here.
     */
    public void setBadgeData(int badgeType,ArrayList<BadgeResult> badgeList) {
        if (badgeList != null) {
            sBadgeType = badgeType;
            this.badges = badgeList;

            if (badgeList.size() <= 1){
                indicator.setVisibility(GONE);
            }

            if (adapter != null) {
                adapter.addBadges(badgeList);
            }
        }
    }

    /**
     * Static nested class, so the badge type comes from the static field rather than from the
     * enclosing view.
     */
    private static class BadgePagerAdapter extends PagerAdapter {

        private ArrayList<BadgeResult> badges = new ArrayList<>();
        /**
         * The image view of the page instantiated most recently; ViewPager also builds
         * neighbouring pages, so this need not be the visible page.
         */
        private SimpleDraweeView currentImage;
        /**
         * Becomes true after the first page is built, so the bling animation plays only if that
         * first page is position 0.
         */
        private boolean playedAnimation;
        /**
         * Written from the image postprocessor and read by getBitmap, so access goes through a
         * synchronized map.
         */
        private Map<Integer, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<Integer, Bitmap>());
        /**
         * One flag for all pages; whichever load finishes last, success or failure, decides its
         * value.
         */
        private boolean imageLoaded = false;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The request built most recently, reused by reloadImage together with currentImage.
         */
        private ImageRequestBuilder requestBuilder;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final BadgeResult badge = badges.get(position);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_badget, container, false);
            BlingBadgeView badgeView = (BlingBadgeView) view.findViewById(R.id.badgeView);
            // The flag is set right after this check, whatever the position.
            badgeView.setPlayAnimation(position == 0 && !playedAnimation);
            playedAnimation = true;
            currentImage = (SimpleDraweeView) view.findViewById(R.id.iv_badge);
            currentImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Every badge image is requested and shown as a 106 dp square.
            loadBadgeImage(currentImage, badge.image, DisplayUtils.dp2px(106), position);

            TextView badgeNameText = (TextView) view.findViewById(R.id.tv_badge_name);
            if (sBadgeType == 1){
                badgeNameText.setText(badge.name);
            } else {
                badgeNameText.setText("恭喜你，解锁 " + badge.name);
            }
            ((TextView) view.findViewById(R.id.tv_badge_condition)).setText(badge.description);
            ((TextView) view.findViewById(R.id.tv_badge_des)).setText(getBadgeDescription(badge));
            // The page view itself is returned as the key that isViewFromObject compares.
            container.addView(view);
            return view;
        }

        /**
         * The view is always sized to size × size before the request is built, and the PNG URL
         * asks for the same dimensions.
         */
        private void loadBadgeImage(SimpleDraweeView badgeImgView, String imgUrl, int size, final int position) {
            ViewGroup.LayoutParams params = badgeImgView.getLayoutParams();
            params.width = size;
            params.height = size;
            // currentImage is the same view as badgeImgView here, because instantiateItem assigns
            // it just before this call.
            currentImage.setLayoutParams(params);
            requestBuilder = FrescoUtils.getDefaultImageBuilder(FrescoUtils.getPngUrlUri(imgUrl,size, size),size, size);
            // Draws each decoded image into a new ARGB_8888 bitmap and keeps it under its page's
            // position; a reload replaces it.
            requestBuilder.a(new BasePostprocessor() {
                @Override
                public void a(Bitmap bitmap) {
                    //设置bitmap透明通道
                    bitmap.setHasAlpha(true);
                    //生成新的Bitmap
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap
                            .Config.ARGB_8888);
                    //复制注意颜色
                    new Canvas(newBitmap).drawBitmap(bitmap, 0, 0, null);


                    bitmaps.put(position, newBitmap);
                    // The source bitmap goes on to the base postprocessor after the ARGB_8888 copy
                    // is made.
                    super.a(bitmap);
                }
            });
            GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(badgeImgView
                    .getContext().getResources());
            Resources resources = badgeImgView.getContext().getResources();
            hierarchyBuilder.e(ScalingUtils.ScaleType.c);
            hierarchyBuilder.a(resources.getDrawable(R.drawable.icon_badge_loading), ScalingUtils.ScaleType
                    .c);
            hierarchyBuilder.c(resources.getDrawable(R.drawable.icon_badge_loading), ScalingUtils.ScaleType
                    .c);
            badgeImgView.setHierarchy(hierarchyBuilder.u());
            // The shared imageListener, not one per page, receives the result of this load.
            FrescoUtils.loadImageWithParams(badgeImgView, requestBuilder.m(), imageListener);
        }

        /**
         * The callback named a sets the loaded flag; b clears it and shows a toast.
         */
        private BaseControllerListener imageListener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void a(String id, ImageInfo imageInfo, Animatable anim) {
                super.a(id, imageInfo, anim);
                imageLoaded = true;
            }

            @Override
            public void b(String id, Throwable throwable) {
                super.b(id, throwable);
                imageLoaded = false;
                ToastUtils.showToast("勋章加载失败");
            }
        };



        /**
         * A rank of 999 gives the text naming the rank; 1000 or more gives the date-only text.
         */
        private String getBadgeDescription(BadgeResult badge) {
            String date = formatGrantedDate(badge.granted_at);
            if (badge.rank < 1000) {
                return String.format("%s，第 %d 位解锁该勋章", date, badge.rank);
            } else {
                return String.format("于 %s，解锁该勋章", date);
            }
        }

        /**
         * granted_at is in seconds, so it is multiplied by 1000 for the millisecond value
         * SimpleDateFormat expects; for example, 1500 becomes 1500000. The date is formatted in
         * the device's default time zone.
         */
        private String formatGrantedDate(long grantedAtSeconds) {
            return new SimpleDateFormat("yyyy.MM.dd").format(grantedAtSeconds * 1000);
        }

        @Override
        public int getCount() {
            return badges.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        /**
         * Appends rather than replaces, then tells the pager to rebuild its pages.
         */
        public void addBadges(ArrayList<BadgeResult> badges) {
            this.badges.addAll(badges);
            notifyDataSetChanged();
        }

        /**
         * Reloads into the most recently built page with the most recent request; it does nothing
         * if no page has been built yet.
         */
        public void reloadImage(){
            if (currentImage != null && requestBuilder != null && imageListener != null){
                FrescoUtils.loadImageWithParams(currentImage, requestBuilder.m(), imageListener);
            }
        }

        public boolean isImageLoaded(){
            if (imageLoaded == false){
                reloadImage();
            }
            return imageLoaded;
        }

        public BadgeResult getBadge(int index) {
            return badges.get(index);
        }

        public ArrayList<BadgeResult> getBadges() {
            return badges;
        }

        /**
         * The index is the page's position.
         */
        public Bitmap getBitmap(int index){
            // The map has an entry only for positions whose image has been postprocessed.
            return Bitmap.createBitmap(bitmaps.get(index));
        }
    }
}
