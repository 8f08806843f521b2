/*
 * Exercises SettingActivity against the version entry held by the backend stub. With newversion
 * "3" the label reads versionWarn in gray, and a tap only toasts. With "4" it reads updatable in
 * blue, and a tap opens UploadActivity with the version's url, content and enforce. With the
 * version entry removed it falls back to versionWarn. The agreement rows must open
 * ContactUsActivity with type 1 or 2, and exit and log off must each start MainActivity with
 * tokenError 1. setUp and tearDown put newversion back to "3", so a test that changes it does not
 * affect the next one.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The settings page: version, update label and its tap, agreement links, exit and log off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @Before
  public void setUp() {
    TestSupport.backend().version().put("newversion", "3");
  }

  @After
  public void tearDown() {
    TestSupport.backend().version().put("newversion", "3");
    ARouter.getInstance().destroy();
  }

  @Test
  public void latestVersionLinksAndLogout() throws Exception {
    TestSupport.loginAs("13900001801", 1);
    SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // The expected version line is built from the installed package's versionName, the same source
    // the page formats into R.string.version.
    String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    assertEquals(activity.getString(R.string.version, versionName), text(activity, R.id.version));
    // The version request is asynchronous, so the test waits for the label to settle instead of
    // reading it right after setup.
    TestSupport.waitFor(() -> text(activity, R.id.versionNum).equals(activity.getString(R.string.versionWarn)));
    assertEquals(activity.getColor(R.color.gray1), ((TextView) activity.findViewById(R.id.versionNum)).getCurrentTextColor());
    TestSupport.tap(activity.findViewById(R.id.updateRl));
    assertEquals(activity.getString(R.string.versionWarn), TestSupport.waitForToast());
    // A null here means the tap started no activity when there is nothing newer.
    assertEquals(null, TestSupport.nextStarted());

    TestSupport.tap(activity.findViewById(R.id.pAgreement));
    assertContact(TestSupport.nextStarted(), 1);
    TestSupport.tap(activity.findViewById(R.id.sAgreement));
    assertContact(TestSupport.nextStarted(), 2);

    // Both buttons are checked the same way: each must route to MainActivity carrying tokenError
    // 1.
    for (int id : new int[] {R.id.exit, R.id.logOff2}) {
      TestSupport.tap(activity.findViewById(id));
      Intent main = TestSupport.nextStarted();
      assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
      assertEquals(1, main.getIntExtra("tokenError", 0));
    }
  }

  @Test
  public void newerVersionOpensUpdatePrompt() {
    TestSupport.loginAs("13900001802", 1);
    // The newer version is set before the activity is built, because the page asks for the version
    // during setup.
    TestSupport.backend().version().put("newversion", "4");
    SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    TestSupport.waitFor(() -> text(activity, R.id.versionNum).equals(activity.getString(R.string.updatable)));
    assertEquals(activity.getColor(R.color.blue), ((TextView) activity.findViewById(R.id.versionNum)).getCurrentTextColor());
    TestSupport.tap(activity.findViewById(R.id.updateRl));
    Intent update = TestSupport.nextStarted();
    assertEquals(UploadActivity.class.getName(), update.getComponent().getClassName());
    JSONObject version = TestSupport.backend().version();
    assertEquals(version.getString("downloadurl"), update.getStringExtra("url"));
    assertEquals(version.getString("content"), update.getStringExtra("content"));
    assertEquals(version.getIntValue("enforce"), update.getIntExtra("enforce", -1));
  }

  @Test
  public void noVersionAnswerShowsLatestAndTapToasts() {
    TestSupport.loginAs("13900001803", 1);
    // The backend keeps its data in a private field, read by reflection so the version entry can
    // be taken out for this test.
    JSONObject data = ReflectionHelpers.getField(TestSupport.backend(), "data");
    Object version = data.remove("version");
    try {
      // The count is taken before setup, so the wait below knows the page's own version request
      // was answered and is not just seeing the default label.
      long asked = TestSupport.requestCount("version");
      SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
      TestSupport.waitFor(() -> TestSupport.requestCount("version") == asked + 1
          && text(activity, R.id.versionNum).equals(activity.getString(R.string.versionWarn)));
      TestSupport.tap(activity.findViewById(R.id.updateRl));
      assertEquals(activity.getString(R.string.versionWarn), TestSupport.waitForToast());
      assertEquals(null, TestSupport.nextStarted());
    } finally {
      // Restored in finally so later tests see the version entry again even when an assertion
      // above fails.
      data.put("version", version);
    }
  }

  /**
   * Asserts that a started intent targets ContactUsActivity and carries the given agreement type.
   */
  private static void assertContact(Intent intent, int type) {
    assertEquals(ContactUsActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(type, intent.getIntExtra("type", -1));
  }

  private static String text(SettingActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
