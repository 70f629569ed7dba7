package com.brinenor.aenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinenor.aenterprise.R;

/**
 * Holds direct references to the views of home_fragment that have ids; no variables or expressions
 * are bound.
 */
public class HomeFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View id to slot in the mapBindings array. Slot 0 is the root, so ids start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notaryname, 1);
        sViewsWithIds.put(R.id.appset, 2);
        sViewsWithIds.put(R.id.rel_online, 3);
        sViewsWithIds.put(R.id.rel_offline, 4);
        sViewsWithIds.put(R.id.rel_wgshbq, 5);
        sViewsWithIds.put(R.id.tv_wgshbq, 6);
        sViewsWithIds.put(R.id.lin_yzgz, 7);
        sViewsWithIds.put(R.id.companyisaudithome, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.rv_business_cd, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView appset;
    @NonNull
    public final android.widget.TextView companyisaudithome;
    @NonNull
    public final android.widget.LinearLayout linYzgz;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView notaryname;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout relOffline;
    @NonNull
    public final android.widget.RelativeLayout relOnline;
    @NonNull
    public final android.widget.RelativeLayout relWgshbq;
    @NonNull
    public final android.widget.ListView rvBusinessCd;
    @NonNull
    public final android.widget.TextView tvWgshbq;

    public HomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the 10 ids above plus the root; a new id needs a larger count and a matching field.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appset = (android.widget.ImageView) bindings[2];
        this.companyisaudithome = (android.widget.TextView) bindings[8];
        this.linYzgz = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind() checked, before setRootTag ties this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.notaryname = (android.widget.TextView) bindings[1];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        this.relOffline = (android.widget.RelativeLayout) bindings[4];
        this.relOnline = (android.widget.RelativeLayout) bindings[3];
        this.relWgshbq = (android.widget.RelativeLayout) bindings[5];
        this.rvBusinessCd = (android.widget.ListView) bindings[10];
        this.tvWgshbq = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Sets the single dirty bit last, after every view field is assigned.
        invalidateAll();
    }

    /**
     * The lock guards the flags against a concurrent executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports true for any id and ignores the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags atomically, so a later invalidation waits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeFragmentBinding)DataBindingUtil.<HomeFragmentBinding>inflate(inflater, R.layout.home_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the root's layout_ attributes have no effect until it is attached.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view from another layout, or with no tag, throws here instead of binding the wrong views.
     */
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFragmentBinding(bindingComponent, view);
    }
}
