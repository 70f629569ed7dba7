/*
 * Binds the settings screen's layout to typed view fields and has no variables and no nested
 * bindings. A static id table maps twelve view ids to slots 1 to 12 of the array that mapBindings
 * fills, with slot 0 as the root, and the constructor copies the slots into fields before it
 * schedules a first rebind. One flag word, read and written under the binding's monitor, tracks
 * dirty state: invalidateAll sets it and executeBindings clears it, so hasPendingBindings turns
 * false after each rebind. The static inflate and bind overloads are the entry points.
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
import android.widget.Switch;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class ActivitySettingLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView cache;
    @NonNull
    public final RelativeLayout clearCacheLy;
    @NonNull
    public final ImageView imageback;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout relConceal;
    @NonNull
    public final RelativeLayout relUploaddel;
    @NonNull
    public final RelativeLayout rlScode;
    @NonNull
    public final RelativeLayout rlVersionNumber;
    @NonNull
    public final Switch switchBtn;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvScope;
    @NonNull
    public final TextView tvScopeName;
    @NonNull
    public final TextView versionNumber;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.imageback, 1);
        sViewsWithIds.put(R.id.rl_scode, 2);
        sViewsWithIds.put(R.id.tv_scope, 3);
        sViewsWithIds.put(R.id.tv_scope_name, 4);
        sViewsWithIds.put(R.id.rl_version_number, 5);
        sViewsWithIds.put(R.id.version_number, 6);
        sViewsWithIds.put(R.id.clear_cache_ly, 7);
        sViewsWithIds.put(R.id.cache, 8);
        sViewsWithIds.put(R.id.rel_conceal, 9);
        sViewsWithIds.put(R.id.rel_uploaddel, 10);
        sViewsWithIds.put(R.id.switch_btn, 11);
        sViewsWithIds.put(R.id.tv_logout, 12);
    }

    public ActivitySettingLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // -1 sets every bit, and invalidateAll narrows it to 1 before the constructor returns.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cache = (TextView) bindings[8];
        this.clearCacheLy = (RelativeLayout) bindings[7];
        this.imageback = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The plain tag that bind compared is cleared once the root has been mapped.
        this.mboundView0.setTag(null);
        this.relConceal = (RelativeLayout) bindings[9];
        this.relUploaddel = (RelativeLayout) bindings[10];
        this.rlScode = (RelativeLayout) bindings[2];
        this.rlVersionNumber = (RelativeLayout) bindings[5];
        this.switchBtn = (Switch) bindings[11];
        this.tvLogout = (TextView) bindings[12];
        this.tvScope = (TextView) bindings[3];
        this.tvScopeName = (TextView) bindings[4];
        this.versionNumber = (TextView) bindings[6];
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit and stands for everything being stale.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is held, so every id and value is accepted, nothing is stored and true is
        // returned.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting the flags to 0 under the lock is what makes hasPendingBindings report
            // false after a rebind.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the resource passed is activity_setting_layout, whose binding is
        // this class.
        return (ActivitySettingLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null parent with attach false means the root gets no layout params from a parent.
        // The tag check then happens in bind.
        return bind(inflater.inflate(R.layout.activity_setting_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from activity_regist carries a different tag, so it fails
        // this check and throws a RuntimeException that names that tag.
        if ("layout/activity_setting_layout_0".equals(view.getTag())) {
            return new ActivitySettingLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
