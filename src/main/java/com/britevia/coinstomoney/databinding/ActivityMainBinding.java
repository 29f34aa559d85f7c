/*
 * Binds the activity_main layout: a DrawerLayout root holding the included app_bar_main layout and
 * a NavigationView. It keeps three variables, dailyitem, user and extras, and only passes them on
 * to the included AppBarMainBinding. Each setter records a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits, forwards the variables whose bit or the
 * invalidate-all bit is set, then runs the child's bindings.
 */
package com.britevia.coinstomoney.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevia.coinstomoney.BR;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.models.BindTest;
import com.britevia.coinstomoney.models.Extras;
import com.britevia.coinstomoney.models.User;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the root is 0, the app_bar_main include under the root takes slot
        // 1, and nav_view is mapped by id to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"app_bar_main"},
            new int[] {1},
            new int[] {R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_view, 2);
    }
    // views
    @NonNull
    public final AppBarMainBinding appBarMain;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navView;
    // variables
    private BindTest mDailyitem;
    private Extras mExtras;
    private User mUser;

    /**
     * Bits: 0x1 dailyitem, 0x2 user, 0x4 extras, 0x8 invalidate-all. The value -1 sets every bit
     * until the constructor's invalidateAll stores 0x8.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so changes inside the variables never reach onFieldChange; only
        // the setters cause a rebind.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appBarMain = (AppBarMainBinding) bindings[1];
        setContainedBinding(this.appBarMain);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Clears the layout tag that bind checked, so calling bind again on this same root fails
        // that check.
        this.drawerLayout.setTag(null);
        this.navView = (NavigationView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already selects every forward in
            // executeBindings. The child is invalidated too, so its own views refresh.
            mDirtyFlags = 0x8L;
        }
        appBarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it as part
        // of this binding.
        if (appBarMain.hasPendingBindings()) {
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
        // Flags are read and cleared under the same lock the setters use. A setter racing with
        // this pass either lands before the read or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        BindTest dailyitem = mDailyitem;
        User user = mUser;
        Extras extras = mExtras;

        // write value of: appBarMain.dailyitem, appBarMain.user, appBarMain.extras
        if ((dirtyFlags & 0x9L) != 0) {
                this.appBarMain.setDailyitem(dailyitem);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                this.appBarMain.setUser(user);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.appBarMain.setExtras(extras);
        }
        // Runs the child's pending bindings right after the forwards, so its views match the
        // values just passed.
        executeBindingsOn(appBarMain);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and bound directly; the overloads that
        // take a parent go through DataBindingUtil.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; any other view throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): dailyitem
        flag 1 (0x2L): user
        flag 2 (0x4L): extras
        flag 3 (0x8L): null
    flag mapping end*/
}
