// Stand-in for the Baidu map SDK (com.baidu.mapapi): start-up of the SDK, which is refused until
// the user has agreed to the privacy terms.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean sAgreed;
    private static CoordType sCoordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreed = agree;
    }

    public static void initialize(Context context) {
        if (!sAgreed) throw new IllegalStateException("privacy policy not agreed: call setAgreePrivacy(context, true) first");
    }

    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }
}
