/*
 * Binds a NoticeOrder, a visibility flag and a BaseZjcFragment to a notice row. The flag shows or
 * hides the image. The notice supplies a header string, which is passed to
 * GalsavelImageView.loadImage for the avatar, and the message text; whether the notice is null
 * decides if the clickable layout is shown. The fragment gets clicks on the image and the
 * clickable layout through one reused FragmentClickListener. dirtyFlags bits 0x1 (flag), 0x2
 * (notice) and 0x4 (fragment), plus 0x8 for a full refresh, form the masks 0x9, 0xa and 0xc, so
 * each input only updates its own views. The list view is only found by id.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.NoticeOrder;
import com.zalranex.zhongjunchuang.fragment.BaseZjcFragment;
import com.galsavel.core.view.CircleImageView;
import com.galsavel.core.view.GalsavelImageView;

public class NoticeOrderItemBinding extends ViewDataBinding  {
    
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            // The list has no binding expression, so it is placed in slot 5 by id.
            sViewsWithIds.put(R.id.list, 5);
        }
    
    public final ImageView image;
    public final RecyclerView list;
    private final RelativeLayout rootLayout;
    private final CircleImageView avatar;
    private final TextView messageText;
    public final LinearLayout clickableLayout;
        // variables
        private boolean visible;
        private NoticeOrder notice;
        private BaseZjcFragment fragment;

        // listeners
        private FragmentClickListener clickListener;
    
    private long dirtyFlags = -1;
    
        public NoticeOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the clickable layout at 1, the avatar at 2, the message at 3,
        // the image at 4 and the list at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[4];
        this.image.setTag(null);
        this.list = (RecyclerView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (CircleImageView) bindings[2];
        this.avatar.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x8 lies inside every mask (0x9, 0xa, 0xc), so the next pass redoes all
                    // views.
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
                    // The visibility flag is stored under BR.top, which setVisible also notifies
                    // with.
                    if (BR.top == variableId) {
                            // The cast unboxes a Boolean, so passing null here throws
                            // NullPointerException.
                            setVisible((boolean) variable);
                    }
                    else if (BR.notice == variableId) {
                            setNotice((NoticeOrder) variable);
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
    
            public void setVisible(boolean Visible) {
            this.visible = Visible;
            synchronized(this) {
                        dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.top);
            super.requestRebind();
        }
            public void setNotice(NoticeOrder Notice) {
            this.notice = Notice;
            synchronized(this) {
                        // Bit 0x2 redoes the avatar, the message and the clickable layout's
                        // visibility together.
                        dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.notice);
            super.requestRebind();
        }
            public void setFragment(BaseZjcFragment Fragment) {
            this.fragment = Fragment;
            synchronized(this) {
                        // Bit 0x4 reassigns the listeners on the image and the clickable layout.
                        dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.fragment);
            super.requestRebind();
        }
        /**
         * Returns the last notice passed to setNotice, whether or not a binding pass has run
         * since.
         */
        public NoticeOrder getNotice() {
            return notice;
        }
    
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = this.dirtyFlags;
                // Reading and zeroing in one locked step means a setter during this pass leaves a
                // bit for another pass.
                this.dirtyFlags = 0;
            }
            boolean visible = this.visible;
            int androidVisibleVISIBLEVISIBILITYVisible = 0;
            NoticeOrder notice = this.notice;
            BaseZjcFragment fragment = this.fragment;
            String NoticeMessageStringNull = null;
            String NoticeHeaderStringNull = null;
            int androidVisibleVISIBLEVISIBILITYNoticeNull = 0;
            boolean NoticeNull = false;
            View.OnClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        
        // Example: setVisible(true) alone gives mask 0x1; 0x1 & 0x9 is non-zero, so the image
        // becomes VISIBLE, while 0x1 & 0xa and 0x1 & 0xc are 0, so the notice views and listeners
        // are left as they were.
        if ((dirtyFlags & 0x9L) != 0) {

                if(visible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }


                    // read visible ? VISIBLE : GONE
                    androidVisibleVISIBLEVISIBILITYVisible = ((visible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

                    // A null notice leaves both strings null: loadImage gets a null header,
                    // setText gets null and, since NoticeNull is false, the clickable layout is
                    // set to GONE.
                    if (notice != null) {
                        // read notice.message
                        String NoticeMessage = notice.getMessage();
                        // read notice.header
                        String NoticeHeader = notice.getHeader();


                        NoticeMessageStringNull = NoticeMessage;
                        NoticeHeaderStringNull = NoticeHeader;
                    }


                // read notice != null
                NoticeNull = (notice) != (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(NoticeNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read notice != null ? View.VISIBLE : View.GONE
                androidVisibleVISIBLEVISIBILITYNoticeNull = ((NoticeNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null fragment the listener stays null and both views get a null listener.
                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new FragmentClickListener()) : clickListener).bind(fragment));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                    this.image.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
                    this.clickableLayout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                this.image.setVisibility(androidVisibleVISIBLEVISIBILITYVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // Both drawable arguments are ic_launcher, loaded through the avatar view each
                // time this block runs.
                GalsavelImageView.loadImage(this.avatar, NoticeHeaderStringNull, getDrawableFromResource(this.avatar, R.drawable.ic_launcher), getDrawableFromResource(this.avatar, R.drawable.ic_launcher));
                TextViewBindingAdapter.setText(this.messageText, NoticeMessageStringNull);
                // This depends on the notice bit, not the fragment bit, so the layout can be
                // VISIBLE while its listener is null if a notice is set but no fragment.
                this.clickableLayout.setVisibility(androidVisibleVISIBLEVISIBILITYNoticeNull);
        }
        }
        /**
         * Forwards View clicks to the bound fragment's onClick; the image and the clickable layout
         * share one instance, so rebinding affects both.
         */
        public static class FragmentClickListener implements View.OnClickListener{
            private BaseZjcFragment value;
            public FragmentClickListener bind(BaseZjcFragment value) {
                this.value = value;
                // Returns null for a null fragment so no listener is set; the stored value is null
                // then too.
                return value == null ? null : this;
            }
            @Override
            public void onClick(View arg0) {
                // Reads value at click time, so the most recently bound fragment gets the click.
                this.value.onClick(arg0); 
            }
        }
}
