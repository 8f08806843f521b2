// Stand-in for the Baidu map SDK (com.baidu.mapapi): start-up of the SDK, which is refused until
// the user has agreed to the privacy terms.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean sAgreed;

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreed = agree;
    }

    public static void initialize(Context context) {
        if (!sAgreed) throw new IllegalStateException("privacy policy not agreed: call setAgreePrivacy(context, true) first");
    }

    // Does nothing: no map is drawn, so no coordinates are converted.
    public static void setCoordType(CoordType coordType) {
    }
}
