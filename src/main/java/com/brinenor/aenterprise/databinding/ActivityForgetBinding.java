/*
 * Binds the views of the forget layout to typed final fields, using the same slot scheme and
 * dirty-flag cycle as the evidence detail binding. The id table gives 14 views the slots 1 to 14,
 * mapBindings fills a 15-entry array, and the constructor casts each field from its slot. No
 * variables are bound, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear a single flag bit. The static inflate and bind methods all end in DataBindingUtil or in
 * bind's tag check.
 */
package com.brinenor.aenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class ActivityForgetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each view id with the array index the constructor reads; index 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.title_id, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tvenregistnotary, 4);
        sViewsWithIds.put(R.id.tvennotary, 5);
        sViewsWithIds.put(R.id.tvusername, 6);
        sViewsWithIds.put(R.id.id_number, 7);
        sViewsWithIds.put(R.id.tvcode, 8);
        sViewsWithIds.put(R.id.registe_number, 9);
        sViewsWithIds.put(R.id.btn_yanzhengma, 10);
        sViewsWithIds.put(R.id.tvnewpassword, 11);
        sViewsWithIds.put(R.id.password, 12);
        sViewsWithIds.put(R.id.eyes, 13);
        // The last slot is 14, which matches the size of 15 passed to mapBindings. Both must
        // change together when a view is added.
        sViewsWithIds.put(R.id.sure, 14);
    }

    // views
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView btnYanzhengma;
    @NonNull
    public final ImageView eyes;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText idNumber;
    /**
     * The root container, held only so that its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText password;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText registeNumber;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final Button sure;
    @NonNull
    public final TextView titleId;
    @NonNull
    public final TextView tvcode;
    @NonNull
    public final TextView tvennotary;
    @NonNull
    public final TextView tvenregistnotary;
    @NonNull
    public final TextView tvnewpassword;
    @NonNull
    public final TextView tvusername;

    public ActivityForgetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds the array in one walk of the tree. For example, R.id.sure maps to 14, so the
        // Button is read from bindings[14].
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[3];
        this.btnYanzhengma = (TextView) bindings[10];
        this.eyes = (ImageView) bindings[13];
        this.idNumber = (com.brinenor.aenterprise.view.ClearEditText) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this runs, the root no longer carries the layout marker, so calling bind again on
        // it throws.
        this.mboundView0.setTag(null);
        this.password = (com.brinenor.aenterprise.view.ClearEditText) bindings[12];
        this.registeNumber = (com.brinenor.aenterprise.view.ClearEditText) bindings[9];
        this.reltitle = (RelativeLayout) bindings[1];
        this.sure = (Button) bindings[14];
        this.titleId = (TextView) bindings[2];
        this.tvcode = (TextView) bindings[8];
        this.tvennotary = (TextView) bindings[5];
        this.tvenregistnotary = (TextView) bindings[4];
        this.tvnewpassword = (TextView) bindings[11];
        this.tvusername = (TextView) bindings[6];
        setRootTag(root);
        // Called last, so that the requested rebind sees every field set. The flag moves from all
        // ones to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 marks the only binding bit as dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind is still queued. The value is 1 between invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true, because this layout declares no variables to
        // store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is tracked, so field changes never queue a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the lock, which ends the pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot through to DataBindingUtil, which builds the binding for
        // the inflated views.
        return DataBindingUtil.<ActivityForgetBinding>inflate(inflater, R.layout.activity_forget, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, with a null parent, then checked and bound by bind.
        return bind(inflater.inflate(R.layout.activity_forget, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityForgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the tag against the marker for this layout. Any other value, including null,
        // ends in a RuntimeException that shows the tag found.
        if (!"layout/activity_forget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
