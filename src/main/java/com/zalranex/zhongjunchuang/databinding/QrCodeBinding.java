/*
 * Captures a QR code screen's views as public fields and binds no values: a top image, a layout
 * wrapping the code image, and a share button, all inside a relative-layout root. The constructor
 * marks the only invalidate-all bit, and executeBindings just clears it. After the first pass,
 * hasPendingBindings returns false until invalidateAll is called again.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.R;

/**
 * Qr Code Binding
 */
public class QrCodeBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Slot 1 is the top image, 2 the code layout, 3 the code image and 4 the share button.
        // Slot 0 is the root.
        viewIds.put(R.id.qr_top, 1);
        viewIds.put(R.id.code_layout, 2);
        viewIds.put(R.id.my_qr_code, 3);
        viewIds.put(R.id.btn_share, 4);
    }
    // views
    public final android.widget.Button shareButton;
    public final android.widget.LinearLayout codeLayout;
    private final android.widget.RelativeLayout container;
    public final android.widget.ImageView qrCodeImage;
    public final android.widget.ImageView qrTopImage;
    // 0x1: invalidate all
    private long dirtyFlags = -1;

    public QrCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the root and the four mapped ids. Only the root has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.shareButton = (android.widget.Button) bindings[4];
        this.codeLayout = (android.widget.LinearLayout) bindings[2];
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.qrCodeImage = (android.widget.ImageView) bindings[3];
        this.qrTopImage = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
