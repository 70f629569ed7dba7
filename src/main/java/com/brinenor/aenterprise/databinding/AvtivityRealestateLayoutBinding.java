/*
 * Binds the views of the avtivity_realestate_layout screen to typed fields, so callers reach its
 * buttons, text views, edit box and four swipe-menu lists without looking each one up by id. A
 * static id-to-slot table drives one pass over the view tree in the constructor, and each field is
 * then read from its slot. The layout has no bound variables, so the dirty-flag methods only
 * record and clear a pending rebind and never update a view. Instances come from the static
 * inflate overloads or from bind on an already inflated view whose tag marks this layout.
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

import com.brinenor.aenterprise.R;

public class AvtivityRealestateLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array the constructor fills: slots 1 to 16 are taken
     * here and slot 0 holds the root, which is why the constructor asks for 17 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.image_more, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.edit_address, 4);
        sViewsWithIds.put(R.id.rv_seller, 5);
        sViewsWithIds.put(R.id.tvaddseller, 6);
        sViewsWithIds.put(R.id.rv_buyer, 7);
        sViewsWithIds.put(R.id.tv_addbuyer, 8);
        sViewsWithIds.put(R.id.recyleview_lx, 9);
        sViewsWithIds.put(R.id.tvaddlx, 10);
        sViewsWithIds.put(R.id.recyleview_pz, 11);
        sViewsWithIds.put(R.id.tvaddpz, 12);
        sViewsWithIds.put(R.id.next_btn, 13);
        sViewsWithIds.put(R.id.linoutbid, 14);
        sViewsWithIds.put(R.id.btnout, 15);
        sViewsWithIds.put(R.id.downloadev, 16);
    }
    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.Button btnout;
    @NonNull
    public final android.widget.Button downloadev;
    @NonNull
    public final android.widget.EditText editAddress;
    @NonNull
    public final android.widget.ImageView imageMore;
    @NonNull
    public final android.widget.LinearLayout linoutbid;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button nextBtn;
    @NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView recyleviewLx;
    @NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView recyleviewPz;
    @NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView rvBuyer;
    @NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView rvSeller;
    @NonNull
    public final android.widget.TextView tvAddbuyer;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvaddlx;
    @NonNull
    public final android.widget.TextView tvaddpz;
    @NonNull
    public final android.widget.TextView tvaddseller;

    public AvtivityRealestateLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero is the count of observed fields, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0);
        // Walks the tree under root once and stores each listed view in its mapped slot, with the
        // root in slot 0; each slot number must match the index read below, or a cast fails or a
        // field gets the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[1];
        this.btnout = (android.widget.Button) bindings[15];
        this.downloadev = (android.widget.Button) bindings[16];
        this.editAddress = (android.widget.EditText) bindings[4];
        this.imageMore = (android.widget.ImageView) bindings[2];
        this.linoutbid = (android.widget.LinearLayout) bindings[14];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag means a second bind on this view no longer passes the tag
        // check in bind.
        this.mboundView0.setTag(null);
        this.nextBtn = (android.widget.Button) bindings[13];
        this.recyleviewLx = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[9];
        this.recyleviewPz = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[11];
        this.rvBuyer = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[7];
        this.rvSeller = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[5];
        this.tvAddbuyer = (android.widget.TextView) bindings[8];
        this.tvAddress = (android.widget.TextView) bindings[3];
        this.tvaddlx = (android.widget.TextView) bindings[10];
        this.tvaddpz = (android.widget.TextView) bindings[12];
        this.tvaddseller = (android.widget.TextView) bindings[6];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Called last so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A single bit is enough because the layout has no variables; any nonzero value
                // makes hasPendingBindings return true.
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
        synchronized (this) {
            // Takes the flags and zeroes them under the lock, so hasPendingBindings turns false
            // after a pass even though no view is changed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static AvtivityRealestateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AvtivityRealestateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so a parent and attachToRoot are honoured and the layout
        // tag is matched to this class.
        return (AvtivityRealestateLayoutBinding)DataBindingUtil.<AvtivityRealestateLayoutBinding>inflate(inflater, R.layout.avtivity_realestate_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AvtivityRealestateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AvtivityRealestateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and then
        // goes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.avtivity_realestate_layout, null, false), bindingComponent);
    }
    @NonNull
    public static AvtivityRealestateLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AvtivityRealestateLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a view inflated from another layout carries a different tag and gets a
        // RuntimeException naming that tag, instead of a binding whose casts would fail.
        if (!"layout/avtivity_realestate_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AvtivityRealestateLayoutBinding(bindingComponent, view);
    }
}
