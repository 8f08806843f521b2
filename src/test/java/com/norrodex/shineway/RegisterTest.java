/*
 * Drives RegisterActivity under Robolectric against the backend stub. The first test picks the
 * second tab and asks for an SMS code. It reads back the code and verify id the backend recorded,
 * lets the 60 s countdown run out, and registers with a password. It then checks the upload
 * carried type "2" and the verify id, and that the new account can log in. The second test checks
 * the toast for a missing account and that the have-account link closes the page.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.norrodex.shineway.stubs.backend.BackendStub;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Registering with an SMS code from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
  @Before
  public void setUp() {
    // The backend must be running before the activity is built, so that the client the app creates
    // points at it.
    TestSupport.backend(); // up before the app's first request builds its client
  }

  @After
  public void tearDown() {
    // ARouter is a process-wide singleton, so it is destroyed after each test to keep routing
    // state from carrying into the next one.
    ARouter.getInstance().destroy();
  }

  @Test
  public void registersManagerWithSmsCodeAndTheAccountLogsIn() {
    String account = "13900000031";
    RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    TextView getCode = activity.findViewById(R.id.getCode);
    TextView submit = activity.findViewById(R.id.submit);
    // The label is saved before the tap so it can be compared once the countdown has ended.
    String label = getCode.getText().toString();
    ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
    ((EditText) activity.findViewById(R.id.account)).setText(account);

    TestSupport.tap(getCode);
    // Right after the code request succeeds, the label shows 60, or 59 if one tick has already
    // passed, so either value counts as started.
    TestSupport.waitFor(() -> getCode.getText().toString().matches("60|59"));
    // lastSms gives the code at index 0 and the verify id at index 1, as the later steps use them.
    String[] sms = TestSupport.lastSms(account);
    assertNotNull(sms);
    // Idling the main looper for 60 s runs the whole countdown, after which the original label
    // must be back.
    ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    assertEquals(label, getCode.getText().toString());

    ((EditText) activity.findViewById(R.id.code)).setText(sms[0]);
    // With account and code filled but no password, submit must still be disabled.
    assertFalse(submit.isEnabled());
    ((EditText) activity.findViewById(R.id.password)).setText("newpass1");
    assertTrue(submit.isEnabled());
    TestSupport.tap(submit);
    TestSupport.waitFor(activity::isFinishing);
    assertEquals("success", ShadowToast.getTextOfLatestToast());
    BackendStub.Request register = TestSupport.lastRequest("register");
    // Type "2" corresponds to the second tab selected above.
    assertEquals("2", register.params.get("type"));
    assertEquals(sms[1], register.params.get("verify_id"));

    // Logging in with the new password proves the backend stored the account and not just answered
    // success.
    assertTrue(TestSupport.logsIn(account, "newpass1"));
  }

  @Test
  public void getCodeWithoutAccountToastsAndHaveAccountCloses() {
    RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    TestSupport.tap(activity.findViewById(R.id.getCode));
    assertEquals(activity.getString(R.string.notAccount), ShadowToast.getTextOfLatestToast());
    TestSupport.tap(activity.findViewById(R.id.haveAccount));
    assertTrue(activity.isFinishing());
  }
}
