/*
 * Covers FirstActivity's startup routes. On a first run a privacy dialog appears only after the
 * main looper advances. Its two links open ContactUsActivity with types 2 and 1, agreeing stores
 * the isFirst flag and opens LoginActivity, and disagreeing finishes without storing it. On a
 * later run, with the Bluetooth permissions granted, it starts MyService and goes straight to
 * login without a dialog. A stored token routes to MainActivity, which is then built to check its
 * first two fragments. Each test starts the backend first and destroys ARouter afterwards.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrodex.common.utils.SpUtil;
import com.norrodex.shineway.service.MyService;
import com.norrodex.shineway.ui.home.HomeFragment;
import com.norrodex.shineway.ui.mine.DashboardFragment;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's privacy consent and its routes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Before
  public void setUp() {
    TestSupport.backend();
  }

  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  @Test
  public void firstRunShowsPrivacyDialogAndAgreeOpensLogin() {
    ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
    FirstActivity activity = controller.get();
    // No dialog exists right after setup; it only appears once the looper has run for a second, so
    // it is posted with a delay.
    assertEquals(null, ShadowDialog.getLatestDialog());
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());

    // the two links: service (type 2) and privacy (type 1)
    TextView content = dialog.findViewById(R.id.warnContent);
    // The spans come back in text order: the first is the service link, the second the privacy
    // link.
    ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
    assertEquals(2, links.length);
    links[0].onClick(content);
    // The links start their activities from the application context, so the application's shadow
    // queue is read here, while the agree route below goes through the activity's shadow.
    Intent service = shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals(ContactUsActivity.class.getName(), service.getComponent().getClassName());
    assertEquals(2, service.getIntExtra("type", -1));
    links[1].onClick(content);
    assertEquals(1, shadowOf(activity.getApplication()).getNextStartedActivity().getIntExtra("type", -1));

    dialog.findViewById(R.id.warnAffirm).performClick();
    // The stored flag value is the string "isFirst" itself, which the later-run test writes to
    // skip the dialog.
    assertEquals("isFirst", SpUtil.getInstance().getString("isFirst"));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void disagreeClosesTheApp() {
    FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    ShadowDialog.getLatestDialog().findViewById(R.id.warnCancel).performClick();
    assertTrue(activity.isFinishing());
    // Declining must leave the flag unstored, so the dialog is shown again on the next start.
    assertEquals("", SpUtil.getInstance().getString("isFirst"));
  }

  @Test
  public void laterRunGoesStraightToLoginAndStartsTheScanService() {
    // Storing the flag marks consent as already given, so no dialog should appear.
    SpUtil.getInstance().saveString("isFirst", "isFirst");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
    // The service is started during setup, before the looper is idled.
    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(MyService.class.getName(), service.getComponent().getClassName());
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(null, ShadowDialog.getLatestDialog());
    assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void storedTokenReachesMainThroughARouter() {
    // A stored token sends startup to MainActivity through ARouter instead of to login.
    SpUtil.getInstance().saveString("token", "abc");
    FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    Intent main = shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertTrue(activity.isFinishing());

    // MainActivity is built from the routed intent, so it receives the same extras FirstActivity
    // sent.
    MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    ShadowLooper.idleMainLooper();
    // The fragments array is read directly: index 0 must be the home fragment and index 1 the
    // dashboard.
    Fragment[] fragments = mainActivity.fragments;
    assertTrue(fragments[0] instanceof HomeFragment);
    assertTrue(fragments[1] instanceof DashboardFragment);
  }
}
