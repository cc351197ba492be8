// Stand-in for the Baidu location options: holds the values the app sets. The stand-in
// LocationClient ignores them (its fix always comes from the stub.location setting).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    private LocationMode locationMode;
    private String coorType;
    private int scanSpan;
    private boolean needAltitude;
    private boolean openGps;

    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String type) { coorType = type; }
    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int span) { scanSpan = span; }
    public boolean isNeedAltitude() { return needAltitude; }
    public void setNeedAltitude(boolean need) { needAltitude = need; }
    public boolean getOpenGps() { return openGps; }
    public void setOpenGps(boolean open) { openGps = open; }
    /**
     * These setters have empty bodies in this stub, so their values are dropped, unlike the Baidu
     * option, which keeps them for the location request.
     */
    public void setIsNeedAddress(boolean need) { }
    public void setIsNeedLocationDescribe(boolean need) { }
    public void setIgnoreKillProcess(boolean ignore) { }
    public void setIsNeedLocationPoiList(boolean need) { }
    public void SetIgnoreCacheException(boolean ignore) { }
    public void setEnableSimulateGps(boolean enable) { }
    public void setTimeOut(int millis) { }
}
