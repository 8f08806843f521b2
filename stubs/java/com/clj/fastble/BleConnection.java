// Stand-in for the FastBle library (com.clj.fastble): one GATT connection to one device, and the
// MTU, notify and write operations on it. GATT callbacks are moved to the main thread before use.
package com.clj.fastble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.GattException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.exception.TimeoutException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class BleConnection {

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final BleDevice bleDevice;
    private final BleManager manager;
    private final BleGattCallback connectCallback;
    private BluetoothGatt gatt;
    private boolean connected;
    // Set once the connection is given up or gone; later GATT callbacks are ignored.
    private boolean closed;
    private boolean activeDisconnect;
    private int retries;

    private BleMtuChangedCallback mtuCallback;
    private Runnable mtuTimeout;
    // Notify callbacks by characteristic; a pending time-out means the descriptor write is not answered yet.
    private final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private final Map<UUID, Runnable> notifyTimeouts = new HashMap<>();
    private final Map<UUID, PendingWrite> writes = new HashMap<>();

    private final Runnable connectTimeout = () -> {
        if (closed || connected) return;
        BluetoothGatt g = gatt;
        closed = true;
        g.disconnect();
        g.close();
        giveUp(new TimeoutException());
    };

    private final Runnable retry = () -> {
        if (closed) return;
        if (activeDisconnect) {
            closed = true;
            giveUp(new OtherException("disconnected while connecting"));
            return;
        }
        attempt();
    };

    BleConnection(BleManager manager, BleDevice bleDevice, BleGattCallback callback) {
        this.manager = manager;
        this.bleDevice = bleDevice;
        this.connectCallback = callback;
    }

    boolean isConnected() {
        return connected && !closed;
    }

    void connect() {
        manager.runOnMain(connectCallback::onStartConnect);
        attempt();
    }

    private void attempt() {
        manager.log("connect " + bleDevice.getMac() + " attempt " + (retries + 1));
        gatt = bleDevice.getDevice().connectGatt(manager.context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            closed = true;
            giveUp(new OtherException("GATT connect exception occurred!"));
            return;
        }
        manager.handler.postDelayed(connectTimeout, manager.connectOverTime);
    }

    private void giveUp(BleException e) {
        manager.handler.removeCallbacks(connectTimeout);
        manager.remove(this);
        manager.runOnMain(() -> connectCallback.onConnectFail(bleDevice, e));
    }

    void disconnect() {
        activeDisconnect = true;
        if (gatt != null && !closed) gatt.disconnect();
    }

    void setMtu(int mtu, BleMtuChangedCallback callback) {
        mtuCallback = callback;
        Runnable timeout = () -> {
            if (mtuCallback != callback) return;
            mtuCallback = null;
            callback.onSetMTUFailure(new TimeoutException());
        };
        mtuTimeout = timeout;
        if (!gatt.requestMtu(mtu)) {
            mtuCallback = null;
            manager.runOnMain(() -> callback.onSetMTUFailure(new OtherException("gatt requestMtu fail")));
            return;
        }
        manager.handler.postDelayed(timeout, manager.operateTimeout);
    }

    void enableNotify(String serviceUuid, String charUuid, BleNotifyCallback callback) {
        BluetoothGattCharacteristic c = characteristic(serviceUuid, charUuid);
        BluetoothGattDescriptor descriptor = c == null ? null : c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        String error = c == null ? "this characteristic not found!"
                : !gatt.setCharacteristicNotification(c, true) ? "gatt setCharacteristicNotification fail"
                : descriptor == null ? "descriptor equals null" : null;
        if (error == null) {
            UUID key = c.getUuid();
            notifyCallbacks.put(key, callback);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (gatt.writeDescriptor(descriptor)) {
                Runnable timeout = () -> {
                    notifyTimeouts.remove(key);
                    notifyCallbacks.remove(key);
                    callback.onNotifyFailure(new TimeoutException());
                };
                Runnable old = notifyTimeouts.put(key, timeout);
                if (old != null) manager.handler.removeCallbacks(old);
                manager.handler.postDelayed(timeout, manager.operateTimeout);
                return;
            }
            notifyCallbacks.remove(key);
            error = "gatt writeDescriptor fail";
        }
        String message = error;
        manager.runOnMain(() -> callback.onNotifyFailure(new OtherException(message)));
    }

    void write(String serviceUuid, String charUuid, byte[] data, BleWriteCallback callback) {
        BluetoothGattCharacteristic c = characteristic(serviceUuid, charUuid);
        if (c == null) {
            manager.runOnMain(() -> callback.onWriteFailure(new OtherException("this characteristic not found!")));
            return;
        }
        // The whole array goes out in one characteristic write; FastBle's BleManager.write splits
        // data longer than 20 bytes into packets sent one after another, reporting each packet's
        // current and total count.
        c.setValue(data);
        if (!gatt.writeCharacteristic(c)) {
            manager.runOnMain(() -> callback.onWriteFailure(new OtherException("gatt writeCharacteristic fail")));
            return;
        }
        UUID key = c.getUuid();
        PendingWrite pending = new PendingWrite(data, callback);
        pending.timeout = () -> {
            if (writes.get(key) != pending) return;
            writes.remove(key);
            callback.onWriteFailure(new TimeoutException());
        };
        PendingWrite old = writes.put(key, pending);
        if (old != null) manager.handler.removeCallbacks(old.timeout);
        manager.handler.postDelayed(pending.timeout, manager.operateTimeout);
    }

    private BluetoothGattCharacteristic characteristic(String serviceUuid, String charUuid) {
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(charUuid));
    }

    private void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (closed || g != gatt) return;
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            if (!connected && !g.discoverServices()) {
                closed = true;
                g.disconnect();
                g.close();
                giveUp(new OtherException("GATT discover services exception occurred!"));
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            g.close();
            if (connected) {
                closed = true;
                clearOperations();
                manager.remove(this);
                connectCallback.onDisConnected(activeDisconnect, bleDevice, g, status);
            } else if (!activeDisconnect && retries < manager.reConnectCount) {
                manager.handler.removeCallbacks(connectTimeout);
                retries++;
                manager.handler.postDelayed(retry, manager.reConnectInterval);
            } else {
                closed = true;
                giveUp(activeDisconnect ? new OtherException("disconnected while connecting") : new GattException(status));
            }
        }
    }

    private void onServicesDiscovered(BluetoothGatt g, int status) {
        if (closed || g != gatt || connected) return;
        manager.handler.removeCallbacks(connectTimeout);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            connected = true;
            connectCallback.onConnectSuccess(bleDevice, g, status);
        } else {
            closed = true;
            g.disconnect();
            g.close();
            giveUp(new GattException(status));
        }
    }

    private void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        BleMtuChangedCallback callback = mtuCallback;
        if (g != gatt || callback == null) return;
        mtuCallback = null;
        manager.handler.removeCallbacks(mtuTimeout);
        if (status == BluetoothGatt.GATT_SUCCESS) callback.onMtuChanged(mtu);
        else callback.onSetMTUFailure(new GattException(status));
    }

    private void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        if (g != gatt || !CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) return;
        UUID key = descriptor.getCharacteristic().getUuid();
        Runnable timeout = notifyTimeouts.remove(key);
        BleNotifyCallback callback = notifyCallbacks.get(key);
        if (timeout == null || callback == null) return;
        manager.handler.removeCallbacks(timeout);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onNotifySuccess();
        } else {
            notifyCallbacks.remove(key);
            callback.onNotifyFailure(new GattException(status));
        }
    }

    private void onCharacteristicChanged(BluetoothGatt g, UUID uuid, byte[] value) {
        BleNotifyCallback callback = notifyCallbacks.get(uuid);
        if (g == gatt && !closed && callback != null) callback.onCharacteristicChanged(value);
    }

    private void onCharacteristicWrite(BluetoothGatt g, UUID uuid, int status) {
        PendingWrite pending = writes.get(uuid);
        if (g != gatt || pending == null) return;
        writes.remove(uuid);
        manager.handler.removeCallbacks(pending.timeout);
        if (status == BluetoothGatt.GATT_SUCCESS) pending.callback.onWriteSuccess(1, 1, pending.data);
        else pending.callback.onWriteFailure(new GattException(status));
    }

    private void clearOperations() {
        if (mtuTimeout != null) manager.handler.removeCallbacks(mtuTimeout);
        mtuCallback = null;
        for (Runnable r : notifyTimeouts.values()) manager.handler.removeCallbacks(r);
        notifyTimeouts.clear();
        notifyCallbacks.clear();
        for (PendingWrite w : writes.values()) manager.handler.removeCallbacks(w.timeout);
        writes.clear();
    }

    private static class PendingWrite {
        final byte[] data;
        final BleWriteCallback callback;
        Runnable timeout;

        PendingWrite(byte[] data, BleWriteCallback callback) {
            this.data = data;
            this.callback = callback;
        }
    }

    // Values are copied before the hop to the main thread, as the characteristic may change meanwhile.
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            manager.runOnMain(() -> BleConnection.this.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            manager.runOnMain(() -> BleConnection.this.onServicesDiscovered(g, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            manager.runOnMain(() -> BleConnection.this.onMtuChanged(g, mtu, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            manager.runOnMain(() -> BleConnection.this.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] value = c.getValue() == null ? null : c.getValue().clone();
            manager.runOnMain(() -> BleConnection.this.onCharacteristicChanged(g, c.getUuid(), value));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            byte[] copy = value == null ? null : value.clone();
            manager.runOnMain(() -> BleConnection.this.onCharacteristicChanged(g, c.getUuid(), copy));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            manager.runOnMain(() -> BleConnection.this.onCharacteristicWrite(g, c.getUuid(), status));
        }
    };
}
