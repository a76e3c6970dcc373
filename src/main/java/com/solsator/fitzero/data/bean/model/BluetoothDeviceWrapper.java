/*
 * Wraps an Android BluetoothDevice with its scan data (signal strength and raw scan record) and
 * app-side status: a connection state, a mode with its description, the advertised service UUIDs
 * and a BluetoothType derived from them. Identity is the wrapped device alone. As a result,
 * equals, hashCode and apply treat two wrappers of the same device as one entry, and a later scan
 * can refresh that entry's values. The object is Parcelable, and the Parcel constructor reads
 * fields in exactly the order writeToParcel writes them.
 */
package com.solsator.fitzero.data.bean.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solsator.fitzero.component.bluetooth.BluetoothType;
import com.solsator.fitzero.component.bluetooth.ConnectionState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BluetoothDeviceWrapper implements Parcelable {

    private BluetoothDevice mDevice;
    private int mRssi;
    private byte[] mScanRecord;
    /**
     * Stays -1 until setConnectionState is called. isConnected compares it with a ConnectionState
     * ordinal, so it holds an ordinal rather than an enum value.
     */
    private int mState = -1;
    private int mMode = -1;
    private String mModeDesc;
    private List<ParcelUuid> mParcelUuids;
    /**
     * Derived by setParcelUuids, and stays UNKNOWN when no advertised UUID matches any
     * BluetoothType.
     */
    private BluetoothType mType = BluetoothType.UNKNOWN;

    public BluetoothDeviceWrapper(BluetoothDevice device) {
        mDevice = device;
    }

    public BluetoothDeviceWrapper(BluetoothDevice device, int rssi, byte[] scanRecord) {
        mDevice = device;
        mRssi = rssi;
        mScanRecord = scanRecord;
    }

    /**
     * Must mirror writeToParcel field for field; reordering either side shifts every later read.
     * The type is restored from its enum name through valueOf.
     */
    protected BluetoothDeviceWrapper(Parcel in) {
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        mRssi = in.readInt();
        mScanRecord = in.createByteArray();
        mState = in.readInt();
        mMode = in.readInt();
        mModeDesc = in.readString();
        mParcelUuids = new ArrayList<>();
        in.readList(mParcelUuids, null);
        mType = BluetoothType.valueOf(in.readString());
    }

    public static final Creator<BluetoothDeviceWrapper> CREATOR = new Creator<BluetoothDeviceWrapper>() {
        @Override
        public BluetoothDeviceWrapper createFromParcel(Parcel in) {
            return new BluetoothDeviceWrapper(in);
        }

        @Override
        public BluetoothDeviceWrapper[] newArray(int size) {
            return new BluetoothDeviceWrapper[size];
        }
    };

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public String getAddress() {
        return mDevice != null ? mDevice.getAddress() : null;
    }

    public int getRssi() {
        return mRssi;
    }

    public void setRssi(int rssi) {
        mRssi = rssi;
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public boolean isConnected() {
        return ConnectionState.CONNECTED.ordinal() == mState;
    }

    public void setConnectionState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public String getModeDesc() {
        return mModeDesc;
    }

    public void setModeDesc(String modeDesc) {
        mModeDesc = modeDesc;
    }

    /**
     * Refreshes the scan and status fields from another wrapper of the same device, and ignores a
     * wrapper for a different device. The UUID list and the type are left unchanged.
     */
    public void apply(BluetoothDeviceWrapper wrapper) {
        if (equals(wrapper)) {
            this.mRssi = wrapper.getRssi();
            this.mScanRecord = wrapper.getScanRecord();
            this.mState = wrapper.getState();
            this.mMode = wrapper.getMode();
            this.mModeDesc = wrapper.getModeDesc();
        }
    }

    public List<ParcelUuid> getParcelUuids() {
        return mParcelUuids;
    }

    /**
     * Replacing the UUID list resets the type and derives it again. The first BluetoothType in
     * declaration order whose UUID string is non-empty and appears in the list wins. A null or
     * empty list leaves the type UNKNOWN.
     */
    public void setParcelUuids(List<ParcelUuid> parcelUuids) {
        mParcelUuids = parcelUuids;
        mType = BluetoothType.UNKNOWN;
        if (hasUUIDs()) {
            for (BluetoothType t : BluetoothType.values()) {
                if (!TextUtils.isEmpty(t.getUUID()) && support(UUID.fromString(t.getUUID()))) {
                    mType = t;
                    break;
                }
            }
        }
    }

    public boolean hasUUIDs() {
        return mParcelUuids != null && !mParcelUuids.isEmpty();
    }

    /**
     * Scans the advertised UUIDs in order and stops at the first match. Returns false when there
     * are no UUIDs.
     */
    public boolean support(UUID uuid) {
        boolean support = false;
        if (hasUUIDs()) {
            for (int i = 0, size = mParcelUuids.size(); i < size; i++) {
                if (mParcelUuids.get(i).getUuid().equals(uuid)) {
                    support = true;
                    break;
                }
            }
        }
        return support;
    }

    public BluetoothType getType() {
        return mType;
    }

    public void setType(BluetoothType type) {
        mType = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BluetoothDeviceWrapper that = (BluetoothDeviceWrapper) o;

        // Two wrappers are equal when both device references are null or the devices are equal.
        // RSSI, state and the other fields play no part, and hashCode follows the same rule.
        return !(mDevice != null ? !mDevice.equals(that.mDevice) : that.mDevice != null);

    }

    @Override
    public int hashCode() {
        return mDevice != null ? mDevice.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BluetoothDeviceWrapper{" +
                "mDevice=" + mDevice +
                ", mRssi=" + mRssi +
                ", mScanRecord=" + Arrays.toString(mScanRecord) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor reads back.
        dest.writeParcelable(this.mDevice, flags);
        dest.writeInt(this.mRssi);
        dest.writeByteArray(this.mScanRecord);
        dest.writeInt(this.mState);
        dest.writeInt(this.mMode);
        dest.writeString(this.mModeDesc);
        dest.writeList(this.mParcelUuids);
        dest.writeString(this.mType.name());
    }
}
