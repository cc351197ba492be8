/*
 * Setting a News marks bit 0x1 and requests a rebind. invalidateAll, run by the constructor, marks
 * 0x2 for a full pass. executeBindings swaps the bits out under the lock and, if either is set,
 * writes the title and publish time into the two text views.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalranex.zhongjunchuang.BR;

import com.zalranex.zhongjunchuang.bean.News;

/**
 * Binds one News row of the news list (item_news): the title and the publish time.
 * Any other variable id is refused.
 */
public class NewsItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so the three slots hold only the root and the two bound text views.
        sViewsWithIds = null;
    }
    private News news;
    // views
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView timeText;

    public NewsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        // Stores this binding on the root view.
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits rather than adding to them.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.news == variableId) {
            // Anything other than a News or null fails this cast.
            setNews((News) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(News News) {
        this.news = News;
        synchronized(this) {
            // The lock guards only the flags; the field itself is written before it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.news);
        super.requestRebind();
    }

    public News getNews() {
        return news;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Bits set by a setter after this swap stay for the next pass.
            this.dirtyFlags = 0;
        }
        com.zalranex.zhongjunchuang.bean.News news = this.news;
        java.lang.String newsTitle = null;
        java.lang.String newsPublishTime = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null News writes null into both texts.
                if (news != null) {
                    newsTitle = news.getTitle();
                    newsPublishTime = news.getPublishTime();
                }
        }
        // Example: after setNews the flags are 0x1, which meets mask 0x3, so the title and time
        // are both set again.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, newsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, newsPublishTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change asks for a rebind.
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
