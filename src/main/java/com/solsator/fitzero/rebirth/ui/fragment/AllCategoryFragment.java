/*
 * Shows subject categories in a grid and opens a category's list page when one is tapped. The
 * categories travel as a Serializable ArrayList in the fragment arguments. start or newInstance
 * puts them there, and onViewCreated reads them back and hands them to the SubjectCategoryAdapter
 * that backs the grid.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.model.response.AddSubject;
import com.solsator.fitzero.rebirth.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.rebirth.ui.adapter.SubjectCategoryAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class AllCategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Bundle key shared by start, newInstance and onViewCreated; all three must agree on it for
     * the list to arrive.
     */
    private static final String ARG_CATEGORY_DATA = "ALL_CATEGORY_DATA";
    @Bind(R.id.gv_all_category)
    GridView mGvAllCategory;

    ArrayList<AddSubject.ClassificationBean> categories;
    SubjectCategoryAdapter adapter;

    /**
     * Launches the fragment inside SimpleFragmentActivity with a localized title and the
     * categories as its arguments.
     */
    public static void start(Context context, ArrayList<AddSubject.ClassificationBean> categories) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CATEGORY_DATA, categories);
        context.startActivity(SimpleFragmentActivity.newIntent(
                context,
                context.getString(R.string.title_all_category),
                AllCategoryFragment.class,
                bundle));
    }

    public static AllCategoryFragment newInstance(ArrayList<AddSubject.ClassificationBean> categories) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CATEGORY_DATA, categories);
        AllCategoryFragment fragment = new AllCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_category;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments must be non-null here, so the fragment has to be created through start or
        // newInstance. The unchecked cast relies on those having stored an ArrayList of
        // ClassificationBean.
        categories = (ArrayList<AddSubject.ClassificationBean>) getArguments().getSerializable(ARG_CATEGORY_DATA);

        adapter = new SubjectCategoryAdapter();
        adapter.setItems(categories);
        mGvAllCategory.setAdapter(adapter);
        mGvAllCategory.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The trace engine's enter and exit calls bracket the handler body and must stay paired.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        AddSubject.ClassificationBean item = adapter.getItemAt(position);
        // The grid position indexes straight into the adapter's items, and the fixed string labels
        // the page the tap came from.
        ClassificationCategoryListFragment.open(getActivity(),item,"全部分类页");
        NBSEventTraceEngine.onItemClickExit();
    }
}
