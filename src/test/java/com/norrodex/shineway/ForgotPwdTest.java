/*
 * Walks ForgotPwdActivity through requesting an SMS code and retrieving a password. The getCode
 * button's text turning to "60" is taken as the sign the code was sent, after which
 * TestSupport.lastSms gives the code at index 0 and its verify_id at index 1; both must reach the
 * `retrieve` request together with the account and the new password. The second test covers the
 * missing-account toast and a wrong code that leaves the stored password alone.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrodex.shineway.stubs.backend.BackendStub;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A new password through an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwdTest {
  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  @Test
  public void retrieveSetsTheNewPasswordThatLogsIn() {
    String account = "13900000041";
    TestSupport.backend().addUser(account, "oldpass1", 1);
    ForgotPwdActivity activity = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
    TextView getCode = activity.findViewById(R.id.getCode);
    TextView submit = activity.findViewById(R.id.submit);
    ((EditText) activity.findViewById(R.id.account)).setText(account);
    TestSupport.tap(getCode);
    TestSupport.waitFor(() -> "60".equals(getCode.getText().toString()));
    String[] sms = TestSupport.lastSms(account);

    ((EditText) activity.findViewById(R.id.code)).setText(sms[0]);
    // With only account and code filled the submit button stays disabled; typing the password
    // enables it.
    assertFalse(submit.isEnabled());
    ((EditText) activity.findViewById(R.id.password)).setText("newpass2");
    assertTrue(submit.isEnabled());
    TestSupport.tap(submit);
    TestSupport.waitFor(activity::isFinishing);
    Map<String, String> sent = TestSupport.lastRequest("retrieve").params;
    assertEquals(account, sent.get("account"));
    assertEquals(sms[0], sent.get("verify"));
    assertEquals(sms[1], sent.get("verify_id"));
    assertEquals("newpass2", sent.get("password"));

    // The new password then works for a login against the backend.
    assertTrue(TestSupport.logsIn(account, "newpass2"));
  }

  @Test
  public void missingAccountAndWrongCodeToast() {
    String account = "13900000042";
    TestSupport.backend().addUser(account, "oldpass1", 1);
    ForgotPwdActivity activity = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
    TestSupport.tap(activity.findViewById(R.id.getCode));
    // Without an account, tapping getCode only toasts notAccount.
    assertEquals(activity.getString(R.string.notAccount), ShadowToast.getTextOfLatestToast());

    ((EditText) activity.findViewById(R.id.account)).setText(account);
    TextView getCode = activity.findViewById(R.id.getCode);
    TestSupport.tap(getCode);
    TestSupport.waitFor(() -> "60".equals(getCode.getText().toString()));
    String code = TestSupport.lastSms(account)[0];
    ((EditText) activity.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
    ((EditText) activity.findViewById(R.id.password)).setText("newpass3");
    ShadowToast.reset();
    TestSupport.tap(activity.findViewById(R.id.submit));
    // The backend's refusal message is toasted as sent and the page stays open.
    assertEquals("Wrong verification code", TestSupport.waitForToast());
    assertFalse(activity.isFinishing());
    assertEquals("oldpass1", TestSupport.backend().user(account).getString("password"));
  }
}
