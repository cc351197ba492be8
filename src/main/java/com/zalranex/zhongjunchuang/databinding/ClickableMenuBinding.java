/*
 * Binds a title string to one text view and routes clicks on four layouts to a BaseZjcFragment.
 * The fragment is wrapped in one reused FragmentClickListener, which forwards each click to the
 * fragment's onClick. Bits 0x1 (text), 0x2 (fragment) and 0x4 (full refresh) in dirtyFlags decide
 * what executeBindings redoes. The mask 0x5 governs the text and 0x6 governs the listeners, so
 * setting only the text never reassigns the listeners. Setters and invalidateAll update the mask
 * under the lock and request a rebind.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalranex.zhongjunchuang.BR;

import com.zalranex.zhongjunchuang.fragment.BaseZjcFragment;

public class ClickableMenuBinding extends ViewDataBinding  {
    
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
        }
    
    public final LinearLayout layoutThree;
    public final LinearLayout layoutTwo;
    public final RelativeLayout layoutFive;
    public final RelativeLayout layoutFour;
    private final LinearLayout layoutZero;
    private final TextView textView;
        // variables
        private String text;
        /**
         * Kept only so executeBindings can bind it into the shared listener; no view reads it
         * directly.
         */
        private BaseZjcFragment fragment;

        // listeners
        private FragmentClickListener clickListener;
    
    private long dirtyFlags = -1;
    
        public ClickableMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the text view at 1 and the four clickable layouts at 2 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutThree = (LinearLayout) bindings[3];
        this.layoutThree.setTag(null);
        this.layoutTwo = (LinearLayout) bindings[2];
        this.layoutTwo.setTag(null);
        this.layoutFive = (RelativeLayout) bindings[5];
        this.layoutFive.setTag(null);
        this.layoutFour = (RelativeLayout) bindings[4];
        this.layoutFour.setTag(null);
        this.layoutZero = (LinearLayout) bindings[0];
        this.layoutZero.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x4 lies inside both masks, 0x5 and 0x6, so after this call the text and all
                    // four listeners are redone.
                    dirtyFlags = 0x4L;
            }
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
                }
            return false;
        }
    
            @Override
            public boolean setVariable(int variableId, Object variable) {
                boolean variableSet = true;
                    // The ids BR.title and BR.fragment must match the ids passed to notifyPropertyChanged in the
                    // setters. Any other id returns false so the caller knows this layout has no
                    // such variable.
                    if (BR.title == variableId) {
                            setText((String) variable);
                    }
                    else if (BR.fragment == variableId) {
                            setFragment((BaseZjcFragment) variable);
                    }
                    else {
                        variableSet = false;
                    }
                    return variableSet;
            }
            
    
            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }
    
            public void setText(String Text) {
            this.text = Text;
            synchronized(this) {
                        // Bit 0x1 causes only the text to be rewritten on the next pass.
                        dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.title);
            super.requestRebind();
        }
            public void setFragment(BaseZjcFragment Fragment) {
            this.fragment = Fragment;
            synchronized(this) {
                        // Bit 0x2 causes all four click listeners to be reassigned on the next
                        // pass.
                        dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.fragment);
            super.requestRebind();
        }
    
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                // Zeroed together with the read, so a setter that runs during this pass leaves a
                // bit for another pass.
                this.dirtyFlags = 0;
            }
            String Text = text;
            BaseZjcFragment fragment = this.fragment;
            View.OnClickListener fragmentOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {

                    // With a null fragment the listener stays null, so the four layouts get a null
                    // listener.
                    if (fragment != null) {
                        // read fragment::onClick
                        fragmentOnClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new FragmentClickListener()) : clickListener).bind(fragment));
                    }
        }
        // All four layouts share one listener instance, and the fragment's onClick gets the
        // clicked view as its argument.
        if ((dirtyFlags & 0x6L) != 0) {
                        this.layoutThree.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
                        this.layoutTwo.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
                        this.layoutFive.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
                        this.layoutFour.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // Example: after setText alone the mask is 0x1; 0x1 & 0x5 is non-zero, so the text is
        // written, while 0x1 & 0x6 is 0, so the listeners stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.textView, Text);
        }
        }
        /**
         * Adapts View.OnClickListener to the fragment's onClick. The same instance is shared, so
         * rebinding it changes the target for every view that holds it.
         */
        public static class FragmentClickListener implements View.OnClickListener{
            private BaseZjcFragment value;
            public FragmentClickListener bind(BaseZjcFragment value) {
                this.value = value;
                // Returns null for a null fragment so the caller assigns no listener; the stored
                // value becomes null as well.
                return value == null ? null : this;
            }
            @Override
            public void onClick(View arg0) {
                // Reads value at click time, so a click goes to whichever fragment was bound last.
                this.value.onClick(arg0); 
            }
        }
}
