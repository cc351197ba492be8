/*
 * Binds a pay-code layout to one String. The code is formatted into the hide_pay_code string
 * resource and shown in textPayCode, which is made invisible when the code is null or empty. The
 * constructor resolves the views and calls invalidateAll; setPayCode and setVariable store the
 * code, set dirty bit 0x1 and request a rebind. executeBindings then applies the text and the
 * visibility together in one pass. The barcode, QR and scan views are only exposed as fields, and
 * nothing in this class writes to them.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class PayCodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2–6. Slot 1 is textPayCode, reached through its binding tag, and slot 0
        // is the root; these two are the only views whose tags are cleared.
        sViewsWithIds.put(R.id.code_layout, 2);
        sViewsWithIds.put(R.id.bar_code, 3);
        sViewsWithIds.put(R.id.qr_code, 4);
        sViewsWithIds.put(R.id.scan_layout, 5);
        sViewsWithIds.put(R.id.btn_scan, 6);
    }

    // views
    public final android.widget.TextView btnScan;
    public final android.widget.RelativeLayout codeLayout;
    public final android.widget.ImageView barCodeImage;
    public final android.widget.ImageView qrCodeImage;
    public final android.widget.RelativeLayout scanLayout;
    // variables
    private String payCode;
    // Other fields
    public final android.widget.TextView textPayCode;
    private final android.widget.RelativeLayout rootLayout;
    // variables and tag
    private long mDirtyFlags = -1;

    public PayCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.barCodeImage = (android.widget.ImageView) bindings[3];
        this.btnScan = (android.widget.TextView) bindings[6];
        this.textPayCode = (android.widget.TextView) bindings[1];
        this.textPayCode.setTag(null);
        this.codeLayout = (android.widget.RelativeLayout) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.qrCodeImage = (android.widget.ImageView) bindings[4];
        this.scanLayout = (android.widget.RelativeLayout) bindings[5];

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. The 0x3 mask in executeBindings accepts either it or the
            // payCode bit 0x1, so the first pass runs even if setPayCode is never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.hideCode is accepted; a value that is not a String throws ClassCastException.
        if (BR.hideCode == variableId) {
            setPayCode((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPayCode(String PayCode) {
        this.payCode = PayCode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified under BR.hideCode, which is the id that setVariable maps to this
        // property.
        notifyPropertyChanged(BR.hideCode);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and zeroed under the lock, so a setPayCode that runs during this
            // pass marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String payCode = this.payCode;
        boolean payCodeInt0 = false;
        String payCodeinteger1 = null;
        int payCodeinteger1ViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // The string is built even when the code is empty, so textPayCode always receives
            // formatted text and only its visibility depends on the code.
            payCodeinteger1 = textPayCode.getResources().getString(R.string.hide_pay_code, payCode);
            payCodeInt0 = TextUtils.isEmpty(payCode);
            if ((dirtyFlags & 0x3L) != 0) {
                if (payCodeInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // INVISIBLE is used rather than GONE, so the hidden text still takes its space. For
            // example, payCode "" or null gives INVISIBLE, and "1234" gives VISIBLE.
            payCodeinteger1ViewVISIBLEViewINVISIBLE = payCodeInt0 ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textPayCode, payCodeinteger1);
            this.textPayCode.setVisibility(payCodeinteger1ViewVISIBLEViewINVISIBLE);
        }
    }

}
