/*
 * Starts MainActivity under different account and Bluetooth states and checks the pages it opens,
 * how its bottom tabs swap fragments, its Bluetooth state receiver, and the logout path on a token
 * error. startMain polls the main looper and the started-activity queue for up to ten seconds,
 * since the version check goes through the backend and its answer arrives later. The backend's
 * version entry is shared between tests, so tearDown puts it back.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrodex.common.utils.SpUtil;
import com.norrodex.shineway.service.MyService;
import com.norrodex.shineway.stubs.instrument.Instrument;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's checks, tabs and logout on a token error. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
  @After
  public void tearDown() {
    // Restores "3" as newversion, the value under which the first test expects no update page,
    // after the second test raised it to "4".
    TestSupport.backend().version().put("newversion", "3");
    ARouter.getInstance().destroy();
  }

  /** Starts MainActivity; answers the pages it opened once it asked `version` and opened the expected count, 0.5 s later. */
  private static List<String> startMain(int expected) throws InterruptedException {
    // Counts backend requests before the start so only this start's requests are searched for
    // `version`.
    int asked = TestSupport.backend().requests().size();
    Robolectric.buildActivity(MainActivity.class).setup();
    List<String> started = new ArrayList<>();
    long settled = System.currentTimeMillis() + 10_000;
    while (System.currentTimeMillis() < settled) {
      ShadowLooper.idleMainLooper();
      for (Intent intent; (intent = TestSupport.nextStarted()) != null; ) {
        started.add(intent.getComponent().getClassName());
      }
      boolean versionAsked = TestSupport.backend().requests().stream().skip(asked).anyMatch(r -> r.name.equals("version"));
      if (versionAsked && started.size() >= expected) {
        // Once `version` was asked and enough pages opened, the deadline shrinks to 0.5 s ahead
        // and never moves later; a page opened in that window still lands in the list, so the
        // caller's equality check catches extras. Example: both conditions met 2.0 s in, the loop
        // ends near 2.5 s rather than at 10 s.
        settled = Math.min(settled, System.currentTimeMillis() + 500);
      }
      Thread.sleep(20);
    }
    return started;
  }

  @Test
  public void bluetoothOffOpensItsPromptAndCurrentVersionNoUpdate() throws InterruptedException {
    TestSupport.loginAs("13900000051", 1);
    // No Instrument is installed here, so Bluetooth counts as off and only its prompt opens; the
    // unchanged newversion opens no update page.
    assertEquals(List.of(BluetoothNotyActivity.class.getName()), startMain(1));
  }

  @Test
  public void newerVersionOpensUpdateAndBluetoothOnNoPrompt() throws InterruptedException {
    Instrument.install();
    TestSupport.loginAs("13900000052", 1);
    TestSupport.backend().version().put("newversion", "4");
    assertEquals(List.of(UploadActivity.class.getName()), startMain(1));
  }

  @Test
  public void tabsSwitchByHideShowAndReceiverIsRegistered() {
    TestSupport.loginAs("13900000053", 1);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Fragment home = activity.fragments[0];
    Fragment mine = activity.fragments[1];
    View homeView = home.getView();
    assertFalse(mine.isAdded());

    BottomNavigationView nav = activity.findViewById(R.id.navView);
    nav.setSelectedItemId(R.id.navigation_mine);
    ShadowLooper.idleMainLooper();
    assertTrue(mine.isAdded());
    assertFalse(mine.isHidden());
    assertTrue(home.isHidden());
    nav.setSelectedItemId(R.id.navigation_home);
    ShadowLooper.idleMainLooper();
    assertFalse(home.isHidden());
    assertTrue(mine.isHidden());
    // Getting the same home view back after switching tabs shows the tabs hide and show fragments
    // instead of rebuilding them.
    assertSame(homeView, home.getView());

    boolean registered = false;
    for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
      // Only the activity's own bleListenerReceiver, filtered for adapter state changes, counts as
      // registered.
      registered |= w.broadcastReceiver == activity.bleListenerReceiver
          && w.intentFilter.hasAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    }
    assertTrue(registered);
  }

  @Test
  public void tokenErrorStopsScanClearsStoreAndOpensLogin() {
    TestSupport.loginAs("13900000054", 1);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    // Delivering a fresh intent with tokenError set to the running activity triggers the logout.
    controller.newIntent(new Intent(controller.get(), MainActivity.class).putExtra("tokenError", 1));
    assertEquals("", SpUtil.getInstance().getString("token"));
    Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
    assertEquals(MyService.class.getName(), stopped.getComponent().getClassName());
    Intent login = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    assertTrue(controller.get().isFinishing());
  }
}
