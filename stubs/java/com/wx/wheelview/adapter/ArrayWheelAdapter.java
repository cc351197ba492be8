// Stand-in for the wheelview library's ArrayWheelAdapter: a plain list adapter showing each item's
// text in a one-line row that is highlighted while selected. Not generic here, so the app's
// ArrayWheelAdapter(context) needs no type argument.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class ArrayWheelAdapter extends ArrayAdapter<Object> {
    public ArrayWheelAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_activated_1);
    }
}
