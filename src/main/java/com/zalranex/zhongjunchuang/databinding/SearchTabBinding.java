/*
 * Binds a search screen's tab index to the hint of its keyword field. The constructor resolves the
 * search button, radio group, two radio buttons and view pager by id, and the edit field and root
 * by binding tag, then requests a first pass. setTabIndex and setVariable store the index, mark
 * bit 0x1 and request a rebind, and executeBindings picks one of two hint strings. The radio group
 * and view pager are only exposed as fields, so the hint changes only when setTabIndex is called.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class SearchTabBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_search, 2);
        sViewsWithIds.put(R.id.menu_tab, 3);
        sViewsWithIds.put(R.id.menu_product, 4);
        sViewsWithIds.put(R.id.menu_store, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    // views
    public final android.widget.Button btnSearch;
    public final android.widget.EditText editKeyword;
    public final android.widget.RadioButton radioProduct;
    public final android.widget.RadioButton radioStore;
    public final android.widget.RadioGroup menuTab;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private int tabIndex;
    // Other fields
    private final android.widget.RelativeLayout rootLayout;
    // variables and tag
    private long mDirtyFlags = -1;

    public SearchTabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSearch = (android.widget.Button) bindings[2];
        this.editKeyword = (android.widget.EditText) bindings[1];
        this.editKeyword.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioProduct = (android.widget.RadioButton) bindings[4];
        this.radioStore = (android.widget.RadioButton) bindings[5];
        this.menuTab = (android.widget.RadioGroup) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[6];

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, so the first pass applies the hint for the default index
            // 0 even if setTabIndex is never called.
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
        if (BR.type == variableId) {
            // BR.type maps to tabIndex. Casting the Object to int unboxes an Integer, so null
            // throws NullPointerException and other types throw ClassCastException.
            setTabIndex((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTabIndex(int TabIndex) {
        this.tabIndex = TabIndex;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    public int getTabIndex() {
        return this.tabIndex;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and zeroed under the lock, so a setTabIndex that runs during this
            // pass marks the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String editKeywordJavaLangStringProductEditKeywordJavaLangStringStore = null;
        boolean tabIndexInt0 = false;
        int tabIndex = this.tabIndex;

        if ((dirtyFlags & 0x3L) != 0) {

            // Only 0 selects the product hint; any other value, such as 1, 2 or -1, selects the
            // store hint.
            tabIndexInt0 = (tabIndex) == (0);
            if ((dirtyFlags & 0x3L) != 0) {
                if (tabIndexInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if (tabIndexInt0) {
                editKeywordJavaLangStringProductEditKeywordJavaLangStringStore = editKeyword.getResources().getString(R.string.key_word_product);
            } else {
                editKeywordJavaLangStringProductEditKeywordJavaLangStringStore = editKeyword.getResources().getString(R.string.store_hint);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The hint is set only on passes where bit 0x1 or 0x2 is set, and otherwise it keeps
            // its last value.
            this.editKeyword.setHint(editKeywordJavaLangStringProductEditKeywordJavaLangStringStore);
        }
    }

}
