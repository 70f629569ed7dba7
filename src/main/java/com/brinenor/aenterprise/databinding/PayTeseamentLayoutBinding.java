/*
 * Gives typed access to the views of the pay_teseament_layout resource: a back image, a submit
 * button, an image, three text views and a title bar, so callers need no findViewById. The static
 * inflate overloads either inflate through DataBindingUtil or inflate with no parent and then call
 * bind, which checks the root's tag and builds the binding. The constructor maps the view tree
 * once and fills every field from its slot. No variables are bound, so mDirtyFlags only records
 * that a rebind was requested, and executeBindings only clears it.
 */
package com.brinenor.aenterprise.databinding;

import android.databinding.DataBindingComponent;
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

public class PayTeseamentLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tv_addperson, 3);
        sViewsWithIds.put(R.id.pay_money, 4);
        sViewsWithIds.put(R.id.image_noict, 5);
        sViewsWithIds.put(R.id.pay_standard, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }

    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageView imageNoict;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView payMoney;
    @NonNull
    public final TextView payStandard;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final TextView tvAddperson;

    public PayTeseamentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and places each view whose id appears in sViewsWithIds at
        // its slot; R.id.btn_submit was put at 7, so bindings[7] is cast to Button. The size 8
        // must cover the highest slot in use.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[2];
        this.btnSubmit = (Button) bindings[7];
        this.imageNoict = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind checked, so a later static bind on this same view
        // fails that test.
        this.mboundView0.setTag(null);
        this.payMoney = (TextView) bindings[4];
        this.payStandard = (TextView) bindings[6];
        this.reltitle = (RelativeLayout) bindings[1];
        this.tvAddperson = (TextView) bindings[3];
        // Stores this binding on the root view so the data binding library can find it again from
        // the view.
        setRootTag(root);
        // Field initializers ran after super but before this body, so mDirtyFlags held all ones
        // here; this call narrows it to bit 0 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding sets; requestRebind runs outside the lock so
            // scheduling never happens while the monitor is held.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, so this stays true from invalidateAll until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags under the same lock invalidateAll uses, so
            // hasPendingBindings reports false once this has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static PayTeseamentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the library's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayTeseamentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns the binding for the inflated view.
        return (PayTeseamentLayoutBinding) android.databinding.DataBindingUtil.<PayTeseamentLayoutBinding>inflate(inflater, R.layout.pay_teseament_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayTeseamentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayTeseamentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the root's layout_ attributes are not applied
        // until the caller adds the view to a parent.
        return bind(inflater.inflate(R.layout.pay_teseament_layout, null, false), bindingComponent);
    }

    @NonNull
    public static PayTeseamentLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayTeseamentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout, or one whose tag an earlier binding already
        // cleared, fails here with an exception naming the tag it found.
        if (!"layout/pay_teseament_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayTeseamentLayoutBinding(bindingComponent, view);
    }
}
