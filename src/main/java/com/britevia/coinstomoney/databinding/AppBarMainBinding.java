/*
 * Binds the app_bar_main layout: a CoordinatorLayout root with a toolbar, a floating action button
 * and the included content_main layout. Like the activity binding above it, it holds dailyitem,
 * user and extras only to relay them to the included ContentMainBinding. Setters mark dirty bits
 * and request a rebind. executeBindings takes and clears the bits, forwards each variable whose
 * bit or the invalidate-all bit is set, then flushes the child.
 */
package com.britevia.coinstomoney.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevia.coinstomoney.BR;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.models.BindTest;
import com.britevia.coinstomoney.models.Extras;
import com.britevia.coinstomoney.models.User;

public class AppBarMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, the content_main include under the root at 1, then toolbar 2 and fab
        // 3, mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"content_main"},
            new int[] {1},
            new int[] {R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fab, 3);
    }
    // views
    @NonNull
    public final ContentMainBinding contentMain;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final Toolbar toolbar;
    // variables
    private BindTest mDailyitem;
    private Extras mExtras;
    private User mUser;

    /**
     * Bits: 0x1 dailyitem, 0x2 user, 0x4 extras, 0x8 invalidate-all. The initial -1 is replaced by
     * 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final CoordinatorLayout mboundView0;

    public AppBarMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields: edits inside the three objects are not seen here, only calls to the
        // setters.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentMain = (ContentMainBinding) bindings[1];
        setContainedBinding(this.contentMain);
        this.fab = (FloatingActionButton) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root loses the layout tag checked in bind, so the same view cannot pass bind a
        // second time.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 replaces any earlier bits, since it already selects all three forwards.
            // contentMain is invalidated as well, so the refresh reaches its views.
            mDirtyFlags = 0x8L;
        }
        contentMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included content_main binding's pending work makes this binding pending too, because
        // executeBindings flushes it.
        if (contentMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.dailyitem :
                setDailyitem((BindTest) variable);
                break;
            case BR.extras :
                setExtras((Extras) variable);
                break;
            case BR.user :
                setUser((User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDailyitem(@Nullable BindTest Dailyitem) {
        this.mDailyitem = Dailyitem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public BindTest getDailyitem() {
        return mDailyitem;
    }
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }
    public void setExtras(@Nullable Extras Extras) {
        this.mExtras = Extras;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Nullable
    public Extras getExtras() {
        return mExtras;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap of flags happens under the setters' lock, so no bit set during a pass is lost;
        // a late bit waits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        BindTest dailyitem = mDailyitem;
        User user = mUser;
        Extras extras = mExtras;

        // write value of: contentMain.dailyitem, contentMain.user, contentMain.extras
        if ((dirtyFlags & 0x9L) != 0) {
                this.contentMain.setDailyitem(dailyitem);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                this.contentMain.setUser(user);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.contentMain.setExtras(extras);
        }
        // Flushes content_main now, after its variables are updated, instead of waiting for its
        // own scheduled pass.
        executeBindingsOn(contentMain);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AppBarMainBinding) DataBindingUtil.inflate(inflater, R.layout.app_bar_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds; the tag check in bind still applies.
        return bind(inflater.inflate(R.layout.app_bar_main, null, false), bindingComponent);
    }
    @NonNull
    public static AppBarMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws instead of being bound.
        if (!"layout/app_bar_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppBarMainBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): dailyitem
        flag 1 (0x2L): user
        flag 2 (0x4L): extras
        flag 3 (0x8L): null
    flag mapping end*/
}
