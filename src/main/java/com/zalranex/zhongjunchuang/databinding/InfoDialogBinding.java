/*
 * Fills an information dialog from seven values: a title and a message given as HTML, a gravity
 * for the message, two button labels, a flag that hides the left button and a flag for the button
 * row. The setters and setVariable both record changes as bits in one shared dirtyFlags mask and
 * request a rebind. executeBindings consumes the mask and updates only the views those bits
 * select. Unlike the fill-in variant, the parsed message here is set as the text of a plain
 * TextView.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalranex.zhongjunchuang.BR;

public class InfoDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button leftButton;
    public final Button rightButton;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final LinearLayout mboundView3;
    public final TextView hintText;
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

    public InfoDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six views are collected by position: 0 the root, 1 the title, 2 the message, 3 the
        // button row, 4 the left button and 5 the right button.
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
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag(null);
        setRootTag(root);
        // The constructor ends by forcing a full refresh, so the views show the field defaults
        // until the first real values arrive.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id yields false and leaves all state unchanged. The boolean and int cases
        // unbox the value, so passing null for them throws NullPointerException.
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
     * Bit assignment: 0x1 confirm text, 0x2 title, 0x4 gravity, 0x8 message, 0x10 left hiding,
     * 0x20 cancel text and 0x40 button row. Each setter ORs only its own bit, so several changes
     * before one pass are applied together.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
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
        // The stored flag is used as "shown": true makes the button row VISIBLE and false makes it
        // GONE.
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
            // Reading and clearing happen in one locked block, so a bit set concurrently belongs
            // either to this pass or to the next one, never to neither.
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

        // Parsing happens only when the title bit 0x2 or the refresh bit 0x80 is set. Otherwise
        // contentHtmlSpanned stays null, and the matching setText below is also skipped.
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
            // For example, flags of 0x10 with leftHidden true give GONE for the left button. Its
            // label is not rewritten, because 0x10 does not match the 0xa0 mask.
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
        // The cancel label is reapplied only on bit 0x20 or a full refresh.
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
        if ((dirtyFlags & 0x84L) != 0) {
            // Gravity is applied to the message TextView, so with 0x4 alone only this call runs.
            this.hintText.setGravity(gravity);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The parsed message replaces the message view's text whenever bit 0x8 or 0x80 is set.
            TextViewBindingAdapter.setText(this.hintText, hintHtmlSpanned);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x80, which every check in executeBindings
                // includes, so the next pass rewrites all views.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; after executeBindings the mask is 0 until
            // another change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports that nothing changed.
        return false;
    }
}
