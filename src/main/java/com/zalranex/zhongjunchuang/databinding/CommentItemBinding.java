/*
 * Binds one product comment to a row layout: the user's avatar, name, comment text and the day
 * part of its add time. A caller hands a ProductComment to setComment or setVariable, which raises
 * bit 0x1 in dirtyFlags and asks for a rebind. executeBindings later takes and clears the flags;
 * if bit 0x1 or the invalidate-all bit 0x2 is set, it rereads every field and writes all four
 * views. dirtyFlags is the state shared between the setters and the binding pass, and every access
 * to it holds the object's lock.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.ProductComment;
import com.galsavel.core.util.DateUtil;
import com.galsavel.core.view.CircleImageView;
import com.galsavel.core.view.GalsavelImageView;

import java.util.Date;

public class CommentItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextView contentText;
    public final CircleImageView avatarImage;
    private final RelativeLayout rootLayout;
    private final TextView nameText;
    private final TextView dateText;

    /**
     * Last comment passed in. It may be null, in which case every text view receives null and the
     * avatar gets a null URL.
     */
    private ProductComment comment;

    // variable ids
    private static final int Comment = 53;

    /**
     * -1 marks every bit dirty, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;

    public CommentItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Collects the five tagged views into an array indexed by binding number: 0 is the root
        // layout, 1 the avatar, 2 the name, 3 the date and 4 the content. Both lookup tables are
        // null because no view is found by include or by id alone.
        final Object[] bindings = mapBindings(component, root, 5 /* numBindings */, sIncludes, sViewsWithIds);
        this.contentText = (TextView) bindings[4];
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.contentText.setTag(null);
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);

        setRootTag(root);
        // Forces a first full bind, so the views are filled even if setComment is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 0x2 on its own means rebind everything, so narrower
            // pending bits need not be kept.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id held in Comment (53) is accepted; any other id leaves the binding untouched
        // and returns false.
        if (Comment == variableId) {
            setComment((ProductComment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the flag is raised, so the pass scheduled by requestRebind sees
     * the new value.
     */
    public void setComment(ProductComment comment) {
        this.comment = comment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(Comment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets its bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductComment comment = this.comment;

        Date dateCreateTime = null;
        String dateCreateTimeToString = null;
        String commentUserHeader = null;
        String commentAddTime = null;
        String commentContent = null;
        String commentUsername = null;

        // Mask 0x3 covers both setComment (0x1) and invalidateAll (0x2); either one recomputes all
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

            commentUserHeader =  comment != null ? comment.getUserHeader() : null;
            commentAddTime =  comment != null ? comment.getAddTime() : null;
            commentContent = comment != null ? comment.getContent() : null;
            commentUsername = comment != null ? comment.getUsername() : null;
            // The add time is parsed with the full date-time pattern and then reformatted with the
            // date-only pattern, so dateText shows the day without the time of day.
            dateCreateTime = DateUtil.INSTANCE.parse2(commentAddTime, "yyyy-MM-dd HH:mm:ss");
            dateCreateTimeToString = DateUtil.INSTANCE.format2(dateCreateTime, "yyyy-MM-dd");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, commentContent);
            // Loads the avatar URL into the circular image, with the launcher icon passed twice as
            // the two fallback drawables.
            GalsavelImageView.loadImage(this.avatarImage, commentUserHeader, getDrawableFromResource(this.avatarImage, R.drawable.ic_launcher), getDrawableFromResource(this.avatarImage, R.drawable.ic_launcher));
            TextViewBindingAdapter.setText(this.nameText, commentUsername);
            TextViewBindingAdapter.setText(this.dateText, dateCreateTimeToString);
        }
    }

}
