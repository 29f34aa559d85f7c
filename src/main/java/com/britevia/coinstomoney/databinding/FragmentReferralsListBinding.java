/*
 * Binds the referrals-list layout to an App model and rewrites two text views with the referral
 * percentage taken from it. Callers get an instance through inflate or bind, then pass an App to
 * setApp or setVariable. setApp and App property notifications only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and, when any of the three
 * low bits is set, rebuilds both strings from getRefsPercent.
 */
package com.britevia.coinstomoney.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevia.coinstomoney.BR;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.models.App;

public class FragmentReferralsListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills. Slots 0 to
     * 2 have no entry here, because they hold the root and the two text views that receive bound
     * text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Button btnLeaderboardListNoRefs;
    public final TextView leaderboardListCoins;
    public final TextView leaderboardListNbrRefs;
    public final LinearLayout leaderboardListNoRefs;
    private App mApp;
    /**
     * Bit set of pending work: 1 means the App was replaced or all its properties changed, 2 means
     * refsPercent changed, and 4 means a full invalidation. It starts at -1, but the constructor's
     * invalidateAll replaces that with 4.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    public final RecyclerView recycler;
    public final TextView textView8;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leaderboard_list_nbrRefs, 3);
        sViewsWithIds.put(R.id.leaderboard_list_Coins, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.leaderboard_list_noRefs, 6);
        sViewsWithIds.put(R.id.btn_leaderboard_list_noRefs, 7);
    }

    public FragmentReferralsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Eight slots: index 0 is the root, 1 and 2 are the bound text views, and 3 to 7 are the
        // views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnLeaderboardListNoRefs = (Button) bindings[7];
        this.leaderboardListCoins = (TextView) bindings[4];
        this.leaderboardListNbrRefs = (TextView) bindings[3];
        this.leaderboardListNoRefs = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root and the two bound text views have their tags cleared once captured, while views
        // reached only by id keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler = (RecyclerView) bindings[5];
        this.textView8 = (TextView) bindings[1];
        this.textView8.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills both texts, even before
        // any App has been set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any other pending bits are dropped, but 4 on its own
            // still passes the mask 7 check in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only BR.app is accepted. Any other id returns false, telling the caller this layout has no
     * such variable, and a value that is not an App fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case BR.app:
                setApp((App) variable);
                return true;
            default:
                return false;
        }
    }

    public void setApp(@Nullable App app) {
        // Registers this binding as the observer of the new App under local field id 0, which is
        // how the App's property changes later reach onFieldChange.
        updateRegistration(0, app);
        this.mApp = app;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        super.requestRebind();
    }

    @Nullable
    public App getApp() {
        return this.mApp;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeApp((App) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true tells the base class that the change matters and a rebind should follow.
     * Changes to any other App property return false and leave the texts alone.
     */
    private boolean onChangeApp(App app, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.refsPercent:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        String StringYouHaveNoRefer;
        String StringYouMakeRefsPer;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a change that arrives while
            // binding runs sets fresh bits and is handled by a later pass rather than lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String StringYouHaveNoRefer1 = null;
        App app = this.mApp;
        String StringYouMakeRefsPer1 = null;
        Integer refsPercentApp = null;
        // Mask 7 covers all three bits, so any pending change rebuilds both strings. For example,
        // a refsPercent notification sets bit 2, 2 & 7 = 2, and with getRefsPercent returning 10,
        // textView8 shows "You make 10% of their earnings".
        if ((dirtyFlags & 7) != 0) {
            // Registers again with whatever App is now in mApp, so observation follows the current
            // instance.
            updateRegistration(0, app);
            // With no App, refsPercentApp stays null and string concatenation writes the word null
            // into both texts.
            if (app != null) {
                refsPercentApp = app.getRefsPercent();
            }
            // The embedded \n breaks split the empty-state message across several lines in
            // mboundView2.
            StringYouHaveNoRefer = "You have no referrals \n start inviting your friends \n you will earn " + refsPercentApp;
            StringYouMakeRefsPer = "You make " + refsPercentApp;
            StringYouHaveNoRefer1 = StringYouHaveNoRefer + "% of their earnings";
            StringYouMakeRefsPer1 = StringYouMakeRefsPer + "% of their earnings";
        }
        if ((dirtyFlags & 7) != 0) {
            this.mboundView2.setText(StringYouHaveNoRefer1);
            this.textView8.setText(StringYouMakeRefsPer1);
        }
    }

    @NonNull
    public static FragmentReferralsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReferralsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id to DataBindingUtil, which inflates into the optional parent and
        // returns the binding; the cast relies on that layout mapping to this class.
        return (FragmentReferralsListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_referrals_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentReferralsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReferralsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.fragment_referrals_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentReferralsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReferralsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag. A view from another layout, or one with no
        // tag, ends in the RuntimeException below.
        if ("layout/fragment_referrals_list_0".equals(view.getTag())) {
            return new FragmentReferralsListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
