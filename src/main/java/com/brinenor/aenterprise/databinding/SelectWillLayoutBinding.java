/*
 * Holds typed references to the views of the select_will_layout resource: a title bar with title
 * text and back image, and two RelativeLayout rows each followed by its own RecyclerView. Static
 * inflate overloads create the view tree, and bind checks that a view's tag matches this layout
 * before the constructor maps it. The constructor runs one pass over the tree into an eight-slot
 * array, assigns every field from it and schedules the first rebind. With no variables bound, the
 * dirty flag only tells whether a rebind is outstanding.
 */
package com.brinenor.aenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class SelectWillLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.title_id, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.rel_professional_witnesses, 4);
        sViewsWithIds.put(R.id.recyleview_professional_witnesses, 5);
        sViewsWithIds.put(R.id.rel_add_witnesses, 6);
        sViewsWithIds.put(R.id.recyleview_witnesses, 7);
    }

    @NonNull
    public final ImageView back;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyleviewProfessionalWitnesses;
    @NonNull
    public final RecyclerView recyleviewWitnesses;
    @NonNull
    public final RelativeLayout relAddWitnesses;
    @NonNull
    public final RelativeLayout relProfessionalWitnesses;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final TextView titleId;

    public SelectWillLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills the array in a single tree walk; R.id.recyleview_witnesses was put at 7, so
        // bindings[7] is cast to RecyclerView, and R.id.rel_add_witnesses at 6 yields the
        // RelativeLayout above it. The size 8 must stay above the highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag once mapping is done, so the tag check in the static bind
        // fails for this view afterwards.
        this.mboundView0.setTag(null);
        this.recyleviewProfessionalWitnesses = (RecyclerView) bindings[5];
        this.recyleviewWitnesses = (RecyclerView) bindings[7];
        this.relAddWitnesses = (RelativeLayout) bindings[6];
        this.relProfessionalWitnesses = (RelativeLayout) bindings[4];
        this.reltitle = (RelativeLayout) bindings[1];
        this.titleId = (TextView) bindings[2];
        // Registers this binding on the root view so the library can return it for that view
        // later.
        setRootTag(root);
        // After the field initializer mDirtyFlags is all ones; this call sets it to bit 0 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 alone marks the whole layout dirty; requestRebind is called after leaving the
            // lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set; executeBindings resets the flags to zero,
            // which turns this false.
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
            // Copies and zeroes the flags under the lock shared with invalidateAll, so the two
            // never interleave mid-update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static SelectWillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil when none is given.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectWillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaches it only if attachToRoot is
        // true, and returns the binding for the inflated view.
        return (SelectWillLayoutBinding) android.databinding.DataBindingUtil.<SelectWillLayoutBinding>inflate(inflater, R.layout.select_will_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SelectWillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component on to the two-argument inflate below.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectWillLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes are not applied until it is
        // added to a parent, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.select_will_layout, null, false), bindingComponent);
    }

    @NonNull
    public static SelectWillLayoutBinding bind(@NonNull View view) {
        // Uses the library's default component for the tag check and construction.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectWillLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this exact tag; any other view, or one
        // already bound here and cleared, throws with its actual tag in the message.
        if (!"layout/select_will_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectWillLayoutBinding(bindingComponent, view);
    }
}
