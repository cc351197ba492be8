/*
 * Binds a user profile layout to three variables, a head image URL, a nickname and a nullable
 * Boolean enabled flag, loading the round head image, setting the nickname text and styling and
 * enabling the action button. Each setter stores its value, sets its bit in mDirtyFlags under the
 * instance lock, notifies listeners and requests a rebind. executeBindings snapshots and clears
 * the bits, computes only the values whose inputs changed, then applies them. The constructor maps
 * five views and calls invalidateAll so the first pass covers every view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class UserProfileBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The points input has no binding expression and is reached only through this id-to-slot
        // entry.
        sViewsWithIds.put(R.id.points, 4);
    }
    // views
    public final android.widget.Button btnAction;
    public final com.galsavel.core.view.CircleImageView ivHead;
    public final com.galsavel.core.view.ConditionEditTextView pointsInput;
    private final android.widget.RelativeLayout root;
    private final android.widget.TextView tvNickName;
    // variables
    private Boolean mEnabled;
    private String mHeadUrl;
    private String mNickName;

    public UserProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 3 are the root, head image, nickname text and action button, which are bound
        // and have their tags reset; slot 4 is the id-only points input.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnAction = (android.widget.Button) bindings[3];
        this.btnAction.setTag(null);
        this.ivHead = (com.galsavel.core.view.CircleImageView) bindings[1];
        this.ivHead.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.pointsInput = (com.galsavel.core.view.ConditionEditTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, included in all three masks tested later (0x9, 0xa,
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids do not match the setter names: storeLog feeds the head URL and storeName
        // feeds the nickname; enabled is cast to Boolean, so null is accepted here.
        if (BR.storeLog == variableId) {
            setHeadUrl((String) variable);
        }
        else if (BR.enable == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (BR.storeName == variableId) {
            setNickName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 belongs to enabled even though headUrl uses 0x1; masks in executeBindings rely on
     * this mapping.
     */
    public void setEnabled(Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enable);
        super.requestRebind();
    }
    public void setHeadUrl(String HeadUrl) {
        this.mHeadUrl = HeadUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storeLog);
        super.requestRebind();
    }
    public void setNickName(String NickName) {
        this.mNickName = NickName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.storeName);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so bits set during this pass remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headUrl = mHeadUrl;
        java.lang.Boolean enabled = mEnabled;
        boolean androidDatabindingSafeUnboxEnabled = false;
        boolean enabledSafeUnboxEnabled = false;
        android.graphics.drawable.Drawable enabledDrawableBtnActionAndroidDrawableBtnEnableBtnActionAndroidDrawableBtnUnable = null;
        java.lang.String nickName = mNickName;
        boolean androidDatabindingSafeUnboxEnabled1 = false;

        // Mask 0xa is the enabled bit 0x2 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {


                // read android.databinding.ViewDataBinding.safeUnbox(enabled)
                androidDatabindingSafeUnboxEnabled = android.databinding.ViewDataBinding.safeUnbox(enabled);
                // read !androidDatabindingSafeUnboxEnabled
                enabledSafeUnboxEnabled = !androidDatabindingSafeUnboxEnabled;
                // read android.databinding.ViewDataBinding.safeUnbox(enabled)
                androidDatabindingSafeUnboxEnabled1 = android.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0xaL) != 0) {
                if(enabledSafeUnboxEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !androidDatabindingSafeUnboxEnabled ? @drawable/btn_unable : @drawable/btn_enable
            enabledDrawableBtnActionAndroidDrawableBtnEnableBtnActionAndroidDrawableBtnUnable = enabledSafeUnboxEnabled ? getDrawableFromResource(this.btnAction, R.drawable.btn_unable) : getDrawableFromResource(this.btnAction, R.drawable.btn_enable);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnAction, enabledDrawableBtnActionAndroidDrawableBtnEnableBtnActionAndroidDrawableBtnUnable);
            // Background and enabled state come from the same unboxed flag, so they always agree
            // after a pass.
            this.btnAction.setEnabled(androidDatabindingSafeUnboxEnabled1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The same default_header drawable is passed for both drawable arguments, and the head
            // image reloads only when the URL bit or the full-rebind bit is set.
            com.galsavel.core.view.GalsavelImageView.loadImage(this.ivHead, headUrl, getDrawableFromResource(this.ivHead, R.drawable.default_header), getDrawableFromResource(this.ivHead, R.drawable.default_header));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The nickname is set as is, so a null value is passed straight to the text adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, nickName);
        }
    }
    // dirty flags: 0x1 headUrl, 0x2 enabled, 0x4 nickName, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
