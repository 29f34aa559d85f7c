/*
 * Binds a Prize to a LinearLayout row with two text views. The prize label becomes "For The
 * <label>" in bookAuthorsTextview, and the value becomes "<value>$" in bookTitleTextview. The
 * static inflate and bind methods build the binding, and the constructor collects the views and
 * marks everything dirty. setPrize and invalidateAll set bits in mDirtyFlags and request a rebind,
 * and executeBindings later takes and clears those bits and writes both texts. The prize is not
 * observed, so changes inside the same Prize object only appear after setPrize or invalidateAll
 * runs again.
 */
package com.britevia.coinstomoney.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevia.coinstomoney.BR;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.classes.Prize;

public class LayoutPrizeListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final TextView bookAuthorsTextview;
    @NonNull
    public final TextView bookTitleTextview;
    // variables
    private Prize mPrize;

    /**
     * Bit 0x1 marks a new prize and 0x2 a full invalidation; starting at -1 sets every bit, so the
     * binding counts as pending until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutPrizeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 tells the base class that no observable objects are tracked here.
        super(bindingComponent, root, 0);
        // Collects 3 views: slot 0 is the root and slots 1 and 2 are the text views, found through
        // their binding tags, which the setTag(null) calls below then clear.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bookAuthorsTextview = (TextView) bindings[2];
        this.bookAuthorsTextview.setTag(null);
        this.bookTitleTextview = (TextView) bindings[1];
        this.bookTitleTextview.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; 0x2 still falls inside the 0x3 mask in
            // executeBindings, so both texts are rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.prize is accepted; any other id returns false so the caller knows this layout
        // has no such variable, and a non-Prize object for BR.prize fails the cast.
        switch (variableId) {
            case BR.prize :
                setPrize((Prize) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPrize(@Nullable Prize Prize) {
        this.mPrize = Prize;
        // The bit is set under the lock because executeBindings reads and clears the flags in one
        // locked step, so a prize set after that snapshot keeps its bit for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public Prize getPrize() {
        return mPrize;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers no observable field, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together, so updates made while binding runs set fresh bits
        // and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Prize Prize = mPrize;
        java.lang.String StringForTheLabelPri = null;
        java.lang.String valuePrize1 = null;
        java.lang.String labelPrize = null;
        Integer valuePrize2 = null;

        // read value of: 'Prize.label', 'Prize.value', 'For The ' + Prize.label, Prize.value + '$'
        if ((dirtyFlags & 0x3L) != 0) {
    
            // With a null prize both reads stay null, and the concatenations below yield "For The
            // null" and "null$".
            if (Prize != null) {
                // read value of: Prize.label, Prize.value
                labelPrize = Prize.getLabel();
                valuePrize2 = Prize.getValue();
            }


            // read value of: 'For The ' + Prize.label, Prize.value + '$'
            StringForTheLabelPri = "For The " + labelPrize;
            // For a prize labelled "Gold" with value 5 the two texts are "For The Gold" and "5$".
            valuePrize1 = valuePrize2 + "$";
        }
        // write value of: bookAuthorsTextview, bookTitleTextview
        if ((dirtyFlags & 0x3L) != 0) {
    
                this.bookAuthorsTextview.setText(StringForTheLabelPri);
                this.bookTitleTextview.setText(valuePrize1);
        }
    }

    @NonNull
    public static LayoutPrizeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // These overloads fall back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPrizeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (LayoutPrizeListBinding)DataBindingUtil.inflate(inflater, com.britevia.coinstomoney.R.layout.layout_prize_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutPrizeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPrizeListBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to bind, which checks its tag before
        // constructing the binding.
        return bind(inflater.inflate(com.britevia.coinstomoney.R.layout.layout_prize_list, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutPrizeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPrizeListBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A view whose tag is not the one set on the layout_prize_list root, including an untagged
        // view, is rejected with a RuntimeException.
        if (!"layout/layout_prize_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPrizeListBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): prize
        flag 1 (0x2L): null
    flag mapping end*/
}
