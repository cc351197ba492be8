/*
 * Binds seven values onto a dialog layout made of a root RelativeLayout, a title TextView, an
 * EditText, a button row and two buttons. Each setter stores its value, ORs one bit into
 * dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object's lock and updates only the views whose bits were set. setVariable routes values by BR id
 * to the same setters, and the invalidateAll call at the end of the constructor makes the first
 * pass write every view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalranex.zhongjunchuang.BR;

public class FillInDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button leftButton;
    public final Button rightButton;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final LinearLayout mboundView3;
    public final EditText inputEdit;
    // variables
    private String buttonText;
    private String contentHtml;
    private int gravity;
    private String hintHtml;
    private boolean leftHidden;
    private String leftText;
    private boolean panelCollapsed;
    // dirty flag
    private long dirtyFlags = -1;

    public FillInDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The six slots hold the views at the indexes used below: 0 the root, 1 the title, 2 the
        // input, 3 the button row, 4 and 5 the buttons.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.leftButton = (Button) bindings[4];
        this.leftButton.setTag(null);
        this.rightButton = (Button) bindings[5];
        this.rightButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.inputEdit = (EditText) bindings[2];
        this.inputEdit.setTag(null);
        setRootTag(root);
        // Sets the pending mask to the full-refresh bit, so the first pass writes all seven values
        // to the views, including their defaults of null, 0 and false.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the seven ids handled here. A wrong value type throws
        // ClassCastException, and null for the gravity or either boolean id throws
        // NullPointerException when it is unboxed.
        switch (variableId) {
            case BR.confirm:
                setButtonText((String) variable);
                return true;
            case BR.title:
                setContentHtml((String) variable);
                return true;
            case BR.gravity:
                setGravity((Integer) variable);
                return true;
            case BR.message:
                setHintHtml((String) variable);
                return true;
            case BR.onlyButton:
                setLeftHidden((boolean) variable);
                return true;
            case BR.cancel:
                setLeftText((String) variable);
                return true;
            case BR.showButton:
                setPanelShown((boolean) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Bits set by the setters: 0x1 right-button text, 0x2 title HTML, 0x4 gravity, 0x8 hint HTML,
     * 0x10 left-button hiding, 0x20 left-button text and 0x40 button-row visibility. 0x80 is the
     * full refresh set by invalidateAll.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        // executeBindings takes the same lock, so a bit ORed in while a pass is running survives
        // its clear and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.gravity);
        super.requestRebind();
    }
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.confirm);
        super.requestRebind();
    }
    public void setLeftHidden(boolean leftHidden) {
        this.leftHidden = leftHidden;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onlyButton);
        super.requestRebind();
    }
    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setPanelShown(boolean panelShown) {
        // executeBindings reads this field as panelShown: true leaves the button row VISIBLE and
        // false sets it to GONE.
        this.panelCollapsed = panelShown;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showButton);
        super.requestRebind();
    }
    public void setHintHtml(String hintHtml) {
        this.hintHtml = hintHtml;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setLeftText(String leftText) {
        this.leftText = leftText;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.cancel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing inside the lock gives this pass one fixed set of bits,
            // while any setter that runs afterwards starts a fresh set.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int leftButtonAndroidVisibilityLeftHiddenViewGONEViewVISIBLE = 0;
        java.lang.String buttonText = this.buttonText;
        java.lang.String contentHtml = this.contentHtml;
        int gravity = this.gravity;
        java.lang.String hintHtml = this.hintHtml;
        boolean leftHidden = this.leftHidden;
        java.lang.String leftText = this.leftText;
        int panelSHOWGONEViewGONEViewVISIBLE = 0;
        boolean panelShown = this.panelCollapsed;
        Spanned contentHtmlSpanned = null;
        Spanned hintHtmlSpanned = null;
        boolean panelHidden = false;

        // A view is touched only when its own bit or the 0x80 refresh bit is set. After
        // setContentHtml alone the flags are 0x2, which matches only the two 0x82 checks, so only
        // the title is re-parsed and set.
        if ((dirtyFlags & 0x82L) != 0) {
            contentHtmlSpanned = Html.fromHtml(contentHtml);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            hintHtmlSpanned = Html.fromHtml(hintHtml);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if (leftHidden) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            leftButtonAndroidVisibilityLeftHiddenViewGONEViewVISIBLE = leftHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            panelHidden = !panelShown;
            if (panelHidden) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            panelSHOWGONEViewGONEViewVISIBLE = panelHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.leftButton, leftText);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.leftButton.setVisibility(leftButtonAndroidVisibilityLeftHiddenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.rightButton, buttonText);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, contentHtmlSpanned);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView3.setVisibility(panelSHOWGONEViewGONEViewVISIBLE);
        }
        // When setGravity alone set the flags, 0x4 matches only this mask, so the gravity changes
        // without either HTML string being parsed again.
        if ((dirtyFlags & 0x84L) != 0) {
            this.inputEdit.setGravity(gravity);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The parsed hint becomes the EditText's hint, not its text, so anything the user has
            // typed stays in place.
            this.inputEdit.setHint(hintHtmlSpanned);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x80 is part of every mask that executeBindings
                // checks, so this bit alone forces a full update and any other pending bits add
                // nothing.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings next clears
            // the mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
