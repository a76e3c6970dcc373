/*
 * Shows a list of text options as a full-width sheet docked to the bottom of the screen.
 * newInstance packs the texts into the arguments as default-coloured Option rows. onViewCreated
 * reads that list back and binds it to the ListView, and onStart sizes and places the dialog
 * window once it exists. A tap on a row goes through onItemClick to onItemOptionClick and then to
 * the listener that was set. Both a row tap and the cancel row close the sheet with
 * dismissAllowingStateLoss.
 */
package com.solsator.fitzero.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sheet of options at the bottom of the screen with a cancel row under them
 * (res/layout/dialog_bottom_options.xml). The options come in the arguments under
 * "extra_options"; a tap on one tells the listener its text and position and closes the sheet.
 */
public class BottomDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Public so a caller can put its own ArrayList of Option under this key, with colours other
     * than the default; newInstance only builds default-coloured rows.
     */
    public static final String EXTRA_OPTIONS = "extra_options";

    private static final int DEFAULT_COLOR = Color.parseColor("#333333");

    public interface OnItemClickListener {
        void onItemOptionClick(String text, int position);
    }

    /**
     * One row: its text and text colour.
     */
    public static class Option implements Serializable {
        /**
         * Both fields are final and the class is Serializable, which lets a list of rows travel in
         * the arguments Bundle through putSerializable.
         */
        public final String text;
        public final int color;

        public Option(String text) {
            this(text, DEFAULT_COLOR);
        }

        public Option(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    protected ListView mLvOptionList;
    protected View mTvCancel;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts empty, so without a list in the arguments the adapter shows no rows and onItemClick's
     * bounds check rejects every position.
     */
    private ArrayList<Option> mOptions = new ArrayList<>();

    /**
     * Each text becomes one row in DEFAULT_COLOR, in the order given; with no texts the sheet
     * holds only the cancel row.
     */
    public static BottomDialogFragment newInstance(String... texts) {
        ArrayList<Option> options = new ArrayList<>();
        for (String text : texts) {
            options.add(new Option(text));
        }
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_OPTIONS, options);
        BottomDialogFragment fragment = new BottomDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void show(FragmentManager fm) {
        // Uses the runtime class name as the fragment tag, so a subclass is added under its own
        // name.
        show(fm, getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is added as a plain fragment instead of being
        // shown as a dialog; the title bar is dropped before the content view is inflated.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_bottom_options, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The options are read here, once the list view exists for the adapter; missing arguments
        // keep the empty list.
        if (args != null && args.getSerializable(EXTRA_OPTIONS) != null) {
            mOptions = (ArrayList<Option>) args.getSerializable(EXTRA_OPTIONS);
        }
        mLvOptionList.setAdapter(new ArrayAdapter<Option>(view.getContext(), R.layout.item_bottom_dialog_option, mOptions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates item_bottom_dialog_option and expects a TextView as its
                // root; text and colour are then set from the Option, since the plain ArrayAdapter
                // would show the item's toString().
                TextView row = (TextView) super.getView(position, convertView, parent);
                Option option = getItem(position);
                row.setText(option.text);
                row.setTextColor(option.color);
                return row;
            }
        });
        mLvOptionList.setOnItemClickListener(this);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancel();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized here because it only has its final layout after super.onStart; full
        // width, wrap-content height and bottom gravity dock the sheet, and the transparent
        // background leaves the layout's own background showing.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * position counts the options only; a subclass with header rows passes it shifted.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside the option list calls no listener, but the sheet still closes.
        if (position >= 0 && position < mOptions.size()) {
            onItemOptionClick(mOptions.get(position).text, position);
        }
        // The state-loss variant closes the sheet without throwing even when the tap comes after
        // the host's state was saved.
        dismissAllowingStateLoss();
    }

    /**
     * Public and overridable; with no listener set, the tap only closes the sheet.
     */
    public void onItemOptionClick(String text, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemOptionClick(text, position);
        }
    }

    /**
     * Protected so a subclass can act on cancel; here it only closes the sheet.
     */
    protected void onClickCancel() {
        dismissAllowingStateLoss();
    }
}
