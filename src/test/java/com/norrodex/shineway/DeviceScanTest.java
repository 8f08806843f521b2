/*
 * Drives the home screen's scan through TestSupport and checks what it leaves behind: the loading
 * dialog closed, MyApplication's device list, and the rows of the home fragment's list. One test
 * installs two instruments and expects a single row; the other makes the only instrument stop
 * advertising and expects an empty list.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrodex.shineway.api.MyApplication;
import com.norrodex.shineway.stubs.instrument.Instrument;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's scan button runs MyService's scan and lists the instruments the rule keeps. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {
  @Before
  public void setUp() {
    TestSupport.resetBle();
  }

  @After
  public void tearDown() {
    // Tears down ARouter's singleton after each test so routing state does not carry into the next
    // one.
    ARouter.getInstance().destroy();
  }

  @Test
  public void scanListsTheInstrumentTheRuleKeeps() {
    Instrument.install();
    // Two instruments: the first keeps install()'s defaults, the second is renamed and moved to
    // another MAC; the single row titled SISW-0001 shows the rule keeps the first and drops
    // HEADSET-02.
    Instrument.install().setName("HEADSET-02").setMac("C4:64:E3:00:00:02");
    MainActivity main = TestSupport.homeScreen("13800008001");
    Dialog loading = TestSupport.scanFromHome(main);

    assertFalse(loading.isShowing());
    assertEquals(1, MyApplication.getBleDevices().size());
    RecyclerView list = main.fragments[0].getView().findViewById(R.id.rylView);
    assertEquals(1, list.getChildCount());
    assertEquals("SISW-0001", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    assertEquals(main.getString(R.string.notConnected),
        ((TextView) list.getChildAt(0).findViewById(R.id.isConnect)).getText().toString());
  }

  @Test
  public void scanFindingNothingHidesTheLoadingDialog() {
    Instrument.install().setAdvertising(false);
    MainActivity main = TestSupport.homeScreen("13800008002");
    List<Integer> posted = TestSupport.recordScanBack();
    Dialog loading = TestSupport.scanFromHome(main);

    // The scan reports back exactly once, posting the value 2, and the loading dialog still closes
    // although nothing was found.
    assertEquals(List.of(2), posted);
    assertFalse(loading.isShowing());
    assertTrue(MyApplication.getBleDevices().isEmpty());
  }
}
