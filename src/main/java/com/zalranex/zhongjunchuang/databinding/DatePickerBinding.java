/*
 * Binds a date-picker layout of three checkable options, two wheels and a confirm button to a
 * single int, checkedState. The constructor looks the views up once. setCheckedState and
 * invalidateAll each record a dirty bit under the object's lock and ask for a rebind.
 * executeBindings later takes and clears those bits and sets each option's checked state from the
 * value. Only the options are driven by data; the wheels and the confirm button are exposed as
 * public fields and are not bound here.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.wx.wheelview.widget.WheelView;

public class DatePickerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that have an id but no binding tag;
     * slots 4 to 6 hold the wheels and the button, while slots 1 to 3 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.year, 4);
        sViewsWithIds.put(R.id.month, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }

    public final CheckedTextView firstOption;
    public final TextView confirmButton;
    public final CheckedTextView secondOption;
    public final CheckedTextView thirdOption;
    public final WheelView monthWheel;
    public final WheelView yearWheel;

    /**
     * Selects one option: 0 checks firstOption, 2 checks secondOption and 1 checks thirdOption;
     * any other value leaves all three unchecked.
     */
    private int checkedState;

    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a checkedState change and 0x2 marks a full refresh. The starting value of -1
     * reports pending work, but the constructor's invalidateAll replaces it with 0x2 straight
     * away.
     */
    private long dirtyFlags = -1L;

    public DatePickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a seven-slot array from the root: slot 0 is the root, slots 1 to 3 are the tagged
        // options and slots 4 to 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.firstOption = (CheckedTextView) bindings[1];
        // Once a tagged view is mapped, its binding marker tag is cleared.
        this.firstOption.setTag(null);
        this.confirmButton = (TextView) bindings[6];
        this.secondOption = (CheckedTextView) bindings[3];
        this.secondOption.setTag(null);
        this.thirdOption = (CheckedTextView) bindings[2];
        this.thirdOption.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monthWheel = (WheelView) bindings[5];
        this.yearWheel = (WheelView) bindings[4];
        setRootTag(root);
        // Forces the first executeBindings to apply checkedState, which is still 0 here, so
        // firstOption starts checked.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, whether from a setter or from invalidateAll, means executeBindings
            // has not consumed it yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Casting to int unboxes an Integer, so null or any other type throws rather than
        // returning false.
        if (BR.type == variableId) {
            setCheckedState((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCheckedState(int CheckedState) {
        this.checkedState = CheckedState;
        synchronized (this) {
            // OR-ing keeps a waiting 0x2 refresh. The lock stops this update from racing the
            // read-and-clear in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        // Listeners for BR.type are told first; the rebind then schedules a binding pass so the
        // options follow the new value.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment is enough because bit 0x2 alone passes the 0x3 mask that guards
                // every view this class binds.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step, so a setter that runs meanwhile
        // sets a fresh bit for another pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int checkedState = 0;
        boolean checkedStateCheckedStateJavaLangObjectZero = false;
        boolean checkedStateCheckedStateJavaLangObjectOne = false;
        boolean checkedStateCheckedStateJavaLangObjectTwo = false;

        checkedState = this.checkedState;

        // The 0x3 mask matches either a checkedState change or a full refresh; with neither, no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                checkedStateCheckedStateJavaLangObjectZero = (checkedState) == (0);
                checkedStateCheckedStateJavaLangObjectOne = (checkedState) == (1);
                checkedStateCheckedStateJavaLangObjectTwo = (checkedState) == (2);
            if ((dirtyFlags & 0x3L) != 0) {
                if (checkedStateCheckedStateJavaLangObjectTwo) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (checkedStateCheckedStateJavaLangObjectZero) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (checkedStateCheckedStateJavaLangObjectOne) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // For values 0, 1 or 2, exactly one option ends up checked. For example, checkedState 1
        // unchecks firstOption and secondOption and checks thirdOption.
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstOption.setChecked(checkedStateCheckedStateJavaLangObjectZero);
            this.secondOption.setChecked(checkedStateCheckedStateJavaLangObjectTwo);
            this.thirdOption.setChecked(checkedStateCheckedStateJavaLangObjectOne);
        }
    }
}
