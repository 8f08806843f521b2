// Stand-in for the FastBle library (com.clj.fastble): scan events, on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** Each device the first time it is seen in this scan. */
    public abstract void onScanning(BleDevice bleDevice);

    /** At the time-out or cancelScan, with every device seen (one per MAC). */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
