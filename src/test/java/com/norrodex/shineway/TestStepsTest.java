/*
 * Runs StepsActivity against the Instrument over the BLE library and the backend stub. connect
 * links the instrument the way the home screen does and waits for the write characteristic. open
 * starts the page for a record with the program from program(). The tests cover a full heat,
 * start, test and results run with its upload and chart, results when two slots have no points,
 * confirmed cancel, a dropped link, and a slot missing from every batch. Instrument.advance moves
 * time forward, and count tallies the written frames by prefix. setUp clears BLE state, and
 * tearDown destroys the page opened by each test.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norrodex.common.utils.SpUtil;
import com.norrodex.shineway.api.MyApplication;
import com.norrodex.shineway.stubs.backend.BackendStub;
import com.norrodex.shineway.stubs.instrument.Instrument;
import com.norrodex.shineway.util.AppConstant;
import com.norrodex.shineway.util.Judge;
import com.norrodex.shineway.vo.BluetoothDevices;
import com.norrodex.shineway.vo.ScanContent;
import com.norrodex.shineway.vo.Step;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The steps page through a whole run on the instrument stand-in, cancel, and a short batch. */
@RunWith(RobolectricTestRunner.class)
public class TestStepsTest {
  /**
   * The key under which the page's saved state is kept in SpUtil; the tests check it is present
   * during a run and gone after OK or cancel.
   */
  private static final String MAC = "C4:64:E3:00:00:01";
  /**
   * The exact frame expected after cancel is confirmed, compared as a whole.
   */
  private static final String CANCEL = "cdef000d0013000000000000000000a63b";
  /**
   * Upload parameter names of slots 1 to 12, indexed by slot minus one.
   */
  private static final String[] SLOT_FIELDS =
      {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve"};
  /**
   * Set by open, which every test calls, so tearDown can destroy the page.
   */
  private ActivityController<StepsActivity> page;

  @Before
  public void setUp() {
    TestSupport.resetBle();
    // Clearing the write characteristic makes connect's final wait see the one found for this
    // test's link, not one left from an earlier test.
    BlueOperation.Companion.get().setWriteCharacteristic(null);
  }

  @After
  public void tearDown() {
    // onDestroy stops the page's countdown timer thread
    page.pause().stop().destroy();
    ARouter.getInstance().destroy();
  }

  /** Connects as the home screen does: BlueOperation.connect, MTU 115, then notify and the write characteristic. */
  private static void connect(Instrument instrument) {
    // A scan row for the instrument's address with RSSI -60 and no scan record, marked selected
    // and set on MyApplication before connecting.
    BluetoothDevices row = new BluetoothDevices(
        new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(instrument.getMac()), -60, null),
        instrument.getName());
    row.setSelect(true);
    MyApplication.Companion.setBleDevice(row);
    BlueOperation.Companion.get().connect();
    // The gatt appears on the row once the link is up, and the MTU request needs it.
    TestSupport.runUntil(() -> row.getGatt() != null);
    BleManager.getInstance().setMtu(row.getBleDevice(), 115, new BleMtuChangedCallback() {
      @Override
      public void onSetMTUFailure(BleException exception) {
        // A failed MTU change fails the test at once instead of leaving the wait below to run on.
        throw new AssertionError(exception.toString());
      }

      @Override
      public void onMtuChanged(int mtu) {
        // firstSendGatt runs only after the MTU change, in the home screen's order, and it is what
        // sets the write characteristic the next line waits for.
        BlueOperation.Companion.get().firstSendGatt();
      }
    });
    TestSupport.runUntil(() -> BlueOperation.Companion.get().getWriteCharacteristic() != null);
  }

  private static ScanContent program() {
    // CT 38 and IT 15 give 38 points at 15 s each, the figures the full-run test feeds to Judge
    // and to its timing.
    ScanContent c = new ScanContent();
    c.setBN("S001");
    c.setDT("COVID");
    c.setPG("37.5,300");
    c.setCT("38");
    c.setIT("15");
    c.setLA("128");
    c.setLB("200");
    return c;
  }

  /** StepsActivity as RouteUtil.forwardSteps starts it. */
  private StepsActivity open(int recordId) {
    // The same extras RouteUtil.forwardSteps puts: the parsed program and the record id.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), StepsActivity.class)
        .putExtra("scanContent", program()).putExtra("record_id", recordId);
    page = Robolectric.buildActivity(StepsActivity.class, intent).setup();
    return page.get();
  }

