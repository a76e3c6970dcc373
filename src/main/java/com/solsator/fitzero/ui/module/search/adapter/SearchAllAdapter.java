/*
 * Shows a combined search result as a vertical list of sections, one row for each SearchSubResult.
 * The row's view type comes from the sub-result's type: 0 lessons, 1 users, 2 blog entries, 3
 * videos. Each type gets a SectionViewHolder built around a SearchAllSectionView and its own
 * SectionAdapter, which gives the title, the "more" label and one view for each item. Item and
 * "more" clicks go from the section view to its holder, then to this adapter, then to the listener
 * set from outside. The holder reports its row's view type as the section type.
 */
package com.solsator.fitzero.ui.module.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.ReadItem;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.bean.model.SearchVideoModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.search.lisetener.SearchAllItemClickListener;
import com.solsator.fitzero.ui.module.search.widget.SearchAllSectionView;
import com.solsator.fitzero.ui.module.search.widget.SearchBlogView;
import com.solsator.fitzero.ui.module.search.widget.SearchVideoView;
import com.solsator.fitzero.ui.module.search.widget.SpecialColorTextView;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for every section holder it creates, so it can pass clicks on to one
 * outside listener.
 */
public class SearchAllAdapter extends RecyclerViewBaseAdapter<SearchResult.SearchSubResult, BaseViewHolder> implements SearchAllItemClickListener {
    private SearchAllItemClickListener mOnItemClickListener;
    /**
     * Kept only to hold the last result passed to setData; the rows come from its result list.
     */
    private SearchResult mSearchResult;

    public SearchAllAdapter() {
        // Layout id 0 is passed because onCreateDefViewHolder builds every row view in code
        // instead of inflating a layout.
        super(0);
    }

    /**
     * Replaces all rows; a null result clears the list instead of keeping the old rows.
     */
    public void setData(SearchResult searchResult) {
        mSearchResult = searchResult;

        if (mSearchResult != null) {
            setNewData(mSearchResult.getResult());
        } else {
            setNewData(null);
        }

        // Redraws all rows after the data is replaced, even when the list is now empty.
        notifyDataSetChanged();
    }

    public void setOnSectionItemClickListener(SearchAllItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SearchResult.SearchSubResult searchSubResult) {
        // Hands the section's whole item list to the holder. The holder then binds it to its
        // adapter and view in one step.
        if (viewHolder instanceof SectionViewHolder) {
            SectionViewHolder holder = (SectionViewHolder) viewHolder;
            holder.onBind(searchSubResult.getResultList());
        }
    }

    @Override
    protected SectionViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        // 0: 课程, 1: 用户, 2: 图文, 3: 视频
        SectionViewHolder vh = null;
        // Each branch creates a new section adapter, so holders never share item data.
        if (viewType == 0) {
            vh = new LessonSectionViewHolder(parent.getContext());
        } else if (viewType == 1) {
            vh = new UserSectionViewHolder(parent.getContext());
        } else if (viewType == 2) {
            vh = new BlogSectionViewHolder(parent.getContext());
        } else if (viewType == 3) {
            vh = new VideoSectionViewHolder(parent.getContext());
        }
        // Routes each holder's clicks through this adapter so the outside listener can be changed
        // at any time without touching existing holders.
        vh.setOnItemClickListener(this);


