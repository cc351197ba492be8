/*
 * Binds one HTML string onto a text view in a layout that also holds a bar-code image. setHtml
 * stores the string, marks bit 0x1 dirty and schedules a rebind. invalidateAll instead marks bit
 * 0x2. executeBindings runs on either bit, converting the HTML with Html.fromHtml and writing the
 * result to the text view. The dirty-flag word is read and cleared under the object's lock, so a
 * change made during a binding pass stays flagged for the next pass.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class BarCodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout view ID to its slot in the array built by mapBindings. Only the image is found
     * by ID; the root and the text view are found by their binding tags at slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bar_code, 2);
    }

    public final ImageView barCodeImage;
    private final LinearLayout rootLayout;
    private final TextView contentText;
    private String htmlText;
    /**
     * Bit 0x1 means the HTML string changed and bit 0x2 means everything must be rebound. The
     * constructor replaces this starting value through invalidateAll.
     */
    private long mDirtyFlags = -1;


    public BarCodeBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // Three slots: 0 root layout, 1 text view, 2 image.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.barCodeImage = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x2 alone already makes every binding in
            // executeBindings run.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.barCode is accepted, and a non-String value throws ClassCastException.
        switch (variableId) {
            case BR.barCode:
                setHtml((String) variable);
                return true;
        }
        return false;
    }

    /**
     * Reached from layouts as BR.barCode through setVariable.
     */
    public void setHtml(String html) {
        this.htmlText = html;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.barCode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before applying lets a setter that runs during this pass flag a fresh
            // rebind instead of being lost.
            mDirtyFlags = 0;
        }
        Spanned htmlContentViewAndroidTextFieldAndroidStringIntent = null;
        java.lang.String htmlResourceId = this.htmlText;

        // Mask 0x3 covers a changed string (0x1) or a full invalidate (0x2). For example, after
        // setHtml alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is reconverted.
        if ((dirtyFlags & 0x3L) != 0) {
            htmlContentViewAndroidTextFieldAndroidStringIntent = Html.fromHtml(htmlResourceId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, htmlContentViewAndroidTextFieldAndroidStringIntent);
        }
    }
}
