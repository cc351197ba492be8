/*
 * Binds two layout variables, an image resource id and a label string, onto a circular avatar view
 * and a text view inside a linear layout. Each setter stores its value, sets its own bit in
 * dirtyFlags and asks the data binding runtime to rebind. The runtime later calls executeBindings,
 * which takes and clears the flags under the object's lock and updates just the views whose bit,
 * or the full-refresh bit, is set. setVariable routes generic variable ids to the two setters.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsavel.core.view.CircleImageView;
import com.galsavel.core.view.GalsavelImageView;
import com.zalranex.zhongjunchuang.BR;

public class AvatarLabelBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = null;
    public final CircleImageView avatarView;
    private final LinearLayout container;
    private int imageResId;
    private final TextView labelView;
    private String labelText;
    /**
     * Bit 1 marks imageResId as changed, bit 2 marks labelText as changed, and bit 4 means refresh
     * everything; every read and write of this field happens inside synchronized(this).
     */
    private long dirtyFlags;

    static {
        includedLayouts = null;
    }

    public AvatarLabelBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        // mapBindings fills a three-slot array from the view tree: slot 0 is the root layout, 1
        // the avatar and 2 the label.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, sparseIntArray);
        this.avatarView = (CircleImageView) mapBindings[1];
        this.avatarView.setTag(null);
        this.container = (LinearLayout) mapBindings[0];
        this.container.setTag(null);
        this.labelView = (TextView) mapBindings[2];
        this.labelView.setTag(null);
        setRootTag(view);
        // The -1 set above is replaced here by the full-refresh bit 4, so the first
        // executeBindings pass updates both views even if no setter has been called.
        invalidateAll();
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.res);
        super.requestRebind();
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.msg);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed inside the lock, so a setter running at the same time
        // marks a fresh bit for the next pass instead of having it wiped after this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int imageResId = this.imageResId;
        String labelText = this.labelText;
        // Mask 5 is bit 1 or bit 4. After only setLabelText the flags are 2: 2 & 5 is 0, so the
        // image is not reloaded, while 2 & 6 is 2, so the text is set.
        if ((dirtyFlags & 5) != 0) {
            GalsavelImageView.loadImage(this.avatarView, imageResId);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.labelView, labelText);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, since the constructor passes 0 to the superclass, so this
     * binding never rebinds because a field changed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        if (BR.res == variableId) {
            // A null variable throws NullPointerException on unboxing, and a non-Integer throws
            // ClassCastException.
            setImageResId(((Integer) variable).intValue());
        } else if (BR.msg != variableId) {
            return false;
        } else {
            // A non-String variable throws ClassCastException.
            setLabelText((String) variable);
        }
        return true;
    }
}
