/*
 * Binds a title onto a title bar layout. It exposes the back button, right image button, right
 * text button, title layout and content container as public fields for the hosting code to wire
 * up. The title is the only bound variable: setTitle sets dirty bit 1, invalidateAll sets bit 2,
 * and executeBindings writes the title text when either bit is set. The other views are found by
 * id and are never written here.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class TitleBarBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps the ids of views that have no binding expression to array slots 2 to 6, so that
     * mapBindings can return them.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    public final ImageView backButton;
    public final LinearLayout container;
    public final ImageButton rightButton;
    public final TextView rightButtonText;
    private final RelativeLayout rootLayout;
    /**
     * A CharSequence rather than a String, so styled text can be passed as well as plain strings.
     */
    private CharSequence title;
    public final RelativeLayout titleLayout;
    public final TextView titleView;
    private long dirtyFlags;

    static {
        includedLayouts = null;
        sparseIntArray.put(R.id.layout_title, 2);
        sparseIntArray.put(R.id.btn_back, 3);
        sparseIntArray.put(R.id.btn_right, 4);
        sparseIntArray.put(R.id.btn_right_text, 5);
        sparseIntArray.put(R.id.container, 6);
    }

    public TitleBarBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        // Seven slots: 0 is the root, 1 the title text, and 2 to 6 the views from the id map.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, includedLayouts, sparseIntArray);
        this.backButton = (ImageView) mapBindings[3];
        this.rightButton = (ImageButton) mapBindings[4];
        this.rightButtonText = (TextView) mapBindings[5];
        this.container = (LinearLayout) mapBindings[6];
        this.titleLayout = (RelativeLayout) mapBindings[2];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        // Only the root and the title view get setTag(null); the id-mapped views are left as they
        // are.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) mapBindings[1];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence title = this.title;
        if ((dirtyFlags & 3) != 0) {
            // A null title is passed straight to the adapter.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // BR.title must match the id used in setTitle.
        if (BR.title != variableId) {
            return false;
        }
        // Any CharSequence, a String included, passes the cast; other types throw
        // ClassCastException.
        setTitle((CharSequence) variable);
        return true;
    }
}
