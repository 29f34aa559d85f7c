/*
 * Binds the content_main layout to three models: a BindTest item, a User and an Extras. Setters
 * and observed-field changes set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under a lock and writes only the views whose inputs changed. The
 * coin TextView shows user coins plus the item's coins with " coins" appended, and the other
 * TextView shows extras1. Only BindTest and User are registered as observables, so Extras changes
 * reach the screen only through its setter or invalidateAll.
 */
package com.britevia.coinstomoney.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.britevia.coinstomoney.BR;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.models.BindTest;
import com.britevia.coinstomoney.models.Extras;
import com.britevia.coinstomoney.models.User;

public class ContentMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without expressions to their slots in the array that mapBindings
     * fills. Slots 0 to 2 hold the root and the two bound TextViews, which are found by tag
     * instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner_wrapper_top, 3);
        sViewsWithIds.put(R.id.rlvCoins, 4);
        sViewsWithIds.put(R.id.rlvMessage, 5);
        sViewsWithIds.put(R.id.flContent, 6);
    }
    // views
    public final android.widget.FrameLayout bannerWrapperTop;
    public final android.widget.TextView fixedExtras1;
    public final android.widget.TextView fixedNbrCoins;
    public final android.widget.FrameLayout flContent;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.RelativeLayout rlvCoins;
    public final android.widget.RelativeLayout rlvMessage;
    // variables
    private BindTest mDailyitem;
    private Extras mExtras;
    private User mUser;

    /**
     * Bitmask of pending updates, with the flag meanings listed at the end of the class. The
     * constructor's invalidateAll replaces this all-bits start value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ContentMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 for dailyitem and slot 1 for user,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // 7 is the number of views in the layout tree that mapBindings collects into the bindings
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bannerWrapperTop = (android.widget.FrameLayout) bindings[3];
        this.fixedExtras1 = (android.widget.TextView) bindings[2];
        // Clears the tag that was used to locate this view during mapping.
        this.fixedExtras1.setTag(null);
        this.fixedNbrCoins = (android.widget.TextView) bindings[1];
        this.fixedNbrCoins.setTag(null);
        this.flContent = (android.widget.FrameLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlvCoins = (android.widget.RelativeLayout) bindings[4];
        this.rlvMessage = (android.widget.RelativeLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. Both execution masks, 0x3b and 0x24, contain it,
                // so the next pass refreshes both TextViews.
                mDirtyFlags = 0x20L;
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

    /**
     * Dispatches a variable by its BR id and returns false for ids this layout does not declare.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.dailyitem :
                setDailyitem((com.britevia.coinstomoney.models.BindTest) variable);
                break;
            case BR.extras :
                setExtras((com.britevia.coinstomoney.models.Extras) variable);
                break;
            case BR.user :
                setUser((com.britevia.coinstomoney.models.User) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDailyitem(BindTest Dailyitem) {
        // Registering in slot 0 routes property changes on the BindTest to onFieldChange with
        // localFieldId 0. Passing a new object moves the listener to it.
        updateRegistration(0, Dailyitem);
        this.mDailyitem = Dailyitem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public BindTest getDailyitem() {
        return mDailyitem;
    }
    public void setUser(User User) {
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public User getUser() {
        return mUser;
    }
    public void setExtras(Extras Extras) {
        // Extras is stored without registration, so changes inside it do not trigger a rebind on
        // their own.
        this.mExtras = Extras;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    public Extras getExtras() {
        return mExtras;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDailyitem((BindTest) object, fieldId);
            case 1 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDailyitem(BindTest dailyitem, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A coins-only change sets 0x8, which falls inside the 0x3b mask, so only the coin
            // text is rebuilt.
            case BR.coins: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUser(User user, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.coins: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one synchronized block, so changes that arrive during
        // this pass set fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer dailyitemCoins = null;
        java.lang.String userCoinsJavaLangString = null;
        com.britevia.coinstomoney.models.BindTest dailyitem = mDailyitem;
        com.britevia.coinstomoney.models.User user = mUser;
        java.lang.Integer userCoins = null;
        java.lang.String extrasExtras1JavaLangString = null;
        java.lang.String extrasExtras1 = null;
        com.britevia.coinstomoney.models.Extras extras = mExtras;

        // 0x3b combines dailyitem, user, their coins bits and invalidate-all, so any of them
        // rebuilds the coin text. Registering again here keeps the listeners on the current
        // objects.
        if ((dirtyFlags & 0x3bL) != 0) {
                updateRegistration(0, dailyitem);
                updateRegistration(1, user);

                // A missing object or null coins counts as 0 in the sum: user 120 plus item 30
                // shows "150 coins", and no user and no item shows "0 coins".
                if (dailyitem != null) {
                    // read dailyitem.coins
                    dailyitemCoins = dailyitem.getCoins();
                }
                if (user != null) {
                    // read user.coins
                    userCoins = user.getCoins();
                }

                // read user.coins + dailyitem.coins
                userCoinsJavaLangString = ( (userCoins == null ? 0 : userCoins) + (dailyitemCoins == null ? 0 : dailyitemCoins)) + "";
                // read " coins"
                userCoinsJavaLangString = ( (userCoinsJavaLangString) + (" coins"));
        }
        // 0x24 combines extras and invalidate-all. String concatenation turns a null extras or a
        // null extras1 into the text "null".
        if ((dirtyFlags & 0x24L) != 0) {



                if (extras != null) {
                    // read extras.extras1
                    extrasExtras1 = extras.getExtras1();
                }


                // read ("") + (extras.extras1)
                extrasExtras1JavaLangString = ("") + (extrasExtras1);
        }
        // Views are written only after all values are computed, and each one only when its mask
        // matched.
        if ((dirtyFlags & 0x24L) != 0) {
            this.fixedExtras1.setText(extrasExtras1JavaLangString);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            this.fixedNbrCoins.setText(userCoinsJavaLangString);
        }
    }
    public static ContentMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContentMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentMainBinding) DataBindingUtil.inflate(inflater, R.layout.content_main, root, attachToRoot, bindingComponent);
    }
    public static ContentMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ContentMainBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.content_main, null, false), bindingComponent);
    }
    public static ContentMainBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentMainBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from content_main carries this tag. Any other view throws here
        // instead of being cast into mismatched slots.
        if (!"layout/content_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentMainBinding(bindingComponent, view);
    }
    /* flag mapping
        0x1L: dailyitem
        0x2L: user
        0x4L: extras
        0x8L: dailyitem.coins
        0x10L: user.coins
        0x20L: invalidate all
    */
}
