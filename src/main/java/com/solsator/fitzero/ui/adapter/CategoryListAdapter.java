package com.solsator.fitzero.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.service.CategoryDownloadService;
import com.solsator.fitzero.ui.activity.CategoryActionsActivity;
import com.solsator.fitzero.ui.fragment.CategoryEnrolledFragment;
import com.solsator.fitzero.ui.widget.ExImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories the user trains, one row each: its picture, name, the day reached (or the times
 * trained, for a looping one) and its download from the download service (the share downloading,
 * waiting, done). A row opens the category's screen, as startTraining does.
 */
public class CategoryListAdapter extends BaseAdapter {

    private final CategoryEnrolledFragment mFragment;
    private final List<CategoryResult> mCategories = new ArrayList<>();
    private CategoryDownloadService mDownloadService;

    public CategoryListAdapter(CategoryEnrolledFragment fragment, CategoryDownloadService downloadService,
                               List<CategoryResult> categories) {
        mFragment = fragment;
        updateData(downloadService, categories);
    }

    /**
     * The categories again, with the service to read their downloads from (null: none shown).
     */
    public void updateData(CategoryDownloadService downloadService, List<CategoryResult> categories) {
        mDownloadService = downloadService;
        mCategories.clear();
        if (categories != null) {
            mCategories.addAll(categories);
        }
        notifyDataSetChanged();
    }

    /**
     * Opens the screen of the category at the position, where its training starts.
     */
    public void startTraining(Activity activity, int position) {
        CategoryActionsActivity.startWithCategory(activity, getItem(position));
    }

    @Override
    public int getCount() {
        return mCategories.size();
    }

    @Override
    public CategoryResult getItem(int position) {
        return mCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mCategories.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_category_enrolled, parent, false);
        CategoryResult category = getItem(position);
        ((ExImageView) row.findViewById(R.id.category_enrolled_icon)).load(category.icon);
        ((TextView) row.findViewById(R.id.category_enrolled_name)).setText(category.name);
        ((TextView) row.findViewById(R.id.category_enrolled_progress)).setText(category.isLooping()
                ? context.getString(R.string.category_enrolled_times, category.train_count)
                : context.getString(R.string.category_enrolled_day, category.index + 1, category.lesson_count));
        TextView download = (TextView) row.findViewById(R.id.category_enrolled_download);
        String state = downloadState(context, category.id);
        download.setText(state);
        download.setVisibility(state == null ? View.GONE : View.VISIBLE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment.getActivity() != null) {
                    startTraining(mFragment.getActivity(), position);
                }
            }
        });
        return row;
    }

    private String downloadState(Context context, long categoryId) {
        if (mDownloadService == null) {
            return null;
        }
        if (mDownloadService.isCurrent(categoryId) && mDownloadService.isDownloading()) {
            return context.getString(R.string.category_enrolled_downloading, mDownloadService.getProgress());
        }
        if (mDownloadService.isInQueue(categoryId)) {
            return context.getString(R.string.category_enrolled_waiting);
        }
        return mDownloadService.isDownloaded(categoryId) ? context.getString(R.string.category_enrolled_downloaded) : null;
    }
}
