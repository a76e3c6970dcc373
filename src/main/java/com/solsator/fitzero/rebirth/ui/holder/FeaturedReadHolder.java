/*
 * Shows one featured blog in a list and tracks which new blogs the user has opened. bindBlog
 * stores the blog and shows a new marker only for a new blog whose id is not in the read set. A
 * tap opens the blog detail, records the id as read, hides the marker at once and sends an
 * analytics event. The read set is one preference string set under CLICK_KEY, with one formatted
 * key per opened blog, and every holder shares it.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.data.bean.model.Blog;
import com.solsator.fitzero.rebirth.ui.fragment.BlogDetailFragment;
import com.solsator.fitzero.rebirth.ui.widget.FeedBlogView;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import java.util.Set;

public class FeaturedReadHolder extends BaseViewHolder{

    @Bind(R.id.featured_read_text)
    FeedBlogView mFeaturedReadText;
    @Bind(R.id.featured_read_holder_new)
    ImageView mFeaturedReadHolderNew;
    @Bind(R.id.root_view)
    RelativeLayout mRootView;

    /**
     * Wraps a blog id into the stored key: id "42" is kept as this format with "42" in place of
     * %s.
     */
    private static final String READ_KEY_FORMAT = "HAS_READ_FEATURE_READ_ITEM_%s";
    private static final String CLICK_KEY = "FEATURE_READ_ITEM_CLICK";

    /**
     * Only bindBlog sets this, and only with a non-null blog. The click handler does nothing while
     * it is still null.
     */
    private Blog currentBlog;

    @Override
    public void bind(Object o) {
        Blog blog = (Blog) o;
        bindBlog(blog);
    }

    public FeaturedReadHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static FeaturedReadHolder create(Context context,ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.item_featuerd_read_holder, parent,false);
        return new FeaturedReadHolder(view);
    }

    public void bindBlog(Blog blog){
        if (blog != null){
            currentBlog = blog;
            mFeaturedReadText.setBlog(blog);
            // The marker is shown only for unread new blogs; for other blogs it is hidden.
            if (currentBlog.isNew()) {
                if (!isRead(currentBlog.getId())) {
                    mFeaturedReadHolderNew.setVisibility(View.VISIBLE);
                } else {
                    mFeaturedReadHolderNew.setVisibility(View.GONE);
                }
            } else {
                mFeaturedReadHolderNew.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.root_view})
    public void featuredItemClick(){
        if (currentBlog != null){
            BlogDetailFragment.start(itemView.getContext(), currentBlog.getId());
            // The stored key keeps the marker hidden on later binds, and hiding it on the next
            // line updates the row without waiting for a rebind.
            markAsRead(currentBlog.getId());
            mFeaturedReadHolderNew.setVisibility(View.GONE);

            Analytics2.EventBuilder.create("精选阅读 - 文章 - 点击").put("文章标题名称", currentBlog.getTitle()).send();
        }
    }

    // Remembers read items in a preference string set so the "new" badge stays hidden.
    public void markAsRead(String itemId) {
        Set<String> clickSet = PreferencesUtils.getStringSet(CLICK_KEY);
        clickSet.add(formatReadKey(itemId));
        PreferencesUtils.putStringSet(CLICK_KEY, clickSet);
    }

    private static String formatReadKey(String itemId) {
        return String.format(READ_KEY_FORMAT, itemId);
    }

    /**
     * Reads the whole set and checks it for the formatted key, so an id that was never marked
     * yields false.
     */
    public static synchronized boolean isRead(String itemId) {
        return PreferencesUtils.getStringSet(CLICK_KEY).contains(formatReadKey(itemId));
    }
}
