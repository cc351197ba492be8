/*
 * Binds a Category and a selected flag to one text view: the category's name becomes its text and
 * the flag picks its background drawable. Each input has its own bit in dirtyFlags (0x1 category,
 * 0x2 selected), and 0x4 marks a full refresh. executeBindings uses the mask 0x5 for the text and
 * 0x6 for the background, so changing one input does not redo the other view. Setters and
 * invalidateAll change the mask under the lock and request a rebind, and executeBindings takes and
 * clears it.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Category;

public class CategoryItemBinding extends ViewDataBinding  {
    
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
        }
    
    public final TextView nameText;
    private final RelativeLayout rootLayout;
        // variables
        private Category category;
        /**
         * Defaults to false, so until setSelected(true) is called the text gets the
         * item_category_bg background.
         */
        private boolean selected;
    
    private long dirtyFlags = -1;
    
        public CategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the name text at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x4 is outside both single-input bits but inside both masks 0x5 and 0x6, so
                    // it alone refreshes the text and the background.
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
                    if (BR.category == variableId) {
                            setCategory((Category) variable);
                    }
                    else if (BR.isChild == variableId) {
                            // The cast unboxes a Boolean, so passing null here throws
                            // NullPointerException.
                            setSelected((boolean) variable);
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
    
            public void setCategory(Category Category) {
            this.category = Category;
            synchronized(this) {
                        // Bit 0x1 affects only the text; the background is left alone when only
                        // the category changes.
                        dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.category);
            super.requestRebind();
        }
            public void setSelected(boolean Selected) {
            this.selected = Selected;
            synchronized(this) {
                        // Bit 0x2 affects only the background; the name text is left alone when
                        // only the flag changes.
                        dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.isChild);
            super.requestRebind();
        }
    
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                // Reading and zeroing together means a setter during this pass sets a bit for
                // another pass.
                this.dirtyFlags = 0;
            }
            Category category = this.category;
            boolean selected = this.selected;
            String categoryName = null;
            Drawable nameTextAndroidDrawableDrawable = null;

        // Example: after setCategory alone the mask is 0x1; 0x1 & 0x5 is non-zero, so the name is
        // read, while 0x1 & 0x6 is 0, so the background block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                    // A null category leaves the name null, and null is passed to setText.
                    if (category != null) {
                        // read category.name
                        categoryName = category.getName();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                    if (selected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }


                    // read selected ? @android:drawable/item_child_category_bg : @android:drawable/item_category_bg
                    nameTextAndroidDrawableDrawable = (selected) ? (getDrawableFromResource(nameText, R.drawable.item_child_category_bg)) : (getDrawableFromResource(nameText, R.drawable.item_category_bg));
        }
        // The background and the text are each applied only when their own mask matched, so one
        // pass can update either, both or neither.
        if ((dirtyFlags & 0x6L) != 0) {
                ViewBindingAdapter.setBackground(this.nameText, nameTextAndroidDrawableDrawable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.nameText, categoryName);
        }
        }
}
