/*
 * Logs in through LoginActivity against users added to TestSupport.backend(). The good path checks
 * that the submit button enables only once both fields are filled, that the eye checkbox toggles
 * password masking, and that success stores a token and starts MainActivity. The refused path
 * checks that the server's message is toasted and no token is kept, then that each link opens its
 * page.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrodex.common.utils.SpUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  @Test
  public void goodLoginStoresTokenAndOpensMain() {
    TestSupport.backend().addUser("13800000001", "secret1", 1);
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    EditText account = activity.findViewById(R.id.account);
    EditText password = activity.findViewById(R.id.password);
    TextView submit = activity.findViewById(R.id.submit);
    account.setText("13800000001");
    // Idling the main looper lets posted UI updates run before the button's enabled state is read.
    ShadowLooper.idleMainLooper();
    assertFalse(submit.isEnabled());
    password.setText("secret1");
    ShadowLooper.idleMainLooper();
    assertTrue(submit.isEnabled());

    CheckBox eye = activity.findViewById(R.id.eye);
    eye.performClick();
    assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    eye.performClick();
    // The second click restores masking, so the checkbox flips between the two states.
    assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

    TestSupport.tap(submit);
    TestSupport.waitFor(activity::isFinishing);
    // A non-empty stored token is the proof of a successful login.
    assertFalse(SpUtil.getInstance().getString("token").isEmpty());
    assertEquals(MainActivity.class.getName(), TestSupport.nextStartedClass());
  }

  @Test
  public void refusedLoginToastsServerMsgAndLinksOpenTheirPages() {
    TestSupport.backend().addUser("13800000002", "secret1", 1);
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.account)).setText("13800000002");
    ((EditText) activity.findViewById(R.id.password)).setText("wrong");
    TestSupport.tap(activity.findViewById(R.id.submit));
    assertEquals("Wrong account or password", TestSupport.waitForToast());
    assertFalse(activity.isFinishing());
    assertTrue(SpUtil.getInstance().getString("token").isEmpty());

    // nextStartedClass takes started activities in order, so each tap is checked against the page
    // it alone opened.
    TestSupport.tap(activity.findViewById(R.id.goMain));
    assertEquals(MainActivity.class.getName(), TestSupport.nextStartedClass());
    TestSupport.tap(activity.findViewById(R.id.passwordFgt));
    assertEquals(ForgotPwdActivity.class.getName(), TestSupport.nextStartedClass());
    TestSupport.tap(activity.findViewById(R.id.goRegister));
    assertEquals(RegisterActivity.class.getName(), TestSupport.nextStartedClass());
  }
}
