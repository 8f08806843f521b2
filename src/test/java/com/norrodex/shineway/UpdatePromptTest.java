/*
 * Builds UploadActivity from an intent carrying url, content and enforce extras and checks both
 * modes: with enforce 1 the cancel button is gone, back leaves the activity open, and the affirm
 * button starts a view intent on the url and then finishes; with enforce 0 the cancel button shows
 * and finishes the activity without starting anything.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update prompt: its content, enforce and the download link. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
  private static final String URL = "https://download.example/shineway.apk";

  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  @Test
  public void enforcedPromptOnlyLeavesThroughTheDownload() {
    UploadActivity activity = Robolectric.buildActivity(UploadActivity.class, prompt(1)).setup().get();
    assertEquals("Fixes.", ((TextView) activity.findViewById(R.id.warnContent)).getText().toString());
    assertEquals(View.GONE, activity.findViewById(R.id.warnCancel).getVisibility());
    // Back is pressed before the affirm tap, so a finish caused by back cannot be mistaken for the
    // one the download tap causes.
    activity.onBackPressed();
    assertFalse(activity.isFinishing());

    activity.findViewById(R.id.warnAffirm).performClick();
    Intent view = TestSupport.nextStarted();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(Uri.parse(URL), view.getData());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void optionalPromptCanBeCancelled() {
    UploadActivity activity = Robolectric.buildActivity(UploadActivity.class, prompt(0)).setup().get();
    View cancel = activity.findViewById(R.id.warnCancel);
    assertEquals(View.VISIBLE, cancel.getVisibility());
    cancel.performClick();
    assertTrue(activity.isFinishing());
    // Null means the cancel tap started no activity, so the download link was not opened.
    assertEquals(null, TestSupport.nextStarted());
  }

  private static Intent prompt(int enforce) {
    return new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
        .putExtra("url", URL).putExtra("content", "Fixes.").putExtra("enforce", enforce);
  }
}
