/*
 * Turns a material-style edit text into a drop-down picker: tapping it shows a ListPopupWindow
 * anchored under the field, and picking a row writes that row's string into the field. The view
 * registers itself as its own click listener and as the popup's selection and click listener. It
 * then forwards each event to an optional outside listener kept in its own fields. The adapter is
 * set through setAdapter so the popup and the text lookup share it.
 */
package com.solsator.fitzero.ui.widget.view.edittext;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rengwuxian.materialedittext.MaterialEditText;

public class MaterialGenderSpinner extends MaterialEditText
									implements View.OnClickListener, AdapterView.OnItemClickListener,
												AdapterView.OnItemSelectedListener {

	private ListPopupWindow listPopup;
	private ArrayAdapter<String> adapter;

	private OnClickListener externalClickListener;
	private AdapterView.OnItemSelectedListener externalItemSelectedListener;
	private AdapterView.OnItemClickListener externalItemClickListener;

	public MaterialGenderSpinner(Context context) {
		super(context);
		init();
	}

	public MaterialGenderSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MaterialGenderSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		listPopup = new ListPopupWindow(getContext());
		listPopup.setOnItemSelectedListener(this);
		listPopup.setOnItemClickListener(this);

		setHint("请选择性别");
		// The super call keeps this view as the real click listener. The override below only
		// stores the caller's listener, so a later setOnClickListener cannot replace the popup
		// behaviour.
		super.setOnClickListener(this);

	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		this.externalClickListener = l;
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener l) {
		this.externalItemSelectedListener = l;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		this.externalItemClickListener = l;
	}

	public void setAdapter(ArrayAdapter<String> adapter) {
		this.adapter = adapter;
		listPopup.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		listPopup.setAnchorView(this);
		listPopup.setWidth(getWidth());
		listPopup.show();

		// The row whose string equals the current text is selected after show(), because the
		// popup's list only takes a selection while it is showing. If no row matches, setSelection
		// is never called.
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				if (adapter.getItem(i).equals(getText().toString())) {
					listPopup.setSelection(i);
					break;
				}
			}
		}

		if (externalClickListener != null) {
			externalClickListener.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
		if (externalItemSelectedListener != null) {
			externalItemSelectedListener.onItemSelected(parent, view, position, id);
		}

		setText(adapter.getItem(position));
		NBSEventTraceEngine.onItemSelectedExit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if (externalItemSelectedListener != null) {
			externalItemSelectedListener.onNothingSelected(parent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		if (externalItemClickListener != null) {
			externalItemClickListener.onItemClick(parent, view, position, id);
		}
		// The outside click listener runs first, then the shared selection path writes the text,
		// and only then does the popup close.
		onItemSelected(parent, view, position, id);
		listPopup.dismiss();
		NBSEventTraceEngine.onItemClickExit();
	}


}
