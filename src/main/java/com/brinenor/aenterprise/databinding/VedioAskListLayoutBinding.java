/*
 * Wraps the view tree of R.layout.vedio_ask_list_layout, a title bar above a SwipeRefreshLayout
 * holding a RecyclerView, as typed final fields. The static factories inflate or accept a view,
 * and bind checks its layout tag before the constructor resolves the six identified views by slot.
 * With no variables or observable fields, the dirty-flag cycle binds no data.
 */
package com.brinenor.aenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class VedioAskListLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 belongs to the root, so ids run from 1 to 6; for example R.id.recycle_v maps to
        // 6, and the constructor casts bindings[6] to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.title_id, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.loginwy, 4);
        sViewsWithIds.put(R.id.swipe_r_ly, 5);
        sViewsWithIds.put(R.id.recycle_v, 6);
    }

    @NonNull
    public final ImageView back;
    /**
     * Guarded by the instance lock; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView loginwy;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycleV;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final SwipeRefreshLayout swipeRLy;
    @NonNull
    public final TextView titleId;

    /**
     * mapBindings fills 7 slots in one walk; the 0 passed to super means no observable fields are
     * tracked.
     */
    public VedioAskListLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[3];
        this.loginwy = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag from the root view; a second bind on the same view then fails its
        // tag check.
        this.mboundView0.setTag(null);
        this.recycleV = (RecyclerView) bindings[6];
        this.reltitle = (RelativeLayout) bindings[1];
        this.swipeRLy = (SwipeRefreshLayout) bindings[5];
        this.titleId = (TextView) bindings[2];
        // Attaches this binding to the root so DataBindingUtil can find it, and only then
        // schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The lock keeps the flag write consistent with executeBindings, which reads and clears the
     * same flag.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so any id is accepted, nothing is stored and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears pending bits under the lock; nothing is bound to the views.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static VedioAskListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates into root, attaching it only when attachToRoot is true.
     */
    @NonNull
    public static VedioAskListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VedioAskListLayoutBinding)DataBindingUtil.<VedioAskListLayoutBinding>inflate(inflater, R.layout.vedio_ask_list_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VedioAskListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VedioAskListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vedio_ask_list_layout, null, false), bindingComponent);
    }
    @NonNull
    public static VedioAskListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException unless the view's tag equals this layout's marker string.
     */
    @NonNull
    public static VedioAskListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/vedio_ask_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VedioAskListLayoutBinding(bindingComponent, view);
    }
}
