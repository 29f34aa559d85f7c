/*
 * Binds the fragment_home layout: a ScrollView whose inner LinearLayout holds two included
 * layouts, fast coins and surveys. Two buttons and a rated-us layout are exposed by id. The single
 * variable, app, is not observed. setApp marks it dirty, and executeBindings hands the same App to
 * both included bindings before running their bindings.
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
import android.widget.ScrollView;

import com.britevia.coinstomoney.BR;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.models.App;

public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root 0, and the inner LinearLayout 1, which holds the two includes at 2 and
        // 3. The buttons and layout_ratedUs take 4 to 6 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"layout_home_fastcoins", "layout_home_surveys"},
            new int[] {2, 3},
            new int[] {R.layout.layout_home_fastcoins,
                R.layout.layout_home_surveys});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnShowRewardedVideo, 4);
        sViewsWithIds.put(R.id.btnShowDailyPrizesFragment, 5);
        sViewsWithIds.put(R.id.layout_ratedUs, 6);
    }
    // views
    @NonNull
    public final Button btnShowDailyPrizesFragment;
    @NonNull
    public final Button btnShowRewardedVideo;
    @NonNull
    public final LayoutHomeFastcoinsBinding layoutHomeFastcoins;
    @NonNull
    public final LayoutHomeSurveysBinding layoutHomeSurveys;
    @NonNull
    public final LinearLayout layoutRatedUs;
    // variables
    private App mApp;

    /**
     * Bit 0x1 is app and 0x2 is invalidate-all. The value stays -1 until the constructor's
     * invalidateAll stores 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnShowDailyPrizesFragment = (Button) bindings[5];
        this.btnShowRewardedVideo = (Button) bindings[4];
        this.layoutHomeFastcoins = (LayoutHomeFastcoinsBinding) bindings[2];
        setContainedBinding(this.layoutHomeFastcoins);
        this.layoutHomeSurveys = (LayoutHomeSurveysBinding) bindings[3];
        setContainedBinding(this.layoutHomeSurveys);
        this.layoutRatedUs = (LinearLayout) bindings[6];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Both unnamed container views lose their layout tags once mapped; bind only checks the
        // root's tag.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Both includes are invalidated too, so a full refresh reaches every view they bind.
        layoutHomeFastcoins.invalidateAll();
        layoutHomeSurveys.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, since executeBindings flushes
        // both.
        if (layoutHomeFastcoins.hasPendingBindings()) {
            return true;
        }
        if (layoutHomeSurveys.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the app id is accepted; any other id returns false.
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
        // This binding is not told of later changes inside the App. It forwards again only after
        // another setApp or invalidateAll.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the setter's lock, so a setApp during the pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        App app = mApp;

        // write value of: layoutHomeFastcoins.app, layoutHomeSurveys.app
        if ((dirtyFlags & 0x3L) != 0) {
                this.layoutHomeFastcoins.setApp(app);
                this.layoutHomeSurveys.setApp(app);
        }
        // Both includes are flushed on every pass, even when app did not change, so any bindings
        // they have pending are applied along with this one.
        executeBindingsOn(layoutHomeFastcoins);
        executeBindingsOn(layoutHomeSurveys);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view lacking this layout's tag makes bind throw.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): null
    flag mapping end*/
}
