// Stand-in for the Baidu location SDK (com.baidu.location): start() reports the platform
// LocationManager's last known fix (GPS if the option allows, then network, fused, passive), with the
// Geocoder's address when the option asks for one, to the listeners on the main thread. With no
// fix nothing is reported. Coordinates are the platform's own (WGS-84), not converted.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    // Does nothing: the real constructor refuses until this is true, but StepsActivity does not catch that.
    public static void setAgreePrivacy(boolean agree) {
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        Location fix = lastKnownFix();
        if (fix == null) return;
        BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(),
                mOption.needAddress ? address(fix) : null);
        mHandler.post(() -> {
            for (BDAbstractLocationListener l : new ArrayList<>(mListeners)) l.onReceiveLocation(location);
        });
    }

    /** Drops a fix not yet handed to the listeners. */
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private Location lastKnownFix() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        List<String> providers = new ArrayList<>();
        if (mOption.openGps) providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.FUSED_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);
        for (String provider : providers) {
            try {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) return location;
            } catch (SecurityException | IllegalArgumentException ignored) {
                // No permission for, or no such, provider.
            }
        }
        return null;
    }

    private String address(Location fix) {
        if (!Geocoder.isPresent()) return null;
        try {
            List<Address> found = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty() || found.get(0).getMaxAddressLineIndex() < 0) return null;
            return found.get(0).getAddressLine(0);
        } catch (Exception e) {
            return null;
        }
    }
}
