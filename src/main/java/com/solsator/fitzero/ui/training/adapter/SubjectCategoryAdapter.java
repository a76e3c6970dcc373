/*
 * Backs the two-column category grid of the add-subject page. It keeps its own copy of the
 * categories and inflates or recycles one cell per item. Each cell gets a background loaded with
 * Glide, a name and a formatted subject count, while items whose id is "-1" are drawn as blank
 * white cells. setCategories replaces the whole list and notifies the grid.
 */
package com.solsator.fitzero.ui.training.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.AddSubject;

import java.util.ArrayList;
import java.util.List;

public class SubjectCategoryAdapter extends BaseAdapter {

	/**
	 * Owned list: setCategories copies elements into it, so later changes to the caller's list
	 * only reach the grid through another setCategories call.
	 */
	private List<AddSubject.ClassificationBean> categories = new ArrayList<>();

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	public AddSubject.ClassificationBean getCategory(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it shifts whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddSubject.ClassificationBean category = categories.get(position);
		ViewHolder holder;
		// A recycled cell already carries the ViewHolder that was set as its tag below when it was
		// first inflated, so the three view lookups are not repeated.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_category_grid_view, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		// id "-1" marks an empty filler cell
		if ("-1".equals(category.getId())) {
			// Clearing any pending Glide request first stops an earlier load for this recycled
			// cell from finishing later and overwriting the blank filler.
			Glide.clear(holder.mIvCategoryBackground);
			holder.mIvCategoryBackground.setImageDrawable(null);
			holder.mIvCategoryBackground.setBackgroundColor(Color.WHITE);
			holder.mTvCategoryName.setText("");
			holder.mTvSubjectCount.setText("");
		} else {
			Glide.with(parent.getContext())
				 .load(category.getImage())
				 .asBitmap()
				 .centerCrop()
				 .error(R.drawable.placeholder_subject_category_banner)
				 .placeholder(R.drawable.placeholder_subject_category_banner)
				 .into(holder.mIvCategoryBackground);
			holder.mTvCategoryName.setText(category.getName());
			holder.mTvSubjectCount.setText(String.format("%s门课程", category.getAmount()));
		}

		return convertView;
	}

	public void setCategories(List<AddSubject.ClassificationBean> categories) {
		this.categories.clear();
		this.categories.addAll(categories);
		notifyDataSetChanged();
	}

	public static final class ViewHolder {

		@Bind(R.id.iv_category_background) ImageView mIvCategoryBackground;
		@Bind(R.id.tv_subject_count) TextView mTvSubjectCount;
		@Bind(R.id.tv_category_name) TextView mTvCategoryName;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
