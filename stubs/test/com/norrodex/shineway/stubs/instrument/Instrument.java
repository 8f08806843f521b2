/*
 * Stand-in for the BLE test instrument (a peripheral), test side. Under Robolectric it plays the
 * device the app scans for and talks to through android.bluetooth: it advertises a name and a MAC,
 * accepts a GATT connection (service 0xae3a, write 0xae3b, notify 0xae3c with its 0x2902
 * descriptor), answers every frame written to it with notifications framed as the app's own
 * (cdef, length, command, data, CRC-16/KERMIT), and runs the heating, test
 * and cleaning phases of a run on Robolectric's clock (the main looper), sending reports 15 and 12
 * by itself. ShadowInstrumentDevice, ShadowInstrumentGatt and ShadowInstrumentScanner route the
 * framework's Bluetooth calls here; they must be listed in robolectric.properties (shadows=).
 * The measured values come from a plain data file (signals.txt beside this file by default).
 */
package com.norrodex.shineway.stubs.instrument;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;

/**
 * One instrument within reach of the phone. {@link #install()} adds one with the defaults below
 * and turns Bluetooth on; the setters change it (they return this, so they chain). Everything the
 * instrument does is posted on the main looper: a test moves it on with {@link #advance(long)}.
 */
public class Instrument {

