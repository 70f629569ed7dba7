/*
 * Keeps typed references to the seven views of the apply_formboile layout, with a RelativeLayout
 * at the root, so callers work with fields such as applybtn and back directly. The inflate
 * overloads create the tree and pass it to bind or to DataBindingUtil, and bind verifies the
 * root's layout tag before constructing. The constructor maps the tree once, casts each slot,
 * clears the root tag and registers itself on the root. With nothing observed and variables
 * ignored, the dirty flag only tracks a pending rebind, and executeBindings updates no view.
 */
package com.brinenor.aenterprise.databinding;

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
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class ApplyFormboileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six ids take slots 1 to 6. Slot 0 holds the root, which gives a 7-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.imagelogo, 2);
        sViewsWithIds.put(R.id.tvydly, 3);
        sViewsWithIds.put(R.id.lin1, 4);
        sViewsWithIds.put(R.id.entvmessage, 5);
        sViewsWithIds.put(R.id.applybtn, 6);
    }
    // views
    @NonNull
    public final Button applybtn;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView entvmessage;
    @NonNull
    public final ImageView imagelogo;
    @NonNull
    public final LinearLayout lin1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvydly;
    /**
     * Initialised to -1 so a rebind shows as pending immediately. invalidateAll then replaces it
     * with 0x1.
     */
    private long mDirtyFlags = -1;

    public ApplyFormboileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers 0 observed fields with the base class, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        // One walk over the tree fills 7 slots: the root in slot 0 and the mapped views in slots 1
        // to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Casts fail with ClassCastException if the layout's view type differs, for example if
        // R.id.applybtn is not a Button.
        this.applybtn = (Button) bindings[6];
        this.back = (ImageView) bindings[1];
        this.entvmessage = (TextView) bindings[5];
        this.imagelogo = (ImageView) bindings[2];
        this.lin1 = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag after mapping, so bind rejects this root from now on.
        this.mboundView0.setTag(null);
        this.tvydly = (TextView) bindings[3];
        // Lets the library find this binding from the root view.
        setRootTag(root);
        // Sets the dirty flag and schedules executeBindings for a later pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Held under the same lock that executeBindings uses to read and clear the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending; both -1 and 0x1 qualify.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both arguments are ignored, and every id is reported as set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flag atomically with respect to invalidateAll. No view is
            // changed from the value read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ApplyFormboileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApplyFormboileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.apply_formboile through DataBindingUtil. When attachToRoot is false,
        // root only contributes layout parameters.
        return (ApplyFormboileBinding)DataBindingUtil.<ApplyFormboileBinding>inflate(inflater, R.layout.apply_formboile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ApplyFormboileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApplyFormboileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A detached inflate with no parent, followed by the same tag check that bind applies.
        return bind(inflater.inflate(R.layout.apply_formboile, null, false), bindingComponent);
    }
    @NonNull
    public static ApplyFormboileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApplyFormboileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the tag "layout/apply_formboile_0"; any other value, including null or a tag
        // already cleared by a previous construction, throws RuntimeException.
        if (!"layout/apply_formboile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApplyFormboileBinding(bindingComponent, view);
    }
}
