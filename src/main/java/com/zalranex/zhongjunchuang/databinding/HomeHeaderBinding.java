/*
 * Connects the home header layout's views to a fragment so that ten menu views send their clicks
 * to it. The constructor locates fourteen views into fields: ten clickable views, two marquees and
 * a function layout. It then requests a first bind. setFragment, or setVariable with the fragment
 * id, stores the fragment and marks bit 0x1. executeBindings later takes the dirty bits and
 * attaches one shared FragmentClickListener to all ten views, or null when no fragment is set.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.fragment.BaseZjcFragment;
import com.galsavel.core.view.MarqueeView;

public class HomeHeaderBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views found by resource id rather than by binding tag, each keyed to its slot in the bindings
   * array; slots 11 to 13 are filled this way.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.marquee_advertisement, 11);
    sViewsWithIds.put(R.id.marquee_notice, 12);
    sViewsWithIds.put(R.id.function_layout, 13);
  }

  // views
  public final Button menuButton2;
  public final ImageView menuIcon9;
  public final Button menuButton5;
  public final TextView menuText1;
  public final Button menuButton3;
  public final ImageView menuIcon10;
  public final ImageView menuIcon7;
  public final ImageView menuIcon8;
  public final Button menuButton6;
  public final Button menuButton4;
  public final LinearLayout functionLayout;
  public final MarqueeView advertisementMarquee;
  public final MarqueeView noticeMarquee;
  private final LinearLayout rootLayout;
  // variables
  private BaseZjcFragment fragment;
  /**
   * Bit set of bindings waiting for a pass, read and cleared under the instance lock. It starts as
   * all ones, so a pass is pending from construction onward.
   */
  private long dirtyFlags = -1;
  /**
   * One listener reused across passes: it is created on the first pass that sees a fragment and is
   * only re-pointed after that.
   */
  private com.zalranex.zhongjunchuang.databinding.HomeHeaderBinding.FragmentClickListener fragmentClickListener;

  public HomeHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Fills a 14-slot array: tagged views go to their tag's index, id-mapped views to the index
    // from sViewsWithIds, and the root to slot 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.menuButton2 = (Button) bindings[2];
    // Each view's binding tag is cleared once it has been mapped to its field.
    this.menuButton2.setTag(null);
    this.menuIcon9 = (ImageView) bindings[9];
    this.menuIcon9.setTag(null);
    this.menuButton5 = (Button) bindings[5];
    this.menuButton5.setTag(null);
    this.menuText1 = (TextView) bindings[1];
    this.menuText1.setTag(null);
    this.menuButton3 = (Button) bindings[3];
    this.menuButton3.setTag(null);
    this.menuIcon10 = (ImageView) bindings[10];
    this.menuIcon10.setTag(null);
    this.menuIcon7 = (ImageView) bindings[7];
    this.menuIcon7.setTag(null);
    this.menuIcon8 = (ImageView) bindings[8];
    this.menuIcon8.setTag(null);
    this.menuButton6 = (Button) bindings[6];
    this.menuButton6.setTag(null);
    this.menuButton4 = (Button) bindings[4];
    this.menuButton4.setTag(null);
    // These three views were located by id, not by tag, so their tags are left as they are.
    this.functionLayout = (LinearLayout) bindings[13];
    this.advertisementMarquee = (MarqueeView) bindings[11];
    this.noticeMarquee = (MarqueeView) bindings[12];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (HomeHeaderBinding.this) {
      // Assigns rather than ORs, so a pending 0x1 bit is replaced. 0x2 still falls inside the 0x3
      // mask in executeBindings, so the listeners are wired again.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (HomeHeaderBinding.this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void setFragment(BaseZjcFragment fragment) {
    this.fragment = fragment;
    synchronized (this) {
      // Marking the bit under the lock means a pass that is already running keeps its own
      // snapshot, and this change is picked up by the next pass.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the fragment variable is accepted and other ids return false. A value that is not a
    // BaseZjcFragment throws ClassCastException at the cast.
    if (BR.fragment == variableId) {
      setFragment((BaseZjcFragment) variable) ;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the snapshot and resetting happen in one locked step, so setters called during this
      // pass set bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FragmentClickListener fragmentOnClick = null;
    BaseZjcFragment fragment = this.fragment;

    // Example: after setFragment(f) the snapshot is 0x1. Since 0x1 & 0x3 is nonzero and f is
    // non-null, the listener is pointed at f and returned.
    if ((dirtyFlags & 0x3L) != 0 && fragment != null) {
      fragmentOnClick = ((fragmentClickListener == null) ? (fragmentClickListener = new FragmentClickListener()) : fragmentClickListener).setValue(fragment);
    }
    // When the fragment is null the listener stays null here, so this block removes click handling
    // from all ten views.
    if ((dirtyFlags & 0x3L) != 0) {
      this.menuButton2.setOnClickListener(fragmentOnClick);
      this.menuIcon9.setOnClickListener(fragmentOnClick);
      this.menuButton5.setOnClickListener(fragmentOnClick);
      this.menuText1.setOnClickListener(fragmentOnClick);
      this.menuButton3.setOnClickListener(fragmentOnClick);
      this.menuIcon10.setOnClickListener(fragmentOnClick);
      this.menuIcon7.setOnClickListener(fragmentOnClick);
      this.menuIcon8.setOnClickListener(fragmentOnClick);
      this.menuButton6.setOnClickListener(fragmentOnClick);
      this.menuButton4.setOnClickListener(fragmentOnClick);
    }
  }
  /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
  // Forwards clicks to the bound fragment
  public static class FragmentClickListener implements View.OnClickListener{
        private BaseZjcFragment value;

        public FragmentClickListener setValue(BaseZjcFragment value) {
            this.value = value;
            // Returning null for a null fragment means no listener gets installed, rather than one
            // with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The fragment receives the clicked view itself, which is how it can tell the ten
            // views apart.
            this.value.onClick(arg0); 
        }
    }
}