  private static View confirm(RecyclerView list, int position) {
    list.scrollToPosition(position);
    // Advancing time lets the scroll's pending layout run, so the view holder exists.
    Instrument.advance(10);
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.confirm);
  }

  private static long count(Instrument instrument, String prefix) {
    return instrument.writtenFrames().stream().filter(f -> f.startsWith(prefix)).count();
  }

  /** The data file's values of the 12 slots, the first n of each. */
  private static int[][] dataFile(int n) throws Exception {
    int[][] slots = new int[12][];
    // Each line reads "slot: values", and blank and # lines are skipped. Values are split on
    // commas or whitespace and cut to the first n; a slot missing from the file stays null.
    for (String line : Files.readAllLines(Paths.get(Instrument.DEFAULT_DATA))) {
      if (line.isBlank() || line.startsWith("#")) {
        continue;
      }
      String[] parts = line.split(":");
      // Slot numbers are 1-based in the file and 0-based in the array.
      slots[Integer.parseInt(parts[0].trim()) - 1] =
          Arrays.stream(parts[1].trim().split("[,\\s]+")).mapToInt(Integer::parseInt).limit(n).toArray();
    }
    return slots;
  }

  private static String joined(int[] values) {
    return Arrays.stream(values).mapToObj(String::valueOf).collect(Collectors.joining(","));
  }

  /** A record in progress (status 1) for the user, made through the backend's scan_qr. */
  private static int record(String token) throws Exception {
    // Mirrors program(): batch S001, program 37.5,300 with its comma encoded, 38 points every 15,
    // light 128 and 200.
    String body = "token=" + URLEncoder.encode(token, StandardCharsets.UTF_8)
        + "&BatchNo=S001&DetectionType=COVID&Program=37.5%2C300&Collection=38&Intervals=15"
        + "&LightIntensityA=128&LightIntensityB=200";
    HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.backend().baseUrl() + "scan_qr").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.getBytes(StandardCharsets.UTF_8));
    }
    // The answer's data field is the new record's id.
    return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getIntValue("data");
  }

  @Test
  public void wholeRunUploadsTheResultAndShowsItsChart() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    int recordId = record(TestSupport.loginAs("13900011001", 1));
    Instrument instrument = Instrument.install();
    // Each slot gets 38 values, matching CT 38.
    int[][] data = dataFile(38);
    for (int s = 1; s <= 12; s++) {
      instrument.setSlot(s, data[s - 1]);
    }
    // Location permission and a GPS last-known fix let the upload carry lat 31.25 and lng 121.5,
    // with no addr_detail.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(31.25);
    fix.setLongitude(121.5);
    shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    connect(instrument);
    // The instrument is put into heating before the page opens, so the page meets a run already
    // under way.
    instrument.jumpTo(Instrument.Phase.HEATING, 5);

    StepsActivity steps = open(recordId);
    TextView warn = steps.findViewById(R.id.warn);
    RecyclerView list = steps.findViewById(R.id.recyclerView);
    // heating: 0017 gives the countdown, shown by the page's timer
    TestSupport.runUntil(() -> warn.getText().toString().matches("(?s).*00h00m0\\ds.*"));
    assertEquals(View.VISIBLE, warn.getVisibility());
    // heated (report 15): step 1 done, start detection shown
    TestSupport.runUntil(() -> instrument.phase() == Instrument.Phase.HEATED && warn.getVisibility() == View.GONE);
    TextView start = (TextView) confirm(list, 0);
    assertEquals(View.VISIBLE, start.getVisibility());
    assertEquals(steps.getString(R.string.startDetection), start.getText().toString());

    start.performClick();
    // CT 38 (0026), IT 15 (000f), LA 128 (80), LB 200 (c8)
    TestSupport.runUntil(() -> count(instrument, "cdef000d00090026000f80c8000000") == 1);
    TestSupport.runUntil(() -> instrument.phase() == Instrument.Phase.TESTING && count(instrument, "cdef000d0017") == 2);
    // 38 points times 15 s is 570 s, or 570000 ms, enough for the whole detection to finish.
    Instrument.advance(38 * 15 * 1000);
    TestSupport.runUntil(() -> steps.getString(R.string.testCompleted).equals(ShadowToast.getTextOfLatestToast()));

    // get results: 12 slots, two current frames each, then the upload
    confirm(list, 2).performClick();
    // The confirm at position 2 is the get-results button; 8 s lets every slot be read and the
    // upload sent.
    Instrument.advance(8_000);
    TestSupport.runUntil(() -> TestSupport.shownDialogWith(R.id.lineChart) != null);
    assertEquals(12, count(instrument, "cdef000d000a"));
    assertEquals(24, count(instrument, "cdef000d000b"));
    // The expected result is computed from the same data with pattern S001 (length 4) and interval
    // 15, and the upload's fourteen must be its string form.
    float result = Judge.main(data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8],
        data[9], data[10], data[11], 38, "S001", 4, 15);
    // Judge answers -1 when there are too few points and 9999 when nothing rises, so a value
    // strictly between shows a real onset.
    assertTrue(result > 0 && result < 9999);
    BackendStub.Request upload = TestSupport.lastRequest("steps");
    for (int s = 0; s < 12; s++) {
      // Each slot is uploaded as its values joined by commas inside double quotes.
      assertEquals("\"" + joined(data[s]) + "\"", upload.params.get(SLOT_FIELDS[s]));
    }
    assertEquals(String.valueOf(result), upload.params.get("fourteen"));
    assertEquals("1", upload.params.get("is_result"));
    assertEquals("31.25", upload.params.get("lat"));
    assertEquals("121.5", upload.params.get("lng"));
    assertNull(upload.params.get("addr_detail"));
    // After the upload the backend marks the record finished with status 2.
    assertEquals(2, TestSupport.backend().record(recordId).getIntValue("status"));

    // the result dialog: slot 3 and slot 8 padded to 40 points, x labels every 15 s in minutes
    Dialog dialog = TestSupport.shownDialogWith(R.id.lineChart);
    assertEquals(result + "\n" + steps.getString(R.string.positive),
        ((TextView) dialog.findViewById(R.id.modelName)).getText().toString());
    LineChart chart = dialog.findViewById(R.id.lineChart);
    assertEquals(2, chart.getData().getDataSetCount());
    ILineDataSet hex = chart.getData().getDataSetByIndex(0);
    ILineDataSet gray = chart.getData().getDataSetByIndex(1);
    // 38 points per line are padded to 40 entries.
    assertEquals(40, hex.getEntryCount());
    assertEquals(40, gray.getEntryCount());
    assertEquals(data[2][0], hex.getEntryForIndex(0).getY(), 0f);
    // Index 39 holds slot 3's last real value, so the padding repeats the last point.
    assertEquals(data[2][37], hex.getEntryForIndex(39).getY(), 0f);
    assertEquals(data[7][37], gray.getEntryForIndex(39).getY(), 0f);
    assertNotEquals(hex.getColor(), gray.getColor());
    // Labels are in minutes at 15 s a point: index 0 is 15 s, or 0.25, and index 39 is 40 times 15
    // s, or 600 s, shown as 10.
    assertEquals("0.25", chart.getXAxis().getValueFormatter().getFormattedValue(0f));
    assertEquals("10", chart.getXAxis().getValueFormatter().getFormattedValue(39f));

    // a tap highlights the nearest point; the marker shows both lines' values there
    long now = SystemClock.uptimeMillis();
    // A down and an up at the chart's centre, at the same instant, make a tap that highlights the
    // nearest entry.
    chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
    chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
    Highlight[] highlighted = chart.getHighlighted();
    assertNotNull(highlighted);
    // Drawing the chart refreshes the marker for the highlighted entry, so its text can be read
    // afterwards.
    chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    int at = (int) highlighted[0].getX();
    View marker = (View) chart.getMarker();
    // The first marker line is prefixed HEX and the second has only the colon; both must hold the
    // values at the highlighted index.
    assertEquals("HEX：" + hex.getEntryForIndex(at).getY(), ((TextView) marker.findViewById(R.id.tv_one)).getText().toString());
    assertEquals("：" + gray.getEntryForIndex(at).getY(), ((TextView) marker.findViewById(R.id.tv_two)).getText().toString());

    // OK forgets the saved state and closes the page
    assertNotNull(SpUtil.getInstance().getObj(MAC));
    dialog.findViewById(R.id.submit).performClick();
    // OK must remove the saved state before the page closes.
    assertNull(SpUtil.getInstance().getObj(MAC));
    assertTrue(steps.isFinishing());
  }

  @Test
  public void slotsWithoutPointsGetNoCurrentFramesAndTheResultWaitsForTheOthers() throws Exception {
    int recordId = record(TestSupport.loginAs("13900011005", 1));
    // A limit of Integer.MAX_VALUE keeps every value in the file.
    int[][] data = dataFile(Integer.MAX_VALUE);
    // Slots 1 and 12 are set with no values, so the instrument has no points for them.
    Instrument instrument = Instrument.install().setSlot(1).setSlot(12);
    connect(instrument);
    // the steps as the page saved them while heating, with the record of the scan
    List<Step> saved = AppConstant.Companion.getSteps();
    saved.get(0).setRecord_id(recordId);
    AppConstant.Companion.saveOperate(saved);
    instrument.jumpTo(Instrument.Phase.RESULTS, 0);
    // Counting before the page opens lets the test prove exactly one upload.
    long uploads = TestSupport.requestCount("steps");
    open(recordId);

    Instrument.advance(8_000);
    TestSupport.runUntil(() -> TestSupport.shownDialogWith(R.id.lineChart) != null);
    // Two more seconds after the dialog must add no second upload.
    Instrument.advance(2_000);
    assertEquals(uploads + 1, TestSupport.requestCount("steps"));
    BackendStub.Request upload = TestSupport.lastRequest("steps");
    // Slots without points are uploaded as empty quoted strings.
    assertEquals("\"\"", upload.params.get("one"));
    assertEquals("\"\"", upload.params.get("twelve"));
    // Slots 2 to 11 (indexes 1 to 10) keep their full data.
    for (int s = 1; s < 11; s++) {
      assertEquals("\"" + joined(data[s]) + "\"", upload.params.get(SLOT_FIELDS[s]));
    }
  }

  @Test
  public void cancelAsksSendsCancelForgetsAndCloses() {
    TestSupport.loginAs("13900011002", 1);
    Instrument instrument = Instrument.install();
    connect(instrument);
    instrument.jumpTo(Instrument.Phase.HEATING, 600);
    // Saved steps give cancel some state to forget.
    AppConstant.Companion.saveOperate(AppConstant.Companion.getTwoSteps());
    StepsActivity steps = open(5);
    Instrument.advance(300);

    steps.findViewById(R.id.right).performClick();
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(steps.getString(R.string.cancelExperiment), shadowOf(ask).getMessage().toString());
    // Showing the question alone must send nothing.
    assertFalse(instrument.writtenFrames().contains(CANCEL));
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // 200 ms lets the frame reach the instrument, which goes back to idle.
    Instrument.advance(200);
    assertTrue(instrument.writtenFrames().contains(CANCEL));
    assertEquals(Instrument.Phase.IDLE, instrument.phase());
    assertNull(SpUtil.getInstance().getObj(MAC));
    assertTrue(steps.isFinishing());
  }

  @Test
  public void lostDeviceToastsAndCloses() {
    TestSupport.loginAs("13900011004", 1);
    Instrument instrument = Instrument.install();
    connect(instrument);
    instrument.jumpTo(Instrument.Phase.HEATING, 600);
    StepsActivity steps = open(7);
    Instrument.advance(300);
    assertFalse(steps.isFinishing());
    // Cutting the link mid-heat must make the page toast disconnect and finish.
    instrument.dropLink();
    Instrument.advance(300);
    assertEquals(steps.getString(R.string.disconnect), ShadowToast.getTextOfLatestToast());
    assertTrue(steps.isFinishing());
  }

  @Test
  public void shortBatchIsAskedTwiceMoreThenDataWrongShowsItsFrames() {
    TestSupport.loginAs("13900011003", 1);
    // Slot 5 never answers, so every batch comes back one short.
    Instrument instrument = Instrument.install().setLostSlot(5);
    connect(instrument);
    instrument.jumpTo(Instrument.Phase.RESULTS, 0);
    StepsActivity steps = open(6);

    Instrument.advance(8_000);
    TestSupport.runUntil(() -> TestSupport.shownDialogWith(R.id.twoButton) != null);
    assertEquals(steps.getString(R.string.dataWrong), ShadowToast.getTextOfLatestToast());
    // The batch request goes out three times: once and then twice more for the short answers.
    assertEquals(3, count(instrument, "cdef000d0008"));
    // 36 is 12 slot requests in each of the three batches; no 000b frames follow, since the
    // results never complete.
    assertEquals(36, count(instrument, "cdef000d000a"));
    assertEquals(0, count(instrument, "cdef000d000b"));
    String[] frames = ((TextView) TestSupport.shownDialogWith(R.id.twoButton).findViewById(R.id.modelName)).getText().toString().split("\n");
    // The dialog lists the 11 frames that did arrive, one per answering slot.
    assertEquals(11, frames.length);
    for (String frame : frames) {
      assertTrue(frame, frame.startsWith("cdef000d000a"));
      // The two characters right after the 12-character prefix must not be 05, the lost slot.
      assertNotEquals("05", frame.substring(12, 14));
    }
  }
}
