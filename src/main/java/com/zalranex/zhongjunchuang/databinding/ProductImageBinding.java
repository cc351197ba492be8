/*
 * Loads the imageUrl string into a single GalsavelImageView, passing the width and height set
 * through the setters. Each input sets one bit in dirtyFlags (url 0x1, height 0x2, width 0x4), and
 * invalidateAll sets 0x8. executeBindings reloads the image whenever any bit in the mask 0xf is
 * present, so a change to any one input repeats the whole load. All mask changes happen under the
 * lock, followed by a rebind request.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.GalsavelImageView;

public class ProductImageBinding extends ViewDataBinding  {
    
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
        }
    
    public final GalsavelImageView image;
        // variables
        private String imageUrl;
        /**
         * height and width both default to 0, so a load that runs before setHeight or setWidth
         * passes 0 for that size.
         */
        private int height;
        private int width;
    
    private long dirtyFlags = -1;
    
        public ProductImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot: the root view is itself the image view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.image = (GalsavelImageView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    dirtyFlags = 0x8L;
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
                    if (BR.url == variableId) {
                            setImageUrl((String) variable);
                    }
                    else if (BR.height == variableId) {
                            // The cast unboxes an Integer, so passing null here throws
                            // NullPointerException.
                            setHeight((int) variable);
                    }
                    else if (BR.width == variableId) {
                            setWidth((int) variable);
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
    
            public void setImageUrl(String ImageUrl) {
            this.imageUrl = ImageUrl;
            synchronized(this) {
                        dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.url);
            super.requestRebind();
        }
            public void setHeight(int Height) {
            this.height = Height;
            synchronized(this) {
                        dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.height);
            super.requestRebind();
        }
            public void setWidth(int Width) {
            this.width = Width;
            synchronized(this) {
                        dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.width);
            super.requestRebind();
        }
    
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                // Zeroing the field together with the read means a setter during this pass sets a
                // bit for another pass.
                this.dirtyFlags = 0;
            }
            String imageUrl = this.imageUrl;
            int height = this.height;
            int width = this.width;

        // Example: setWidth and then setHeight before a pass give a mask of 0x6, and 0x6 & 0xf is
        // non-zero, so one load runs with both new sizes; a pass between the two calls means two
        // loads.
        if ((dirtyFlags & 0xfL) != 0) {
                // ic_load is passed for both drawable arguments, and width comes before height in
                // the argument order.
                GalsavelImageView.loadImage(this.image, imageUrl, getDrawableFromResource(this.image, R.drawable.ic_load), getDrawableFromResource(this.image, R.drawable.ic_load), width, height);
        }
        }
}
