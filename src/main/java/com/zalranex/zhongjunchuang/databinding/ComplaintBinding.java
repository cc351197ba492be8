/*
 * Binds a complaint list row to an observable Complaint bean, showing its times, texts, handler
 * name, an image list and a handling section. Besides storing the bean, setComplaint registers it
 * at local field slot 0, so a change notification from the bean reaches onFieldChange, sets dirty
 * bit 0x1 and leads to a rebind. executeBindings then reads every bean property and formats note
 * and info through a string resource. It also decides two visibilities: the handling section by
 * status and the image list by whether img is empty.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class ComplaintBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two label views are found by id at slots 8 and 9; slots 1 to 7 hold the tagged, bound
     * views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_del_msg, 8);
        sViewsWithIds.put(R.id.text_admin_name, 9);
    }
    // views
    public final android.widget.TextView addTimeText;
    public final android.widget.TextView noteText;
    public final android.widget.TextView handleTimeText;
    public final android.widget.TextView infoText;
    public final android.support.v7.widget.RecyclerView imagesList;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.RelativeLayout handleLayout;
    private final android.widget.TextView adminNameText;
    public final android.widget.TextView textAdminName;
    public final android.widget.TextView textDelMsg;
    // variables
    private com.zalranex.zhongjunchuang.bean.Complaint mComplaint;

    public ComplaintBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, the slot that setComplaint registers the bean
        // into.
        super(bindingComponent, root, 1);
        // Ten slots: the root at 0, bound views at 1 to 7, and the two id-only labels at 8 and 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addTimeText = (android.widget.TextView) bindings[1];
        this.addTimeText.setTag(null);
        this.noteText = (android.widget.TextView) bindings[5];
        this.noteText.setTag(null);
        this.handleTimeText = (android.widget.TextView) bindings[7];
        this.handleTimeText.setTag(null);
        this.infoText = (android.widget.TextView) bindings[2];
        this.infoText.setTag(null);
        this.imagesList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.imagesList.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.handleLayout = (android.widget.RelativeLayout) bindings[4];
        this.handleLayout.setTag(null);
        this.adminNameText = (android.widget.TextView) bindings[6];
        this.adminNameText.setTag(null);
        this.textAdminName = (android.widget.TextView) bindings[9];
        this.textDelMsg = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; with the bean bit 0x1 it forms the 0x3 mask that
                // gates every update below.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // generated BR id of the bound variable
        if (BR.complaint == variableId) {
            setComplaint((com.zalranex.zhongjunchuang.bean.Complaint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComplaint(com.zalranex.zhongjunchuang.bean.Complaint Complaint) {
        // Registering before storing moves the change listener from any previous bean to this one,
        // so later notifications come from the current bean.
        updateRegistration(0, Complaint);
        this.mComplaint = Complaint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.complaint);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other slot returns false and
                // triggers no rebind.
                return onChangeComplaint((com.zalranex.zhongjunchuang.bean.Complaint) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComplaint(com.zalranex.zhongjunchuang.bean.Complaint Complaint, int fieldId) {
        // Only whole-object change notifications dirty the binding; a notification naming a single
        // property id falls through and returns false, so the row is not refreshed for it.
        switch (fieldId) {
            // 0 is the id of "all properties changed"
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the pending bits in one locked step, so a notification during
            // binding schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String ComplaintAddTime = null;
        boolean complaintStatus2BooleanTrueIntVisibleIntGone = false;
        int complaintStatus2BooleanTrueIntVisibleIntGone1 = 0;
        java.lang.String complaintNote = null;
        java.lang.String noteTextString = null;
        com.zalranex.zhongjunchuang.bean.Complaint complaint = mComplaint;
        java.lang.String complaintImg = null;
        java.lang.String complaintAdminName = null;
        java.lang.String complaintInfo = null;
        java.lang.String infoTextString = null;
        boolean isEmptyComplaintImg2BooleanTrueIntVisibleIntGone = false;
        int isEmptyComplaintImg2BooleanTrueIntVisibleIntGone0 = 0;
        int complaintStatus = 0;
        java.lang.String complaintHandleTime = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves the strings null and status at 0.
                if (complaint != null) {
                    complaintNote = complaint.getNote();
                    complaintStatus = complaint.getStatus();
                    complaintImg = complaint.getImg();
                    complaintHandleTime = complaint.getHandleTime();
                    complaintAdminName = complaint.getAdminName();
                    complaintInfo = complaint.getInfo();
                    ComplaintAddTime = complaint.getAddTime();
                }

                // Note and info are formatted through the paragraph_header string, so the shown
                // text depends on that resource's format.
                noteTextString = this.noteText.getResources().getString(R.string.paragraph_header, complaintNote);
                // read complaint.status==2
                complaintStatus2BooleanTrueIntVisibleIntGone = (complaintStatus) == (2);
                // read TextUtils.isEmpty(complaint.img)
                isEmptyComplaintImg2BooleanTrueIntVisibleIntGone = android.text.TextUtils.isEmpty(complaintImg);
                infoTextString = this.infoText.getResources().getString(R.string.paragraph_header, complaintInfo);
        if((dirtyFlags & 0x3L) != 0) {
            // Only status exactly 2 shows the handling layout; a null bean gives status 0 and
            // hides it.
            if(complaintStatus2BooleanTrueIntVisibleIntGone) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

                // read complaint.status==2?View.VISIBLE:View.GONE
                complaintStatus2BooleanTrueIntVisibleIntGone1 = (complaintStatus2BooleanTrueIntVisibleIntGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        if((dirtyFlags & 0x3L) != 0) {
            // TextUtils.isEmpty is true for both null and an empty string, so a complaint with no
            // image hides the list; for example status 2 with img "" shows the handling section
            // but no images.
            if(isEmptyComplaintImg2BooleanTrueIntVisibleIntGone) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

                // read TextUtils.isEmpty(complaint.img)?View.GONE:View.VISIBLE
                isEmptyComplaintImg2BooleanTrueIntVisibleIntGone0 = (isEmptyComplaintImg2BooleanTrueIntVisibleIntGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // All seven views are written on every pass, since none of them has its own dirty bit.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addTimeText, ComplaintAddTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, noteTextString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.handleTimeText, complaintHandleTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, infoTextString);
            this.imagesList.setVisibility(isEmptyComplaintImg2BooleanTrueIntVisibleIntGone0);
            this.handleLayout.setVisibility(complaintStatus2BooleanTrueIntVisibleIntGone1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adminNameText, complaintAdminName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