        return vh;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The row's view type is the section type of the sub-result, so getType must return 0 to 3
        // to match a holder in onCreateDefViewHolder.
        return getData().get(position).getType();
    }

    /**
     * Passes the click on only if a listener is set; otherwise the click is dropped.
     */
    @Override
    public void onItemClick(int type, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(type, view);
        }
    }

    /**
     * Same forwarding as onItemClick, for the section's "more" control.
     */
    @Override
    public void onMoreButtonClick(int type, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onMoreButtonClick(type, view);
        }
    }


    private static class LessonSectionViewHolder extends SectionViewHolder<Lesson> {

        LessonSectionViewHolder(Context context) {
            super(context, new LessonSectionAdapter());
        }
    }


    private static class UserSectionViewHolder extends SectionViewHolder<UserResult> {

        UserSectionViewHolder(Context context) {
            super(context, new UserSectionItemAdapter());
        }
    }

    private static class BlogSectionViewHolder extends SectionViewHolder<ReadItem> {

        BlogSectionViewHolder(Context context) {
            super(context, new BlogSectionItemAdapter());
        }
    }

    private static class VideoSectionViewHolder extends SectionViewHolder<SearchVideoModel> {

        VideoSectionViewHolder(Context context) {
            super(context, new VideoSectionItemAdapter());
        }
    }


    /**
     * Binds one section. The holder's item view is a SearchAllSectionView built from the parent's
     * context. The adapter is supplied by each subclass and gets the list on every bind.
     */
    public abstract static class SectionViewHolder<T> extends BaseHolder<List<T>> implements SearchAllSectionView.OnItemClickListener<T> {

        private SearchAllSectionView<T> mSectionView;

        private SearchAllSectionView.SectionAdapter<T> mAdapter;

        private SearchAllItemClickListener mOnItemClickListener;

        protected List<T> mData;

        /**
         * The section view is created before super so it becomes itemView. The holder registers
         * itself as the section view's click listener once, and that listener stays in place
         * across rebinds.
         */
        SectionViewHolder(Context context, SearchAllSectionView.SectionAdapter<T> adapter) {
            super(new SearchAllSectionView<>(context));
            mSectionView = (SearchAllSectionView) itemView;
            mSectionView.setOnItemClickListener(this);

            mAdapter = adapter;
        }

        public void setOnItemClickListener(SearchAllItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        /**
         * The list goes into the adapter before the adapter is attached to the section view, so
         * the view sees the new items when setAdapter runs. The adapter is attached again on each
         * bind.
         */
        @Override
        public void onBind(List<T> data) {
            mData = data;

            mAdapter.setData(mData);
            mSectionView.setAdapter(mAdapter);
        }

        /**
         * The clicked item and its position are ignored. Only the section type, from
         * getItemViewType (0 to 3), and the clicked view reach the outside listener.
         */
        @Override
        public void onItemClick(View view, T data, int position) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this.getItemViewType(), view);
            }
        }

        /**
         * Reports the "more" click with the section type, so the listener can tell which kind of
         * result to open.
         */
        @Override
        public void onMoreButtonCLick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onMoreButtonClick(this.getItemViewType(), view);
            }
        }
    }


    /**
     * Builds each lesson row from item_lesson_search_sub: the image, the name through
     * SpecialColorTextView, and a summary line.
     */
    private static class LessonSectionAdapter extends SearchAllSectionView.SectionAdapter<Lesson> {

        @Override
        public String getTitle() {
            return "课程";
        }

        @Override
        public String getMoreText() {
            return "查看更多课程";
        }

        @Override
        public View getItemView(int position, Lesson entity, ViewGroup parent) {

            // Inflates a new view for every call, with no reuse of an old view.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_search_sub, parent, false);

            ExImageView exImageView = (ExImageView) view.findViewById(R.id.iv_lesson);
            exImageView.load(entity.getImage());

            SpecialColorTextView lessonNameTv = (SpecialColorTextView) view.findViewById(R.id.tv_lesson_name);
            lessonNameTv.setSpecialColorText(entity.getName());

            TextView subDesTv = (TextView) view.findViewById(R.id.tv_sub_desc);

            // Example: 30 minutes and not enrolled gives "30 分钟 / ", then a trainee count of 1200
            // adds "1200 人添加". An enrolled lesson ends with "已添加" instead.
            String subDesc = String.format("%s 分钟 / ", entity.getDurationInMinute());
            // Whether the lesson is already enrolled is read from TutorialUtils by the lesson id
            // each time a row is built.
            if (TutorialUtils.isEnrollingLesson(entity.getId())) {
                subDesc += "已添加";
            } else {
                subDesc += String.format(Locale.getDefault(), "%d 人添加", entity.getTraineeCount());
            }
            subDesTv.setText(subDesc);


            return view;
        }
    }


    /**
     * Builds each user row from item_search_user_sub, with the avatar from the avatar field and
     * the name through SpecialColorTextView.
     */
    private static class UserSectionItemAdapter extends SearchAllSectionView.SectionAdapter<UserResult> {

        @Override
        public String getTitle() {
            return "用户";
        }

        @Override
        public String getMoreText() {
            return "查看更多用户";
        }

        @Override
        public View getItemView(int position, UserResult userResult, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user_sub, parent, false);
            AvatarView avatarView = (AvatarView) view.findViewById(R.id.user_avatar_view);
            avatarView.setUser(userResult.avatar);


            SpecialColorTextView userNameTv = (SpecialColorTextView) view.findViewById(R.id.tv_username);
            userNameTv.setSpecialColorText(userResult.username);

            return view;
        }
    }


    /**
     * Blog and video rows are not inflated from a layout; each item gets a new custom view that
     * renders itself.
     */
    private static class BlogSectionItemAdapter extends SearchAllSectionView.SectionAdapter<ReadItem> {

        @Override
        public String getTitle() {
            return "图文";
        }

        @Override
        public String getMoreText() {
            return "查看更多图文";
        }

        @Override
        public View getItemView(int position, ReadItem readItem, ViewGroup parent) {
            SearchBlogView itemView = new SearchBlogView(parent.getContext());
            itemView.render(readItem);

            return itemView;
        }
    }


    /**
     * Same approach as the blog section, using SearchVideoView.
     */
    private static class VideoSectionItemAdapter extends SearchAllSectionView.SectionAdapter<SearchVideoModel> {

        @Override
        public String getTitle() {
            return "视频";
        }

        @Override
        public String getMoreText() {
            return "查看更多视频";
        }

        @Override
        public View getItemView(int position, SearchVideoModel video, ViewGroup parent) {
            SearchVideoView itemView = new SearchVideoView(parent.getContext());
            itemView.render(video);

            return itemView;
        }
    }

}
