package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.norrodex.common.utils.SpUtil;
import com.norrodex.shineway.api.MyApplication;
import com.norrodex.shineway.stubs.instrument.Instrument;
import com.norrodex.shineway.util.AppConstant;
import com.norrodex.shineway.vo.ScanContent;
import com.norrodex.shineway.vo.Step;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Connecting a listed instrument, registering it, its status check, link loss and time-out. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceTest {
  private static final String MAC = "C4:64:E3:00:00:01";
  private static final String STATUS_QUERY = "cdef000d00080000000000000000006929";

  @Before
  public void setUp() {
    TestSupport.resetBle();
  }

  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  /** A test saved as unfinished for the instrument, as the QR job leaves it. */
  private static void saveUnfinishedTest() {
    List<Step> steps = AppConstant.Companion.getTwoSteps();
    steps.get(0).setRecord_id(7);
    steps.get(0).setScanContent(new ScanContent());
    SpUtil.getInstance().saveObj(MAC, steps);
  }

  private static void connectRow(MainActivity main, BooleanSupplier done) {
    TestSupport.tap(TestSupport.homeList(main).getChildAt(0).findViewById(R.id.isConnect));
    TestSupport.runUntil(done);
  }

  @Test
  public void connectReadsRegistersAndChecksStatus() {
    Instrument instrument = Instrument.install();
    MainActivity main = TestSupport.homeScreen("13800009001");
    TestSupport.scanFromHome(main);
    saveUnfinishedTest();

    connectRow(main, () -> instrument.writtenFrames().contains(STATUS_QUERY));
    assertEquals(List.of("cdef000d00050000000000000000009cbb", "cdef000d0006000000000000000000e8d2",
        "cdef000d0007000000000000000000c4f5", STATUS_QUERY), instrument.writtenFrames());
    View row = TestSupport.homeList(main).getChildAt(0);
    assertEquals("SN: 2024000000000001", TestSupport.text(row, R.id.sn));
    assertEquals("0000000000000102", TestSupport.text(row, R.id.model));
    assertEquals("Solid No.: 0000000000000003", TestSupport.text(row, R.id.solidNo));
    assertEquals(main.getString(R.string.connected), TestSupport.text(row, R.id.isConnect));
    JSONObject equipment = TestSupport.backend().equipment().stream()
        .filter(e -> "2024000000000001".equals(e.getString("sn"))).findFirst().get();
    assertEquals("SISW-0001", equipment.getString("title"));
    assertEquals("0000000000000102", equipment.getString("type"));
    assertEquals("0000000000000003", equipment.getString("solid"));
    assertEquals(equipment.getIntValue("id"), MyApplication.Companion.getBleDevice().getEquipmentId());
    // idle: the saved unfinished test is cleared
    TestSupport.runUntil(() -> SpUtil.getInstance().getObj(MAC) == null);

    // busy with a saved test: tapping the row asks the status again and reopens the steps
    saveUnfinishedTest();
    instrument.jumpTo(Instrument.Phase.HEATING, 600);
    row.performClick();
    Intent[] started = new Intent[1];
    TestSupport.runUntil(() -> (started[0] = TestSupport.nextStarted()) != null);
    assertEquals(STATUS_QUERY, instrument.writtenFrames().get(4));
    assertEquals(StepsActivity.class.getName(), started[0].getComponent().getClassName());
    assertEquals(7, started[0].getIntExtra("record_id", 0));
  }

  @Test
  public void droppedLinkRescansAndConnectTimeOutRemovesTheRow() {
    Instrument instrument = Instrument.install();
    MainActivity main = TestSupport.homeScreen("13800009002");
    TestSupport.scanFromHome(main);
    connectRow(main, () -> instrument.writtenFrames().contains(STATUS_QUERY));

    List<Integer> posted = TestSupport.recordScanBack();
    instrument.dropLink();
    Instrument.advance(300);
    assertEquals(Set.of(1), new TreeSet<>(posted));
    assertNull(MyApplication.Companion.getBleDevice());
    assertEquals(0, TestSupport.homeList(main).getChildCount());
    TestSupport.runStartedScan();
    assertEquals(main.getString(R.string.notConnected), TestSupport.text(TestSupport.homeList(main).getChildAt(0), R.id.isConnect));

    posted.clear();
    instrument.setConnectTimesOut(true);
    connectRow(main, () -> posted.contains(3));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
    assertEquals(1, TestSupport.homeList(main).getAdapter().getItemCount());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(0, TestSupport.homeList(main).getAdapter().getItemCount());
  }
}
