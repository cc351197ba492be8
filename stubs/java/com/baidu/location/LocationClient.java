// Stand-in for the Baidu LocationClient. The location is a device: the fix comes from the Java
// system property stub.location ("lat,lng", default 22.5431,114.0579 in Shenzhen). start() posts it
// on the main looper to every registered listener as a GPS fix (unless stop() or a later start() came first).
// It has no address, altitude or periodic updates; options are held but not used.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;
    private int starts;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        final int start = ++starts;
        String[] latLng = System.getProperty("stub.location", "22.5431,114.0579").split(",");
        final BDLocation fix = new BDLocation(Double.parseDouble(latLng[0].trim()),
                Double.parseDouble(latLng[1].trim()), BDLocation.TypeGpsLocation);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started || start != starts) return;
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(fix);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
