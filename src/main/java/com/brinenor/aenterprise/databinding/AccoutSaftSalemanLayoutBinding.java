/*
 * Binds the accout_saft_saleman_layout view tree to typed fields. A static table gives each of six
 * view ids a slot in an array. The constructor takes each view from its slot once, and callers
 * then use the public final fields directly. There are no binding variables or observed fields, so
 * the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and clears a
 * flag and never changes a view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class AccoutSaftSalemanLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * start at 1; for example, R.id.back goes to slot 2 and is cast to ImageView in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_id, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.company_name_txt, 3);
        sViewsWithIds.put(R.id.mobile_details_ly, 4);
        sViewsWithIds.put(R.id.mobile_txt, 5);
        sViewsWithIds.put(R.id.tv_modifypassword, 6);
    }

    public final ImageView back;
    public final TextView companyNameTxt;
    @NonNull
    private final LinearLayout mboundView0;
    public final RelativeLayout mobileDetailsLy;
    public final TextView mobileTxt;
    public final TextView titleId;
    public final TextView tvModifypassword;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor calls invalidateAll. Only executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public AccoutSaftSalemanLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 7 slots: the six mapped ids in slots 1 to 6 plus the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[2];
        this.companyNameTxt = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked. As a result, calling bind a second time on the
        // same root fails that check and throws.
        this.mboundView0.setTag(null);
        this.mobileDetailsLy = (RelativeLayout) bindings[4];
        this.mobileTxt = (TextView) bindings[5];
        this.titleId = (TextView) bindings[1];
        this.tvModifypassword = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single dirty bit and schedules a rebind; after that, hasPendingBindings stays
            // true until executeBindings runs.
            mDirtyFlags = 0x1L;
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
        // Stores nothing and returns true for any variableId or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 observed fields, so every id falls to the default case and
        // reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the flags under the same lock as invalidateAll and hasPendingBindings.
        // No view depends on the flags, so clearing them is the whole effect.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AccoutSaftSalemanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccoutSaftSalemanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AccoutSaftSalemanLayoutBinding>inflate(inflater, R.layout.accout_saft_saleman_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AccoutSaftSalemanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccoutSaftSalemanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then passes the new root to bind for its
        // tag check.
        return bind(inflater.inflate(R.layout.accout_saft_saleman_layout, null, false), bindingComponent);
    }

    @NonNull
    public static AccoutSaftSalemanLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccoutSaftSalemanLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/accout_saft_saleman_layout_0". Any other view, or one
        // with no tag, throws a RuntimeException that includes the tag it found.
        if (!"layout/accout_saft_saleman_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccoutSaftSalemanLayoutBinding(bindingComponent, view);
    }
}
