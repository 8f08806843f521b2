/*
 * Opens ProblemActivity and checks that the backend's three stored problems appear as rows in
 * order, title then content, and that scrolling past them asks for no further page.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The common problems, paged from `problem`. */
@RunWith(RobolectricTestRunner.class)
public class ProblemsTest {
  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  @Test
  public void listsTheProblemsOfTheOnlyPage() {
    TestSupport.loginAs("13900001501", 1);
    // Baseline so the later count shows that this page load asked `problem` exactly once.
    long asked = TestSupport.requestCount("problem");
    ProblemActivity activity = Robolectric.buildActivity(ProblemActivity.class).setup().get();
    // The page's title is the myEmail string.
    assertEquals(activity.getString(R.string.myEmail),
        ((TextView) activity.findViewById(R.id.myTitle)).getText().toString());
    RecyclerView list = TestSupport.findList(activity.findViewById(R.id.refreshLayout));
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
    ShadowLooper.idleMainLooper();
    JSONArray problems = (JSONArray) TestSupport.backend().data("problems");
    for (int i = 0; i < 3; i++) {
      // A row is only bound while laid out, so each position is scrolled into view before its view
      // holder is looked up.
      list.scrollToPosition(i);
      ShadowLooper.idleMainLooper();
      ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(i).itemView;
      assertEquals(problems.getJSONObject(i).getString("title"), ((TextView) row.getChildAt(0)).getText().toString());
      assertEquals(problems.getJSONObject(i).getString("content"), ((TextView) row.getChildAt(1)).getText().toString());
    }
    // three rows are fewer than a page: scrolling to the end asks for no second page
    list.scrollBy(0, 100_000);
    // A second of main-looper time leaves room for any load-more request to be sent.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(asked + 1, TestSupport.requestCount("problem"));
    assertEquals("1", TestSupport.lastRequest("problem").params.get("page"));
  }

}
