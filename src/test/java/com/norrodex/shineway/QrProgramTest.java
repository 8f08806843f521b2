/*
 * Runs the QR test program from the home screen's connected row through ScanActivity to
 * StepsActivity, with Instrument answering Bluetooth frames and TestSupport.backend() storing
 * records. connectedHome scans and connects first; frame builds camera preview images that the
 * shadow camera feeds to ZXingView, so decoding runs on real pictures. The second test posts
 * program texts straight to the scanContent LiveEventBus channel, without a scan page, to check
 * each rejection toast and the no-device, busy and refused-preheat paths. The third checks only
 * the scan page's flashlight and dark-scene hint.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.norrodex.shineway.api.MyApplication;
import com.norrodex.shineway.stubs.instrument.Instrument;
import com.norrodex.shineway.util.AppConstant;
import com.norrodex.shineway.vo.BluetoothDevices;
import com.norrodex.shineway.vo.ScanContent;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The QR test program from the row's scan button to the steps page, and its checks. */
@RunWith(RobolectricTestRunner.class)
public class QrProgramTest {
  /**
   * The same fixed frame UtilsBlue.allWriteGatt builds for command 0008 with zero data, ending in
   * CRC 6929; its appearance among written frames is what connectedHome waits for.
   */
  private static final String STATUS_QUERY = "cdef000d00080000000000000000006929";
  /**
   * A valid program: the tests read DT back in the sample dialog, PG as temperature and seconds,
   * CT as the record's collection, and LA in the steps page's ScanContent; the faulty cases alter
   * one field at a time.
   */
  private static final String PROGRAM =
      "{\"BN\":\"S001\",\"DT\":\"COVID\",\"PG\":\"37.5,300\",\"CT\":\"38\",\"IT\":\"15\",\"LA\":\"128\",\"LB\":\"200\"}";

  @Before
  public void setUp() {
    TestSupport.resetBle();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
  }

  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  /** The home screen with the instrument scanned, connected through its row and found idle. */
  private static MainActivity connectedHome(String account, Instrument instrument) {
    MainActivity main = TestSupport.homeScreen(account);
    TestSupport.scanFromHome(main);
    TestSupport.tap(TestSupport.homeList(main).getChildAt(0).findViewById(R.id.isConnect));
    // Waits until the query frame was written, then advances Instrument by 300 so its answer can
    // arrive before the caller acts.
    TestSupport.runUntil(() -> instrument.writtenFrames().contains(STATUS_QUERY));
    Instrument.advance(300);
    return main;
  }

  /** The camera the scan view opened. */
  private static Camera camera(ScanActivity scan) {
    // ZXingView keeps its camera in the private mCamera field, read by reflection so frames can be
    // fed through its shadow.
    return ReflectionHelpers.getField(scan.findViewById(R.id.scanQr), "mCamera");
  }

  /** One NV21 preview frame: the QR code of text (black on white) in the luminance plane, or a plain grey. */
  private static byte[] frame(Camera camera, String text, int grey) throws Exception {
    Camera.Size size = camera.getParameters().getPreviewSize();
    // NV21 holds a full luminance plane of width × height bytes followed by half as many chroma
    // bytes; at 640 × 480 that is 307200 + 153600 = 460800. Only the luminance plane is filled,
    // and the chroma stays zero.
    byte[] frame = new byte[size.width * size.height * 3 / 2];
    Arrays.fill(frame, 0, size.width * size.height, (byte) grey);
    if (text != null) {
      // The code is a square with the preview's height as its side, drawn from the top-left one
      // row per width-long stride; it fits only while the height is not greater than the width.
      BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
      for (int y = 0; y < code.getHeight(); y++) {
        for (int x = 0; x < code.getWidth(); x++) {
          frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
      }
    }
    return frame;
  }

  @Test
  public void qrOnConnectedRowStartsHeatingAndOpensSteps() throws Exception {
    Instrument instrument = Instrument.install();
    MainActivity main = connectedHome("13900010001", instrument);

    TestSupport.tap(TestSupport.homeList(main).getChildAt(0).findViewById(R.id.scan));
    Intent open = TestSupport.nextStarted();
    assertEquals(ScanActivity.class.getName(), open.getComponent().getClassName());
    ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, open).setup().get();
    Camera camera = camera(scan);
    // A white-background frame carrying PROGRAM is decoded, after which the scan page finishes.
    shadowOf(camera).invokePreviewCallback(frame(camera, PROGRAM, 255));
    ShadowLooper.idleMainLooper();
    assertTrue(scan.isFinishing());

    // idle instrument: the sample-id dialog, then scan_qr and the preheat command
    TestSupport.runUntil(() -> TestSupport.shownDialogWith(R.id.sampleId) != null);
    Dialog sample = TestSupport.shownDialogWith(R.id.sampleId);
    assertEquals(main.getString(R.string.detectionType) + "COVID",
        ((TextView) sample.findViewById(R.id.modelName)).getText().toString());
    ((EditText) sample.findViewById(R.id.sampleId)).setText("SAMPLE-7");
    sample.findViewById(R.id.submit).performClick();
    // Waits for the steps page to be started, by which time the record and the preheat frame
    // exist.
    TestSupport.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

    JSONObject record = TestSupport.backend().records().stream()
        .filter(r -> "SAMPLE-7".equals(r.getString("sample_id"))).findFirst().get();
    assertEquals(1, record.getIntValue("status"));
    assertEquals("37.5,300", record.getString("program"));
    assertEquals("38", record.getString("collection"));
    int recordId = record.getIntValue("id");
    // The first operate entry in AppConstant holds the same record id.
    assertEquals(recordId, AppConstant.Companion.getOperate().get(0).getRecord_id());
    // 37.5 degrees as 3750 (0ea6), 300 s (012c)
    assertTrue(instrument.writtenFrames().stream().anyMatch(f -> f.startsWith("cdef000d00140ea6012c0000000000")));
    assertEquals(Instrument.Phase.HEATING, instrument.phase());

    Intent steps = TestSupport.nextStarted();
    assertEquals(StepsActivity.class.getName(), steps.getComponent().getClassName());
    assertEquals(recordId, steps.getIntExtra("record_id", 0));
    ScanContent content = (ScanContent) steps.getSerializableExtra("scanContent");
    assertEquals("37.5,300", content.getPG());
    assertEquals("128", content.getLA());
  }

