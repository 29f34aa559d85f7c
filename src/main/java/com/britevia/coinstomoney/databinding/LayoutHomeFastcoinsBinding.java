/*
 * Binds the home-screen quick-coins layout to an App model and shows its check-in and invite coin
 * amounts on three buttons, each with a plus sign in front. Views are captured into fields by slot
 * index at construction. setApp and App property notifications only set bits in mDirtyFlags and
 * request a rebind. executeBindings then reads and clears those bits and uses two masks, so a
 * check-in change touches only the check-in button and an invite change only the two invite
 * buttons, while a new App or a full invalidation refreshes all three.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.britevia.coinstomoney.BR;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.models.App;

public class LayoutHomeFastcoinsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView CheckInImg;
    public final ImageView FillInviteImg;
    public final ImageView FillPromotionImg;
    public final Button homeCheckIn;
    public final Button homeInviteCode;
    public final Button homeInviteFriends;
    public final Button homePromoCode;
    public final ImageView inviteFriendsImg;
    public final RelativeLayout layoutCheckIn;
    public final LinearLayout layoutCheckInInfo;
    public final RelativeLayout layoutFillInvite;
    public final RelativeLayout layoutFillPromo;
    public final RelativeLayout layoutInviteFriends;
    public final LinearLayout linInviteCode;
    public final LinearLayout linInviteFriends;
    public final LinearLayout linPromoCode;
    private App mApp;
    /**
     * Bit set of pending work: 1 means the App was replaced or all its properties changed, 2 means
     * checkInCoins changed, 4 means inviteCoins changed, and 8 means a full invalidation. The
     * constructor's invalidateAll replaces the initial -1 with 8.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_checkIn, 4);
        sViewsWithIds.put(R.id.CheckIn_img, 5);
        sViewsWithIds.put(R.id.layout_checkIn_info, 6);
        sViewsWithIds.put(R.id.layout_InviteFriends, 7);
        sViewsWithIds.put(R.id.inviteFriends_img, 8);
        sViewsWithIds.put(R.id.lin_InviteFriends, 9);
        sViewsWithIds.put(R.id.layout_FillInvite, 10);
        sViewsWithIds.put(R.id.FillInvite_img, 11);
        sViewsWithIds.put(R.id.lin_InviteCode, 12);
        sViewsWithIds.put(R.id.layout_FillPromo, 13);
        sViewsWithIds.put(R.id.FillPromotion_img, 14);
        sViewsWithIds.put(R.id.lin_PromoCode, 15);
        sViewsWithIds.put(R.id.homePromoCode, 16);
    }

    public LayoutHomeFastcoinsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Seventeen slots: 0 is the root, 1 to 3 are the bound buttons, and 4 to 16 are the views
        // listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.CheckInImg = (ImageView) bindings[5];
        this.FillInviteImg = (ImageView) bindings[11];
        this.FillPromotionImg = (ImageView) bindings[14];
        this.homeCheckIn = (Button) bindings[1];
        // Tags are cleared only on the views that take part in binding (the three bound buttons
        // and the root), after they are captured.
        this.homeCheckIn.setTag(null);
        this.homeInviteCode = (Button) bindings[3];
        this.homeInviteCode.setTag(null);
        this.homeInviteFriends = (Button) bindings[2];
        this.homeInviteFriends.setTag(null);
        this.homePromoCode = (Button) bindings[16];
        this.inviteFriendsImg = (ImageView) bindings[8];
        this.layoutCheckIn = (RelativeLayout) bindings[4];
        this.layoutCheckInInfo = (LinearLayout) bindings[6];
        this.layoutFillInvite = (RelativeLayout) bindings[10];
        this.layoutFillPromo = (RelativeLayout) bindings[13];
        this.layoutInviteFriends = (RelativeLayout) bindings[7];
        this.linInviteCode = (LinearLayout) bindings[12];
        this.linInviteFriends = (LinearLayout) bindings[9];
        this.linPromoCode = (LinearLayout) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 passes both the 11 and the 13 masks in executeBindings, so a full invalidation
            // rewrites all three buttons.
            this.mDirtyFlags = 8;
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
     * Only BR.app is recognised. Other ids return false, and a value that is not an App fails the
     * cast.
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
        // Observes the new App as local field 0, so its property notifications arrive through
        // onFieldChange and onChangeApp.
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
     * Each recognised property sets its own bit and returns true to request a rebind. Unlisted
     * properties return false and cause no update.
     */
    private boolean onChangeApp(App app, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.checkInCoins:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.inviteCoins:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        String StringInviteCoinsApp = null;
        String StringCheckInCoinsAp = null;
        synchronized (this) {
            // The flags are snapshotted and zeroed under the lock, so changes during this pass set
            // new bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        App app = this.mApp;
        Integer inviteCoinsApp = null;
        Integer checkInCoinsApp = null;
        // Mask 15 covers all four bits. The App is re-registered, then each string is computed
        // only when its own mask matches.
        if ((dirtyFlags & 15) != 0) {
            updateRegistration(0, app);
            // 13 = 1 | 4 | 8, meaning a new App, an inviteCoins change or a full invalidation. For
            // example, an inviteCoins notification alone gives 4 & 13 = 4 and 4 & 11 = 0, so only
            // the invite text is rebuilt.
            if ((dirtyFlags & 13) != 0) {
                if (app != null) {
                    inviteCoinsApp = app.getInviteCoins();
                }
                // If getInviteCoins returns 50 this is "+50"; with no App the value stays null and
                // the text becomes "+null".
                StringInviteCoinsApp = "+" + inviteCoinsApp;
            }
            // 11 = 1 | 2 | 8, the check-in counterpart of mask 13.
            if ((dirtyFlags & 11) != 0) {
                if (app != null) {
                    checkInCoinsApp = app.getCheckInCoins();
                }
                StringCheckInCoinsAp = "+" + checkInCoinsApp;
            }
        }
        // The setText masks match the ones used when computing, so a button is written only in a
        // pass where its string was built; otherwise it would receive null.
        if ((dirtyFlags & 11) != 0) {
            this.homeCheckIn.setText(StringCheckInCoinsAp);
        }
        if ((dirtyFlags & 13) != 0) {
            this.homeInviteCode.setText(StringInviteCoinsApp);
            // Both invite buttons show the same amount string.
            this.homeInviteFriends.setText(StringInviteCoinsApp);
        }
    }

    @NonNull
    public static LayoutHomeFastcoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeFastcoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping this layout id to this binding class.
        return (LayoutHomeFastcoinsBinding) DataBindingUtil.inflate(inflater, R.layout.layout_home_fastcoins, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutHomeFastcoinsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeFastcoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and routes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.layout_home_fastcoins, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutHomeFastcoinsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeFastcoinsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's tag, including a view with no tag, is
        // rejected with a RuntimeException.
        if ("layout/layout_home_fastcoins_0".equals(view.getTag())) {
            return new LayoutHomeFastcoinsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