    public static final UUID SERVICE = UUID.fromString("0000ae3a-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ae3b-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ae3c-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The data file used when neither -Dinstrument.data nor setDataFile names one (relative to the project root). */
    public static final String DEFAULT_DATA = "stubs/test/com/norrodex/shineway/stubs/instrument/signals.txt";

    /** Status of an instrument-side drop (GATT_CONN_TIMEOUT, the usual "went out of range"). */
    public static final int DROP_STATUS = 8;
    /** Status the links get when the phone's Bluetooth is turned off (GATT_CONN_TERMINATE_LOCAL_HOST). */
    public static final int ADAPTER_OFF_STATUS = 22;

    /** The largest MTU the instrument agrees to. */
    private static final int MAX_MTU = 115;

    /** The phases of a run, with the state byte that 0008 answers for each. */
    public enum Phase {
        IDLE(3), HEATING(1), HEATED(5), TESTING(1), CLEANING(4), RESULTS(2);

        public final int code;

        Phase(int code) {
            this.code = code;
        }
    }

    // ---- the instruments of the running test (a new Application means a new test) ----

    private static Application owner;
    private static final List<Instrument> INSTALLED = new ArrayList<>();

    static synchronized List<Instrument> all() {
        Application app = RuntimeEnvironment.getApplication();
        if (owner != app) {
            owner = app;
            INSTALLED.clear();
        }
        return new ArrayList<>(INSTALLED);
    }

    /** The installed instrument with this MAC, or null. */
    static Instrument find(String address) {
        if (address == null) return null;
        for (Instrument i : all()) {
            if (i.mac.equalsIgnoreCase(address)) return i;
        }
        return null;
    }

    /**
     * Adds an instrument with the default settings (name SISW-0001, MAC C4:64:E3:00:00:01) and turns
     * the phone's Bluetooth on (without a broadcast). Call it again for a second device.
     */
    public static Instrument install() {
        if (!(Shadow.extract(adapter().getRemoteDevice("00:00:00:00:00:00")) instanceof ShadowInstrumentDevice)) {
            throw new IllegalStateException("the instrument shadows are not active: add ShadowInstrumentDevice,"
                    + " ShadowInstrumentGatt and ShadowInstrumentScanner to shadows= in robolectric.properties");
        }
        Instrument instrument = new Instrument();
        synchronized (Instrument.class) {
            all();
            INSTALLED.add(instrument);
        }
        if (!adapter().isEnabled()) shadowOf(adapter()).setState(BluetoothAdapter.STATE_ON);
        return instrument;
    }

    /**
     * Turns the phone's Bluetooth on or off the way the system does: the adapter goes through
     * TURNING_ON/ON or TURNING_OFF/OFF, each announced by ACTION_STATE_CHANGED. Turning it off drops
     * every link (status 22).
     */
    public static void setBluetoothOn(boolean on) {
        BluetoothAdapter adapter = adapter();
        ShadowBluetoothAdapter shadow = shadowOf(adapter);
        int state = adapter.getState();
        int target = on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF;
        if (adapter.isEnabled() == on) {
            shadow.setState(target);
            return;
        }
        if (!on) {
            for (Instrument i : all()) i.dropLinks(ADAPTER_OFF_STATUS);
        }
        int turning = on ? BluetoothAdapter.STATE_TURNING_ON : BluetoothAdapter.STATE_TURNING_OFF;
        shadow.setState(turning);
        broadcastState(turning, state);
        shadow.setState(target);
        broadcastState(target, turning);
    }

    /** Runs the main looper for this many milliseconds of Robolectric time (app and instrument alike). */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private static void broadcastState(int state, int previous) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        intent.putExtra(BluetoothAdapter.EXTRA_STATE, state);
        intent.putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    // ---- settings ----

    private String name = "SISW-0001";
    private String mac = "C4:64:E3:00:00:01";
    private String serial = "2024000000000001";
    private String model = "0000000000000102";
    private String solid = "0000000000000003";
    private int rssi = -60;
    private boolean advertising = true;
    private boolean connectTimesOut;
    private long scanDelayMs = 200;
    private long connectDelayMs = 100;
    private long replyDelayMs = 50;
    private int ambient = 25;
    private int secondsPerDegree = 1;
    private int cleanSeconds;
    private int valuesPerFrame = 20;
    private int lostSlot;
    private int[][] slots;

    /** The advertised name; the app's scan rule keeps names starting SISW, SWSI or MANO. */
    public Instrument setName(String name) {
        this.name = name;
        return this;
    }

    /** The MAC address (set it before the scan). */
    public Instrument setMac(String mac) {
        this.mac = mac;
        return this;
    }

    /** Serial number answered to 0005: 8 bytes, written as 16 hex digits (the app keeps them as they are). */
    public Instrument setSerial(String hex16) {
        serial = eightBytes(hex16);
        return this;
    }

    /** Model answered to 0006, 16 hex digits. */
    public Instrument setModel(String hex16) {
        model = eightBytes(hex16);
        return this;
    }

    /** Solid number answered to 0007, 16 hex digits. */
    public Instrument setSolid(String hex16) {
        solid = eightBytes(hex16);
        return this;
    }

    public Instrument setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    /** false: scans do not find it (out of reach); a link already up stays up. */
    public Instrument setAdvertising(boolean advertising) {
        this.advertising = advertising;
        return this;
    }

    /** true: a connection attempt is never answered, so the app's connect time-out fires. */
    public Instrument setConnectTimesOut(boolean never) {
        connectTimesOut = never;
        return this;
    }

    /** Time from startScan to the scan result (default 200 ms). */
    public Instrument setScanDelayMs(long ms) {
        scanDelayMs = ms;
        return this;
    }

    /** Time from connectGatt to STATE_CONNECTED (default 100 ms). */
    public Instrument setConnectDelayMs(long ms) {
        connectDelayMs = ms;
        return this;
    }

    /** Time from a written frame to its reply notification (default 50 ms). */
    public Instrument setReplyDelayMs(long ms) {
        replyDelayMs = ms;
        return this;
    }

    /** Heating starts from this temperature, in whole degrees (default 25). */
    public Instrument setAmbient(int degrees) {
        ambient = degrees;
        return this;
    }

    /** Heating rate: seconds per degree (default 1). Heating lasts (target - ambient) x this + the 0014 time. */
    public Instrument setSecondsPerDegree(int seconds) {
        secondsPerDegree = Math.max(1, seconds);
        return this;
    }

    /** Cleaning between the end of a test (report 12) and results ready; 0 (default) skips it. */
    public Instrument setCleanSeconds(int seconds) {
        cleanSeconds = seconds;
        return this;
    }

    /** Values per 0b frame (default 20, so a frame is 51 bytes; MTU 115 carries up to 50). */
    public Instrument setValuesPerFrame(int count) {
        valuesPerFrame = Math.max(1, count);
        return this;
    }

    /**
     * Reads the 12 slots from a plain file: one line per slot, "slot: v, v, ..." (commas or spaces),
     * '#' starts a comment line. A relative path is taken from the working directory (the project root).
     */
    public Instrument setDataFile(String path) {
        slots = load(path);
        return this;
    }

    /** Replaces the values of one slot (1 to 12); the others keep the data file's. */
    public Instrument setSlot(int slot, int... values) {
        data()[slot - 1] = values.clone();
        return this;
    }

    /** 000a for this slot (1 to 12) gets no reply, as if the notification were lost; 0 (default) loses none. */
    public Instrument setLostSlot(int slot) {
        lostSlot = slot;
        return this;
    }

    // ---- test helpers ----

    /** Drops the link from the instrument's side: STATE_DISCONNECTED with status 8. */
    public void dropLink() {
        dropLinks(DROP_STATUS);
    }

    /**
     * Puts the run straight into a phase (no report is sent on the way). HEATING, TESTING and
     * CLEANING last the given seconds and then go on by themselves; the others ignore them.
     */
    public void jumpTo(Phase phase, int seconds) {
        switch (phase) {
            case HEATING:
                target = ambient;
                hold = seconds;
                startPhase(Phase.HEATING, seconds);
                break;
            case TESTING:
                collections = 1;
                interval = seconds;
                startPhase(Phase.TESTING, seconds);
                break;
            case CLEANING:
                startPhase(Phase.CLEANING, seconds);
                break;
            default:
                startPhase(phase, 0);
        }
    }

    public Phase phase() {
        return phase;
    }

    public boolean isConnected() {
        for (Link link : links) {
            if (link.connected) return true;
        }
        return false;
    }

    /** Every frame the app has written, as lowercase hex, oldest first. */
    public List<String> writtenFrames() {
        return Collections.unmodifiableList(new ArrayList<>(written));
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    // ---- the run ----

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object phaseToken = new Object();
    private final List<Link> links = new ArrayList<>();
    private final List<String> written = new ArrayList<>();
    private Phase phase = Phase.IDLE;
    private long phaseEnd;
    private int target;
    private int hold;
    private int collections;
    private int interval;

    private void startPhase(Phase next, int seconds) {
        handler.removeCallbacksAndMessages(phaseToken);
        phase = next;
        phaseEnd = SystemClock.uptimeMillis() + seconds * 1000L;
        if (next == Phase.HEATING || next == Phase.TESTING || next == Phase.CLEANING) {
            handler.postAtTime(this::endPhase, phaseToken, phaseEnd);
        }
    }

    private void endPhase() {
        switch (phase) {
            case HEATING:
                startPhase(Phase.HEATED, 0);
                report(frame("0015", new byte[9]));
                break;
            case TESTING:
                if (cleanSeconds > 0) startPhase(Phase.CLEANING, cleanSeconds);
                else startPhase(Phase.RESULTS, 0);
                report(frame("0012", new byte[9]));
                break;
            case CLEANING:
                startPhase(Phase.RESULTS, 0);
                break;
            default:
        }
    }

    /** Seconds left in the current timed phase, rounded up. */
    private int remaining() {
        long ms = Math.max(0, phaseEnd - SystemClock.uptimeMillis());
        return (int) ((ms + 999) / 1000);
    }

    /** A frame the app wrote: answered by its command word (chars 8-11). */
    void onFrame(Link link, byte[] value) {
        String hex = hex(value);
        written.add(hex);
        if (hex.length() < 12 || !hex.startsWith("cdef")) return;
        String cmd = hex.substring(8, 12);
        byte[] in = bytes(hex.substring(12, Math.max(12, hex.length() - 4)));
        byte[] out = new byte[9];
        switch (cmd) {
            case "0005":
                System.arraycopy(bytes(serial), 0, out, 1, 8);
                break;
            case "0006":
                System.arraycopy(bytes(model), 0, out, 1, 8);
                break;
            case "0007":
                System.arraycopy(bytes(solid), 0, out, 1, 8);
                break;
            case "0008":
                out[0] = (byte) phase.code;
                break;
            case "0014": {
                // temperature x100 (2 bytes) and time (2 bytes) echoed, status at byte 4
                System.arraycopy(in, 0, out, 0, Math.min(4, in.length));
                if (phase == Phase.IDLE && in.length >= 4) {
                    target = Math.round(u16(in, 0) / 100f);
                    hold = u16(in, 2);
                    startPhase(Phase.HEATING, Math.max(0, target - ambient) * secondsPerDegree + hold);
                    out[4] = 0;
                } else {
                    out[4] = 1;
                }
                break;
            }
            case "0009": {
                // CT (2), IT (2), LA, LB echoed, status at byte 6
                System.arraycopy(in, 0, out, 0, Math.min(6, in.length));
                if (phase == Phase.HEATED && in.length >= 4) {
                    collections = u16(in, 0);
                    interval = u16(in, 2);
                    startPhase(Phase.TESTING, collections * interval);
                    out[6] = 0;
                } else {
                    out[6] = 1;
                }
                break;
            }
            case "0017":
                countdown(out);
                break;
            case "0016":
                out[0] = (byte) (phase == Phase.CLEANING ? 0 : 1);
                break;
            case "0013":
                startPhase(Phase.IDLE, 0);
                return;
            case "000a": {
                int slot = in.length > 0 ? in[0] & 0xff : 0;
                if (lostSlot != 0 && slot == lostSlot) return;
                out[0] = (byte) slot;
                out[1] = (byte) frames(slot);
                break;
            }
            case "000b": {
                int slot = in.length > 0 ? in[0] & 0xff : 0;
                int number = in.length > 1 ? in[1] & 0xff : 0;
                int[] values = values(slot, number);
                out = new byte[3 + 2 * values.length];
                out[0] = (byte) slot;
                out[1] = (byte) number;
                out[2] = (byte) values.length;
                for (int i = 0; i < values.length; i++) put16(out, 3 + 2 * i, values[i]);
                break;
            }
            default:
                return;
        }
        String reply = frame(cmd, out);
        handler.postDelayed(() -> link.notifyApp(reply), replyDelayMs);
    }

    /**
     * 17: byte 0 is 0 while heating or testing, then A, C, B, D (2 bytes each) with
     * (A - B) x C + D = the seconds left. Heating: A target, B current temperature, C seconds per
     * degree, D the rest. Testing: A collections, B the one under way, C the interval, D its seconds left.
     */
    private void countdown(byte[] out) {
        int r = remaining();
        int a;
        int b;
        int c;
        int d;
        if (phase == Phase.HEATING) {
            int degrees = r > hold ? (r - hold) / secondsPerDegree : 0;
            a = target;
            b = target - degrees;
            c = secondsPerDegree;
            d = r - degrees * c;
        } else if (phase == Phase.TESTING && collections > 0 && interval > 0) {
            int done = (collections * interval - r) / interval;
            a = collections;
            b = Math.min(collections, done + 1);
            c = interval;
            d = r - (a - b) * c;
        } else if (phase == Phase.TESTING) {
            a = 0;
            b = 0;
            c = 0;
            d = r;
        } else {
            out[0] = 1;
            return;
        }
        out[0] = 0;
        put16(out, 1, a);
        put16(out, 3, c);
        put16(out, 5, b);
        put16(out, 7, d);
    }

    // ---- data ----

    private int[][] data() {
        if (slots == null) slots = load(System.getProperty("instrument.data", DEFAULT_DATA));
        return slots;
    }

    private int frames(int slot) {
        if (slot < 1 || slot > 12) return 0;
        return (data()[slot - 1].length + valuesPerFrame - 1) / valuesPerFrame;
    }

    private int[] values(int slot, int number) {
        if (slot < 1 || slot > 12 || number < 1) return new int[0];
        int[] all = data()[slot - 1];
        int from = Math.min(all.length, (number - 1) * valuesPerFrame);
        int to = Math.min(all.length, number * valuesPerFrame);
        return Arrays.copyOfRange(all, from, to);
    }

    private static int[][] load(String path) {
        int[][] result = new int[12][0];
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("instrument data file " + Paths.get(path).toAbsolutePath()
                    + " (a relative path starts at the working directory, the project root)", e);
        }
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            int colon = line.indexOf(':');
            int slot = Integer.parseInt(line.substring(0, colon).trim());
            String rest = line.substring(colon + 1).trim();
            if (slot < 1 || slot > 12 || rest.isEmpty()) continue;
            String[] parts = rest.split("[,\\s]+");
            int[] values = new int[parts.length];
            for (int i = 0; i < parts.length; i++) values[i] = Integer.parseInt(parts[i]);
            result[slot - 1] = values;
        }
        return result;
    }

