/*
 * Binds a three-tab layout to three integer counts. Each count setter sets a dirty bit and asks
 * for a rebind. executeBindings later formats each dirty count into its tab's label through a
 * string resource. The root, header, list and radio group are exposed as fields looked up once in
 * the constructor, but only the three radio buttons receive bound text. Dirty bits are read and
 * cleared under the object lock, so a setter racing a rebind either lands in the current snapshot
 * or leaves bits for the next pass.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.PullToRefreshView;

public class ActMyShareBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the IDs of views with no bound expressions to their slots in the array mapBindings
     * returns. The root and the three tabs, at slots 0 to 3, are found through the layout's
     * binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    // views
    public final RadioButton tabAll;
    public final LinearLayout headerLayout;
    public final PullToRefreshView list;
    private final RelativeLayout rootLayout;
    public final RadioButton tabQualified;
    public final RadioGroup selectGroup;
    public final RadioButton tabUnqualified;
    // variables
    private int qualifiedCount;
    private int allCount;
    private int unqualifiedCount;

    // dirty flag
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.select_group, 4);
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.list, 6);
    }

    public ActMyShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the tabs at 1 to 3, and the three ID-mapped views at 4 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.tabAll = (RadioButton) bindings[1];
        // Each bound view has its lookup tag cleared once mapped, while the root gets the
        // binding's root tag through setRootTag below.
        this.tabAll.setTag(null);
        this.headerLayout = (LinearLayout) bindings[5];
        this.list = (PullToRefreshView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabQualified = (RadioButton) bindings[2];
        this.tabQualified.setTag(null);
        this.selectGroup = (RadioGroup) bindings[4];
        this.tabUnqualified = (RadioButton) bindings[3];
        this.tabUnqualified.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is included in every mask in executeBindings, so a full invalidation refreshes
            // all three tab labels at the next rebind.
            dirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each count arrives boxed and is unboxed into the matching int setter. An unknown id
        // returns false so the caller can tell the variable does not belong to this layout.
        switch (variableId) {
            case BR.unQualifiedNum:
                setUnqualifiedCount((Integer) variable);
                return true;
            case BR.qualifiedNum:
                setQualifiedCount((Integer) variable);
                return true;
            case BR.sum:
                setAllCount((Integer) variable);
                return true;
        }
        return false;
    }

    public void setUnqualifiedCount(int unqualifiedCount) {
        this.unqualifiedCount = unqualifiedCount;
        synchronized (this) {
            // Per the flag mapping below, 0x1 is the unqualified count, 0x2 the qualified count
            // and 0x4 the total.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.unQualifiedNum);
        super.requestRebind();
    }

    public void setQualifiedCount(int qualifiedCount) {
        this.qualifiedCount = qualifiedCount;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.qualifiedNum);
        super.requestRebind();
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sum);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // leaves fresh bits, and its own rebind request, for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int unqualifiedCount = this.unqualifiedCount;
        int qualifiedCount = this.qualifiedCount;
        int allCount = this.allCount;
        java.lang.String tabUnqualifiedAndroidStringUnqualifiedTabUnqualifiedGetResourcesGetStringR_string_unqualifiedUnqualifiedCount = null;
        java.lang.String tabQualifiedAndroidStringQualifiedTabQualifiedGetResourcesGetStringR_string_qualifiedQualifiedCount = null;
        java.lang.String tabAllAndroidStringAllTabAllGetResourcesGetStringR_string_allAllCount = null;

        // Each mask pairs one count bit with the invalidate-all bit 0x8. After only
        // setQualifiedCount(3) the flags are 0x2. 0xa matches, so the qualified label is formatted
        // with 3 and set, while 0x9 and 0xc miss and the other two tabs keep their text.
        if ((dirtyFlags & 0x9L) != 0) {

            tabUnqualifiedAndroidStringUnqualifiedTabUnqualifiedGetResourcesGetStringR_string_unqualifiedUnqualifiedCount = tabUnqualified.getResources().getString(R.string.unqualified_1, unqualifiedCount);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            tabQualifiedAndroidStringQualifiedTabQualifiedGetResourcesGetStringR_string_qualifiedQualifiedCount = tabQualified.getResources().getString(R.string.qualified_1, qualifiedCount);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            tabAllAndroidStringAllTabAllGetResourcesGetStringR_string_allAllCount = tabAll.getResources().getString(R.string.all_1, allCount);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.tabAll, tabAllAndroidStringAllTabAllGetResourcesGetStringR_string_allAllCount);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.tabQualified, tabQualifiedAndroidStringQualifiedTabQualifiedGetResourcesGetStringR_string_qualifiedQualifiedCount);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.tabUnqualified, tabUnqualifiedAndroidStringUnqualifiedTabUnqualifiedGetResourcesGetStringR_string_unqualifiedUnqualifiedCount);
        }
    }
    /* flag mapping
        flag 0 (0x1L): unqualifiedCount
        flag 1 (0x2L): qualifiedCount
        flag 2 (0x4L): allCount
        flag 3 (0x8L): null
    flag mapping end*/
}
