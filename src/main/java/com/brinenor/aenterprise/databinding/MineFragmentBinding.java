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
 * Holds direct references to the views of mine_fragment that have ids; no variables or expressions
 * are bound.
 */
public class MineFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View id to slot in the mapBindings array. Slot 0 is the root, so ids start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.head_pic, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.user_company, 3);
        sViewsWithIds.put(R.id.relsetting, 4);
        sViewsWithIds.put(R.id.relinstrument, 5);
        sViewsWithIds.put(R.id.safe_account, 6);
        sViewsWithIds.put(R.id.tvaccount, 7);
        sViewsWithIds.put(R.id.personer_manager, 8);
        sViewsWithIds.put(R.id.add_lender, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout addLender;
    @NonNull
    public final android.widget.ImageView headPic;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout personerManager;
    @NonNull
    public final android.widget.RelativeLayout relinstrument;
    @NonNull
    public final android.widget.RelativeLayout relsetting;
    @NonNull
    public final android.widget.RelativeLayout safeAccount;
    @NonNull
    public final android.widget.RelativeLayout tvaccount;
    @NonNull
    public final android.widget.TextView userCompany;
    @NonNull
    public final android.widget.TextView userName;

    public MineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the 9 ids above plus the root; a new id needs a larger count and a matching field.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addLender = (android.widget.RelativeLayout) bindings[9];
        this.headPic = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind() checked, before setRootTag ties this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.personerManager = (android.widget.RelativeLayout) bindings[8];
        this.relinstrument = (android.widget.RelativeLayout) bindings[5];
        this.relsetting = (android.widget.RelativeLayout) bindings[4];
        this.safeAccount = (android.widget.RelativeLayout) bindings[6];
        this.tvaccount = (android.widget.RelativeLayout) bindings[7];
        this.userCompany = (android.widget.TextView) bindings[3];
        this.userName = (android.widget.TextView) bindings[2];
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
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MineFragmentBinding)DataBindingUtil.<MineFragmentBinding>inflate(inflater, R.layout.mine_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the root's layout_ attributes have no effect until it is attached.
     */
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.mine_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static MineFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view from another layout, or with no tag, throws here instead of binding the wrong views.
     */
    @NonNull
    public static MineFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/mine_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineFragmentBinding(bindingComponent, view);
    }
}
