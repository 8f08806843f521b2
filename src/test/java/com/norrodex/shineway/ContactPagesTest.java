package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** ContactUsActivity types 0, 1, 2 show contactus, privacy and service in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class ContactPagesTest {
  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  @Test
  public void eachTypeShowsItsTitleAndPage() {
    TestSupport.loginAs("13900001701", 1);
    String[] pages = {"contactus", "privacy", "service"};
    int[] titles = {R.string.contactUs, R.string.privacyAgreement, R.string.serviceAgreement};
    for (int type = 0; type < 3; type++) {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactUsActivity.class).putExtra("type", type);
      ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
      assertEquals(activity.getString(titles[type]),
          ((TextView) activity.findViewById(R.id.myTitle)).getText().toString());
      ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.content));
      TestSupport.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
      ShadowWebView.LoadDataWithBaseURL loaded = web.getLastLoadDataWithBaseURL();
      assertTrue(loaded.data, loaded.data.contains((String) TestSupport.backend().data(pages[type])));
      assertEquals("text/html", loaded.mimeType);
    }
  }
}
