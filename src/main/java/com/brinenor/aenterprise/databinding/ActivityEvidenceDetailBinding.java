/*
 * Binds the views of the evidence detail layout to typed final fields, so callers can reach them
 * directly. The static table gives each view that has an id a slot number, and the constructor
 * asks mapBindings to fill an array by those slots. It then casts each field out of its fixed
 * slot. No variables or expressions are bound, so the dirty flag only goes from all ones, to 1 in
 * the constructor, to 0 when executeBindings runs. The inflate overloads lead either into
 * DataBindingUtil or into bind, and bind accepts only a view whose tag names this layout.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ActivityEvidenceDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots here run from 1 to 28, because
     * slot 0 holds the root, which is not listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each slot number must match the index the constructor reads: R.id.reltitle goes into
        // slot 1 and comes back out as bindings[1] into reltitle.
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.title_id, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.imagemore, 4);
        sViewsWithIds.put(R.id.tv_orderno, 5);
        sViewsWithIds.put(R.id.editorderno, 6);
        sViewsWithIds.put(R.id.imagecopy, 7);
        sViewsWithIds.put(R.id.recyleview, 8);
        sViewsWithIds.put(R.id.rel_add_evidence, 9);
        sViewsWithIds.put(R.id.addevidences, 10);
        sViewsWithIds.put(R.id.tvusername, 11);
        sViewsWithIds.put(R.id.editName, 12);
        sViewsWithIds.put(R.id.relno, 13);
        sViewsWithIds.put(R.id.tvno, 14);
        sViewsWithIds.put(R.id.edno, 15);
        sViewsWithIds.put(R.id.relreason, 16);
        sViewsWithIds.put(R.id.tvreason, 17);
        sViewsWithIds.put(R.id.edreason, 18);
        sViewsWithIds.put(R.id.rename, 19);
        sViewsWithIds.put(R.id.tvname, 20);
        sViewsWithIds.put(R.id.edname, 21);
        sViewsWithIds.put(R.id.rel_expressCompany, 22);
        sViewsWithIds.put(R.id.tv_expressCompany, 23);
        sViewsWithIds.put(R.id.ed_expressCompany, 24);
        sViewsWithIds.put(R.id.rel_expressNumber, 25);
        sViewsWithIds.put(R.id.tv_expressNumber, 26);
        sViewsWithIds.put(R.id.ed_expressNumber, 27);
        // The highest slot is 28, which is why the constructor asks mapBindings for 29 entries.
        // Adding a view means adding an entry here, raising that count and reading the new slot.
        sViewsWithIds.put(R.id.btn_submit, 28);
    }

    // views
    @NonNull
    public final TextView addevidences;
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText edExpressCompany;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText edExpressNumber;
    @NonNull
    public final TextView editName;
    @NonNull
    public final TextView editorderno;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText edname;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText edno;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText edreason;
    @NonNull
    public final ImageView imagecopy;
    @NonNull
    public final ImageView imagemore;
    /**
     * The root container sits in slot 0 and stays private, since callers get the root through the
     * base class.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeMenuRecyclerView recyleview;
    @NonNull
    public final RelativeLayout relAddEvidence;
    @NonNull
    public final RelativeLayout relExpressCompany;
    @NonNull
    public final RelativeLayout relExpressNumber;
    @NonNull
    public final RelativeLayout relno;
    @NonNull
    public final RelativeLayout relreason;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final RelativeLayout rename;
    @NonNull
    public final TextView titleId;
    @NonNull
    public final TextView tvExpressCompany;
    @NonNull
    public final TextView tvExpressNumber;
    @NonNull
    public final TextView tvOrderno;
    @NonNull
    public final TextView tvname;
    @NonNull
    public final TextView tvno;
    @NonNull
    public final TextView tvreason;
    @NonNull
    public final TextView tvusername;

    /**
     * Expects a root whose tree already holds every listed view. mapBindings walks that tree once
     * and returns one entry per slot.
     */
    public ActivityEvidenceDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 as the count of observed fields, which fits onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.addevidences = (TextView) bindings[10];
        this.back = (ImageView) bindings[3];
        // Each cast relies on the layout: if the view in slot 28 were not a Button, the
        // constructor would throw a ClassCastException here.
        this.btnSubmit = (Button) bindings[28];
        this.edExpressCompany = (com.brinenor.aenterprise.view.ClearEditText) bindings[24];
        this.edExpressNumber = (com.brinenor.aenterprise.view.ClearEditText) bindings[27];
        this.editName = (TextView) bindings[12];
        this.editorderno = (TextView) bindings[6];
        this.edname = (com.brinenor.aenterprise.view.ClearEditText) bindings[21];
        this.edno = (com.brinenor.aenterprise.view.ClearEditText) bindings[15];
        this.edreason = (com.brinenor.aenterprise.view.ClearEditText) bindings[18];
        this.imagecopy = (ImageView) bindings[7];
        this.imagemore = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag after mapping means a later bind(view) on this same root fails
        // the tag check in bind and throws.
        this.mboundView0.setTag(null);
        this.recyleview = (SwipeMenuRecyclerView) bindings[8];
        this.relAddEvidence = (RelativeLayout) bindings[9];
        this.relExpressCompany = (RelativeLayout) bindings[22];
        this.relExpressNumber = (RelativeLayout) bindings[25];
        this.relno = (RelativeLayout) bindings[13];
        this.relreason = (RelativeLayout) bindings[16];
        this.reltitle = (RelativeLayout) bindings[1];
        this.rename = (RelativeLayout) bindings[19];
        this.titleId = (TextView) bindings[2];
        this.tvExpressCompany = (TextView) bindings[23];
        this.tvExpressNumber = (TextView) bindings[26];
        this.tvOrderno = (TextView) bindings[5];
        this.tvname = (TextView) bindings[20];
        this.tvno = (TextView) bindings[14];
        this.tvreason = (TextView) bindings[17];
        this.tvusername = (TextView) bindings[11];
        // Attaches this binding to the root view, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Runs after every field is assigned, so a requested rebind never sees an unset view. It
        // also replaces the initial all-ones flag value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock that executeBindings uses to read and reset mDirtyFlags, so a rebind
        // cannot interleave with the flag write.
        synchronized(this) {
                // Only bit 0 is used, because the layout binds no variables, so 1 stands for
                // everything being dirty.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs. Right after the
            // constructor the value is 1, so the answer is true; after a rebind it is 0, so the
            // answer is false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, taking them from 1 to 0. With no expressions
        // to evaluate, this reset is the whole effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null; the parameter accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns the binding for the new views.
        return DataBindingUtil.<ActivityEvidenceDetailBinding>inflate(inflater, R.layout.activity_evidence_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout_ attributes on the layout's root are not resolved
        // against a container. The result then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_evidence_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEvidenceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvidenceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string. The message shows the tag
        // that was found, which would be null for a root this class already bound.
        if (!"layout/activity_evidence_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEvidenceDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