    // ---- advertising ----

    ScanResult scanResult() {
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        adv.write(new byte[] {2, 0x01, 0x06}, 0, 3);                       // flags
        adv.write(new byte[] {3, 0x03, 0x3a, (byte) 0xae}, 0, 4);          // 16-bit service 0xae3a
        adv.write(nameBytes.length + 1);
        adv.write(0x09);                                                   // complete local name
        adv.write(nameBytes, 0, nameBytes.length);
        byte[] record = adv.toByteArray();
        return new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
    }

    /** Called by ShadowInstrumentScanner.startScan: every instrument in reach answers once, after its scan delay. */
    static void answerScan(ShadowInstrumentScanner scanner, List<ScanFilter> filters, ScanCallback callback) {
        for (Instrument instrument : all()) {
            if (!instrument.advertising) continue;
            ScanResult result = instrument.scanResult();
            if (filters != null && !filters.isEmpty() && filters.stream().noneMatch(f -> f.matches(result))) continue;
            instrument.handler.postDelayed(() -> {
                if (instrument.advertising && adapter().isEnabled() && scanner.getScanCallbacks().contains(callback)) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }, instrument.scanDelayMs);
        }
    }

    // ---- links ----

    /** Called by ShadowInstrumentDevice.connectGatt for this instrument's MAC. */
    void attach(BluetoothGatt gatt, BluetoothGattCallback callback) {
        Link link = new Link(gatt, callback);
        links.add(link);
        ((ShadowInstrumentGatt) Shadow.extract(gatt)).link = link;
        if (connectTimesOut || !adapter().isEnabled()) return;
        handler.postDelayed(() -> {
            if (link.closed || link.cancelled) return;
            link.connected = true;
            broadcastAcl(BluetoothDevice.ACTION_ACL_CONNECTED, gatt);
            callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }, connectDelayMs);
    }

