/*
 * Binds the fragment_daily_bonus layout, whose two text views show "Coins won : " plus the
 * dailyitem's coins and "Tries left : " plus the user's tries. Unlike the other bindings here, it
 * observes both variables: setters and executeBindings register them, and onFieldChange turns
 * their property callbacks into dirty bits. executeBindings reads and clears the bits, rebuilds
 * only the strings whose inputs changed and writes them out. The two buttons and four relative
 * layouts are exposed by id with nothing bound to them.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevia.coinstomoney.BR;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.models.BindTest;
import com.britevia.coinstomoney.models.User;

public class FragmentDailyBonusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes. Six views are mapped by id to slots 3 to 8, after the root (0) and the two
        // text views (1 and 2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlv1, 3);
        sViewsWithIds.put(R.id.rlv2, 4);
        sViewsWithIds.put(R.id.rlv3, 5);
        sViewsWithIds.put(R.id.rlv4, 6);
        sViewsWithIds.put(R.id.btnTryAgain, 7);
        sViewsWithIds.put(R.id.btnWatchVideo, 8);
    }
    // views
    @NonNull
    public final Button btnTryAgain;
    @NonNull
    public final Button btnWatchVideo;
    @NonNull
    public final RelativeLayout rlv1;
    @NonNull
    public final RelativeLayout rlv2;
    @NonNull
    public final RelativeLayout rlv3;
    @NonNull
    public final RelativeLayout rlv4;
    @NonNull
    public final TextView tvDailyCoins;
    @NonNull
    public final TextView tvDailyTries;
    // variables
    private BindTest mDailyitem;
    private User mUser;

    /**
     * Bits: 0x1 dailyitem replaced, 0x2 user replaced, 0x4 dailyitem.coins changed, 0x8 user.tries
     * changed, 0x10 invalidate-all.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDailyBonusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: local field 0 is dailyitem and 1 is user, the ids used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnTryAgain = (Button) bindings[7];
        this.btnWatchVideo = (Button) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlv1 = (RelativeLayout) bindings[3];
        this.rlv2 = (RelativeLayout) bindings[4];
        this.rlv3 = (RelativeLayout) bindings[5];
        this.rlv4 = (RelativeLayout) bindings[6];
        this.tvDailyCoins = (TextView) bindings[2];
        this.tvDailyCoins.setTag(null);
        this.tvDailyTries = (TextView) bindings[1];
        this.tvDailyTries.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no includes, only this binding's own flag is reset.
            mDirtyFlags = 0x10L;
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
        switch (variableId) {
            case BR.dailyitem :
                setDailyitem((BindTest) variable);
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
        // Registers the new item in observed slot 0 in place of the previous one before storing
        // it.
        updateRegistration(0, Dailyitem);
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
        updateRegistration(1, User);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called for property changes on an observed variable. Returning true marks the change as
        // used so a rebind follows; false ignores it.
        switch (localFieldId) {
            case 0 :
                return onChangeDailyitem((BindTest) object, fieldId);
            case 1 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDailyitem(BindTest Dailyitem, int fieldId) {
        // BR._all means the whole item changed and marks it replaced (0x1); a coins change marks
        // only 0x4; any other property is ignored.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.coins: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // Same pattern for the user: _all sets 0x2, tries sets 0x8, and other properties leave
        // this layout alone.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.tries: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock the setters and change handlers use, so a bit
        // set mid-pass survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        BindTest dailyitem = mDailyitem;
        User user = mUser;
        java.lang.Integer dailyitemCoins = null;
        java.lang.Integer userTries = null;
        java.lang.String stringCoinsWonDailyitemCoins = null;
        java.lang.String stringTriesLeftUserTries = null;

        // read value of: 'Coins won : ' + dailyitem.coins
        if ((dirtyFlags & 0x15L) != 0) {
                // Registering again keeps the observer on whatever item this pass reads.
                updateRegistration(0, dailyitem);
                if (dailyitem != null) {
                    // read dailyitem.coins
                    dailyitemCoins = dailyitem.getCoins();
                }
                // With no item, dailyitemCoins stays null and the text becomes "Coins won : null".
                stringCoinsWonDailyitemCoins = "Coins won : " + dailyitemCoins;
        }
        // read value of: 'Tries left : ' + user.tries
        if ((dirtyFlags & 0x1aL) != 0) {
                updateRegistration(1, user);
                if (user != null) {
                    // read user.tries
                    userTries = user.getTries();
                }
                stringTriesLeftUserTries = "Tries left : " + userTries;
        }
        // write value of: tvDailyCoins, tvDailyTries
        if ((dirtyFlags & 0x15L) != 0) {
                this.tvDailyCoins.setText(stringCoinsWonDailyitemCoins);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                this.tvDailyTries.setText(stringTriesLeftUserTries);
        }
    }

    @NonNull
    public static FragmentDailyBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDailyBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentDailyBonusBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_daily_bonus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDailyBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_daily_bonus, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDailyBonusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDailyBonusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's tag with an exception.
        if (!"layout/fragment_daily_bonus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDailyBonusBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): dailyitem
        flag 1 (0x2L): user
        flag 2 (0x4L): dailyitem.coins
        flag 3 (0x8L): user.tries
        flag 4 (0x10L): null
    flag mapping end*/
}
