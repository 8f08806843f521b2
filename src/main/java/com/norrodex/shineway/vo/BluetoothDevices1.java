/*
 * Holds one Bluetooth LE device entry for display: its scanned device, title, selection flag and
 * three text attributes. It can cross Android Parcel boundaries through writeToParcel and CREATOR,
 * which write and read the fields in matching order.
 */
package com.norrodex.shineway.vo;

import android.bluetooth.BluetoothGatt;
import android.os.Parcel;
import android.os.Parcelable;

import com.clj.fastble.data.BleDevice;

public class BluetoothDevices1  implements Parcelable {
    /**
     * The live GATT connection is kept only in memory: writeToParcel skips it, so an instance
     * rebuilt through CREATOR has it null.
     */
    private BluetoothGatt gatt;
    private BleDevice bleDevice;
    private String title;
    private boolean isSelect;
    private String type;
    private String solid;
    private String sn;

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSolid() {
        return solid;
    }

    public void setSolid(String solid) {
        this.solid = solid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side, or
     * adding a field to only one, misaligns every later read.
     */
    protected BluetoothDevices1(Parcel in) {
        bleDevice = in.readParcelable(BleDevice.class.getClassLoader());
        title = in.readString();
        // The boolean travels as one byte, written as 1 for true and 0 for false, and any nonzero
        // byte reads back as true.
        isSelect = in.readByte() != 0;
        type = in.readString();
        solid = in.readString();
        sn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bleDevice, flags);
        dest.writeString(title);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(type);
        dest.writeString(solid);
        dest.writeString(sn);
    }

    /**
     * Android finds this static field by its name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<BluetoothDevices1> CREATOR = new Creator<BluetoothDevices1>() {
        @Override
        public BluetoothDevices1 createFromParcel(Parcel in) {
            return new BluetoothDevices1(in);
        }

        @Override
        public BluetoothDevices1[] newArray(int size) {
            return new BluetoothDevices1[size];
        }
    };

    /**
     * Leaves every field null or false until the setters fill them.
     */
    public BluetoothDevices1() {

    }

}
