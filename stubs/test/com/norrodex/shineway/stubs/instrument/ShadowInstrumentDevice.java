/*
 * Stand-in for the BLE test instrument, test side: a Robolectric shadow of BluetoothDevice. For the
 * MAC of an installed Instrument it gives the instrument's name and hands connectGatt's new
 * BluetoothGatt to the instrument; any other device behaves as Robolectric's own shadow.
 */
package com.norrodex.shineway.stubs.instrument;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

@Implements(BluetoothDevice.class)
public class ShadowInstrumentDevice extends ShadowBluetoothDevice {

    @RealObject private BluetoothDevice device;

    @Implementation
    @Override
    protected String getName() {
        Instrument instrument = Instrument.find(device.getAddress());
        return instrument != null ? instrument.getName() : super.getName();
    }

    @Implementation
    @Override
    protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback, int transport) {
        BluetoothGatt gatt = super.connectGatt(context, autoConnect, callback, transport);
        Instrument instrument = Instrument.find(device.getAddress());
        if (instrument != null) instrument.attach(gatt, callback);
        return gatt;
    }
}
