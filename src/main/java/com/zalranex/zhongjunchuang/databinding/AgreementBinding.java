/*
 * Binds three values onto an agreement screen: an agreed flag, an agreement name and an int flag.
 * The agreed flag drives the submit button's background and enabled state, the name fills a
 * formatted agreement label, and the int flag sets the visibility of a form container. Each setter
 * stores its value, sets a bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose bits are
 * set. The constructor calls invalidateAll, so the first pass applies all three values, including
 * defaults that were never set.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class AgreementBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: content and agree are found by id and land at
     * indices 4 and 5, while indices 0–3 come from tagged views in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.agree, 5);
    }

    public final CheckBox agreeCheckBox;
    public final Button submitButton;
    public final WebView contentWebView;
    private final LinearLayout rootLayout;
    private final LinearLayout formLayout;
    private final TextView agreementText;
    // 1: agreed, 2: agreementName, 4: hideFlag, 8: initial binding
    private long mDirtyFlags = -1L;
    private boolean agreed;
    private String agreementName;
    private int hideFlag;

    public AgreementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and returns 6 slots, one per indexed view; the
        // casts below throw ClassCastException if the layout's view types differ.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.agreeCheckBox = (CheckBox) bindings[5];
        this.submitButton = (Button) bindings[3];
        // Views located by tag have the tag cleared after lookup; the two found by id (slots 4 and
        // 5) keep theirs.
        this.submitButton.setTag(null);
        this.contentWebView = (WebView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.formLayout = (LinearLayout) bindings[1];
        this.formLayout.setTag(null);
        this.agreementText = (TextView) bindings[2];
        this.agreementText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only 0 hides the form; any other value, negatives included, shows it. The change is
     * announced under BR.tag, which setVariable maps back to this setter.
     */
    public void setHideFlag(int hideFlag) {
        this.hideFlag = hideFlag;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.tag);
        super.requestRebind();
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.agreement);
        super.requestRebind();
    }

    /**
     * Stores the flag and sets bit 1; the button itself changes only when the rebind runs, not
     * during this call.
     */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.canNext);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean agreed = false;
        Drawable submitButtonAndroidBackgroundBtnUnableBtnEnable = null;
        String agreementText = null;
        String agreementName = null;
        // Snapshotting and resetting under the lock means a setter called while the views update
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        agreementName = this.agreementName;
        int hideFlag = this.hideFlag;
        agreed = this.agreed;
        int formLayoutVisibility = View.VISIBLE;
        // Mask 9 is bit 1 (agreed) or bit 8 (initial). After only setAgreed(true), flags are 1, so
        // this branch and the button update run, while the text and visibility branches (masks 0xa
        // and 0xc) are skipped.
        if ((dirtyFlags & 9L) != 0) {
            if ((dirtyFlags & 9L) != 0) {
                if (agreed) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                }
            }

            if (agreed) {
                submitButtonAndroidBackgroundBtnUnableBtnEnable = getDrawableFromResource(this.submitButton, R.drawable.btn_enable);
            } else {
                submitButtonAndroidBackgroundBtnUnableBtnEnable = getDrawableFromResource(this.submitButton, R.drawable.btn_unable);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Formats the agreement string resource with the name as its argument; this runs on a
            // name change or on the initial pass (mask 0xa).
            agreementText = this.agreementText.getResources().getString(R.string.agreement, agreementName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // the form is hidden while hideFlag is 0
            boolean hideFlagIsZero = hideFlag == 0;
            if ((dirtyFlags & 0xcL) != 0) {
                if (hideFlagIsZero) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            if (hideFlagIsZero) {
                formLayoutVisibility = View.GONE;
            }

        }
        if ((dirtyFlags & 9L) != 0) {
            ViewBindingAdapter.setBackground(this.submitButton, submitButtonAndroidBackgroundBtnUnableBtnEnable);
            // Clickability follows the same flag as the background, so the unchecked state shows
            // btn_unable and the button rejects clicks.
            this.submitButton.setEnabled(agreed);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.formLayout.setVisibility(formLayoutVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.agreementText, agreementText);
        }
    }

    /**
     * Stays true from construction until the first executeBindings, and after each setter until
     * the next pass.
     */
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
        // A null for BR.canNext or BR.tag throws NullPointerException on unboxing, and a wrong
        // type throws ClassCastException; unknown ids return false without changing anything.
        boolean variableSet = true;
        if (BR.canNext == variableId) {
            setAgreed(((Boolean) variable).booleanValue());
        } else if (BR.agreement == variableId) {
            setAgreementName((String) variable);
        } else if (BR.tag == variableId) {
            setHideFlag(((Integer) variable).intValue());
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 8 alone makes every branch in
            // executeBindings run: each mask includes it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
