// Stand-in for the Baidu location listener base class: receives the fixes the stand-in
// LocationClient delivers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