    private void dropLinks(int status) {
        for (Link link : new ArrayList<>(links)) {
            if (!link.connected) continue;
            link.lost(status);
        }
    }

    private void report(String frame) {
        for (Link link : new ArrayList<>(links)) link.notifyApp(frame);
    }

    private static void broadcastAcl(String action, BluetoothGatt gatt) {
        Intent intent = new Intent(action);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, gatt.getDevice());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    /** One GATT client connection (one BluetoothGatt) to this instrument. */
    final class Link {
        final BluetoothGatt gatt;
        final BluetoothGattCallback callback;
        final BluetoothGattService service;
        final BluetoothGattCharacteristic writeChar;
        final BluetoothGattCharacteristic notifyChar;
        boolean connected;
        boolean cancelled;
        boolean closed;
        boolean discovered;
        boolean notifying;
        int mtu = 23;

        Link(BluetoothGatt gatt, BluetoothGattCallback callback) {
            this.gatt = gatt;
            this.callback = callback;
            service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            writeChar = new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            notifyChar = new BluetoothGattCharacteristic(NOTIFY,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notifyChar.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(writeChar);
            service.addCharacteristic(notifyChar);
        }

        /** Runs a callback later on the main looper, unless the gatt has been closed by then. */
        private void later(Runnable r) {
            handler.post(() -> {
                if (!closed) r.run();
            });
        }

        boolean requestMtu(int wanted) {
            if (!connected) return false;
            mtu = Math.max(23, Math.min(wanted, MAX_MTU));
            int agreed = mtu;
            later(() -> callback.onMtuChanged(gatt, agreed, BluetoothGatt.GATT_SUCCESS));
            return true;
        }

        boolean discoverServices() {
            if (!connected) return false;
            later(() -> {
                discovered = true;
                callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
            });
            return true;
        }

        List<BluetoothGattService> services() {
            return discovered ? Collections.singletonList(service) : Collections.emptyList();
        }

        boolean setNotification(BluetoothGattCharacteristic c) {
            return connected && c == notifyChar;
        }

        boolean writeDescriptor(BluetoothGattDescriptor d) {
            if (!connected || d.getCharacteristic() != notifyChar || !CCCD.equals(d.getUuid())) return false;
            notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            later(() -> callback.onDescriptorWrite(gatt, d, BluetoothGatt.GATT_SUCCESS));
            return true;
        }

        boolean writeCharacteristic(BluetoothGattCharacteristic c) {
            if (!connected || c != writeChar || c.getValue() == null) return false;
            byte[] value = c.getValue().clone();
            later(() -> callback.onCharacteristicWrite(gatt, c, BluetoothGatt.GATT_SUCCESS));
            onFrame(this, value);
            return true;
        }

        /** A notification on 0xae3c, cut to MTU - 3 bytes as the air would. */
        void notifyApp(String frame) {
            if (!connected || closed || !notifying) return;
            byte[] value = bytes(frame);
            if (value.length > mtu - 3) value = Arrays.copyOf(value, mtu - 3);
            notifyChar.setValue(value);
            callback.onCharacteristicChanged(gatt, notifyChar, value);
        }

        void disconnect() {
            cancelled = true;
            if (!connected) return;
            connected = false;
            broadcastAcl(BluetoothDevice.ACTION_ACL_DISCONNECTED, gatt);
            later(() -> callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED));
        }

