/*
 * Binds the views of the persion_manager_layout resource to typed fields: a title bar with its
 * title text and back image, a text view, a SwipeRefreshPlus and a PowerfulRecyclerView. Callers
 * reach it through the static inflate overloads or through bind on an already inflated view; bind
 * checks the root's tag before running the constructor. The constructor fills each field from a
 * seven-slot array built by one walk of the tree. No variables or observables are bound, so the
 * dirty flag only tracks whether a rebind is pending.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.view.PowerfulRecyclerView;

import me.guhy.swiperefresh.SwipeRefreshPlus;

public class PersionManagerLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.title_id, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tv_addperson, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.rv_manager, 6);
    }

    @NonNull
    public final ImageView back;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeRefreshPlus refreshLayout;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final PowerfulRecyclerView rvManager;
    @NonNull
    public final TextView titleId;
    @NonNull
    public final TextView tvAddperson;

    public PersionManagerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk of the tree fills the array by slot; R.id.rv_manager maps to 6, so bindings[6]
        // is cast to PowerfulRecyclerView. A cast fails with ClassCastException if the layout
        // declares a different view type for that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after mapping, so calling the static bind again on
        // this view throws.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SwipeRefreshPlus) bindings[5];
        this.reltitle = (RelativeLayout) bindings[1];
        this.rvManager = (PowerfulRecyclerView) bindings[6];
        this.titleId = (TextView) bindings[2];
        this.tvAddperson = (TextView) bindings[4];
        // Attaches this binding to the root so the library can later look it up from the view.
        setRootTag(root);
        // mDirtyFlags holds all ones from its initializer at this point; invalidateAll narrows it
        // to bit 0 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set, as this binding has no variables; the lock keeps the write
            // ordered with the read-and-clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any flag bit is set, that is between invalidateAll and the next
            // executeBindings.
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
            // Takes the flags and resets them to zero inside one synchronized block, so no request
            // set in between is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static PersionManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default DataBindingComponent to the four-argument form.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersionManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and hands back the binding for it.
        return (PersionManagerLayoutBinding) android.databinding.DataBindingUtil.<PersionManagerLayoutBinding>inflate(inflater, R.layout.persion_manager_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersionManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersionManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so layout_ attributes on the root take effect only
        // once the caller adds it to a parent, then validates and binds it.
        return bind(inflater.inflate(R.layout.persion_manager_layout, null, false), bindingComponent);
    }

    @NonNull
    public static PersionManagerLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersionManagerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag is the one the layout resource puts on its root; a mismatch or a null
        // tag throws a RuntimeException that shows the tag found.
        if (!"layout/persion_manager_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersionManagerLayoutBinding(bindingComponent, view);
    }
}
