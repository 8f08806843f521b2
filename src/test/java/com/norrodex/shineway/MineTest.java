/*
 * Opens MainActivity's mine tab and checks what its DashboardFragment shows and opens. The user
 * block is filled from the backend's `my` answer and cached in SpUtil under userInfo;
 * pull-to-refresh asks `my` again and must stop its spinner whether the request succeeds or is
 * refused for a missing token. The link test drains earlier started activities first so each tap
 * is matched to its own page.
 */
package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrodex.common.bean.MyUserInfo;
import com.norrodex.common.utils.SpUtil;
import com.norrodex.shineway.databinding.FragmentDashboardBinding;
import com.norrodex.shineway.ui.mine.DashboardFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The mine tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
  @After
  public void tearDown() {
    ARouter.getInstance().destroy();
  }

  /** Opens MainActivity's mine tab and answers its fragment's binding. */
  private static FragmentDashboardBinding openMine() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((BottomNavigationView) activity.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_mine);
    ShadowLooper.idleMainLooper();
    // The fragment is only added once its tab is selected, so the binding is read after the looper
    // has idled.
    return ((DashboardFragment) activity.fragments[1]).binding;
  }


  @Test
  public void showsUserFromMyAndPullToRefreshAsksAgain() {
    String account = "13900000061";
    TestSupport.loginAs(account, 2);
    FragmentDashboardBinding mine = openMine();
    // The mobile number is the second child of the view holding the avatar.
    TextView mobile = (TextView) ((ViewGroup) mine.heard.getParent()).getChildAt(1);
    TestSupport.waitFor(() -> account.equals(mobile.getText().toString()));
    assertEquals(View.VISIBLE, mine.managerType.getVisibility());
    assertEquals(account, ((MyUserInfo) SpUtil.getInstance().getObj("userInfo")).getMobile());

    // the backend now says type 1; a pull asks `my` again and hides managerType
    TestSupport.backend().user(account).put("type", 1);
    long asked = TestSupport.requestCount("my");
    SwipeRefreshLayout refresh = mine.refreshLayout;
    refresh.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    TestSupport.waitFor(() -> mine.managerType.getVisibility() == View.GONE);
    assertEquals(asked + 1, TestSupport.requestCount("my"));
    // The spinner is stopped by the app once the answer arrives, not by the test.
    assertFalse(refresh.isRefreshing());

    // logged out: the backend refuses the pull, and the spinner stops all the same
    SpUtil.getInstance().remove("token");
    refresh.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    TestSupport.waitFor(() -> !refresh.isRefreshing());
    // The request is still made without a token; only its answer differs.
    assertEquals(asked + 2, TestSupport.requestCount("my"));
  }

  @Test
  public void linksOpenTheirPages() {
    TestSupport.loginAs("13900000062", 1);
    FragmentDashboardBinding mine = openMine();
    while (TestSupport.nextStarted() != null) {
      // drops the Bluetooth prompt MainActivity opened
    }
    TestSupport.tap(mine.myEmail);
    assertEquals(ProblemActivity.class.getName(), TestSupport.nextStartedClass());
    TestSupport.tap(mine.feedback);
    assertEquals(FeedbackActivity.class.getName(), TestSupport.nextStartedClass());
    TestSupport.tap(mine.records);
    assertEquals(TestRecordsActivity.class.getName(), TestSupport.nextStartedClass());
    TestSupport.tap(mine.contactUs);
    Intent contact = TestSupport.nextStarted();
    assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
    // The default of -1 tells a missing extra apart from the 0 that must be sent.
    assertEquals(0, contact.getIntExtra("type", -1));
    // The toolbar's right image opens the settings page.
    mine.toolbar.rightImg.performClick();
    assertEquals(SettingActivity.class.getName(), TestSupport.nextStartedClass());
  }
}
