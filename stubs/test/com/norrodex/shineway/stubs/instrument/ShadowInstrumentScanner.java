/*
 * Stand-in for the BLE test instrument, test side: a Robolectric shadow of BluetoothLeScanner. A
 * scan started with a ScanCallback is answered by every installed Instrument that advertises (one
 * onScanResult each, on the main looper, after the instrument's scan delay) while the scan runs.
 */
package com.norrodex.shineway.stubs.instrument;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

@Implements(BluetoothLeScanner.class)
public class ShadowInstrumentScanner extends ShadowBluetoothLeScanner {

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, callback);
        Instrument.answerScan(this, filters, callback);
    }
}
