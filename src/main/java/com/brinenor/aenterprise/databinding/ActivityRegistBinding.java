/*
 * Binds the registration screen's layout to typed view fields and nests the binding of an included
 * layout, passing invalidation, pending checks and rebinding on to it. The static tables give each
 * view a slot in the array that mapBindings fills, and the constructor copies those slots into
 * fields before it schedules a first rebind. Dirty state lives in one flag word guarded by the
 * binding's own monitor: invalidateAll and changes reported by the included binding set bits, and
 * executeBindings clears them before it runs the included binding. The static inflate and bind
 * overloads are the entry points.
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

public class ActivityRegistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView bannerImg;
    @NonNull
    public final TextView equuityLayout;
    @Nullable
    public final EnterpriseLayoutBinding inclueRegistInfo;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final TextView personLayout;
    @NonNull
    public final RelativeLayout rel;
    private long mDirtyFlags;

    static {
        // Nine slots: 0 is the root, 1 is the container that holds the include, 2 is the included
        // binding and 3 to 8 are the views with ids. The size must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 hosts the enterprise_layout include, and that layout's binding is
        // placed in slot 2.
        sIncludes.setIncludes(1, new String[]{"enterprise_layout"}, new int[]{2}, new int[]{R.layout.enterprise_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel, 3);
        sViewsWithIds.put(R.id.banner_img, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.equuityLayout, 7);
        sViewsWithIds.put(R.id.personLayout, 8);
    }

    public ActivityRegistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which onFieldChange handles as local id 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[5];
        this.bannerImg = (ImageView) bindings[4];
        this.equuityLayout = (TextView) bindings[7];
        this.inclueRegistInfo = (EnterpriseLayoutBinding) bindings[2];
        // Links the included binding to this one as its container.
        setContainedBinding(this.inclueRegistInfo);
        this.linearLayout = (LinearLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.personLayout = (TextView) bindings[8];
        this.rel = (RelativeLayout) bindings[3];
        setRootTag(root);
        // Every field must be assigned before this call, because invalidateAll calls into
        // inclueRegistInfo.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the invalidate-all bit, and bit 1 is kept for changes reported by the
            // included binding.
            this.mDirtyFlags = 2;
        }
        this.inclueRegistInfo.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so the result stays true
        // while either side is dirty.
        if (this.inclueRegistInfo.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the included binding, so the object is cast to
                // EnterpriseLayoutBinding. Any other id reports no change.
                return onChangeInclueRegistInfo((EnterpriseLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInclueRegistInfo(EnterpriseLayoutBinding InclueRegistInfo, int fieldId) {
        // Only field id 0 marks this binding dirty. Any other id is ignored and reported as
        // unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flags are cleared under the lock before the included binding runs, so a change
            // reported during that run sets a fresh bit and is not lost.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.inclueRegistInfo);
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and returns the binding it created, and
        // the cast holds because the resource is activity_regist.
        return (ActivityRegistBinding) DataBindingUtil.inflate(inflater, R.layout.activity_regist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_regist, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string. A view from any other layout, or one
        // with no tag, reaches the exception.
        if ("layout/activity_regist_0".equals(view.getTag())) {
            return new ActivityRegistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
