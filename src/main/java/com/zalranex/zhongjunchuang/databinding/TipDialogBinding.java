/*
 * Binds a dialog: an HTML string becomes the body text, two strings label the confirm and cancel
 * buttons, and an int decides whether confirm is usable. Each setter stores its value, ORs its own
 * bit into the dirty word, notifies its BR id and schedules a rebind. invalidateAll sets 0x10,
 * which every mask in executeBindings includes. executeBindings then recomputes and applies only
 * the groups whose bits are set, so changing one input leaves the other views alone. The web view
 * is exposed as a field and is not bound here.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class TipDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the web view is located by ID; the root, body text and both buttons are found by
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tip, 4);
    }

    public final Button cancelButton;
    public final Button confirmButton;
    public final WebView tipView;
    private final LinearLayout rootLayout;
    private final TextView bodyText;
    private String confirmText;
    private int index;
    private String htmlContent;
    private String cancelText;
    /**
     * Bits: 0x1 confirm text, 0x2 index, 0x4 HTML body, 0x8 cancel text, 0x10 full rebind.
     */
    private long mDirtyFlags = -1;


    public TipDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // Five slots: 0 root, 1 body text, 2 confirm, 3 cancel, 4 web view.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[3];
        this.cancelButton.setTag(null);
        this.confirmButton = (Button) bindings[2];
        this.confirmButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText = (TextView) bindings[1];
        this.bodyText.setTag(null);
        this.tipView = (WebView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // BR.title carries the HTML body and BR.second the index. String casts throw
        // ClassCastException on other types, and the int cast also throws NullPointerException on
        // null.
        switch (variableId) {
            case BR.confirm:
                setConfirmText((String) variable);
                return true;
            case BR.second:
                setIndex((int) variable);
                return true;
            case BR.title:
                setHtmlContent((String) variable);
                return true;
            case BR.cancel:
                setCancelText((String) variable);
                return true;
            default:
                return false;
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.second);
        super.requestRebind();
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.confirm);
        super.requestRebind();
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cancel);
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
            // Zeroing inside the lock lets a setter called during this pass flag a fresh rebind.
            mDirtyFlags = 0;
        }
        String confirmNameText = this.confirmText;
        int indexView = this.index;
        String htmlContentText = this.htmlContent;
        String cancelNameText = this.cancelText;
        // Starts false, so any nonzero index leaves confirm disabled.
        boolean confirmEnabled = false;
        Spanned bodySpanned = null;
        Drawable confirmBackground;

        // Mask 0x12 is the index bit or a full rebind. For example, setIndex(3) gives flags 0x2,
        // and 0x2 & 0x12 is nonzero; the index is not 0, so btn_unable is chosen and confirm is
        // disabled. setIndex(0) instead enables it with btn_enable.
        if ((dirtyFlags & 0x12L) != 0) {
            // the confirm button is enabled only while index is 0
            if (indexView == 0) {
                confirmEnabled = true;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= confirmEnabled ? 0x40L : 0x20L;
            }
            confirmBackground = confirmEnabled ? getDrawableFromResource(confirmButton, R.drawable.btn_enable) : getDrawableFromResource(confirmButton, R.drawable.btn_unable);
        } else {
            confirmBackground = null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null HTML string yields a null Spanned, so the body text is cleared without
            // calling Html.fromHtml.
            bodySpanned = htmlContentText != null ? Html.fromHtml(htmlContentText) : null;
        }
        // Blocks apply in a fixed order: cancel label, confirm state, confirm label, body. Each
        // block checks its own mask, so unrelated setters do not rewrite views.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, cancelNameText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapter.setBackground(this.confirmButton, confirmBackground);
            this.confirmButton.setEnabled(confirmEnabled);
        }
        // Mask 0x11 is a changed confirm text or a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, confirmNameText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, bodySpanned);
        }
    }

}
