/*
 * Seeds the backend through raw form POSTs with 11 records in progress and three finished ones,
 * then drives TestRecordsActivity. The first tab shows a page of 10 rows with their fields.
 * Scrolling to the end loads page 2 with the last record and asks for no page 3. Pull to refresh
 * asks for page 1 again. The second tab lists the finished records newest first with their result
 * labels. Tapping the positive one opens a dialog with its value and a two-line chart. recordPages
 * reads the backend's request log to show which pages were asked for. rowAt scrolls and idles so a
 * row's view holder exists before it is read.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.norrodex.common.bean.MyUserInfo;
import com.norrodex.common.utils.Constant;
import com.norrodex.common.utils.SpUtil;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The records of both tabs, paged from `record`, and a finished record's result dialog. */
@RunWith(RobolectricTestRunner.class)
public class TestRecordsTest {
  /**
   * Used both to log in and as the mobile number each row is expected to show.
   */
  private static final String ACCOUNT = "13900001301";

  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  @Test
  public void tabsPageRecordsAndFinishedOneOpensResultChart() throws Exception {
    String token = TestSupport.loginAs(ACCOUNT, 2);
    // The local user info is set to type 2, matching the login above; the rows below are then
    // expected to show the userParam block with the mobile number.
    MyUserInfo info = new MyUserInfo();
    info.setType(2);
    SpUtil.getInstance().saveObj("userInfo", info);
    // 11 in progress (D0 oldest .. D10 newest), then three finished: positive, negative, wait
    for (int i = 0; i < 11; i++) {
      // Scanned one at a time, so D0 is oldest and D10 newest; D0 is the record left for page 2.
      scanQr(token, "D" + i);
    }
    // is_result values 1, 2 and 3 show as positive, negative and waitTest, as the tab 2 assertions
    // check.
    String[] results = {"1", "2", "3"};
    for (String result : results) {
      int id = scanQr(token, "F" + result);
      // three and eight are quoted lists of 7 values each; the chart pads them to the scan's
      // Collection of 10.
      post("steps", "token", token, "record_id", String.valueOf(id), "is_result", result, "fourteen", "12.5",
          "three", "\"10,11,12,13,14,15,16\"", "eight", "\"20,21,22,23,24,25,26\"");
    }

    TestRecordsActivity activity = Robolectric.buildActivity(TestRecordsActivity.class).setup().get();
    RecyclerView list = TestSupport.findList(activity.findViewById(R.id.testRylView));
    // Eleven records are in progress, and the first page holds 10 of them.
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
    View row = rowAt(list, 0);
    JSONObject newest = TestSupport.backend().records().stream()
        .filter(r -> "D10".equals(r.getString("detectiontype"))).findFirst().get();
    assertEquals(activity.getString(R.string.detectionType2, "D10"), TestSupport.text(row, R.id.recordName));
    assertEquals(activity.getString(R.string.date, Constant.Companion.dateToString(newest.getLongValue("createtime"))),
        TestSupport.text(row, R.id.time));
    assertEquals(activity.getString(R.string.pending), TestSupport.text(row, R.id.pending));
    assertEquals(View.VISIBLE, row.findViewById(R.id.userParam).getVisibility());
    assertEquals(ACCOUNT, TestSupport.text(row, R.id.mobile));

    // load more at the end gives page 2; a short page is the last one
    list.scrollBy(0, 100_000);
    // Page 2 adds only D0, giving 11 rows.
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);
    ShadowLooper.idleMainLooper();
    // A second scroll after the short page must not ask for page 3, which recordPages checks
    // below.
    list.scrollBy(0, 100_000);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals("[1, 2]", String.valueOf(recordPages(token)));
    assertEquals(activity.getString(R.string.detectionType2, "D0"), TestSupport.text(rowAt(list, 10), R.id.recordName));

    // pull to refresh (from the top, where the pull starts) gives page 1 again
    rowAt(list, 0);
    // The list sits directly inside the SwipeRefreshLayout, so its parent is the layout to
    // refresh.
    SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
    // mListener is private; calling it directly runs what a pull gesture would, without building a
    // touch sequence.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    // Refresh replaces the list with page 1, so the count drops back from 11 to 10.
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
    assertEquals("[1, 2, 1]", String.valueOf(recordPages(token)));

    // tab 2: the finished records, newest first
    TabLayout tabs = activity.findViewById(R.id.tabLayout);
    // Selecting the second tab reloads the same list with the finished records.
    tabs.getTabAt(1).select();
    TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
    ShadowLooper.idleMainLooper();
    assertEquals(activity.getString(R.string.waitTest), TestSupport.text(rowAt(list, 0), R.id.pending));
    assertEquals(activity.getString(R.string.negative), TestSupport.text(rowAt(list, 1), R.id.pending));
    assertEquals(activity.getString(R.string.positive), TestSupport.text(rowAt(list, 2), R.id.pending));

    // Position 2 is the oldest finished record, scanned with result 1, so it is the positive one.
    rowAt(list, 2).performClick();
    ShadowLooper.idleMainLooper();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
    assertEquals("12.5\n" + activity.getString(R.string.positive),
        ((TextView) dialog.findViewById(R.id.modelName)).getText().toString());
    LineChart chart = dialog.findViewById(R.id.lineChart);
    assertEquals(2, chart.getData().getDataSetCount());
    // 7 values of a collection of 10: both lines padded with their last value to 10 points
    assertEquals(10, chart.getData().getDataSetByIndex(0).getEntryCount());
    assertEquals(10, chart.getData().getDataSetByIndex(1).getEntryCount());
    // The first point of the first line is 10, the first value of three.
    assertEquals(10f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
    // Index 9 of the second line is padding and repeats eight's last value, 26.
    assertEquals(26f, chart.getData().getDataSetByIndex(1).getEntryForIndex(9).getY(), 0f);
  }

  private static List<String> recordPages(String token) {
    List<String> pages = new ArrayList<>();
    // Only requests with status "1" are kept, which leaves out the finished tab's requests and
    // counts just the in-progress pages.
    TestSupport.backend().requests().stream()
        .filter(r -> r.name.equals("record") && token.equals(r.params.get("token")) && "1".equals(r.params.get("status")))
        .forEach(r -> pages.add(r.params.get("page")));
    return pages;
  }

  private static View rowAt(RecyclerView list, int position) {
    list.scrollToPosition(position);
    ShadowLooper.idleMainLooper();
    // A null holder means the row was not laid out, which the assertion reports with its position.
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    assertNotNull("row " + position, holder);
    return holder.itemView;
  }

  private static int scanQr(String token, String detectionType) throws Exception {
    // Each scan makes a record in progress; the answer's data field is the new record's id, used
    // later to finish it.
    return post("scan_qr", "token", token, "BatchNo", "B1", "DetectionType", detectionType, "Program", "60,600",
        "Collection", "10", "Intervals", "30", "LightIntensityA", "100", "LightIntensityB", "100")
        .getIntValue("data");
  }

  /** A form POST to the backend stand-in, as the app's client sends it. */
  private static JSONObject post(String name, String... fields) throws Exception {
    StringBuilder body = new StringBuilder();
    for (int i = 0; i < fields.length; i += 2) {
      // fields alternate name and value. Only values are URL-encoded, and an ampersand goes before
      // every pair but the first.
      body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
          .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.backend().baseUrl() + name).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.toString().getBytes(StandardCharsets.UTF_8));
    }
    JSONObject answer = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    // Code 1 is the backend's success answer; the full answer is the assertion message, so a
    // refusal shows why.
    assertEquals(answer.toString(), 1, answer.getIntValue("code"));
    return answer;
  }
}
