package com.solsator.fitzero.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo stories of a topic, three pictures a row; a tap opens the story's feed. setData puts
 * the first page, addData the next; hasMore says whether the last page brought any.
 */
public class StoryAdapter extends BaseAdapter {

    private static final int COLUMNS = 3;

    private final List<StoryResult> mStories = new ArrayList<>();
    private boolean mHasMore = true;
    private ImageView mCover;

    public void setData(List<StoryResult> stories) {
        mStories.clear();
        addData(stories);
    }

    public void addData(List<StoryResult> stories) {
        mHasMore = stories != null && !stories.isEmpty();
        if (stories != null) {
            mStories.addAll(stories);
        }
        notifyDataSetChanged();
    }

    public boolean hasMore() {
        return mHasMore;
    }

    /**
     * The story at the index, counted across the rows.
     */
    public StoryResult getStory(int index) {
        return mStories.get(index);
    }

    /**
     * The picture of the first story as shown (the share card's cover); null while no story shows.
     */
    public ImageView getCoverImageView() {
        return mStories.isEmpty() ? null : mCover;
    }

    @Override
    public int getCount() {
        return (mStories.size() + COLUMNS - 1) / COLUMNS;
    }

    @Override
    public List<StoryResult> getItem(int row) {
        return mStories.subList(row * COLUMNS, Math.min(mStories.size(), (row + 1) * COLUMNS));
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    /**
     * The first row has a line of its own, so the cover's picture is never reused for another row.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int row) {
        return row == 0 ? 0 : 1;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout line = convertView instanceof LinearLayout ? (LinearLayout) convertView : newLine(parent);
        List<StoryResult> stories = getItem(row);
        for (int i = 0; i < COLUMNS; i++) {
            ExImageView picture = (ExImageView) line.getChildAt(i);
            if (i < stories.size()) {
                final StoryResult story = stories.get(i);
                picture.setVisibility(View.VISIBLE);
                picture.load(story.image);
                if (row == 0 && i == 0) {
                    mCover = picture;
                }
                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedDetailActivity.start(v.getContext(), story.feed_uid, "其他");
                    }
                });
            } else {
                picture.setVisibility(View.INVISIBLE);
                picture.setOnClickListener(null);
            }
        }
        return line;
    }

    private static LinearLayout newLine(ViewGroup parent) {
        LinearLayout line = new LinearLayout(parent.getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < COLUMNS; i++) {
            ExImageView picture = new ExImageView(parent.getContext());
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setPadding(DisplayUtils.dp2px(1), DisplayUtils.dp2px(1), DisplayUtils.dp2px(1), DisplayUtils.dp2px(1));
            line.addView(picture, new LinearLayout.LayoutParams(0, size, 1));
        }
        return line;
    }
}
