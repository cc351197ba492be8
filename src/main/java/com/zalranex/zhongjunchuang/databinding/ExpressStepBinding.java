/*
 * Renders one row of a step list. An ExpressInfo supplies the text, and the row's step index,
 * compared with 0 and with currentStep, decides the text color and which of the time and connector
 * views show. The setters set bits 0x1 (info), 0x2 (step) and 0x4 (currentStep), notify BR.item,
 * BR.position or BR.count, and request a rebind. executeBindings snapshots and clears the bits. It
 * recomputes step-only results under mask 0xa, the step-versus-currentStep result under 0xe and
 * the text under 0x9. invalidateAll's bit 0x8 lies in every mask, so the first pass sets
 * everything.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class ExpressStepBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * icon carries no bound value, so it is found by its view id and stored at slot 5 rather than by
   * tag. That is why it gets no setTag(null) below.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 5);
  }
  private long mDirtyFlags = -1L;
  // views
  public final android.widget.ImageView icon;
  private final android.widget.RelativeLayout mboundView0;
  public final android.widget.TextView time;
  private final android.widget.TextView tvStepContent;
  private final android.view.View mboundView1;
  private final android.view.View mboundView2;
  // variables
  private com.zalranex.zhongjunchuang.bean.ExpressInfo mExpressInfo;
  private int mStep;
  private int mCurrentStep;

  public ExpressStepBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are six slots: 0 root, 1 and 2 the plain Views, 3 time, 4 tvStepContent and 5 icon.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.icon = (android.widget.ImageView) bindings[5];
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.time = (android.widget.TextView) bindings[3];
    this.time.setTag(null);
    this.tvStepContent = (android.widget.TextView) bindings[4];
    this.tvStepContent.setTag(null);
    this.mboundView1 = (android.view.View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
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
    // BR.position sets this row's own step and BR.count sets the current step it is compared
    // against.
    if (BR.item == variableId) {
      setExpressInfo((com.zalranex.zhongjunchuang.bean.ExpressInfo) variable);
    }
    else if (BR.position == variableId) {
      setStep((int) variable);
    }
    else if (BR.count == variableId) {
      // The value must be a non-null Integer, because it is unboxed when passed to setCurrentStep;
      // null throws NullPointerException.
      setCurrentStep((Integer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setExpressInfo(com.zalranex.zhongjunchuang.bean.ExpressInfo ExpressInfo) {
    this.mExpressInfo = ExpressInfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  public void setStep(int Step) {
    this.mStep = Step;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  public void setCurrentStep(int CurrentStep) {
    this.mCurrentStep = CurrentStep;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.count);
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
      // The snapshot-and-clear under the lock means values set during this pass trigger a new pass
      // instead of being lost.
      mDirtyFlags = 0;
    }
    com.zalranex.zhongjunchuang.bean.ExpressInfo expressInfo = mExpressInfo;
    int step = mStep;
    int currentStep = mCurrentStep;
    java.lang.String expressInfoGetContext = null;
    java.lang.String expressInfoGetBegin = null;
    java.lang.String expressInfoGetContextExpressInfoGetBeginExpressInfoGetContext = null;
    boolean isFirst = false;
    boolean isCurrent = false;
    int timeVisibility = 0;
    int mboundView1Visibility = 0;
    int mboundView2Visibility = 0;
    int stepContentColor = 0;

    // Mask 0x9 means the info changed or a full refresh. The text is begin, a newline, then
    // context; for example, "A" and "B" give "A\nB". With a null expressInfo both parts stay null,
    // and Java string concatenation turns each into the word null.
    if ((dirtyFlags & 0x9L) != 0) {
        if (expressInfo != null) {
            // read expressInfo.getContext()
            expressInfoGetContext = expressInfo.getContext();
            // read expressInfo.getBegin()
            expressInfoGetBegin = expressInfo.getBegin();
        }


        // read (expressInfo.getBegin()) + ("\n")
        expressInfoGetContextExpressInfoGetBeginExpressInfoGetContext = (expressInfoGetBegin) + ("\n");


        // read ((expressInfo.getBegin()) + ("\n")) + (expressInfo.getContext())
        expressInfoGetContextExpressInfoGetBeginExpressInfoGetContext = ((expressInfoGetContextExpressInfoGetBeginExpressInfoGetContext) + (expressInfoGetContext));
    }
    // Mask 0xe covers step, currentStep or refresh. isCurrent depends on both values, while
    // isFirst and its three results depend on step alone, so those are recomputed only under 0xa.
    if ((dirtyFlags & 0xeL) != 0) {
        if ((dirtyFlags & 0xaL) != 0) {
            // read step == (0)
            isFirst = ((step) == (0));
            if (isFirst) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }

            // Example: step 0 gives red_dc1200 text, mboundView1 GONE and time VISIBLE. Step 3
            // gives grey_656565 text, mboundView1 VISIBLE and time INVISIBLE, so time still keeps
            // its layout space.
            stepContentColor = isFirst ? getColorFromResource(tvStepContent, R.color.red_dc1200) : getColorFromResource(tvStepContent, R.color.grey_656565);
            mboundView1Visibility = isFirst ? View.GONE : View.VISIBLE;
            timeVisibility = isFirst ? View.VISIBLE : View.INVISIBLE;
        }
        // read step == currentStep
        isCurrent = ((step) == (currentStep));
        if (isCurrent) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
        // Example: step 2 with currentStep 2 hides mboundView2 (GONE), while step 1 with
        // currentStep 2 shows it.
        mboundView2Visibility = isCurrent ? View.GONE : View.VISIBLE;
    }

    // These views are written only under 0xa because their values are computed only there. Under
    // 0xe alone the locals would still hold their defaults.
    if ((dirtyFlags & 0xaL) != 0) {
        this.time.setVisibility(timeVisibility);
        this.mboundView1.setVisibility(mboundView1Visibility);
        this.tvStepContent.setTextColor(stepContentColor);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.mboundView2.setVisibility(mboundView2Visibility);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // The combined text is written only when the info changed or on a full refresh.
        TextViewBindingAdapter.setText(this.tvStepContent, expressInfoGetContextExpressInfoGetBeginExpressInfoGetContext);
    }
  }
  /* flag mapping
      flag 0 (0x1L): expressInfo
      flag 1 (0x2L): step
      flag 2 (0x4L): currentStep
      flag 3 (0x8L): null
      flag 4 (0x10L): step == currentStep ? View.GONE : View.VISIBLE
      flag 5 (0x20L): step == currentStep ? View.GONE : View.VISIBLE
      flags 6-11 (0x40L-0x800L): step == 0 branches
    flag mapping end*/
}
