// Stand-in for the Baidu location result: a fix with latitude, longitude and its type. Only the
// stand-in LocationClient creates it. The type numbers are this stand-in's own.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;

    private final double latitude;
    private final double longitude;
    private final int locType;

    BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }
}
