/*
 * Binds a share-screen layout to one string, an exchange count, shown inside a localized sentence,
 * and exposes the navigation, share, record and rule buttons and a marquee view as fields.
 * setExchangeCount stores the value, sets bit 0x1 under the lock and requests a rebind.
 * executeBindings snapshots and clears the mask, substitutes "0" for a null count, formats
 * R.string.join_exchange with it and writes the result to joinExchangeText. invalidateAll uses bit
 * 0x2, and both bits fall in the 0x3 mask that gates the only view update.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class ShareBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Seven id-mapped views take slots 2 to 8; joinExchangeText, located by its binding tag,
        // sits at slot 1.
        sViewsWithIds.put(R.id.share_content, 2);
        sViewsWithIds.put(R.id.btn_left, 3);
        sViewsWithIds.put(R.id.marquee_share, 4);
        sViewsWithIds.put(R.id.btn_right, 5);
        sViewsWithIds.put(R.id.btn_share, 6);
        sViewsWithIds.put(R.id.btn_record, 7);
        sViewsWithIds.put(R.id.btn_rule, 8);
    }
    public final android.widget.ImageView leftButton;
    public final android.widget.TextView joinExchangeText;
    public final android.widget.ImageView recordButton;
    public final android.widget.ImageView rightButton;
    public final android.widget.TextView shareRuleButton;
    public final android.widget.TextView shareButton;
    public final com.galsavel.core.view.MarqueeView marqueeView;
    /**
     * May be null; a null count is displayed as "0".
     */
    private java.lang.String exchangeCount;

        private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout shareContent;

    public ShareBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.leftButton = (android.widget.ImageView) bindings[3];
        this.joinExchangeText = (android.widget.TextView) bindings[1];
        this.joinExchangeText.setTag(null);
        this.recordButton = (android.widget.ImageView) bindings[7];
        this.rightButton = (android.widget.ImageView) bindings[5];
        this.shareRuleButton = (android.widget.TextView) bindings[8];
        this.shareButton = (android.widget.TextView) bindings[6];
        this.marqueeView = (com.galsavel.core.view.MarqueeView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareContent = (android.widget.RelativeLayout) bindings[2];
        setRootTag(root);
        // Starts with rebind-all, so the sentence is filled with a count of "0" even if
        // setExchangeCount is never called.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The count arrives as a string, so whatever text is passed here is inserted into the sentence
     * as is.
     */
    public void setExchangeCount(String Count) {
        this.exchangeCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.score);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the mask in one locked step keeps a concurrent setExchangeCount
            // from being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String exchangeCountJoinExchangeTextAndroidStringJoinExchangeCountTextViewAndroidStringJoinExchangeCountJavaLangStringNull = null;
        java.lang.String exchangeCount = this.exchangeCount;
        boolean exchangeCountJavaLangObjectNull = false;
        java.lang.String exchangeCountJavaLangObjectNullExchangeCount = null;

        if((dirtyFlags & 0x3L) != 0) {
            // The null test records a branch bit in the local mask only (0x8 for null, 0x4 for
            // present); the substitution below reads the boolean directly.
            exchangeCountJavaLangObjectNull = (exchangeCount) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(exchangeCountJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            // Example: setExchangeCount(null) yields "0" and setExchangeCount("25") yields "25";
            // either is then formatted into join_exchange using joinExchangeText's resources.
            exchangeCountJavaLangObjectNullExchangeCount = exchangeCountJavaLangObjectNull ? "0" : exchangeCount;
            exchangeCountJoinExchangeTextAndroidStringJoinExchangeCountTextViewAndroidStringJoinExchangeCountJavaLangStringNull = joinExchangeText.getResources().getString(R.string.join_exchange, exchangeCountJavaLangObjectNullExchangeCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Skipped when neither the count bit nor the rebind-all bit is in the snapshot, for
            // example when a pass runs on an empty mask.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.joinExchangeText, exchangeCountJoinExchangeTextAndroidStringJoinExchangeCountTextViewAndroidStringJoinExchangeCountJavaLangStringNull);
        }
    }
    // bits: 0x1 exchangeCount, 0x2 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the count's numeric id is handled, and a non-String value for it throws
        // ClassCastException; every other id returns false.
        switch(variableId) {
            case 86 : {
                setExchangeCount((String) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

}
