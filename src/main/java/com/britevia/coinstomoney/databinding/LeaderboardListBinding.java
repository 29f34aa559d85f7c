/*
 * Binds an App to the leaderboard_list layout, whose only bound output is the weekNbr text, set to
 * "#" followed by the app's week number. The fifteen views for three ranked entries and the
 * RecyclerView are located by id and exposed as fields, but nothing here writes to them. setApp
 * registers the App as an observable. A change to its weekNumber property, or a whole-object
 * notification, then sets a bit in mDirtyFlags through onFieldChange and leads to a rebind.
 * executeBindings takes and clears those bits under the object's lock and rewrites the text.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britevia.coinstomoney.BR;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.models.App;

public class LeaderboardListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the array built by mapBindings; slots 0 and 1 hold the
        // root and weekNbr, which are found by binding tags, so the ids here start at 2.
        sViewsWithIds.put(R.id.leader_list_img2, 2);
        sViewsWithIds.put(R.id.leader_list_rank2, 3);
        sViewsWithIds.put(R.id.leader_list_name2, 4);
        sViewsWithIds.put(R.id.leader_list_coins2, 5);
        sViewsWithIds.put(R.id.leader_list_refs2, 6);
        sViewsWithIds.put(R.id.leader_list_img1, 7);
        sViewsWithIds.put(R.id.leader_list_rank1, 8);
        sViewsWithIds.put(R.id.leader_list_name1, 9);
        sViewsWithIds.put(R.id.leader_list_coins1, 10);
        sViewsWithIds.put(R.id.leader_list_refs1, 11);
        sViewsWithIds.put(R.id.leader_list_img3, 12);
        sViewsWithIds.put(R.id.leader_list_rank3, 13);
        sViewsWithIds.put(R.id.leader_list_name3, 14);
        sViewsWithIds.put(R.id.leader_list_coins3, 15);
        sViewsWithIds.put(R.id.leader_list_refs3, 16);
        sViewsWithIds.put(R.id.recycler, 17);
    }
    // views
    @NonNull
    public final TextView leaderListCoins1;
    @NonNull
    public final TextView leaderListCoins2;
    @NonNull
    public final TextView leaderListCoins3;
    @NonNull
    public final ImageView leaderListImg1;
    @NonNull
    public final ImageView leaderListImg2;
    @NonNull
    public final ImageView leaderListImg3;
    @NonNull
    public final TextView leaderListName1;
    @NonNull
    public final TextView leaderListName2;
    @NonNull
    public final TextView leaderListName3;
    @NonNull
    public final TextView leaderListRank1;
    @NonNull
    public final TextView leaderListRank2;
    @NonNull
    public final TextView leaderListRank3;
    @NonNull
    public final TextView leaderListRefs1;
    @NonNull
    public final TextView leaderListRefs2;
    @NonNull
    public final TextView leaderListRefs3;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView weekNbr;
    // variables
    private App mApp;

    /**
     * Bit 0x1 marks a new or wholly changed app, 0x2 a weekNumber change and 0x4 a full
     * invalidation; -1 sets every bit until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public LeaderboardListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 1 reserves one observed-object slot, which setApp and executeBindings fill
        // with the App under local id 0.
        super(bindingComponent, root, 1);
        // 18 is the slot count: the root, weekNbr and the sixteen ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.leaderListCoins1 = (TextView) bindings[10];
        this.leaderListCoins2 = (TextView) bindings[5];
        this.leaderListCoins3 = (TextView) bindings[15];
        this.leaderListImg1 = (ImageView) bindings[7];
        this.leaderListImg2 = (ImageView) bindings[2];
        this.leaderListImg3 = (ImageView) bindings[12];
        this.leaderListName1 = (TextView) bindings[9];
        this.leaderListName2 = (TextView) bindings[4];
        this.leaderListName3 = (TextView) bindings[14];
        this.leaderListRank1 = (TextView) bindings[8];
        this.leaderListRank2 = (TextView) bindings[3];
        this.leaderListRank3 = (TextView) bindings[13];
        this.leaderListRefs1 = (TextView) bindings[11];
        this.leaderListRefs2 = (TextView) bindings[6];
        this.leaderListRefs3 = (TextView) bindings[16];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root and weekNbr have their binding tags cleared; the views found by id keep
        // the tags they already have.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[17];
        this.weekNbr = (TextView) bindings[1];
        this.weekNbr.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4 still falls inside the 0x7 mask checked in executeBindings, so the
            // week text is rewritten.
            mDirtyFlags = 0x4L;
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
        // Only BR.app is accepted; other ids return false, and an object that is not an App fails
        // the cast.
        switch (variableId) {
            case BR.app :
                setApp((App) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setApp(@Nullable App App) {
        // Puts a listener on the new App in slot 0 in place of whatever was registered there, so
        // its property changes reach onFieldChange.
        updateRegistration(0, App);
        this.mApp = App;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public App getApp() {
        return mApp;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeApp((App) object, fieldId);
        }
        return false;
    }
    private boolean onChangeApp(App App, int fieldId) {
        // Returning true lets the base class schedule a rebind; a change to any other single App
        // property returns false and leaves the text alone.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.weekNumber: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so changes made during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        App App = mApp;
        java.lang.Integer weekNumber = null;
        java.lang.String stringWeekNumber = null;

        // read app.weekNumber
        if ((dirtyFlags & 0x7L) != 0) {
    
                // Keeps slot 0 registered to the app taken from mApp just above.
                updateRegistration(0, App);
                // With no app or a null week the text becomes "#null"; with week 12 it becomes
                // "#12".
                if (App != null) {
                    // read app.weekNumber
                    weekNumber = App.getWeekNumber();
                }


                // read '#' + app.weekNumber
                stringWeekNumber = "#" + weekNumber;
        }
        // write value of: weekNbr
        if ((dirtyFlags & 0x7L) != 0) {
    
                this.weekNbr.setText(stringWeekNumber);
        }
    }

    @NonNull
    public static LeaderboardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaderboardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (LeaderboardListBinding)DataBindingUtil.inflate(inflater, com.britevia.coinstomoney.R.layout.leaderboard_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LeaderboardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaderboardListBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the root to bind, which checks its tag.
        return bind(inflater.inflate(com.britevia.coinstomoney.R.layout.leaderboard_list, null, false), bindingComponent);
    }
    @NonNull
    public static LeaderboardListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaderboardListBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one set on the leaderboard_list root, including an
        // untagged view, with a RuntimeException.
        if (!"layout/leaderboard_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeaderboardListBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): app._all
        flag 1 (0x2L): app.weekNumber
        flag 2 (0x4L): null
    flag mapping end*/
}
