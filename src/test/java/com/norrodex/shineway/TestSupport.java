package com.norrodex.shineway;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.ClickUtils;
import com.norrodex.common.utils.SpUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.norrodex.shineway.api.MyApplication;
import com.norrodex.shineway.service.MyService;
import com.norrodex.shineway.stubs.backend.BackendStub;
import com.norrodex.shineway.stubs.instrument.Instrument;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What the tests share: one backend stand-in for the run, logging in, waiting on requests. */
final class TestSupport {
  private static BackendStub backend;

  private TestSupport() {}

  /** The backend stand-in; the app's client is built once, so one server serves the whole run. */
  static synchronized BackendStub backend() {
    if (backend == null) {
      backend = BackendStub.start();
    }
    return backend;
  }

  /** Registers a user on the backend and stores its token as a login would. */
  static String loginAs(String account, int type) {
    String token = backend().addUser(account, "secret1", type);
    SpUtil.getInstance().saveString("token", token);
    return token;
  }

  /** {code, verify_id} of the last SMS the backend sent to the account, or null. */
  static String[] lastSms(String account) {
    String[] found = null;
    Pattern sms = Pattern.compile("SMS to " + Pattern.quote(account) + ": code (\\d+) \\(verify_id (\\w+)\\)");
    for (String line : backend().smsLog()) {
      Matcher m = sms.matcher(line);
      if (m.matches()) {
        found = new String[] {m.group(1), m.group(2)};
      }
    }
    return found;
  }

  /** The last request the backend got at this endpoint, or null. */
  static BackendStub.Request lastRequest(String name) {
    BackendStub.Request found = null;
    for (BackendStub.Request r : backend().requests()) {
      if (r.name.equals(name)) {
        found = r;
      }
    }
    return found;
  }

  /** How many requests the backend got at this endpoint. */
  static long requestCount(String name) {
    return backend().requests().stream().filter(r -> r.name.equals(name)).count();
  }

  /** Runs the main looper until the condition holds; requests run on other threads meanwhile. */
  static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting");
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /**
   * Taps a view guarded by ClickUtils' global debounce as a tap after its 1 s window: the
   * debounce is a static flag that a test ending inside the window would leave off.
   */
  static void tap(View view) {
    ReflectionHelpers.setStaticField(ClickUtils.OnDebouncingClickListener.class, "mEnabled", true);
    view.performClick();
  }

  /** Logs in through LoginActivity; true when the backend took the password and a token was stored. */
  static boolean logsIn(String account, String password) {
    SpUtil.getInstance().remove("token");
    ShadowToast.reset();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.account)).setText(account);
    ((EditText) login.findViewById(R.id.password)).setText(password);
    tap(login.findViewById(R.id.submit));
    waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    return !SpUtil.getInstance().getString("token").isEmpty();
  }

  static String waitForToast() {
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    return ShadowToast.getTextOfLatestToast();
  }

  /** The next activity started from anywhere in the app, or null. */
  static Intent nextStarted() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** The RecyclerView inside a view such as RxRefreshView, or null. */
  static RecyclerView findList(View view) {
    if (view instanceof RecyclerView) {
      return (RecyclerView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The shown dialog that holds a view with this id, or null. */
  static Dialog shownDialogWith(int id) {
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && d.findViewById(id) != null) {
        return d;
      }
    }
    return null;
  }

  static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  static String nextStartedClass() {
    Intent intent = nextStarted();
    return intent == null ? null : intent.getComponent().getClassName();
  }

  // ---- Bluetooth ----

  /**
   * Forgets the events and the current device that earlier tests left in static fields: the bus
   * keeps sticky values (SCAN_BLE_BACK, ...), which a new HomeFragment would otherwise receive.
   */
  static void resetBle() {
    Map<?, ?> bus = ReflectionHelpers.getField(LiveEventBusCore.get(), "bus");
    bus.clear();
    MyApplication.Companion.setBleDevice(null);
  }

  /** Logs in, grants the scan permissions and opens MainActivity on its home screen. */
  static MainActivity homeScreen(String account) {
    loginAs(account, 1);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    return main;
  }

  /** The device list of the home screen. */
  static RecyclerView homeList(MainActivity main) {
    return main.fragments[0].getView().findViewById(R.id.rylView);
  }

  /** Every SCAN_BLE_BACK code posted from now on. */
  static List<Integer> recordScanBack() {
    List<Integer> posted = new ArrayList<>();
    LiveEventBus.get("SCAN_BLE_BACK", Integer.class).observeForever(posted::add);
    return posted;
  }

  /**
   * Taps the home screen's scan button and runs the scan service it starts (Robolectric starts no
   * service by itself) until its scan ends; gives the loading dialog the tap opened.
   */
  static Dialog scanFromHome(MainActivity main) {
    main.fragments[0].getView().findViewById(R.id.scanBle).performClick();
    Instrument.advance(200);
    Dialog loading = ShadowDialog.getLatestDialog();
    if (loading == null || !loading.isShowing()) {
      throw new AssertionError("no loading dialog");
    }
    runStartedScan();
    return loading;
  }

  /** Runs the last MyService start the app asked for, for the whole scan (10 s). */
  static void runStartedScan() {
    Intent start = null;
    for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
      start = i;
    }
    if (start == null || !MyService.class.getName().equals(start.getComponent().getClassName())) {
      throw new AssertionError("the scan service was not started");
    }
    Robolectric.buildService(MyService.class, start).create().startCommand(0, 0);
    Instrument.advance(10_500);
  }

  /** Runs the app and the instrument on Robolectric's clock, 100 ms a step, until the condition holds. */
  static void runUntil(BooleanSupplier condition) {
    waitFor(() -> {
      Instrument.advance(100);
      return condition.getAsBoolean();
    });
  }
}
