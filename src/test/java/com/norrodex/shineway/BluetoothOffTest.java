package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.clj.fastble.data.BleDevice;
import com.norrodex.shineway.api.MyApplication;
import com.norrodex.shineway.service.MyService;
import com.norrodex.shineway.stubs.instrument.Instrument;
import com.norrodex.shineway.vo.BluetoothDevices;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Bluetooth off: the prompt page and the adapter/ACL receiver that MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothOffTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    TestSupport.resetBle();
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
  }

  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  private String nextServiceClass() {
    Intent intent = shadowOf(app).getNextStartedService();
    return intent == null ? null : intent.getComponent().getClassName();
  }

  @Test
  public void offPageOpensSettingsIgnoresBackAndClosesOnceOn() {
    TestSupport.loginAs("13800007001", 1);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent prompt = shadowOf(main).getNextStartedActivity();
    assertEquals(BluetoothNotyActivity.class.getName(), prompt.getComponent().getClassName());

    ActivityController<BluetoothNotyActivity> controller = Robolectric.buildActivity(BluetoothNotyActivity.class, prompt).setup();
    BluetoothNotyActivity page = controller.get();
    page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertFalse(page.isFinishing());

    page.findViewById(R.id.openBlue).performClick();
    assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    controller.pause().stop();

    // the user turns Bluetooth on in the settings: the receiver starts the scan
    Instrument.setBluetoothOn(true);
    ShadowLooper.idleMainLooper();
    assertEquals(MyService.class.getName(), nextServiceClass());
    assertNull(nextServiceClass());

    // back on the page: its check finds the adapter on, starts the scan and closes
    controller.restart().resume();
    TestSupport.waitFor(page::isFinishing);
    assertEquals(MyService.class.getName(), nextServiceClass());
  }

  @Test
  public void receiverActsOnAdapterStateAndCurrentDeviceLinkLoss() {
    TestSupport.loginAs("13800007002", 1);
    Instrument.setBluetoothOn(true);
    Robolectric.buildActivity(MainActivity.class).setup();
    ShadowLooper.idleMainLooper();
    assertNull(TestSupport.nextStarted());

    Instrument.setBluetoothOn(false);
    ShadowLooper.idleMainLooper();
    Intent prompt = TestSupport.nextStarted();
    assertEquals(BluetoothNotyActivity.class.getName(), prompt.getComponent().getClassName());
    assertTrue((prompt.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    BluetoothDevices current = new BluetoothDevices(new BleDevice(adapter.getRemoteDevice("C4:64:E3:00:00:01"), -60, null), "SISW-0001");
    current.setSelect(true);
    MyApplication.Companion.setBleDevice(current);
    List<Integer> posted = TestSupport.recordScanBack();
    // another device's link going down changes nothing
    sendAclDisconnected(adapter.getRemoteDevice("C4:64:E3:00:00:09"));
    assertTrue(posted.isEmpty());
    assertTrue(current.getSelect());

    sendAclDisconnected(adapter.getRemoteDevice("C4:64:E3:00:00:01"));
    assertEquals(List.of(1), posted);
    assertFalse(current.getSelect());
  }

  private void sendAclDisconnected(BluetoothDevice device) {
    Intent intent = new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED);
    intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    app.sendBroadcast(intent);
    ShadowLooper.idleMainLooper();
  }
}
