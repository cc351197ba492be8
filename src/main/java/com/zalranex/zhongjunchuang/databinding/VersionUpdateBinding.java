/*
 * Binds an update screen to a Version object and a progress number. The version's name fills a
 * formatted string resource, its update log is parsed as HTML into a second text view, and the
 * progress goes to a progress bar. Each setter stores its value, sets bit 0x1 (version) or 0x2
 * (progress) in mDirtyFlags under the lock and requests a rebind, while invalidateAll sets 0x4.
 * executeBindings takes and clears the bits, then updates the texts when mask 0x5 matches and the
 * bar when mask 0x6 matches.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Version;

public class VersionUpdateBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the launcher image has an id entry. Slots 1 to 3 hold the bound views and slot 0
        // holds the root, all below the count of 5 passed to mapBindings.
        sViewsWithIds.put(R.id.launcher, 4);
    }
    // views
    @NonNull
    public final ImageView launcher;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final TextView updateLog;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    public final TextView versionText;
    // variables
    private Version version;
    private int progress;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VersionUpdateBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.launcher = (ImageView) bindings[4];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.updateLog = (TextView) bindings[2];
        this.updateLog.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.versionText = (TextView) bindings[1];
        this.versionText.setTag(null);
        setRootTag(root);
        // Flags of 0x4 make the first pass fill both texts and the bar, even with a null version
        // and a progress of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null Version is accepted. A null passed for BR.progress throws NullPointerException when
        // unboxed to int.
        if (BR.version == variableId) {
            setVersion((Version) variable);
        }
        else if (BR.progress == variableId) {
            setProgress((int) variable);
        }
        else {
            // Unknown ids store nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * After storing the value, notifyPropertyChanged reports BR.version to listeners, and the
     * rebind then picks up the stored value.
     */
    public void setVersion(Version VersionValue) {
        this.version = VersionValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.version);
        super.requestRebind();
    }
    public void setProgress(int ProgressValue) {
        this.progress = ProgressValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step keeps any bit a setter sets during
            // the pass for the next one.
            mDirtyFlags = 0;
        }
        // The fields are copied into locals, so a setter call made partway through this pass does
        // not change the values it uses.
        Version version = this.version;
        int progress = this.progress;
        String versionTextAndroidStringUpdateToVersionVersionVersionName = null;
        Spanned updateLogSpanned = null;
        String versionVersionVersionName = null;
        String versionUpdateLog = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null version both strings stay null, so updateLog gets null text and the
                // format argument for the name is null.
                if(version != null) {
                    // read version.versionName
                    versionVersionVersionName = version.getVersionName();
                    // read version.updateLog
                    versionUpdateLog = version.getUpdateLog();
                }

                // read Html.fromHtml(version.updateLog)
                updateLogSpanned = versionUpdateLog != null ? Html.fromHtml(versionUpdateLog) : null;
                // read versionText.getResources().getString(R.string.update_to, version.versionName)
                versionTextAndroidStringUpdateToVersionVersionVersionName = versionText.getResources().getString(R.string.update_to, versionVersionVersionName);
        }
        // For example, setProgress(40) alone leaves flags of 0x2: 0x2 & 0x5 is 0, so no string is
        // built and no text is set, while 0x2 & 0x6 moves the bar to 40.
        if ((dirtyFlags & 0x6L) != 0) {
            this.progressBar.setProgress((int) progress);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Html.fromHtml turns the log's markup into styled Spanned text before it is set.
            TextViewBindingAdapter.setText(this.updateLog, updateLogSpanned);
            TextViewBindingAdapter.setText(this.versionText, versionTextAndroidStringUpdateToVersionVersionVersionName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
