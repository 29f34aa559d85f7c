/*
 * Binds a User to the profile layout by caching the layout's views, watching the user for changes
 * and writing its name, email, coin count and PayPal email into four of those views. Setters and
 * change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock and rewrites just the views whose bits are set. The user is
 * watched through local field slot 0, so onFieldChange routes its property changes to
 * onChangeUser. Instances come from the static inflate and bind methods, and bind checks the
 * root's layout tag first.
 */
package com.britevia.coinstomoney.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britevia.coinstomoney.BR;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.models.User;

public class FragmentProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of the five views that carry no binding expression to slots 5 to 9 of the
        // array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPicture, 5);
        sViewsWithIds.put(R.id.input_layout_etPrNameValue, 6);
        sViewsWithIds.put(R.id.etPrNameValue, 7);
        sViewsWithIds.put(R.id.btnPrName, 8);
        sViewsWithIds.put(R.id.btnPrPaypal, 9);
    }
    // views
    @NonNull
    public final Button btnPrName;
    @NonNull
    public final Button btnPrPaypal;
    @NonNull
    public final EditText etPrNameValue;
    @NonNull
    public final EditText etPrPaypalValue;
    @NonNull
    public final TextInputLayout inputLayoutEtPrNameValue;
    @NonNull
    public final ImageView ivPicture;
    @NonNull
    public final TextView tvPrCoins;
    @NonNull
    public final TextView tvPrEmail;
    @NonNull
    public final TextView tvPrName;
    // variables
    private User mUser;

    /**
     * One bit per source of change, as the flag mapping at the end lists; starting at -1 sets
     * every bit until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView mboundView0;

    public FragmentProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable fields this binding watches: only the user, in slot 0.
        super(bindingComponent, root, 1);
        // Fills a 10-slot array with the layout's views: slots 0 to 4 are the bound views, found
        // by their binding tags, and slots 5 to 9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnPrName = (Button) bindings[8];
        this.btnPrPaypal = (Button) bindings[9];
        this.etPrNameValue = (EditText) bindings[7];
        this.etPrPaypalValue = (EditText) bindings[4];
        // Each bound view's lookup tag is cleared once the view has been found.
        this.etPrPaypalValue.setTag(null);
        this.inputLayoutEtPrNameValue = (TextInputLayout) bindings[6];
        this.ivPicture = (ImageView) bindings[5];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrCoins = (TextView) bindings[3];
        this.tvPrCoins.setTag(null);
        this.tvPrEmail = (TextView) bindings[2];
        this.tvPrEmail.setTag(null);
        this.tvPrName = (TextView) bindings[1];
        this.tvPrName.setTag(null);
        setRootTag(root);
        // Marks every view for the first pass, so the views are written even before any user is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only flag 3, which every write mask in executeBindings includes, so the next
            // pass rewrites all four views; the plain assignment also drops any bits already set.
            mDirtyFlags = 0x8L;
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
            case BR.user :
                setUser((User) variable);
                break;
            default:
                // Returns false for any other id, telling the caller that this layout has no such
                // variable.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(@Nullable User User) {
        // Moves the change listener from the previous user to the new one before the field is
        // replaced; passing a null user just drops the listener.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // Bit 0 is in every write mask, so a new user refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot registered, so any other id is ignored.
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // _all is treated like a new user, while each known property sets only its own bit: coins
        // rewrites just tvPrCoins and paypalEmail just etPrPaypalValue; any other field returns
        // false and leaves the views untouched.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.coins: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.paypalEmail: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits under the lock means a change that lands while the
            // views are being written sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        User user = mUser;
        java.lang.String userName = null;
        java.lang.String userEmail = null;
        java.lang.Integer userCoins = null;
        java.lang.String userCoinsStringCoins = null;
        java.lang.String userPaypalEmail = null;

        // 0xf is any of the four bits. For example, a coins notification leaves 0x2, which passes
        // 0xb but not 0x9 or 0xd, so only tvPrCoins is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
                // Registers the current user again, so the listener stays on the object being
                // read.
                updateRegistration(0, user);

            if ((dirtyFlags & 0x9L) != 0) {
                // With no user the strings stay null, which clears the text views.
                if (user != null) {
                    // read user.name, user.email
                    userName = user.getName();
                    userEmail = user.getEmail();
                }
            }
            // The coin label is built even when there is no user, so a null user shows the text
            // null coins.
            if ((dirtyFlags & 0xbL) != 0) {
                if (user != null) {
                    // read user.coins
                    userCoins = user.getCoins();
                }
                // read user.coins + ' coins'
                userCoinsStringCoins = userCoins + " coins";
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (user != null) {
                    // read user.paypalEmail
                    userPaypalEmail = user.getPaypalEmail();
                }
            }
        }
        // write value of: tvPrName, tvPrEmail, tvPrCoins, etPrPaypalValue
        if ((dirtyFlags & 0x9L) != 0) {
                this.tvPrEmail.setText(userEmail);
                this.tvPrName.setText(userName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                this.tvPrCoins.setText(userCoinsStringCoins);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                this.etPrPaypalValue.setText(userPaypalEmail);
        }
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentProfileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root and binds it.
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from another layout fails here rather
        // than with a bad cast later.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): user.coins
        flag 2 (0x4L): user.paypalEmail
        flag 3 (0x8L): null
    flag mapping end*/
}
