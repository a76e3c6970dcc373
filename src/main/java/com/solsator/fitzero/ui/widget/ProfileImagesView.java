/*
 * Shows a user's media as a horizontal strip of square thumbnails. setProfileImages builds a fresh
 * ImagesAdapter from the user id and the list. The adapter caps thumbnails at MAX_IMAGES, puts a
 * camera cell first when the id is the current user's, and puts a see-more cell last when the list
 * is longer than the cap. Image cells are ImageHolder instances: they load a small feed image,
 * mark video or blog items with an icon, and open the matching detail screen on click. The camera
 * and more cells are plain frames built in code.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.UserMediaModel;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.rebirth.ui.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ProfileImagesView extends RecyclerView {

    /**
     * The most thumbnails shown. A longer list gets a trailing more cell in place of the extra
     * items.
     */
    public static final int MAX_IMAGES = 10;

    /**
     * Side length in pixels of the camera and more cells, converted from 75dp once when the class
     * loads. Image cells take their size from their own layout.
     */
    private static final int IMAGE_SIZE = DisplayUtils.dp2px(75);

    public ProfileImagesView(Context context) {
        this(context, null);
    }

    public ProfileImagesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileImagesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setBackgroundColor(Color.WHITE);
        // Children and padding are not clipped, so items can draw and scroll into the padding
        // area.
        setClipChildren(false);
        setClipToPadding(false);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final int spacing = DisplayUtils.dp2px(6);
        // Adds a 6dp gap to the right of every item, including the last one, and nothing on the
        // other sides.
        addItemDecoration(new ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, spacing, 0);
            }
        });
    }

    /**
     * Each call replaces the adapter, so a new list fully resets the strip. images must be
     * non-null, because the adapter reads its size at once.
     */
    public void setProfileImages(String userId, List<UserMediaModel> images) {
        setAdapter(new ImagesAdapter(userId, images));
    }

    private static class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_CAMERA = 1;
        private static final int TYPE_MORE = 2;
        private static final int TYPE_IMAGE = 3;

        private final String userId;
        /**
         * Whether the strip belongs to the current account; this decides the leading camera cell.
         */
        private final boolean isSelf;
        private final boolean hasMore;
        private final List<UserMediaModel> images;
        /**
         * Fixed at construction, so later changes to the passed list do not change the number of
         * cells.
         */
        private final int itemCount;

        public ImagesAdapter(String userId, List<UserMediaModel> images) {
            this.userId = userId;
            this.isSelf = AccountManager.isCurrentUser(userId);
            this.hasMore = images.size() > MAX_IMAGES;
            this.images = images;
            this.itemCount = computeItemCount();
        }

        // Camera entry first for the own profile, "more" entry last when images were cut off.
        private int computeItemCount() {
            // Example: 12 images on the own profile give 10 + 1 camera + 1 more = 12 cells, while
            // 3 images for another user give 3 cells.
            int count = Math.min(images.size(), MAX_IMAGES);
            if (isSelf) {
                count += 1;
            }
            if (hasMore) {
                count += 1;
            }
            return count;
        }

        /**
         * Camera is tested first, so when both extras exist, position 0 is the camera and the last
         * position is the more cell. With 12 own images, 0 is the camera, 1 to 10 are images and
         * 11 is more. An own profile with no images yields a single camera cell.
         */
        @Override public int getItemViewType(int position) {
            return position == 0 && isSelf ? TYPE_CAMERA :
                    position == getItemCount() - 1 && hasMore ? TYPE_MORE :
                            TYPE_IMAGE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the more cell uses this colour, as its background.
            final int color = parent.getContext().getResources().getColor(R.color.line);
            FrameLayout container;
            switch (viewType) {
                case TYPE_CAMERA:
                    ImageView cameraIcon = new ImageView(parent.getContext());
                    cameraIcon.setImageResource(R.drawable.selector_ic_profile_camera);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity = Gravity.CENTER;
                    container = new FrameLayout(parent.getContext());
                    // Records an analytics event, then starts CreateFeedActivity.
                    container.setOnClickListener(new OnClickListener() {
                        @Override public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            Analytics.EventBuilder.create("个人主页 - 我的动态 - 相机 - 点击").track();
                            CreateFeedActivity.start(v.getContext(), 2);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    container.addView(cameraIcon, params);
                    break;
                case TYPE_MORE:
                    TextView moreText = new TextView(parent.getContext());
                    moreText.setText("查看\n更多");
                    moreText.setTextColor(parent.getResources().getColor(R.color.text_des));
                    moreText.setTextSize(13);
                    params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity = Gravity.CENTER;
                    container = new FrameLayout(parent.getContext());
                    container.setBackgroundColor(color);
                    // Only records an analytics event, whose source value depends on whether
                    // userId is the current user.
                    container.setOnClickListener(new OnClickListener() {
                        @Override public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            Analytics.EventBuilder.create("照片 - 页面展示")
                                    .put("来源", AccountManager.isCurrentUser(userId) ? "我的动态 - 查看更多点击" : "Ta的动态 - 查看更多点击")
                                    .track();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    container.addView(moreText, params);
                    break;
                case TYPE_IMAGE:
                    // Image cells return early and keep their inflated layout params; only the
                    // camera and more containers get the fixed square size below.
                    return ImageHolder.create(parent);
                default:
                    // Reached only if getItemViewType returns a type not handled here.
                    throw new IllegalArgumentException("Wrong view type : " + viewType);
            }
            container.setLayoutParams(new RecyclerView.LayoutParams(IMAGE_SIZE, IMAGE_SIZE));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(container) {};
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only image cells bind data; the camera and more cells are static. The index drops by
            // one on the own profile because the camera takes position 0, so position 1 maps to
            // images[0]. The more cell never reaches images.get, where its position would point
            // past the 10 shown items.
            if (holder instanceof ImageHolder) {
                ((ImageHolder) holder).bind(images.get(isSelf ? position - 1 : position));
            }
        }

        @Override public int getItemCount() {
            return itemCount;
        }
    }

    /**
     * Thumbnail cell that keeps the media it last bound, which its own click handler reads.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder implements OnClickListener {

        @Bind(R.id.iv_profile_images_view) ExImageView mIvProfileImagesView;
        @Bind(R.id.iv_feed_type) ImageView mIvFeedType;

        private UserMediaModel media;

        public static ImageHolder create(ViewGroup parent) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.holder_profile_images_view, parent, false));
        }

        public ImageHolder(View itemView) {
            super(itemView);
            // Must run before the placeholder call, since it fills the bound fields.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mIvProfileImagesView.setPlaceholderRes(R.drawable.placeholder_feed);
        }

        public void bind(UserMediaModel media) {
            this.media = media;
            // Requests the FEED_SMALL size variant of the media's image URL.
            mIvProfileImagesView.loadImage(ImageSize.FEED_SMALL.buildUrl(media.getImage()));

            if (media.isVideoType()) {
                mIvFeedType.setBackgroundResource(R.drawable.ic_video_small);
            } else if (media.isBlogType()) {
                mIvFeedType.setBackgroundResource(R.drawable.ic_blog_small);
            } else {
                // The type icon is reset for plain images because holders are recycled and may
                // still show a previous item's icon.
                mIvFeedType.setBackgroundResource(R.color.transparent);
            }
        }

        @Override public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // A click before the first bind does nothing. The exit call keeps the trace enter and
            // exit paired on this early return.
            if (media == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Blog media open the blog detail screen and every other type opens the feed detail
            // screen, both keyed by the media's feed uid.
            if (media.isBlogType()) {
                BlogDetailFragment.startDetail(v.getContext(), media.getFeedUid());
            } else {
                FeedDetailActivity.start(v.getContext(), media.getFeedUid(), "个人主页 - 动态");
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
