/*
 * Wraps the activity_dhly_record layout's views in typed fields: editable inputs, labels, an ok
 * icon, several LinearLayout groups and four buttons, among them upload and Uploadlater. A caller
 * gets an instance from inflate or bind. Every path reaches bind, which checks the root view's tag
 * before calling the constructor. The constructor resolves all eighteen non-root views in a single
 * mapBindings walk, so fields are assigned once and never re-queried. Because nothing is bound to
 * variables, the rebind cycle started by invalidateAll only clears a flag, and view content must
 * be set directly through the fields.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

/**
 * Each public field is final, so one instance stays tied to one inflated view tree.
 */
public class ActivityDhlyRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by R.id values with slot numbers 1 to 18 as values; mapBindings reads it to decide
     * where each found view goes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button Uploadlater;
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnFix;
    @NonNull
    public final EditText call;
    @NonNull
    public final EditText description;
    @NonNull
    public final Button dhlyfixtimet;
    @NonNull
    public final EditText edlocation;
    @NonNull
    public final TextView evdFilesize;
    @NonNull
    public final TextView evdFixtime;
    @NonNull
    public final TextView evdName;
    @NonNull
    public final ImageView icOk;
    @NonNull
    public final LinearLayout linCall;
    @NonNull
    public final LinearLayout linCreatmatter;
    @NonNull
    public final LinearLayout linFixsucess;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L marks every bit dirty before construction finishes. invalidateAll narrows it to 1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView number;
    @NonNull
    public final TextView optName;
    @NonNull
    public final EditText person;
    @NonNull
    public final Button upload;

    public ActivityDhlyRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 is the 18 mapped ids plus the root at slot 0. Each cast below must match the view
        // class in the layout, or construction throws ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Uploadlater comes from slot 18 and upload from slot 17, as the static block assigns
        // them.
        this.Uploadlater = (Button) bindings[18];
        this.back = (ImageView) bindings[1];
        this.btnFix = (Button) bindings[10];
        this.call = (EditText) bindings[6];
        this.description = (EditText) bindings[3];
        this.dhlyfixtimet = (Button) bindings[11];
        this.edlocation = (EditText) bindings[7];
        this.evdFilesize = (TextView) bindings[16];
        this.evdFixtime = (TextView) bindings[15];
        this.evdName = (TextView) bindings[14];
        this.icOk = (ImageView) bindings[13];
        this.linCall = (LinearLayout) bindings[5];
        this.linCreatmatter = (LinearLayout) bindings[2];
        // Slot 12 is lin_fixsucess, a LinearLayout; ic_ok, evd_name, evd_fixtime and evd_filesize
        // take the slots right after it, 13 to 16.
        this.linFixsucess = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once it has been found.
        this.mboundView0.setTag(null);
        this.number = (TextView) bindings[8];
        this.optName = (TextView) bindings[9];
        this.person = (EditText) bindings[4];
        this.upload = (Button) bindings[17];
        // Stores this binding on the root so the root can be looked up later. The call comes
        // before invalidateAll so the binding is attached before the first rebind is queued.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets 1, not -1L; any non-zero value makes hasPendingBindings report true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * Stores nothing and returns true for every variableId, so setting a variable has no effect on
     * any view.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and zeroes them under this lock. No view is written, so the rebind only ends
     * the pending state.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDhlyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDhlyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates R.layout.activity_dhly_record into the
        // optional parent and returns this binding cast to this class.
        return (ActivityDhlyRecordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_dhly_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDhlyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDhlyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.activity_dhly_record, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDhlyRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDhlyRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the constant to the tag, so a null tag fails the check instead of throwing a
        // NullPointerException. A mismatched tag ends in the RuntimeException below.
        if ("layout/activity_dhly_record_0".equals(view.getTag())) {
            return new ActivityDhlyRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Runs before any instance exists. For example, the entry for R.id.call with slot 6 makes
        // bindings[6] become the call EditText.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.back, 1);
        sViewsWithIds.put(R.id.lin_creatmatter, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.person, 4);
        sViewsWithIds.put(R.id.lin_call, 5);
        sViewsWithIds.put(R.id.call, 6);
        sViewsWithIds.put(R.id.edlocation, 7);
        sViewsWithIds.put(R.id.number, 8);
        sViewsWithIds.put(R.id.optName, 9);
        sViewsWithIds.put(R.id.btn_fix, 10);
        sViewsWithIds.put(R.id.dhlyfixtimet, 11);
        sViewsWithIds.put(R.id.lin_fixsucess, 12);
        sViewsWithIds.put(R.id.ic_ok, 13);
        sViewsWithIds.put(R.id.evd_name, 14);
        sViewsWithIds.put(R.id.evd_fixtime, 15);
        sViewsWithIds.put(R.id.evd_filesize, 16);
        sViewsWithIds.put(R.id.upload, 17);
        sViewsWithIds.put(R.id.Uploadlater, 18);
    }
}
