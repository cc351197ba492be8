/*
 * Binds a payment scan layout to three variables, an image URL, an order number and a pay type,
 * loading the QR image, formatting the order code text, choosing the pay hint text and showing or
 * hiding the scan area. Each setter stores its value, sets its own bit in mDirtyFlags under the
 * instance lock, notifies listeners and requests a rebind. executeBindings snapshots and clears
 * those bits, computes the values whose inputs changed, then applies them. The constructor maps
 * seven views and calls invalidateAll so the first pass writes everything.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class PayScanBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The copy and share buttons have no binding expressions and are found only through these
        // id-to-slot entries (5 and 6).
        sViewsWithIds.put(R.id.btn_copy, 5);
        sViewsWithIds.put(R.id.btn_share, 6);
    }
    // views
    public final android.widget.TextView btnCopy;
    public final android.widget.TextView btnShare;
    public final com.galsavel.core.view.GalsavelImageView qrCodeImage;
    private final android.widget.RelativeLayout root;
    private final android.widget.RelativeLayout scanLayout;
    private final android.widget.TextView tvOrderCode;
    private final android.widget.TextView tvPayHint;
    // variables
    private String mImageUrl;
    private String mOrderSn;
    private int mPayType;

    public PayScanBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 4 are the root, order code text, pay hint text, QR image and scan area, all
        // bound and so cleared of their tags; slots 5 and 6 are the two id-only buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCopy = (android.widget.TextView) bindings[5];
        this.btnShare = (android.widget.TextView) bindings[6];
        this.qrCodeImage = (com.galsavel.core.view.GalsavelImageView) bindings[3];
        this.qrCodeImage.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tvOrderCode = (android.widget.TextView) bindings[1];
        this.tvOrderCode.setTag(null);
        this.tvPayHint = (android.widget.TextView) bindings[2];
        this.tvPayHint.setTag(null);
        this.scanLayout = (android.widget.RelativeLayout) bindings[4];
        this.scanLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, contained in every mask tested later (0x9, 0xa,
                // 0xc).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered with super, so field changes are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Note the variable ids differ from the setter names: url feeds the image URL and payStyle
        // feeds the pay type; the int cast unboxes, so a null pay type throws
        // NullPointerException.
        if (BR.url == variableId) {
            setImageUrl((String) variable);
        }
        else if (BR.orderSn == variableId) {
            setOrderSn((String) variable);
        }
        else if (BR.payStyle == variableId) {
            setPayType((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The image URL is the only variable with a getter here.
     */
    public String getImageUrl() {
        return mImageUrl;
    }
    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }
    public void setOrderSn(String OrderSn) {
        this.mOrderSn = OrderSn;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.orderSn);
        super.requestRebind();
    }
    public void setPayType(int PayType) {
        this.mPayType = PayType;
        synchronized(this) {
            // Bit 0x4 dirties both outputs derived from the pay type: the hint text and the scan
            // area visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.payStyle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so bits set by a concurrent setter survive into the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvPayHintAndroidStringOrderPayScanWechatTvPayHintAndroidStringOrderPayScanAli = null;
        java.lang.String stringOrderCodeOrderSn = null;
        java.lang.String imageUrl = mImageUrl;
        java.lang.String orderSn = mOrderSn;
        int payType = mPayType;
        boolean payTypeEquals0 = false;
        int faceVisible = 0;
        boolean payTypeEquals2 = false;

        // Mask 0xa is the orderSn bit 0x2 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null order number leaves the argument null, and it is still passed to the
                // order_code format below.
                if (orderSn != null) {
                    stringOrderCodeOrderSn = orderSn;
                }


                // read @string/order_code
                stringOrderCodeOrderSn = tvOrderCode.getResources().getString(R.string.order_code, stringOrderCodeOrderSn);
        }
        // Mask 0xc is the payType bit 0x4 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {



                // read payType == 0
                payTypeEquals0 = (payType) == (0);
                // read payType == 2
                payTypeEquals2 = (payType) == (2);
            if((dirtyFlags & 0xcL) != 0) {
                if(payTypeEquals0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(payTypeEquals2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read payType == 0 ? @string/order_pay_scan_ali : @string/order_pay_scan_wechat
                tvPayHintAndroidStringOrderPayScanWechatTvPayHintAndroidStringOrderPayScanAli = payTypeEquals0 ? tvPayHint.getResources().getString(R.string.order_pay_scan_ali) : tvPayHint.getResources().getString(R.string.order_pay_scan_wechat);

                // read payType == 2 ? View.VISIBLE : View.GONE
                faceVisible = ((payTypeEquals2) ? (0) : (8));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The QR image is reloaded only when the URL bit or the full-rebind bit is set, so
            // changing the order number or pay type does not trigger a reload.
            com.galsavel.core.view.GalsavelImageView.loadImage(this.qrCodeImage, imageUrl);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderCode, stringOrderCodeOrderSn);
        }
        // Hint text and visibility share one mask because both derive only from payType.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayHint, tvPayHintAndroidStringOrderPayScanWechatTvPayHintAndroidStringOrderPayScanAli);
            this.scanLayout.setVisibility(faceVisible);
        }
    }
    // dirty flags: 0x1 imageUrl, 0x2 orderSn, 0x4 payType, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
