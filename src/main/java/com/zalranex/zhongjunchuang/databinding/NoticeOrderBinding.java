/*
 * Binds a notice screen to three variables: a flag for the status image, a NoticeOrder, and a flag
 * for the empty image. The setters set bits 1, 2 and 4, notify, and request a rebind.
 * invalidateAll sets bit 8, which every mask in executeBindings (9, 10, 12) includes.
 * executeBindings copies and clears the flags under the lock, works out the visibilities and the
 * order's message and header, then applies only the groups whose bits are set. Without an order,
 * the header layout is hidden and the message text is set to null.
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
import com.galsavel.core.view.CircleImageView;
import com.galsavel.core.view.PullToRefreshView;
import com.galsavel.core.view.GalsavelImageView;

public class NoticeOrderBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * menu_tab maps to slot 6 and list to slot 7; neither view has an expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.menu_tab, 6);
        sViewsWithIds.put(R.id.list, 7);
    }

    public final ImageView statusImage;
    public final PullToRefreshView refreshView;
    public final RecyclerView orderList;
    public final LinearLayout headerLayout;
    private final RelativeLayout viewRoot;
    private final CircleImageView avatarImage;
    private final ImageView emptyImage;
    private final TextView messageText;
    private NoticeOrder order;
    private boolean showHeader;
    private boolean showImage;
    /**
     * Bits: 1 showImage, 2 order, 4 showHeader, 8 full refresh. Starting at -1 makes the first
     * bind apply every group.
     */
    private long mDirtyFlags = -1L;

    public NoticeOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots, indexes 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.statusImage = (ImageView) bindings[2];
        this.statusImage.setTag(null);
        this.refreshView = (PullToRefreshView) bindings[7];
        this.viewRoot = (RelativeLayout) bindings[0];
        this.viewRoot.setTag(null);
        this.emptyImage = (ImageView) bindings[1];
        this.emptyImage.setTag(null);
        this.avatarImage = (CircleImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.messageText = (TextView) bindings[5];
        this.messageText.setTag(null);
        this.orderList = (RecyclerView) bindings[6];
        this.headerLayout = (LinearLayout) bindings[3];
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // BR.top maps to showImage, BR.notice to the order, and BR.noData to showHeader. A null
        // for top or noData throws when it is unboxed to boolean.
        if (BR.top == variableId) {
            setShowImage(((Boolean) value).booleanValue());
        } else if (BR.notice == variableId) {
            setOrder((NoticeOrder) value);
        } else if (BR.noData == variableId) {
            setShowHeader((Boolean) value);
        } else {
            return false;
        }
        return true;
    }

    public void setOrder(NoticeOrder order) {
        this.order = order;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.notice);
        super.requestRebind();
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.top);
        super.requestRebind();
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.noData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final boolean value = showImage;
        final NoticeOrder order = this.order;
        final boolean headerHeader = showHeader;

        // Masks: 9 = showImage (1) or full (8), 10 = order (2) or full, 12 = showHeader (4) or
        // full.
        final boolean showImageVisibility = (dirtyFlags & 9L) != 0;
        final boolean orderNull = (dirtyFlags & 10L) != 0;
        final boolean mask = (dirtyFlags & 12L) != 0;

        int showImageVisibilityVal = View.VISIBLE;
        int orderNullInt = 0;
        String orderMessage1 = null;
        String orderHeader1 = null;
        boolean orderNullOrder = false;
        int headerHeaderInt = 0;

        if (showImageVisibility) {
            if (showImageVisibility) {
                if (value) {
                    // Bits 512 and 256, like 32/16 and 128/64 below, only record the branch taken;
                    // nothing later reads them.
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            // For example, showImage false gives GONE. When bit 9 is clear, the default VISIBLE is
            // computed but never applied.
            showImageVisibilityVal = value ? View.VISIBLE : View.GONE;
        }


        if ((dirtyFlags & 10L) != 0) {
            if (orderNull) {
                // orderNullOrder is true when an order is present. Without one, the message and
                // header stay null.
                orderNullOrder = (order != null);

                if ((dirtyFlags & 10L) != 0) {
                    if (orderNullOrder) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                if (order != null) {
                    orderMessage1 = order.getMessage();
                    orderHeader1 = order.getHeader();
                }
                orderNullInt = orderNullOrder ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 12L) != 0) {
            if (mask) {
                if (headerHeader) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // showHeader sets the empty image's visibility, while the header layout follows
            // whether an order is set.
            headerHeaderInt = headerHeader ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 9L) != 0) {
            statusImage.setVisibility(showImageVisibilityVal);
        }
        if ((dirtyFlags & 12L) != 0) {
            emptyImage.setVisibility(headerHeaderInt);
        }
        if ((dirtyFlags & 10L) != 0) {
            // The header string is the image source, and the launcher icon serves as both the
            // placeholder and the error drawable.
            GalsavelImageView.loadImage(avatarImage, orderHeader1,
                    getDrawableFromResource(avatarImage, R.drawable.ic_launcher),
                    getDrawableFromResource(avatarImage, R.drawable.ic_launcher));
            TextViewBindingAdapter.setText(messageText, orderMessage1);
            headerLayout.setVisibility(orderNullInt);
        }
    }
}
