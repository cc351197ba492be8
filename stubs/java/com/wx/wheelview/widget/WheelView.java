// Stand-in for the wheelview library's WheelView: not a wheel but a plain vertical list (a ListView,
// inflatable from XML) of the wheel data, where tapping an item selects it and tells the
// OnWheelItemSelectedListener. The first item is selected when data is set (no callback then).
// The skin is held but changes nothing.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import java.util.List;

@SuppressWarnings("unchecked")
public class WheelView<T> extends ListView {
    public enum Skin { Holo }

    private ArrayWheelAdapter adapter;
    private Skin skin;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onItemSelected(position, (T) adapter.getItem(position));
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List<T> data) {
        adapter.clear();
        adapter.addAll(data);
        if (!data.isEmpty()) setItemChecked(0, true);
    }

    public Skin getSkin() {
        return skin;
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectionItem() {
        int position = getCheckedItemPosition();
        return position == INVALID_POSITION ? null : (T) adapter.getItem(position);
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }
}
