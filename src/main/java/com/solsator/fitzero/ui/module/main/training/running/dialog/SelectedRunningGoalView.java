/*
 * Shows a goal-picker dialog with a wheel of running types, a wheel of the chosen type's preset
 * values, and custom distance and time wheels that are inflated only when needed. The constructor
 * attaches a presenter, which fills the type wheel through showRunningType. Turning the type wheel
 * refills the value wheel through onSelected. Confirm either swaps the list for a custom layout,
 * or builds the chosen value, stores it on the type, calls the listener and dismisses. Each show
 * resets the dialog to the list at the last chosen type.
 */
package com.solsator.fitzero.ui.module.main.training.running.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.vo.RunningType;
import com.solsator.fitzero.ui.module.main.training.running.contract.SelectedRunningGoalContract;
import com.solsator.fitzero.ui.module.main.training.running.presenter.SelectedRunningGoalPresenter;
import com.solsator.fitzero.ui.module.main.training.step.widget.wheelView.WheelAdapter;
import com.solsator.fitzero.ui.module.main.training.step.widget.wheelView.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.Locale;

/**
 * The dialog is the listener for every wheel, so onSelected tells the wheels apart by view id.
 */
public class SelectedRunningGoalView extends AlertDialog implements WheelView.OnWheelViewListener, SelectedRunningGoalContract.View {
    private View mView;
    private View mTypeSelectedLayout;
    private WheelView mWheelViewValue;
    private WheelView mWheelViewType;
    private ValueAdapter mValueAdapter;

    /**
     * Holds the types from the presenter and is read by onSelected; it stays null until
     * showRunningType runs.
     */
    private List<RunningType> mRunningTypes;

    /**
     * The custom wheels and their layouts stay null until the first confirm that needs them
     * inflates their ViewStub.
     */
    private WheelView mCustomKmWheelView;
    private WheelView mCustomHmWheelView;

    private WheelView mCustomHourWheelView;
    private WheelView mCustomMinuteWheelView;

    private View mCustomDistanceLayout;
    private View mCustomTimeLayout;

    /**
     * These are set only when a confirm completes with a value; saveRunningGoal passes them as
     * they are, so they are null before that.
     */
    private RunningType mSelectedType;
    private RunningType.TypeValue mSelectedTypeValue;
    private OnConfirmListener mConfirmListener;
    private SelectedRunningGoalContract.Presenter mPresenter;
    private String mUnitKm;
    private String mUnitMinute;
    /**
     * show restores this index on the type wheel. It is seeded from the presenter's preselected
     * type and updated each time the type wheel reports a selection.
     */
    private int mSelectedIndex;

    /**
     * attachView comes first so the presenter has a view to deliver to. initView must run before
     * getRunningType, because showRunningType sets an adapter on mWheelViewType, which initView
     * assigns.
     */
    public SelectedRunningGoalView(Context context) {
        super(context);
        mUnitKm = context.getResources().getString(R.string.kilometre);
        mUnitMinute = context.getResources().getString(R.string.minute);
        mPresenter = new SelectedRunningGoalPresenter();
        mPresenter.attachView(this);
        initView();
        mPresenter.getRunningType(context);
    }

    /**
     * Installs the type list on the type wheel. indexOf finds the preselected entry by equals, and
     * the resulting index is applied only when show next runs.
     */
    @SuppressWarnings("all")
    @Override
    public void showRunningType(List<RunningType> runningTypes, RunningType preSelected) {
        mRunningTypes = runningTypes;
        TypeAdapter typeAdapter = new TypeAdapter();
        typeAdapter.setData(mRunningTypes);
        mWheelViewType.setWheelAdapter(typeAdapter);
        if(preSelected != null) {
            mSelectedIndex = runningTypes.indexOf(preSelected);
        }
    }

    /**
     * Hands the last confirmed type and value to the presenter for saving.
     */
    public void saveRunningGoal() {
        mPresenter.saveRunningType(mSelectedType, mSelectedTypeValue);
    }

