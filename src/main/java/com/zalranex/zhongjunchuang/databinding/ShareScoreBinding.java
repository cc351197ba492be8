/*
 * Binds one score string into a text view of a layout that also holds a pull-to-refresh view.
 * setShareScore stores the string, sets bit 1 and requests a rebind, while invalidateAll sets bit
 * 2. executeBindings consumes both bits through mask 3 and writes the string, formatted into the
 * share_score resource, to the text view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.PullToRefreshView;

public class ShareScoreBinding extends ViewDataBinding {

    private final LinearLayout rootLayout;
    private final TextView scoreText;

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pull-to-refresh view has only an id and no binding, so it takes index 2, after the
        // root and the score text.
        sViewsWithIds.put(R.id.list, 2);
    }

    public final PullToRefreshView refreshView;

    private String shareScore;
    private long dirtyFlags;

    public ShareScoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.refreshView = (PullToRefreshView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);

        this.scoreText = (TextView) bindings[1];
        this.scoreText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the score, marks bit 1 and schedules a rebind; the text view changes only in the next
     * executeBindings.
     */
    public void setShareScore(String shareScore) {
        this.shareScore = shareScore;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.score);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so a full invalidation rewrites the score text even when
            // no score has been set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the score id is accepted, and its value is cast to String; any other id returns
        // false.
        if (BR.score != variableId) {
            return false;
        } else {
            setShareScore((String) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the pending bits together under the lock, so a score set during this
        // bind stays pending for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String shareScore = this.shareScore;
        String score = null;
        if ((dirtyFlags & 3L) != 0L) {
            // The stored score is the only format argument of the share_score resource, and the
            // formatted result is written to the text view below.
            score = this.scoreText.getResources().getString(R.string.share_score, new Object[]{shareScore});
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.scoreText, score);
        }
    }
}