  @Test
  public void faultyProgramsNoDeviceBusyAndRefusedPreheatToast() {
    Instrument instrument = Instrument.install();
    MainActivity main = connectedHome("13900010002", instrument);
    // Frames written so far; with no device the count must not grow.
    int sent = instrument.writtenFrames().size();

    String[][] cases = {
      {"not json", main.getString(R.string.scanQrFailed)},
      {PROGRAM.replace("37.5,300", "37.5"), "温度时间设置有误"},
      {PROGRAM.replace("37.5,300", "abc,300"), "温度时间设置有误"},
      {PROGRAM.replace("37.5,300", "100,300"), main.getString(R.string.temHide)},
      {PROGRAM.replace("\"CT\":\"38\"", "\"CT\":\"101\""), "采集次数有误"},
      {PROGRAM.replace("\"IT\":\"15\"", "\"IT\":\"9\""), "时间间隔有误"},
      {PROGRAM.replace("\"LA\":\"128\"", "\"LA\":\"256\""), "A的光强有误"},
    };
    for (String[] c : cases) {
      ShadowToast.reset();
      LiveEventBus.get("scanContent").post(c[0]);
      Instrument.advance(300);
      // The input is passed as the assertion message so a failure names the program text that
      // misbehaved.
      assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
    }
    BluetoothDevices device = MyApplication.Companion.getBleDevice();
    // Clearing the connected device makes even a valid program toast disconnect, write nothing and
    // open no dialog.
    MyApplication.Companion.setBleDevice(null);
    ShadowToast.reset();
    LiveEventBus.get("scanContent").post(PROGRAM);
    Instrument.advance(300);
    assertEquals(main.getString(R.string.disconnect), ShadowToast.getTextOfLatestToast());
    assertEquals(sent, instrument.writtenFrames().size());
    assertNull(TestSupport.shownDialogWith(R.id.sampleId));

    // a busy instrument: no dialog; one that refuses the preheat: no steps page
    MyApplication.Companion.setBleDevice(device);
    instrument.jumpTo(Instrument.Phase.HEATING, 600);
    LiveEventBus.get("scanContent").post(PROGRAM);
    TestSupport.runUntil(() -> main.getString(R.string.deviceRunning).equals(ShadowToast.getTextOfLatestToast()));
    assertNull(TestSupport.shownDialogWith(R.id.sampleId));
    instrument.jumpTo(Instrument.Phase.IDLE, 0);
    LiveEventBus.get("scanContent").post(PROGRAM);
    TestSupport.runUntil(() -> TestSupport.shownDialogWith(R.id.sampleId) != null);
    // The instrument turns busy between the dialog and its submit, so the preheat is refused,
    // preheatingFailed is toasted and no steps page starts.
    instrument.jumpTo(Instrument.Phase.HEATING, 600);
    TestSupport.shownDialogWith(R.id.sampleId).findViewById(R.id.submit).performClick();
    TestSupport.runUntil(() -> main.getString(R.string.preheatingFailed).equals(ShadowToast.getTextOfLatestToast()));
    assertNull(TestSupport.nextStarted());
  }

  @Test
  public void flashlightTogglesAndDarkSceneShowsHint() throws Exception {
    ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
    Camera camera = camera(scan);
    ImageView light = scan.findViewById(R.id.flashlight);
    // Each click flips the camera's flash between torch and off and swaps the button's drawable to
    // match.
    light.performClick();
    assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
    assertEquals(R.drawable.ic_flashlight_color, shadowOf(light.getBackground()).getCreatedFromResId());
    light.performClick();
    assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    assertEquals(R.drawable.ic_flashlight, shadowOf(light.getBackground()).getCreatedFromResId());

    ZXingView view = scan.findViewById(R.id.scanQr);
    // A plain grey of 10 raises a tip containing "too dark"; a grey of 200 clears it, and with no
    // code in either frame the page stays open.
    shadowOf(camera).invokePreviewCallback(frame(camera, null, 10));
    ShadowLooper.idleMainLooper();
    assertTrue(view.getScanBoxView().getTipText().contains("too dark"));
    shadowOf(camera).invokePreviewCallback(frame(camera, null, 200));
    ShadowLooper.idleMainLooper();
    assertEquals("", view.getScanBoxView().getTipText());
    assertFalse(scan.isFinishing());
  }
}
