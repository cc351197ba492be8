/*
 * Shows two text values and a status label in three TextViews under a LinearLayout. setEventState,
 * setStartText and setEndText each store a value and set one bit (0x1, 0x2, 0x4) in mDirtyFlags.
 * Each then notifies BR.status, BR.eventTime or BR.eventDate and requests a rebind.
 * executeBindings snapshots and clears the bits, then writes startText to mboundView1, endText to
 * mboundView2 and a status string to mboundView3. Each view is written only when its own bit or
 * the full-refresh bit 0x8 is set.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class EventStatusBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bits are 0x1 eventState, 0x2 startText, 0x4 endText and 0x8 full refresh. invalidateAll in the
   * constructor replaces the -1 start value with 0x8.
   */
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout mboundView0;
  private final android.widget.TextView mboundView1;
  private final android.widget.TextView mboundView2;
  private final android.widget.TextView mboundView3;
  private int mEventState;
  private String mStartText;
  private String mEndText;

  public EventStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are four tagged slots: index 0 is the root and 1 to 3 are the text views, in the same
    // order as mboundView1 to mboundView3.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The ids map as follows: BR.status goes to the state, BR.eventTime to the start text and
    // BR.eventDate to the end text. The (int) cast needs a non-null Integer; anything else throws
    // NullPointerException or ClassCastException.
    if (BR.status == variableId) {
      setEventState((int) variable);
    }
    else if (BR.eventTime == variableId) {
      setStartText((String) variable);
    }
    else if (BR.eventDate == variableId) {
      setEndText((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setEventState(int EventState) {
    this.mEventState = EventState;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.status);
    super.requestRebind();
  }
  public void setStartText(String StartText) {
    this.mStartText = StartText;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.eventTime);
    super.requestRebind();
  }
  public void setEndText(String EndText) {
    this.mEndText = EndText;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.eventDate);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }

  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the bits inside the same lock that read them keeps setters running in parallel
      // from losing their marks.
      mDirtyFlags = 0;
    }
    // This holds the status label for mboundView3. It stays null unless bit 0x1 or 0x8 is set, and
    // in that case it is also not written.
    java.lang.String mboundView3JavaLangObjectNullMboundView3AndroidStringEventingMboundView3AndroidStringEventBefore = null;
    boolean eventStateEquals1 = false;
    int eventState = mEventState;
    java.lang.String startText = mStartText;
    java.lang.String endText = mEndText;

    // Mask 0x9 is the state bit plus the refresh bit. Only the exact value 1 selects
    // R.string.eventing; for example, 0, 2 or -1 all give R.string.event_before.
    if ((dirtyFlags & 0x9L) != 0) {
        // read eventState == 1
        eventStateEquals1 = (eventState) == (1);
            // In the local copy of the bits, 0x20 marks the eventing branch and 0x10 the
            // event_before branch, as the flag mapping lists.
            if((dirtyFlags & 0x9L) != 0) {
                if(eventStateEquals1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


        // read eventState == 1 ? mboundView3.getResources().getString(R.string.eventing) : mboundView3.getResources().getString(R.string.event_before)
        mboundView3JavaLangObjectNullMboundView3AndroidStringEventingMboundView3AndroidStringEventBefore = ((eventStateEquals1) ? (mboundView3.getResources().getString(R.string.eventing)) : (mboundView3.getResources().getString(R.string.event_before)));
    }

    // Mask 0xa is the startText bit plus refresh, and 0xc is the endText bit plus refresh. So
    // setStartText alone rewrites only mboundView1, and setEndText alone only mboundView2.
    if ((dirtyFlags & 0xaL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, startText);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, endText);
    }
    // The label is looked up through mboundView3's own resources, so it follows that view's
    // configuration, such as its locale.
    if ((dirtyFlags & 0x9L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3JavaLangObjectNullMboundView3AndroidStringEventingMboundView3AndroidStringEventBefore);
    }
  }
  /* flag mapping
      flag 0 (0x1L): eventState
      flag 1 (0x2L): startText
      flag 2 (0x4L): endText
      flag 3 (0x8L): null
      flag 4 (0x10L): eventState == 1 ? mboundView3.getResources().getString(R.string.eventing) : mboundView3.getResources().getString(R.string.event_before)
      flag 5 (0x20L): eventState == 1 ? mboundView3.getResources().getString(R.string.eventing) : mboundView3.getResources().getString(R.string.event_before)
    flag mapping end*/
}
