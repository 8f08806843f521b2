/*
 * Resolves the app's twenty data-binding layouts: given a layout resource id and a root view, it
 * picks and builds the matching binding class, and it also turns tags and variable ids back into
 * names. A resource id is first turned into a local number from 1 to 20 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string before it constructs the binding. getLayoutId does the reverse step
 * from tag string to resource id, and convertBrIdToString turns a BR number into its variable
 * name. The three lookup tables are static and filled once in static initializers, and the methods
 * here only read them.
 */
package com.norrodex.shineway;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrodex.shineway.databinding.ActivityBluetoothNotyBindingImpl;
import com.norrodex.shineway.databinding.ActivityContactUsBindingImpl;
import com.norrodex.shineway.databinding.ActivityFeedbackBindingImpl;
import com.norrodex.shineway.databinding.ActivityForgotPwdBindingImpl;
import com.norrodex.shineway.databinding.ActivityLoginBindingImpl;
import com.norrodex.shineway.databinding.ActivityMainBindingImpl;
import com.norrodex.shineway.databinding.ActivityProblemBindingImpl;
import com.norrodex.shineway.databinding.ActivityRegistBindingImpl;
import com.norrodex.shineway.databinding.ActivityScanBindingImpl;
import com.norrodex.shineway.databinding.ActivitySettingBindingImpl;
import com.norrodex.shineway.databinding.ActivityStepsBindingImpl;
import com.norrodex.shineway.databinding.ActivityTestRecordsBindingImpl;
import com.norrodex.shineway.databinding.ActivityUploadBindingImpl;
import com.norrodex.shineway.databinding.FragmentDashboardBindingImpl;
import com.norrodex.shineway.databinding.FragmentHomeBindingImpl;
import com.norrodex.shineway.databinding.LayoutEquipmentBindingImpl;
import com.norrodex.shineway.databinding.LayoutProblemItemBindingImpl;
import com.norrodex.shineway.databinding.LayoutSteps1BindingImpl;
import com.norrodex.shineway.databinding.LayoutSteps2BindingImpl;
import com.norrodex.shineway.databinding.LayoutTestRecordsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a
   * missing key, so in getDataBinder a result of 0 means the resource id is not one of these
   * twenty layouts.
   */
  private static final int LAYOUT_ACTIVITYBLUETOOTHNOTY = 1;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYFORGOTPWD = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYPROBLEM = 7;

  private static final int LAYOUT_ACTIVITYREGIST = 8;

  private static final int LAYOUT_ACTIVITYSCAN = 9;

  private static final int LAYOUT_ACTIVITYSETTING = 10;

  private static final int LAYOUT_ACTIVITYSTEPS = 11;

  private static final int LAYOUT_ACTIVITYTESTRECORDS = 12;

  private static final int LAYOUT_ACTIVITYUPLOAD = 13;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_LAYOUTEQUIPMENT = 16;

  private static final int LAYOUT_LAYOUTPROBLEMITEM = 17;

  private static final int LAYOUT_LAYOUTSTEPS1 = 18;

  private static final int LAYOUT_LAYOUTSTEPS2 = 19;

  private static final int LAYOUT_LAYOUTTESTRECORDS = 20;

  /**
   * Translates an R.layout resource id into one of the LAYOUT_ constants above; the initial
   * capacity of 20 equals the number of entries put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each of the twenty layouts is registered once. The local numbers must stay in step with the
    // case labels in getDataBinder, since a number with no case falls through the switch and ends
    // in a null return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_bluetooth_noty, LAYOUT_ACTIVITYBLUETOOTHNOTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_forgot_pwd, LAYOUT_ACTIVITYFORGOTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_problem, LAYOUT_ACTIVITYPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_regist, LAYOUT_ACTIVITYREGIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_steps, LAYOUT_ACTIVITYSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_test_records, LAYOUT_ACTIVITYTESTRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.activity_upload, LAYOUT_ACTIVITYUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.layout_equipment, LAYOUT_LAYOUTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.layout_problem_item, LAYOUT_LAYOUTPROBLEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.layout_steps1, LAYOUT_LAYOUTSTEPS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.layout_steps2, LAYOUT_LAYOUTSTEPS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norrodex.shineway.R.layout.layout_test_records, LAYOUT_LAYOUTTESTRECORDS);
  }

  /**
   * Builds the binding for a single-root layout. Example: layoutId R.layout.activity_login looks
   * up local number 5, the view's tag must equal "layout/activity_login_0", and an
   * ActivityLoginBindingImpl wrapping that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0, which skips the whole block and returns null instead
    // of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and for those a missing tag is an error rather
      // than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name with the suffix _0. Any other
      // value, including a tag that belongs to a different layout, throws IllegalArgumentException
      // naming the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLUETOOTHNOTY: {
          // equals is called on the literal, so a tag that is not a String never matches and
          // reaches the throw instead of failing with a ClassCastException.
          if ("layout/activity_bluetooth_noty_0".equals(tag)) {
            return new ActivityBluetoothNotyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bluetooth_noty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPWD: {
          if ("layout/activity_forgot_pwd_0".equals(tag)) {
            return new ActivityForgotPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROBLEM: {
          if ("layout/activity_problem_0".equals(tag)) {
            return new ActivityProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGIST: {
          if ("layout/activity_regist_0".equals(tag)) {
            return new ActivityRegistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_regist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEPS: {
          if ("layout/activity_steps_0".equals(tag)) {
            return new ActivityStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTRECORDS: {
          if ("layout/activity_test_records_0".equals(tag)) {
            return new ActivityTestRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOAD: {
          if ("layout/activity_upload_0".equals(tag)) {
            return new ActivityUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEQUIPMENT: {
          if ("layout/layout_equipment_0".equals(tag)) {
            return new LayoutEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_equipment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROBLEMITEM: {
          if ("layout/layout_problem_item_0".equals(tag)) {
            return new LayoutProblemItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_problem_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTEPS1: {
          if ("layout/layout_steps1_0".equals(tag)) {
            return new LayoutSteps1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_steps1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTEPS2: {
          if ("layout/layout_steps2_0".equals(tag)) {
            return new LayoutSteps2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_steps2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTESTRECORDS: {
          if ("layout/layout_test_records_0".equals(tag)) {
            return new LayoutTestRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_test_records is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every local
    // number from 1 to 20 has a case that either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null, and a known layout whose first view
   * has no tag throws. Every other call also returns null, because no layout is matched after the
   * tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its layout resource id, returning 0 for a null or unknown tag.
   * Example: "layout/activity_main_0" gives R.layout.activity_main, while "layout/activity_main_1"
   * gives 0 because only _0 keys exist.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing; returning tmpVal directly for an unknown tag would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its variable name, for example 8 to "loginModel". Ids outside 0 to 20 are
   * absent from the SparseArray and come back as null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the two further mappers for the framework to consult alongside this one. Each call
   * creates new instances, and the capacity of 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The library's base adapters mapper is added first, then the mapper from the
    // com.norrodex.common package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norrodex.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * The name table sits in its own nested class, so under Java's lazy class initialization it is
   * built only when convertBrIdToString first touches it. Its capacity of 21 fits ids 0 through
   * 20.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Each pair repeats a BR constant and its name, so this table and BR must be changed
      // together.
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(2, "button");
      sKeys.put(3, "buttonName");
      sKeys.put(4, "constant");
      sKeys.put(5, "content");
      sKeys.put(6, "equipment");
      sKeys.put(7, "item");
      sKeys.put(8, "loginModel");
      sKeys.put(9, "nickname");
      sKeys.put(10, "operate");
      sKeys.put(11, "operateTip");
      sKeys.put(12, "operation");
      sKeys.put(13, "operationTime");
      sKeys.put(14, "password");
      sKeys.put(15, "select");
      sKeys.put(16, "sn");
      sKeys.put(17, "solid");
      sKeys.put(18, "type");
      sKeys.put(19, "verify");
      sKeys.put(20, "viewModel");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: the keys are the tag strings and the values are the
   * R.layout ids. Like InnerBrLookup, it is filled only on first use, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Every key is the exact string the matching switch case compares against, so a tag accepted
      // by getDataBinder maps back through getLayoutId to the same resource id.
      sKeys.put("layout/activity_bluetooth_noty_0", com.norrodex.shineway.R.layout.activity_bluetooth_noty);
      sKeys.put("layout/activity_contact_us_0", com.norrodex.shineway.R.layout.activity_contact_us);
      sKeys.put("layout/activity_feedback_0", com.norrodex.shineway.R.layout.activity_feedback);
      sKeys.put("layout/activity_forgot_pwd_0", com.norrodex.shineway.R.layout.activity_forgot_pwd);
      sKeys.put("layout/activity_login_0", com.norrodex.shineway.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.norrodex.shineway.R.layout.activity_main);
      sKeys.put("layout/activity_problem_0", com.norrodex.shineway.R.layout.activity_problem);
      sKeys.put("layout/activity_regist_0", com.norrodex.shineway.R.layout.activity_regist);
      sKeys.put("layout/activity_scan_0", com.norrodex.shineway.R.layout.activity_scan);
      sKeys.put("layout/activity_setting_0", com.norrodex.shineway.R.layout.activity_setting);
      sKeys.put("layout/activity_steps_0", com.norrodex.shineway.R.layout.activity_steps);
      sKeys.put("layout/activity_test_records_0", com.norrodex.shineway.R.layout.activity_test_records);
      sKeys.put("layout/activity_upload_0", com.norrodex.shineway.R.layout.activity_upload);
      sKeys.put("layout/fragment_dashboard_0", com.norrodex.shineway.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_home_0", com.norrodex.shineway.R.layout.fragment_home);
      sKeys.put("layout/layout_equipment_0", com.norrodex.shineway.R.layout.layout_equipment);
      sKeys.put("layout/layout_problem_item_0", com.norrodex.shineway.R.layout.layout_problem_item);
      sKeys.put("layout/layout_steps1_0", com.norrodex.shineway.R.layout.layout_steps1);
      sKeys.put("layout/layout_steps2_0", com.norrodex.shineway.R.layout.layout_steps2);
      sKeys.put("layout/layout_test_records_0", com.norrodex.shineway.R.layout.layout_test_records);
    }
  }
}
