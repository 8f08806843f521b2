/*
 * Stand-in for the BLE test instrument, test side: a Robolectric shadow of BluetoothGatt. A gatt
 * opened to an installed Instrument (link set by Instrument.attach) sends its MTU request, service
 * discovery, descriptor and characteristic writes, disconnect and close to that instrument, which
 * answers through the app's BluetoothGattCallback on the main looper. Other gatts behave as
 * Robolectric's own shadow.
 */
package com.norrodex.shineway.stubs.instrument;

import static android.os.Build.VERSION_CODES.O;
import static android.os.Build.VERSION_CODES.TIRAMISU;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import java.util.List;
import java.util.UUID;
import org.robolectric.annotation.Filter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;

@Implements(BluetoothGatt.class)
public class ShadowInstrumentGatt extends ShadowBluetoothGatt {

    /** The instrument connection this gatt belongs to, or null. */
    Instrument.Link link;

    @Implementation(minSdk = O)
    @Override
    protected boolean requestMtu(int mtu) {
        return link == null ? super.requestMtu(mtu) : link.requestMtu(mtu);
    }

    @Implementation(minSdk = O)
    @Override
    protected boolean discoverServices() {
        return link == null ? super.discoverServices() : link.discoverServices();
    }

    @Implementation(minSdk = O)
    @Override
    protected List<BluetoothGattService> getServices() {
        return link == null ? super.getServices() : link.services();
    }

    @Implementation(minSdk = O)
    @Override
    protected BluetoothGattService getService(UUID uuid) {
        if (link == null) return super.getService(uuid);
        for (BluetoothGattService service : link.services()) {
            if (service.getUuid().equals(uuid)) return service;
        }
        return null;
    }

    @Implementation(minSdk = O)
    @Override
    protected boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return link == null ? super.setCharacteristicNotification(characteristic, enable) : link.setNotification(characteristic);
    }

    /** Also serves the API 33 writeDescriptor(descriptor, value), which Robolectric routes here. */
    @Implementation(minSdk = O)
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        return link == null ? super.writeDescriptor(descriptor) : link.writeDescriptor(descriptor);
    }

    @Implementation(minSdk = O)
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return link == null ? super.writeCharacteristic(characteristic) : link.writeCharacteristic(characteristic);
    }

    @Implementation(minSdk = TIRAMISU)
    @Override
    protected int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        if (link == null) return super.writeCharacteristic(characteristic, value, writeType);
        characteristic.setWriteType(writeType);
        characteristic.setValue(value);
        return link.writeCharacteristic(characteristic) ? BluetoothGatt.GATT_SUCCESS : BluetoothGatt.GATT_FAILURE;
    }

    @Filter(order = Filter.Order.AFTER)
    @Override
    protected void disconnect() {
        if (link == null) super.disconnect();
        else link.disconnect();
    }

    @Filter(order = Filter.Order.AFTER)
    @Override
    protected void close() {
        super.close();
        if (link != null) link.close();
    }
}
