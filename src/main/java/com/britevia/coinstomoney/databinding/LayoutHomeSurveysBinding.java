/*
 * Binds the home-screen surveys layout to an App model and writes its survey coin amount, with a
 * plus sign in front, onto the one button that receives bound text. setApp and the App's property
 * notifications set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and rewrites the button text whenever any bit is set.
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

public class LayoutHomeSurveysBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 2 and 3 are found by id. Slot 0 is the root and slot 1 is the button whose text
     * is bound.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView adcolonyVideosImg;
    public final Button btnShowPollfishSurvey;
    public final RelativeLayout layoutAdcolonyVideos;
    private App mApp;
    /**
     * Bits: 1 means the App was replaced or all its properties changed, 2 means surveyCoins
     * changed, 4 means a full invalidation. The constructor's invalidateAll replaces the initial
     * -1 with 4.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_adcolonyVideos, 2);
        sViewsWithIds.put(R.id.adcolonyVideos_img, 3);
    }

    public LayoutHomeSurveysBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots, indexed as described for sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.adcolonyVideosImg = (ImageView) bindings[3];
        this.btnShowPollfishSurvey = (Button) bindings[1];
        // The bound button and the root have their tags cleared after capture.
        this.btnShowPollfishSurvey.setTag(null);
        this.layoutAdcolonyVideos = (RelativeLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the button shows a value even before setApp is called; with no
        // App that value is "+null".
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 4 passes the mask 7 check on its own.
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
     * Only BR.app is recognised; other ids return false, and a value that is not an App fails the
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
        // Subscribes to the new App as local field 0 before storing it and requesting the rebind.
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
     * Only a change to all properties or to surveyCoins returns true and marks the binding dirty.
     * Other App properties are ignored.
     */
    private boolean onChangeApp(App app, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.surveyCoins:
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
        String StringSurveyCoinsApp = null;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a notification arriving
            // mid-pass leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        App app = this.mApp;
        Integer surveyCoinsApp = null;
        // Mask 7 covers all three bits. For example, a surveyCoins notification sets bit 2, 2 & 7
        // = 2, and with getSurveyCoins returning 20 the button reads "+20".
        if ((dirtyFlags & 7) != 0) {
            // Re-registers the current App so observation keeps following mApp.
            updateRegistration(0, app);
            if (app != null) {
                surveyCoinsApp = app.getSurveyCoins();
            }
            StringSurveyCoinsApp = "+" + surveyCoinsApp;
        }
        if ((dirtyFlags & 7) != 0) {
            this.btnShowPollfishSurvey.setText(StringSurveyCoinsApp);
        }
    }

    @NonNull
    public static LayoutHomeSurveysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeSurveysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent; the cast relies on that
        // layout mapping to this class.
        return (LayoutHomeSurveysBinding) DataBindingUtil.inflate(inflater, R.layout.layout_home_surveys, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutHomeSurveysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeSurveysBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, then checked and bound through bind.
        return bind(inflater.inflate(R.layout.layout_home_surveys, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutHomeSurveysBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHomeSurveysBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Anything else, including no tag, throws a
        // RuntimeException.
        if ("layout/layout_home_surveys_0".equals(view.getTag())) {
            return new LayoutHomeSurveysBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
