/*
 * Wraps a scanned BLE device with a display title and bindable fields so list UI can show and
 * select it, and lets it pass between components as a Parcelable. The setters for select, type,
 * solid and sn each notify data binding through their BR ids. The parcel constructor reads fields
 * in exactly the order writeToParcel writes them. gatt and equipmentId are not written, so a
 * rebuilt copy has gatt null and equipmentId 0.
 */
package com.norrodex.shineway.vo

import android.bluetooth.BluetoothGatt
import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.norrodex.shineway.BR
import com.clj.fastble.data.BleDevice

class BluetoothDevices() : Parcelable, BaseObservable() {

    var bleDevice: BleDevice? = null
    var gatt: BluetoothGatt? = null //设备通讯
    var equipmentId = 0
    var title: String? = ""

    constructor(bleDevice: BleDevice, title: String) : this() {
        this.bleDevice = bleDevice
        this.title = title
    }

    @Bindable
    var select = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.select)
        }

    @Bindable
    var type: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.type)
        }

    @Bindable
    var solid: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.solid)
        }

    @Bindable
    var sn: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.sn)
        }

    constructor(parcel: Parcel) : this() {
        bleDevice = parcel.readParcelable(BleDevice::class.java.classLoader)
        title = parcel.readString()
        // Values go through the setters, so each bound field fires a change notification while the
        // copy is being built.
        select = parcel.readByte() != 0.toByte()
        type = parcel.readString()
        solid = parcel.readString()
        sn = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(bleDevice, flags)
        parcel.writeString(title)
        // The boolean travels as one byte: 1 for true, 0 for false, and any nonzero byte reads
        // back as true.
        parcel.writeByte(if (select) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(solid)
        parcel.writeString(sn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BluetoothDevices> {
        override fun createFromParcel(parcel: Parcel): BluetoothDevices {
            return BluetoothDevices(parcel)
        }

        override fun newArray(size: Int): Array<BluetoothDevices?> {
            return arrayOfNulls(size)
        }
    }
}
