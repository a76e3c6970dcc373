/*
 * Shows a user's picture feeds full screen in a dialog, one feed per ViewPager page. The host
 * passes the feed list and a start position through setFeeds. onCreateView moves to that position,
 * and each page change refreshes the text, like and comment bars through showFeed. Reaching the
 * last page calls OnLoadMoreListener, and the host answers with a longer list through setFeeds.
 * mPosition is shared by the pager callbacks and the comment and detail clicks.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage.image_viewer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.MediaFeed;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.widget.LikeButton;
import com.solsator.fitzero.ui.module.main.profile.homepage.image_viewer.send_comment.SendCommentFragment;
import com.solsator.fitzero.ui.widget.CommentButton;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's photos full screen, one feed a page, with its text, like and comment buttons; a tap
 * shows or hides the bars. Paging to the last photo asks the list for more.
 */
public class ImageViewerFragment extends DialogFragment implements ViewPager.OnPageChangeListener {

    /**
     * Fragment tag used by show(); isAdded() in show() stops a second copy from being added.
     */
    private static final String TAG = "ImageViewerFragment";

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    ViewPager mViewImages;
    FrameLayout mViewerRoot;
    ImageView mViewerBack;
    FrameLayout mViewerTopRoot;
    LinearLayout mViewerBottomRoot;
    RichTextView mViewerText;
    LinearLayout mViewerNavigation;
    LikeButton mViewerLike;
    CommentButton mViewerComment;
    TextView mViewerDetail;

    /**
     * Kept in the fragment rather than the view, so the list set before the dialog opens survives
     * until onCreateView attaches the adapter.
     */
    private final List<MediaFeed> mFeeds = new ArrayList<>();
    private int mPosition;
    private OnLoadMoreListener mOnLoadMoreListener;
    private Unbinder mUnbinder;
    private final ImagePagerAdapter mAdapter = new ImagePagerAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless, black, full-screen style with no title bar, set in onCreate so it applies
        // before the dialog is built.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_viewer, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mViewImages.setAdapter(mAdapter);
        mViewImages.addOnPageChangeListener(this);
        // Uses the position stored by an earlier setFeeds. showFeed fills the bars straight away
        // instead of waiting for a page change.
        mViewImages.setCurrentItem(mPosition);
        showFeed(mPosition);
        return view;
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The list's feeds, after it loaded more; the page shown stays.
     */
    public void setFeeds(List<MediaFeed> feeds) {
        // Replaces the contents of the list object the adapter reads, so the adapter does not need
        // a new reference.
        mFeeds.clear();
        mFeeds.addAll(feeds);
        mAdapter.notifyDataSetChanged();
    }

    public void setFeeds(List<MediaFeed> feeds, int position) {
        setFeeds(feeds);
        // A negative position is raised to 0. Before the view exists, the value is only stored and
        // onCreateView applies it.
        mPosition = Math.max(0, position);
        if (mViewImages != null) {
            // Jumps without animation, so the pages in between are not scrolled through.
            mViewImages.setCurrentItem(mPosition, false);
            showFeed(mPosition);
        }
    }

    public void show(FragmentManager fragmentManager) {
        if (!isAdded()) {
            show(fragmentManager, TAG);
        }
    }

    /**
     * True only while the fragment is added and its dialog is on screen.
     */
    public boolean isShowing(FragmentManager fragmentManager) {
        return isAdded() && getDialog() != null && getDialog().isShowing();
    }

    private void showFeed(int position) {
        // Skipped when the position is past the list or the views are not bound yet, which happens
        // when setFeeds runs before onCreateView.
        if (position >= mFeeds.size() || mViewerText == null) {
            return;
        }
        MediaFeed feed = mFeeds.get(position);
        mViewerText.setText(feed.getText());
        mViewerLike.setFeed(feed);
        mViewerComment.setFeed(feed);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        showFeed(position);
        // Fires when the last page is selected; with an empty list, size - 1 is -1 and no page
        // matches. The listener may be called again each time the last page is reselected.
        if (position == mFeeds.size() - 1 && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    void onClickRoot() {
        // Both bars follow the top bar's current state, so they always show and hide together.
        int visibility = mViewerTopRoot.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        mViewerTopRoot.setVisibility(visibility);
        mViewerBottomRoot.setVisibility(visibility);
    }

    void onClickBack() {
        dismiss();
    }

    void onClickComment() {
        // The bounds check covers a list that was shrunk or is still empty.
        if (mPosition < mFeeds.size()) {
            SendCommentFragment.newInstance(mFeeds.get(mPosition).getFeedId()).show(getChildFragmentManager(), SendCommentFragment.TAG);
        }
    }

    void onClickDetail() {
        if (mPosition < mFeeds.size()) {
            FeedDetailActivity.start(getContext(), mFeeds.get(mPosition).getFeedId(), "其他");
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mFeeds.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object returned by instantiateItem, so identity is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a fresh image view, and tapping it toggles the bars like a tap on the
            // root.
            ExImageView image = new ExImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.load(mFeeds.get(position).getImageUrl());
            image.setOnClickListener(v -> onClickRoot());
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so notifyDataSetChanged rebuilds all pages and a
            // replaced list shows its new images.
            return POSITION_NONE;
        }
    }
}
