// Stand-in for the FastBle library (com.clj.fastble): the entry point the app calls for scanning,
// connecting, MTU, notify and write. Works on android.bluetooth; every callback reaches the app on
// the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.HashMap;
import java.util.Map;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    Application context;
    private boolean logEnabled;
    int reConnectCount;
    long reConnectInterval;
    long connectOverTime = 10000;
    long operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanner scanner = new BleScanner(this);
    // The current connection of each MAC.
    private final Map<String, BleConnection> connections = new HashMap<>();

    /** Starts afresh: no scan running, no connection kept. */
    public void init(Application app) {
        context = app;
        scanner = new BleScanner(this);
        connections.clear();
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    /** A connect attempt that fails with a GATT status is tried again up to count times, interval ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /** Time-out for MTU, notify and write answers. */
    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void scan(BleScanCallback callback) {
        scanner.scan(scanRule, callback);
    }

    public void cancelScan() {
        scanner.stop();
    }

    public BleScanState getScanSate() {
        return scanner.getState();
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        if (!isBlueEnable()) {
            runOnMain(() -> callback.onConnectFail(bleDevice, new OtherException("Bluetooth not enable!")));
            return;
        }
        BleConnection connection = new BleConnection(this, bleDevice, callback);
        connections.put(bleDevice.getMac(), connection);
        connection.connect();
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null) return;
        BleConnection connection = connections.get(bleDevice.getMac());
        if (connection != null) connection.disconnect();
    }

    /**
     * No range check on the MTU here; FastBle's setMtu fails the callback at once for a value
     * above 512 or below 23, before asking the device.
     */
    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        BleConnection connection = connected(bleDevice);
        if (connection == null) {
            runOnMain(() -> callback.onSetMTUFailure(new OtherException("This device not connect!")));
            return;
        }
        connection.setMtu(mtu, callback);
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        BleConnection connection = connected(bleDevice);
        if (connection == null) {
            runOnMain(() -> callback.onNotifyFailure(new OtherException("This device not connect!")));
            return;
        }
        connection.enableNotify(serviceUuid, notifyUuid, callback);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        if (data == null || data.length == 0) {
            runOnMain(() -> callback.onWriteFailure(new OtherException("the data to be written is empty")));
            return;
        }
        BleConnection connection = connected(bleDevice);
        if (connection == null) {
            runOnMain(() -> callback.onWriteFailure(new OtherException("This device not connect!")));
            return;
        }
        // The data is handed on whole; FastBle would split it into 20-byte packets by default.
        connection.write(serviceUuid, writeUuid, data, callback);
    }

    private BleConnection connected(BleDevice bleDevice) {
        if (bleDevice == null) return null;
        BleConnection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.isConnected() ? connection : null;
    }

    /** Called by a connection once it is closed for good. */
    void remove(BleConnection connection) {
        String mac = connection.bleDevice.getMac();
        if (connections.get(mac) == connection) connections.remove(mac);
    }

    void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    void log(String msg) {
        if (logEnabled) Log.i("FastBle", msg);
    }
}
