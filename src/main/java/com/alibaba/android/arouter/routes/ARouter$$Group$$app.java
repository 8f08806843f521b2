/*
 * Fills a caller-supplied map with thirteen route entries for the "app" group, each linking a path
 * key to a RouteMeta that names an activity or fragment class. It implements IRouteGroup, so the
 * group's routes are added by a single loadInto call on a shared map. The class holds no state of
 * its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrodex.shineway.ContactUsActivity;
import com.norrodex.shineway.FeedbackActivity;
import com.norrodex.shineway.ForgotPwdActivity;
import com.norrodex.shineway.MainActivity;
import com.norrodex.shineway.ProblemActivity;
import com.norrodex.shineway.RegisterActivity;
import com.norrodex.shineway.ScanActivity;
import com.norrodex.shineway.SettingActivity;
import com.norrodex.shineway.StepsActivity;
import com.norrodex.shineway.TestRecordsActivity;
import com.norrodex.shineway.UploadActivity;
import com.norrodex.shineway.ui.home.HomeFragment;
import com.norrodex.shineway.ui.mine.DashboardFragment;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Writes into atlas and returns nothing, so atlas must be non-null and writable. Map.put
   * replaces any earlier entry with the same key, so a repeated key keeps only the last RouteMeta.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps mixed case ("/app/ForgotPwd") while the path passed to RouteMeta.build is
    // lower-cased ("/app/forgotpwd"). Every entry here uses group "app", null parameter types,
    // priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/app/ForgotPwd", RouteMeta.build(RouteType.ACTIVITY, ForgotPwdActivity.class, "/app/forgotpwd", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/Main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/Register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/register", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/Scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/app/scan", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/Steps", RouteMeta.build(RouteType.ACTIVITY, StepsActivity.class, "/app/steps", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/contact", RouteMeta.build(RouteType.ACTIVITY, ContactUsActivity.class, "/app/contact", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/app/feedback", "app", null, -1, Integer.MIN_VALUE));
    // The two FRAGMENT entries differ from the eleven ACTIVITY ones only in RouteType, and their
    // destinations are fragment classes.
    atlas.put("/app/homeFragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/app/homefragment", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/mineFragment", RouteMeta.build(RouteType.FRAGMENT, DashboardFragment.class, "/app/minefragment", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/problem", RouteMeta.build(RouteType.ACTIVITY, ProblemActivity.class, "/app/problem", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/testRecords", RouteMeta.build(RouteType.ACTIVITY, TestRecordsActivity.class, "/app/testrecords", "app", null, -1, Integer.MIN_VALUE));
    // The key "/app/updatedVersion" resolves to UploadActivity, so look this route up by its key,
    // not by the class name.
    atlas.put("/app/updatedVersion", RouteMeta.build(RouteType.ACTIVITY, UploadActivity.class, "/app/updatedversion", "app", null, -1, Integer.MIN_VALUE));
  }
}
