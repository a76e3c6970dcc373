/*
 * Displays one offline-map city row with its name, a size line and a state button whose text, icon
 * and enabled flag follow the city's download state. setType picks a normal row, a
 * current-location row with locating and failure texts, or a sub row indented 26dp. onBind stores
 * the city and renders it, and onDownload rerenders when the city name matches. Clicks on the
 * state button go through onHolderViewClick to the BaseHolder listener, and the city is attached
 * to the button as a tag for the handler.
 */
package com.solsator.fitzero.ui.module.main.training.running.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CityViewHolder extends BaseHolder<OfflineMapCity> implements View.OnClickListener {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_SUB = 2;

    /**
     * Last non-null city bound; it stays null until then, which is why onDownload checks it.
     */
    protected OfflineMapCity mCity;

    /**
     * Loaded only by setType(TYPE_LOCATION). For other types it is null, and passing null to
     * setCompoundDrawables just shows no icon.
     */
    private Drawable mLocationDrawable;
    private Drawable mDownloadedDrawable;

    private int mType;

    private TextView mCityNameTv, mFileSizeTv, mStateTv;

    CityViewHolder(@NonNull View itemView) {
        super(itemView);
        mCityNameTv = (TextView) itemView.findViewById(R.id.tv_city_name);
        mFileSizeTv = (TextView) itemView.findViewById(R.id.tv_file_size);
        mStateTv = (TextView) itemView.findViewById(R.id.tv_state);

        //noinspection ConstantConditions
        mStateTv.setOnClickListener(this);

        // Bounds are set by hand because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws nothing without them.
        mDownloadedDrawable = itemView.getResources().getDrawable(R.drawable.ic_follow_normal);
        //noinspection ConstantConditions
        mDownloadedDrawable.setBounds(0, 0, mDownloadedDrawable.getIntrinsicWidth(), mDownloadedDrawable.getIntrinsicHeight());
    }

    public static CityViewHolder create(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_offline_map_city, parent, false);
        return new CityViewHolder(headerView);
    }

    /**
     * Call this before onBind. Otherwise mType stays 0, which is TYPE_NORMAL, and a location row
     * would lack its icon. A location row starts in the locating state.
     */
    public void setType(int type) {
        mType = type;
        if (mType == TYPE_LOCATION) {
            mLocationDrawable = itemView.getResources().getDrawable(R.drawable.ic_location_small);
            //noinspection ConstantConditions
            mLocationDrawable.setBounds(0, 0, mLocationDrawable.getIntrinsicWidth(), mLocationDrawable.getIntrinsicHeight());
            setLocating();
        } else if (mType == TYPE_SUB) {
            //noinspection ConstantConditions
            View view = itemView.findViewById(R.id.layout_text);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(DisplayUtils.dp2px(itemView.getContext(), 26), 0, 0, 0);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBind(OfflineMapCity data) {
        // A null city means a failed location lookup, but only for location rows. For other types
        // null changes nothing and the previous content stays.
        if (data != null) {
            mCity = data;
            if (mType == TYPE_LOCATION) {
                mFileSizeTv.setVisibility(View.VISIBLE);
                // The icon sits to the right once a city is known, and to the left while locating
                // or after failure.
                mCityNameTv.setCompoundDrawables(null, null, mLocationDrawable, null);
                mStateTv.setVisibility(View.VISIBLE);
            }
            mCityNameTv.setText(mCity.getCity());

            // The click handler can read the bound city from this tag on the clicked view.
            mStateTv.setTag(R.id.tag_attach_data, mCity);
            render();
        } else {
            if (mType == TYPE_LOCATION) {
                mStateTv.setGravity(Gravity.CENTER);
                mCityNameTv.setCompoundDrawables(mLocationDrawable, null, null, null);
                mCityNameTv.setText("当前城市定位失败，请点击重试");
                mFileSizeTv.setVisibility(View.GONE);
                mStateTv.setVisibility(View.VISIBLE);
                mStateTv.setText("重试");
            }
        }
    }

    public void setLocating() {
        mCityNameTv.setCompoundDrawables(mLocationDrawable, null, null, null);
        mCityNameTv.setText("正在定位当前城市");
        mFileSizeTv.setVisibility(View.GONE);
        //noinspection ConstantConditions
        View divider = itemView.findViewById(R.id.divider_line);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        mStateTv.setVisibility(View.GONE);
    }

    /**
     * Enabled flag, icon and gravity are reset first because holders are reused. Without this a
     * row that last showed the downloaded look would stay disabled for another city. Each case
     * sets the button and size texts; cases 1 and 4 also disable the button and add the downloaded
     * icon. Any unlisted state keeps the defaults: download text and full size.
     */
    private void render() {
        mStateTv.setEnabled(true);
        mStateTv.setCompoundDrawables(null, null, null, null);
        mStateTv.setGravity(Gravity.CENTER);

        String stateTxt = "下载";
        String sizeTxt = FileUtils.getFileSizeMBUnit(mCity.getSize());

        switch (mCity.getState()) {
            case 0:
                stateTxt = "暂停";
                sizeTxt = String.format("下载中 %s/%s", getDownloadedSize(), getFileSize());
                break;
            case 1:
            case 4:
                stateTxt = "已下载";
                mStateTv.setEnabled(false);
                mStateTv.setGravity(Gravity.CENTER_VERTICAL);
                mStateTv.setCompoundDrawables(mDownloadedDrawable, null, null, null);
                break;
            case 2:
                stateTxt = "暂停";
                sizeTxt = String.format("等待中 %s/%s", getDownloadedSize(), getFileSize());
                break;
            case 3:
                stateTxt = "继续";
                sizeTxt = String.format("已暂停 %s/%s", getDownloadedSize(), getFileSize());
                break;
            case 7:
                stateTxt = "更新";
                break;
            case 101:
                stateTxt = "继续";
                sizeTxt = String.format("已暂停 %s/%s", getDownloadedSize(), getFileSize());
                break;
            case 103:
            case 1002:
            case -1:
                stateTxt = "重试";
                break;
        }

        mFileSizeTv.setText(sizeTxt);
        mStateTv.setText(stateTxt);
    }

    private String getDownloadedSize() {
        // completeCode is treated as a percentage. A size of 50,000,000 at 40 gives 20,000,000
        // before formatting.
        float percent = mCity.getcompleteCode() / 100f;
        return FileUtils.getFileSizeMBUnit((long) (mCity.getSize() * percent));
    }

    private String getFileSize() {
        return FileUtils.getFileSizeMBUnit(mCity.getSize());
    }

    /**
     * percent is ignored; render reads progress from mCity itself.
     */
    public void onDownload(String cityName, int percent) {
        if (mCity != null && TextUtils.equals(mCity.getCity(), cityName)) {
            render();
        }
    }

    @Override
    public void onClick(View v) {
        // Wraps the forwarded click in the trace engine's enter and exit calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        onHolderViewClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

}
