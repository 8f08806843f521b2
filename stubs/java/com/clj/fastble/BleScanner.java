// Stand-in for the FastBle library (com.clj.fastble): one BLE scan at a time through the adapter's
// BluetoothLeScanner, filtered by the scan rule's names, one entry per MAC, ended after 10 s.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;

class BleScanner {

    private final BleManager manager;
    private BleScanState state = BleScanState.STATE_IDLE;
    private BleScanRuleConfig rule;
    private BleScanCallback callback;
    private BluetoothLeScanner leScanner;
    private final List<BleDevice> found = new ArrayList<>();
    private final Runnable timeout = this::stop;

    // Results are handed to the main thread by post, so they always follow onScanStarted.
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            manager.handler.post(() -> onResult(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            manager.handler.post(() -> {
                for (ScanResult result : results) onResult(result);
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            manager.log("scan failed: " + errorCode);
            manager.handler.post(BleScanner.this::stop);
        }
    };

    BleScanner(BleManager manager) {
        this.manager = manager;
    }

    BleScanState getState() {
        return state;
    }

    void scan(BleScanRuleConfig rule, BleScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null || state == BleScanState.STATE_SCANNING) {
            manager.runOnMain(() -> callback.onScanStarted(false));
            return;
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner.startScan(null, settings, scanCallback);
        } catch (RuntimeException e) {
            manager.log("startScan: " + e);
            manager.runOnMain(() -> callback.onScanStarted(false));
            return;
        }
        this.rule = rule;
        this.callback = callback;
        leScanner = scanner;
        found.clear();
        state = BleScanState.STATE_SCANNING;
        manager.runOnMain(() -> callback.onScanStarted(true));
        // The scan always ends after a fixed 10 s here; FastBle takes the time-out from the scan
        // rule.
        manager.handler.postDelayed(timeout, 10000);
    }

    /** Ends a running scan and reports what it found. */
    void stop() {
        if (state != BleScanState.STATE_SCANNING) return;
        state = BleScanState.STATE_IDLE;
        manager.handler.removeCallbacks(timeout);
        try {
            leScanner.stopScan(scanCallback);
        } catch (RuntimeException e) {
            manager.log("stopScan: " + e);
        }
        BleScanCallback cb = callback;
        List<BleDevice> result = new ArrayList<>(found);
        callback = null;
        leScanner = null;
        manager.runOnMain(() -> cb.onScanFinished(result));
    }

    private void onResult(ScanResult result) {
        if (state != BleScanState.STATE_SCANNING || result.getDevice() == null) return;
        byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
        BleDevice device = new BleDevice(result.getDevice(), result.getRssi(), record);
        if (!nameMatches(device.getName())) return;
        for (BleDevice d : found) {
            if (d.getMac().equals(device.getMac())) return;
        }
        found.add(device);
        callback.onScanning(device);
    }

    /**
     * Only the rule's names and fuzzy flag are applied here; FastBle's scan rule can also filter
     * by service UUID and by MAC.
     */
    private boolean nameMatches(String name) {
        String[] names = rule.getDeviceNames();
        if (names == null || names.length == 0) return true;
        if (name == null) return false;
        for (String n : names) {
            if (rule.isFuzzy() ? name.contains(n) : name.equals(n)) return true;
        }
        return false;
    }
}
