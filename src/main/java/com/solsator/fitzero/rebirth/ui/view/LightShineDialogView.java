/*
 * Pages through unlocked badges in a ViewPager with a dot indicator. Each page shows a badge's
 * image, name, unlock condition and a line with the unlock date. setBadgeData stores the mode and
 * appends the list to the nested adapter, which builds each page on demand and loads its image
 * through the image pipeline. A postprocessor copies each decoded image into a map keyed by page
 * position, and getBadgeBitmap hands out further copies from that map. The load listener records
 * whether the latest image arrived, and getCurrentLoadBadgeImageResult re-issues the last
 * requested load when it did not.
 */
package com.solsator.fitzero.rebirth.ui.view;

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
import com.solsator.fitzero.bean.BadgeResult;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.widget.view.DotPageIndicator;
import com.solsator.fitzero.common.util.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LightShineDialogView extends FrameLayout {

    private ArrayList<BadgeResult> badges;
    private ViewPager viewPager;
    private BadgeAdapter adapter;
    private DotPageIndicator indicator;
    /**
     * This field is static, so the mode from the latest setBadgeData call is shared by every
     * instance and read by the static adapter. Mode 1 shows the bare badge name; any other value
     * adds a congratulatory prefix.
     */
    private static int unlockMode = 0;

    public LightShineDialogView(Context context) {
        this(context, null);
    }

    public LightShineDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightShineDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }


    private void initViews() {
        inflate(getContext(), R.layout.layout_badge, this);

        viewPager = (ViewPager) findViewById(R.id.viewPager_badge);
        adapter = new BadgeAdapter();
        viewPager.setAdapter(adapter);

        indicator = (DotPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // Dot spacing of 5dp, converted to pixels for the screen density.
        indicator.setDotmargin(DisplayUtils.dp2px(5f));
    }

    /**
     * Copy of the processed bitmap stored for page pos; see BadgeAdapter.getBitmap.
     */
    public Bitmap getBadgeBitmap(int pos) {
        return adapter.getBitmap(pos);
    }

    /**
     * Returns whether the most recent image load reported success, and first re-issues that load
     * when it has not. The re-issued load completes asynchronously, so the returned value is the
     * state from before it.
     */
    public boolean getCurrentLoadBadgeImageResult() {
        return adapter.ensureImageLoaded();
    }

    /**
     * Badge of the page the pager currently shows.
     */
    public BadgeResult getCurrentBadge() {
        return adapter.getBadge(viewPager.getCurrentItem());
    }

    /**
     * A null list is ignored and leaves the mode unchanged. A list with zero or one badge hides
     * the indicator, and a later, larger list does not show it again. Badges are appended to those
     * already in the adapter rather than replacing them.
     */
    public void setBadgeData(int mode, ArrayList<BadgeResult> data) {
        if (data == null) {
            return;
        }
        unlockMode = mode;
        badges = data;
        if (data.size() <= 1) {
            indicator.setVisibility(View.GONE);
        }

        if (adapter != null) {
            adapter.addBadges(badges);
        }
    }

    /**
     * Static nested adapter, so it reaches no instance state of the outer view, only the static
     * unlockMode.
     */
    private static class BadgeAdapter extends PagerAdapter {

        private ArrayList<BadgeResult> badges = new ArrayList<>();
        /**
         * Synchronized because the pipeline's postprocessors may write to it from background
         * threads while getBitmap reads it on the caller's thread.
         */
        private Map<Integer, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<Integer, Bitmap>());
        /**
         * Set once the first page is built. The spinning animation therefore plays at most once,
         * and only if position 0 is the first page instantiated.
         */
        private boolean animationPlayed;
        /**
         * Written by imageListener: true after a final image is set, false after a failure.
         */
        private boolean imageLoaded = false;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BadgeResult badge = badges.get(position);
            View badgeView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_badget, container, false);

            BadgeView badgeSpinning = (BadgeView) badgeView.findViewById(R.id.badgeView);
            badgeSpinning.setPlayAnimation(position == 0 && !animationPlayed);
            animationPlayed = true;

            // currentImageView and imageBuilder are overwritten for every page that is built, so
            // they refer to the most recently built page. Because the pager builds neighbouring
            // pages, this may not be the page on screen.
            currentImageView = (SimpleDraweeView) badgeView.findViewById(R.id.iv_badge);
            currentImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            loadBadgeImage(currentImageView, badge.image, DisplayUtils.dp2px(106), position);

            TextView badgeName = (TextView) badgeView.findViewById(R.id.tv_badge_name);
            if (unlockMode == 1) {
                badgeName.setText(badge.name);
            } else {
                badgeName.setText("恭喜你，解锁 " +badge.name);
            }

            TextView badgeCondition = (TextView) badgeView.findViewById(R.id.tv_badge_condition);
            badgeCondition.setText(badge.description);

            TextView badgeDes = (TextView) badgeView.findViewById(R.id.tv_badge_des);
            CharSequence badgeText = buildDescription(badge);
            badgeDes.setText(badgeText);

            container.addView(badgeView);
            return badgeView;
        }

        private ImageRequestBuilder imageBuilder;
        private SimpleDraweeView currentImageView;

        /**
         * Makes the view an imageSize square, requests a resized image with a postprocessor that
         * keeps a copy, and applies a hierarchy that shows the loading icon both while loading and
         * on failure.
         */
        private void loadBadgeImage(SimpleDraweeView iv, String image, int imageSize, final int position) {
            ViewGroup.LayoutParams param = iv.getLayoutParams();
            param.width = imageSize;
            param.height = imageSize;
            currentImageView.setLayoutParams(param);

            imageBuilder = ImageLoader.createRequestBuilder(ImageLoader.getResizedImageUri(image, imageSize, imageSize), imageSize, imageSize);

            imageBuilder.setPostprocessor(new BasePostprocessor() {

                @Override
                public void process(Bitmap source) {
                    source.setHasAlpha(true);
                    // The source is drawn into a fresh ARGB_8888 bitmap, so the stored bitmap is
                    // separate from the pipeline's own. position is captured separately for each
                    // call.
                    Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawBitmap(source, 0, 0, null);
                    // Each bitmap is kept under its page's position, whatever order images finish in.
                    bitmaps.put(position, bitmap);
                    super.process(source);
                }
            });

            Resources res = iv.getContext().getResources();
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            builder.setPlaceholderImage(res.getDrawable(R.drawable.icon_badge_loading), ScalingUtils.ScaleType.FIT_CENTER);
            builder.setFailureImage(res.getDrawable(R.drawable.icon_badge_loading), ScalingUtils.ScaleType.FIT_CENTER);

            iv.setHierarchy(builder.build());
            // One listener serves every page, so imageLoaded reflects whichever load finished
            // last.
            ImageLoader.loadImage(iv, imageBuilder.build(), imageListener);
        }

        /**
         * A success from any page sets imageLoaded. A failure clears it and shows a toast.
         */
        private BaseControllerListener<ImageInfo> imageListener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable
                    animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                imageLoaded = true;
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                imageLoaded = false;
                ToastUtils.showToast("勋章加载失败");
            }
        };

        /**
         * Formats as year.month.day in the device's default locale and time zone. For example, a
         * timestamp of 1 second reaches the formatter as 1000 ms.
         */
        private String formatDate(long timestamp) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            // 后台返回的是 s，这里要转成 ms
            return format.format(timestamp * 1000);
        }

        /**
         * Ranks below 1000 add the unlock order after the date, so rank 12 yields the date
         * followed by the ordinal sentence with 12. Rank 1000 or higher yields only the dated
         * unlock sentence.
         */
        private String buildDescription(BadgeResult data) {
            String date = formatDate(data.granted_at);
            String des;
            if (data.rank < 1000) {
                des = String.format("%s，第 %d 位解锁该勋章", date, data.rank);
            } else {
                des = String.format("于 %s，解锁该勋章", date);
            }
            return des;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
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
         * Appends rather than replaces, so two setBadgeData calls show both lists one after the
         * other.
         */
        public void addBadges(ArrayList<BadgeResult> data) {
            badges.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Re-requests the image for the most recently built page. It does nothing before any page
         * has been built.
         */
        public void loadImage() {
            if (currentImageView == null || imageBuilder == null || imageListener == null) {
                return;
            }
            ImageLoader.loadImage(currentImageView, imageBuilder.build(), imageListener);
        }

        public boolean ensureImageLoaded() {
            if (!imageLoaded) {
                loadImage();
            }
            return imageLoaded;
        }

        public BadgeResult getBadge(int position) {
            return badges.get(position);
        }

        public ArrayList<BadgeResult> getBadges() {
            return badges;
        }

        public Bitmap getBitmap(int curPos) {
            // Returns a copy. It throws NullPointerException if the image at curPos has not been
            // processed.
            return Bitmap.createBitmap(bitmaps.get(curPos));
        }
    }
}
