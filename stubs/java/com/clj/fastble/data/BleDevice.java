// Stand-in for the FastBle library (com.clj.fastble): a device found by a scan.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;

public class BleDevice implements Parcelable {

    private final BluetoothDevice mDevice;
    private final byte[] mScanRecord;

    /** The rssi is not kept: nothing reads it. */
    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        mDevice = device;
        mScanRecord = scanRecord;
    }

    protected BleDevice(Parcel in) {
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        mScanRecord = in.createByteArray();
    }

    /** The device's name, or the local name in its advertisement when the system has none. */
    public String getName() {
        String name = mDevice == null ? null : mDevice.getName();
        return name != null ? name : nameFromScanRecord(mScanRecord);
    }

    public String getMac() {
        return mDevice == null ? null : mDevice.getAddress();
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    // Advertising data is a run of [length][type][data]; 0x09 is the complete local name, 0x08 the short one.
    private static String nameFromScanRecord(byte[] record) {
        if (record == null) return null;
        String shortName = null;
        int i = 0;
        while (i < record.length) {
            int len = record[i] & 0xff;
            if (len == 0 || i + len >= record.length) break;
            int type = record[i + 1] & 0xff;
            String value = new String(record, i + 2, len - 1, StandardCharsets.UTF_8);
            if (type == 0x09) return value;
            if (type == 0x08) shortName = value;
            i += len + 1;
        }
        return shortName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDevice, flags);
        dest.writeByteArray(mScanRecord);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
