// Stand-in for the Baidu location SDK (com.baidu.location): how LocationClient looks for a fix.
// GPS and address are used; the mode is only stored and the other setters do nothing.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    boolean needAddress;
    // The caller sets it as a Kotlin property, which needs the getter too.
    private LocationMode mode = LocationMode.Hight_Accuracy;

    public LocationMode getLocationMode() {
        return mode;
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
    }

    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
    }
}
