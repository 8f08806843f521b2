/*
 * Exercises FeedbackActivity end to end: typing updates an "n/200" counter, reaching 200
 * characters toasts a warning, an empty submit toasts and sends nothing, and a filled submit posts
 * to the backend and finishes the activity. The request count and the backend's stored feedback
 * list are taken as baselines before each submit, so only this test's requests are counted.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The feedback counter, its warnings and sending to `feedback`. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  @Test
  public void counterFollowsTextAndSubmitSendsFeedback() {
    TestSupport.loginAs("13900001601", 1);
    FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    EditText content = activity.findViewById(R.id.content);
    TextView counter = activity.findViewById(R.id.tv_num);
    TextView submit = activity.findViewById(R.id.submit);

    content.setText("abc");
    assertEquals("3/200", counter.getText().toString());
    // At exactly 200 characters the counter reads 200/200 and the fontCountWarm toast appears.
    content.setText("x".repeat(200));
    assertEquals("200/200", counter.getText().toString());
    assertEquals(activity.getString(R.string.fontCountWarm), TestSupport.waitForToast());
    content.setText("");
    assertEquals("0/200", counter.getText().toString());

    // Clearing toasts first makes waitForToast report the toast this empty submit raises, not the
    // earlier length warning.
    ShadowToast.reset();
    long requests = TestSupport.requestCount("feedback");
    submit.performClick();
    assertEquals(activity.getString(R.string.notFontWarn), TestSupport.waitForToast());
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertFalse(activity.isFinishing());
    // After a further second of main-looper time the empty submit has still sent no feedback
    // request.
    assertEquals(requests, TestSupport.requestCount("feedback"));
    int sent = TestSupport.backend().feedback().size();

    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the button's debounce
    content.setText("Works well");
    submit.performClick();
    TestSupport.waitFor(activity::isFinishing);
    List<JSONObject> feedback = TestSupport.backend().feedback();
    assertEquals(sent + 1, feedback.size());
    JSONObject last = feedback.get(feedback.size() - 1);
    assertEquals("Works well", last.getString("content"));
    // The stored entry carries the logged-in user's backend id as user_id.
    assertEquals(TestSupport.backend().user("13900001601").get("id"), last.get("user_id"));
  }

}
