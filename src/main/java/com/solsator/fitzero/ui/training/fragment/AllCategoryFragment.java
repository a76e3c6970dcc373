/*
 * Shows every subject classification in a grid and opens a category's list when one is tapped. The
 * list travels as a Serializable fragment argument under one key. It arrives either through start,
 * which hosts the fragment in a SimpleFragmentActivity titled from title_all_category, or through
 * newInstance for direct embedding. onViewCreated reads the list back, hands it to a
 * SubjectCategoryAdapter and registers the fragment as the grid's item-click listener.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.AddSubject;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.training.adapter.SubjectCategoryAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

/**
 * 全部分类页面
 */
public class AllCategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * start, newInstance and onViewCreated must all use this key; a different key at any one of
     * them would hand the adapter a null list.
     */
    private static final String ARGUMENT_KEY = "ALL_CATEGORY_DATA";

    public static void start(Context context, ArrayList<AddSubject.ClassificationBean> data) {
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_KEY, data);
        context.startActivity(SimpleFragmentActivity.newIntent(context, context.getString(R.string.title_all_category), AllCategoryFragment.class, args));
    }

    public static AllCategoryFragment newInstance(ArrayList<AddSubject.ClassificationBean> data) {
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_KEY, data);
        AllCategoryFragment fragment = new AllCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.gv_all_category)
    GridView mGvAllCategory;

    ArrayList<AddSubject.ClassificationBean> categories;

    SubjectCategoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_category;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created through start or newInstance. Otherwise getArguments
        // returns null and this line throws.
        categories = (ArrayList<AddSubject.ClassificationBean>) getArguments().getSerializable(ARGUMENT_KEY);
        adapter = new SubjectCategoryAdapter();
        adapter.setCategories(categories);
        mGvAllCategory.setAdapter(adapter);
        mGvAllCategory.setOnItemClickListener(this);
    }

    /**
     * 点击进入分类详细
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The enter and exit calls bracket the handler so the trace engine can record the click.
        // Exit is reached only if the code in between does not throw.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // position indexes the adapter's category list, so the adapter's order decides which
        // category opens.
        AddSubject.ClassificationBean classificationBean = adapter.getCategory(position);
        ClassificationCategoryListFragment.start(getActivity(), classificationBean, "全部分类页");
        NBSEventTraceEngine.onItemClickExit();
    }
}