        void close() {
            if (connected) {
                connected = false;
                broadcastAcl(BluetoothDevice.ACTION_ACL_DISCONNECTED, gatt);
            }
            closed = true;
            links.remove(this);
        }

        void lost(int status) {
            connected = false;
            broadcastAcl(BluetoothDevice.ACTION_ACL_DISCONNECTED, gatt);
            later(() -> callback.onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED));
        }
    }

    // ---- frames ----

    /** "cdef" + length (bytes after it) + command + data + CRC-16/KERMIT of command and data. */
    static String frame(String cmd, byte[] data) {
        byte[] body = new byte[2 + data.length];
        body[0] = (byte) Integer.parseInt(cmd.substring(0, 2), 16);
        body[1] = (byte) Integer.parseInt(cmd.substring(2, 4), 16);
        System.arraycopy(data, 0, body, 2, data.length);
        return "cdef" + String.format("%04x", body.length + 2) + hex(body) + String.format("%04x", crc(body));
    }

    /** CRC-16/KERMIT: polynomial 0x1021 reflected (0x8408), initial 0, no final xor. */
    static int crc(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
        }
        return crc;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    static byte[] bytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    private static int u16(byte[] b, int at) {
        return ((b[at] & 0xff) << 8) | (b[at + 1] & 0xff);
    }

    private static void put16(byte[] b, int at, int value) {
        int v = Math.max(0, Math.min(0xffff, value));
        b[at] = (byte) (v >> 8);
        b[at + 1] = (byte) v;
    }

    private static String eightBytes(String hex16) {
        if (!hex16.matches("[0-9a-fA-F]{16}")) throw new IllegalArgumentException("16 hex digits expected: " + hex16);
        return hex16.toLowerCase();
    }
}