    protected void initView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_running_set_goal, null);
        setView(mView);
        setTitle(getContext().getString(R.string.set_goal));

        mTypeSelectedLayout = mView.findViewById(R.id.layout_type_select);

        mWheelViewValue = (WheelView) mView.findViewById(R.id.wheelView_value);
        mWheelViewType = (WheelView) mView.findViewById(R.id.wheelView_type);

        mValueAdapter = new ValueAdapter();
        mWheelViewValue.setWheelAdapter(mValueAdapter);

        mWheelViewValue.setOnWheelViewListener(this);
        mWheelViewType.setOnWheelViewListener(this);

        // The positive button gets a null listener here and receives its real click handler in
        // onShow. A click routed through the dialog's own button handling dismisses the dialog,
        // but confirm must keep it open when it switches to a custom layout.
        setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.confirm), (DialogInterface.OnClickListener) null);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The instrumentation enter and exit calls bracket the click so the
                        // handler runs between them.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        onClickConfirm();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform's title divider and title text view are looked up by name at run time.
        // getIdentifier returns 0 when a name is absent, so either view can come back null and is
        // checked before it is tinted.
        int id = getContext().getResources().getIdentifier("titleDivider", "id", "android");
        View titleDivider = findViewById(id);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(getContext().getResources().getColor(R.color.red_ee7564));
        }
        int textViewId = getContext().getResources().getIdentifier("alertTitle", "id", "android");
        TextView tv = (TextView) findViewById(textViewId);
        if (tv != null) {
            tv.setTextColor(getContext().getResources().getColor(R.color.red_ee7564));
        }
    }

    /**
     * Keeps each custom pair from totalling zero. When one wheel of a pair lands on its first item
     * while its partner is also at index 0, the decimal wheel or the minute wheel moves to index
     * 1. Distance then becomes 0 + 1 * 0.1 = 0.1, and time becomes 0 hours 5 minutes.
     */
    @Override
    public void onSelected(WheelView wheelView, int index) {
        switch (wheelView.getId()) {
            case R.id.wheelView_custom_hm:
                if (index == 0 && mCustomKmWheelView.getSelectedIndex() == 0) {
                    mCustomHmWheelView.setSelection(1);
                }
                break;
            case R.id.wheelView_custom_hour:
                if (index == 0 && mCustomMinuteWheelView.getSelectedIndex() == 0) {
                    mCustomMinuteWheelView.setSelection(1);
                }
                break;
            case R.id.wheelView_custom_km:
                if (index == 0 && mCustomHmWheelView.getSelectedIndex() == 0) {
                    mCustomHmWheelView.setSelection(1);
                }
                break;
            case R.id.wheelView_custom_minute:
                if (index == 0 && mCustomHourWheelView.getSelectedIndex() == 0) {
                    mCustomMinuteWheelView.setSelection(1);
                }
                break;
            // Choosing a type refills the value wheel with that type's preset values and resets it
            // to the first entry.
            case R.id.wheelView_type:
                mSelectedIndex = index;
                mValueAdapter.setData(mRunningTypes.get(index).values);
                mWheelViewValue.setSelection(0);
                break;
        }
    }

    /**
     * Confirm has two outcomes. First: the list is visible, value index 0 is chosen, the type id
     * is not 0, and the type's name differs from the pre_selected string. Then id 1 opens the
     * custom distance wheels, id 2 opens the custom time wheels, and the dialog stays open.
     * Otherwise the value comes from the list or from the custom wheels, and it is reported.
     */
    public void onClickConfirm() {
        int typeIndex = mWheelViewType.getSelectedIndex();
        // The type comes from the wheel's adapter at the selected index rather than from
        // mRunningTypes.
        RunningType type = (RunningType) mWheelViewType.getWheelAdapter().getItem(typeIndex);
        int typeId = type.id;
        int valueIndex = mWheelViewValue.getSelectedIndex();
        if (mTypeSelectedLayout.isShown() && valueIndex == 0 && typeId != 0 && !TextUtils.equals(type.name, getContext().getString(R.string.pre_selected))) {
            if (typeId == 1) {
                mTypeSelectedLayout.setVisibility(View.GONE);
                showCustomDistanceLayout();
            } else if (typeId == 2) {
                mTypeSelectedLayout.setVisibility(View.GONE);
                showCustomTimeLayout();
            }
        } else {
            RunningType.TypeValue typeValue;
            // isShown separates list mode from custom mode, because the custom paths set the list
            // layout to GONE and show sets it back to VISIBLE.
            if (mTypeSelectedLayout.isShown()) {
                // value picked from the list
                typeValue = getCurrentItem(mWheelViewValue);
                // List values get their unit from the type id: 1 takes the kilometre string, 2
                // takes the minute string, and other ids keep whatever unit they already carry.
                if (typeId == 1) {
                    typeValue.unit = mUnitKm;
                } else if (typeId == 2) {
                    typeValue.unit = mUnitMinute;
                }
            } else {
                // custom
                typeValue = getCustomValue();
            }
            mSelectedType = type;
            mSelectedTypeValue = typeValue;

            // The chosen value is stored on the type itself, so the listener receives one object
            // that holds both.
            mSelectedType.selectedValue = mSelectedTypeValue;

            if (mConfirmListener != null) {
                mConfirmListener.onConfirm(type);
            }
            // dismiss runs only on this branch; the custom-layout branch above leaves the dialog
            // open for a second confirm.
            dismiss();
        }
    }

    /**
     * Builds the value from whichever custom layout is visible; if neither is visible it returns
     * an empty TypeValue. For distance, whole wheel 5 and decimal wheel 3 give 5 + 3 * 0.1 = 5.3,
     * titled "5.3" plus the unit. For time, hour 2 and minute item 15 give 2 * 60 + 15 = 135,
     * titled "135" plus the unit. The title is formatted in the default locale, so the decimal
     * separator can be a comma.
     */
    private RunningType.TypeValue getCustomValue() {
        RunningType.TypeValue typeValue = new RunningType.TypeValue();
        if (mCustomDistanceLayout != null && mCustomDistanceLayout.getVisibility() == View.VISIBLE) {
            int km = getCurrentItem(mCustomKmWheelView);
            int hm = getCurrentItem(mCustomHmWheelView);
            typeValue.value = km + hm * 0.1f;
            typeValue.unit = mUnitKm;
            typeValue.title = String.format(Locale.getDefault(), "%.1f%s", typeValue.value, typeValue.unit);
        } else if (mCustomTimeLayout != null && mCustomTimeLayout.getVisibility() == View.VISIBLE) {
            int hour = getCurrentItem(mCustomHourWheelView);
            int minute = getCurrentItem(mCustomMinuteWheelView);
            typeValue.value = hour * 60 + minute;
            typeValue.unit = mUnitMinute;
            typeValue.title = String.format(Locale.getDefault(), "%d%s", (int) typeValue.value, typeValue.unit);
        }
        return typeValue;
    }

    /**
     * The cast is unchecked: T is inferred from the assignment target, so a mismatched item type
     * fails with ClassCastException where the result is assigned, not here.
     */
    private <T> T getCurrentItem(WheelView wheelView) {
        return (T) wheelView.getWheelAdapter().getItem(wheelView.getSelectedIndex());
    }

    /**
     * Inflates the distance stub once and afterwards only toggles its visibility. The whole-number
     * wheel runs 0 to 50, and the decimal wheel runs 0 to 9 with the kilometre suffix. The point
     * view takes the wheel's center band color. The starting selection of 1 and 0 reads as 1.0.
     */
    private void showCustomDistanceLayout() {
        if (mCustomDistanceLayout == null) {
            ViewStub viewStub = (ViewStub) mView.findViewById(R.id.layout_custom_distance);
            mCustomDistanceLayout = viewStub.inflate();
            mCustomKmWheelView = (WheelView) mView.findViewById(R.id.wheelView_custom_km);
            mCustomHmWheelView = (WheelView) mView.findViewById(R.id.wheelView_custom_hm);
            mCustomKmWheelView.setWheelAdapter(new IntegerAdapter(0, 50, 1, ""));
            mCustomHmWheelView.setWheelAdapter(new IntegerAdapter(0, 9, 1, getContext().getString(R.string.kilometre)));
            mCustomKmWheelView.setOnWheelViewListener(this);
            mCustomHmWheelView.setOnWheelViewListener(this);
            mView.findViewById(R.id.tv_point).setBackgroundColor(mCustomKmWheelView.getCenterRectColor());
            mCustomKmWheelView.setSelection(1);
            mCustomHmWheelView.setSelection(0);
        }
        mCustomDistanceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the time stub once. Hours run 0 to 12. The minute adapter (0, 11, 5) yields 12
     * items, 0, 5, up to 55, because its count is end - start + 1 and each item is start + step *
     * position. The wheels start at 2 hours 0 minutes.
     */
    private void showCustomTimeLayout() {
        if (mCustomTimeLayout == null) {
            ViewStub viewStub = (ViewStub) mView.findViewById(R.id.layout_custom_time);
            mCustomTimeLayout = viewStub.inflate();
            mCustomHourWheelView = (WheelView) mView.findViewById(R.id.wheelView_custom_hour);
            mCustomMinuteWheelView = (WheelView) mView.findViewById(R.id.wheelView_custom_minute);
            mCustomHourWheelView.setWheelAdapter(new IntegerAdapter(0, 12, 1, getContext().getString(R.string.hour)));
            mCustomMinuteWheelView.setWheelAdapter(new IntegerAdapter(0, 11, 5, getContext().getString(R.string.minute)));
            mCustomHourWheelView.setOnWheelViewListener(this);
            mCustomMinuteWheelView.setOnWheelViewListener(this);

            mCustomHourWheelView.setSelection(2);
            mCustomMinuteWheelView.setSelection(0);
        }
        mCustomTimeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * super.show runs first so the dialog's views exist. Every showing then restores the saved
     * type index, returns to list mode and hides both custom layouts, so a reopened dialog never
     * starts inside a custom picker.
     */
    @Override
    public void show() {
        super.show();
        if (mTypeSelectedLayout != null) {
            mWheelViewType.setSelection(mSelectedIndex);
            mTypeSelectedLayout.setVisibility(View.VISIBLE);
        }
        hideCustomDistanceLayout();
        hideCustomTimeLayout();
    }

    private void hideCustomTimeLayout() {
        if (mCustomTimeLayout != null) {
            mCustomTimeLayout.setVisibility(View.GONE);
        }
    }

    private void hideCustomDistanceLayout() {
        if (mCustomDistanceLayout != null) {
            mCustomDistanceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * onClickConfirm calls this listener just before dismiss; when it is null, the confirm still
     * stores the value and dismisses.
     */
    public void setConfirmListener(OnConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(RunningType type);
    }

    /**
     * Type rows show only the name, with the description line hidden.
     */
    private static class TypeAdapter extends BaseAdapter<RunningType> {

        @Override
        protected void onBind(ViewHolder vh, int position) {
            vh.mDescTv.setVisibility(View.GONE);
            vh.mTitleTv.setText(getItem(position).name);
        }
    }

    /**
     * Value rows show the title, and show the description line only when it is non-empty.
     */
    private static class ValueAdapter extends BaseAdapter<RunningType.TypeValue> {

        @Override
        protected void onBind(ViewHolder vh, int position) {
            vh.mTitleTv.setText(getItem(position).title);
            String desc = getItem(position).desc;
            if (!TextUtils.isEmpty(desc)) {
                vh.mDescTv.setVisibility(View.VISIBLE);
                vh.mDescTv.setText(desc);
            } else {
                vh.mDescTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * createView inflates a new row view on every call; subclasses fill the title and description
     * through onBind.
     */
    private abstract static class BaseAdapter<T> extends WheelAdapter<T> {

        @Override
        public View createView(ViewGroup parent, int position) {
            ViewHolder vh = new ViewHolder();
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_running_goal, parent, false);
            vh.mTitleTv = (TextView) itemView.findViewById(R.id.tv_title);
            vh.mDescTv = (TextView) itemView.findViewById(R.id.tv_desc);
            onBind(vh, position);
            return itemView;
        }

        protected abstract void onBind(ViewHolder vh, int position);

        protected static class ViewHolder {
            TextView mTitleTv;
            TextView mDescTv;
        }
    }

    /**
     * endValue sets the item count, not the last value: the count is end - start + 1 and each item
     * is start + step * position. With step 1 the two agree, so (0, 50, 1) gives 0 to 50; with
     * step 5, (0, 11, 5) ends at 55.
     */
    private static class IntegerAdapter extends BaseAdapter<Integer> {
        private int mEndValue;
        private int mStartValue;
        private String mSuffix;
        private int mStep;
        private int mTextGravity = Gravity.CENTER;

        public IntegerAdapter(int startValue, int endValue, int step, String suffix) {
            mStartValue = startValue;
            mEndValue = endValue;
            mSuffix = suffix;
            mStep = step;
        }

        @Override
        public int getCount() {
            return mEndValue - mStartValue + 1;
        }

        @Override
        public Integer getItem(int position) {
            return mStartValue + mStep * position;
        }

        @Override
        protected void onBind(ViewHolder vh, int position) {
            vh.mDescTv.setVisibility(View.GONE);
            vh.mTitleTv.setGravity(mTextGravity);
            // Row text is the number followed by the suffix, for example 3 with the kilometre
            // string; with an empty suffix only the number shows.
            vh.mTitleTv.setText(getItem(position) + mSuffix);
        }
    }
}
