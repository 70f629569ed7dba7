/*
 * Binds the voice detail screen's layout, including two ClearEditText inputs, to typed view
 * fields, and has no variables, observed fields or nested bindings. A static table maps 23 view
 * ids to slots 1 to 23 of the array that mapBindings fills, with slot 0 as the root LinearLayout,
 * and the constructor casts each slot to its field's type. Dirty state is one flag word guarded by
 * the binding's monitor: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reads it. The inflate overloads go either through DataBindingUtil.inflate
 * or through bind, which checks the root tag before it constructs the binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.view.ClearEditText;

public class ActivityVoiceDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btn;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final TextView editName;
    @NonNull
    public final TextView editorderno;
    @NonNull
    public final ClearEditText edno;
    @NonNull
    public final ClearEditText edreason;
    @NonNull
    public final ImageView imagecopy;
    @NonNull
    public final ImageView imagemore;
    @NonNull
    public final ImageView imagetype;
    @NonNull
    public final View linno;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout relno;
    @NonNull
    public final RelativeLayout relreason;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final TextView titleId;
    @NonNull
    public final TextView tvOrderno;
    @NonNull
    public final TextView tvdetailinfo;
    @NonNull
    public final TextView tvlocaltion;
    @NonNull
    public final TextView tvname;
    @NonNull
    public final TextView tvno;
    @NonNull
    public final TextView tvreason;
    @NonNull
    public final TextView tvtime;
    @NonNull
    public final TextView tvusername;
    private long mDirtyFlags;

    static {
        // The slot numbers here are the indexes the constructor reads back. Changing one means
        // changing the matching cast too: btn_submit at 23 is read as bindings[23].
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.title_id, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.imagemore, 4);
        sViewsWithIds.put(R.id.tv_orderno, 5);
        sViewsWithIds.put(R.id.editorderno, 6);
        sViewsWithIds.put(R.id.imagecopy, 7);
        sViewsWithIds.put(R.id.imagetype, 8);
        sViewsWithIds.put(R.id.tvname, 9);
        sViewsWithIds.put(R.id.btn, 10);
        sViewsWithIds.put(R.id.tvtime, 11);
        sViewsWithIds.put(R.id.tvlocaltion, 12);
        sViewsWithIds.put(R.id.tvdetailinfo, 13);
        sViewsWithIds.put(R.id.tvusername, 14);
        sViewsWithIds.put(R.id.editName, 15);
        sViewsWithIds.put(R.id.relno, 16);
        sViewsWithIds.put(R.id.tvno, 17);
        sViewsWithIds.put(R.id.edno, 18);
        sViewsWithIds.put(R.id.linno, 19);
        sViewsWithIds.put(R.id.relreason, 20);
        sViewsWithIds.put(R.id.tvreason, 21);
        sViewsWithIds.put(R.id.edreason, 22);
        sViewsWithIds.put(R.id.btn_submit, 23);
    }

    public ActivityVoiceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 24 is one more than the highest slot, 23, which leaves room for the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[3];
        this.btn = (Button) bindings[10];
        this.btnSubmit = (Button) bindings[23];
        this.editName = (TextView) bindings[15];
        this.editorderno = (TextView) bindings[6];
        // ClearEditText is cast straight from the slot, so the layout must declare that type for
        // edno and edreason or a ClassCastException follows.
        this.edno = (ClearEditText) bindings[18];
        this.edreason = (ClearEditText) bindings[22];
        this.imagecopy = (ImageView) bindings[7];
        this.imagemore = (ImageView) bindings[4];
        this.imagetype = (ImageView) bindings[8];
        // linno is typed as a plain View, so any widget type in the layout casts without error.
        this.linno = (View) bindings[19];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that bind checked once the root has been mapped.
        this.mboundView0.setTag(null);
        this.relno = (RelativeLayout) bindings[16];
        this.relreason = (RelativeLayout) bindings[20];
        this.reltitle = (RelativeLayout) bindings[1];
        this.titleId = (TextView) bindings[2];
        this.tvOrderno = (TextView) bindings[5];
        this.tvdetailinfo = (TextView) bindings[13];
        this.tvlocaltion = (TextView) bindings[12];
        this.tvname = (TextView) bindings[9];
        this.tvno = (TextView) bindings[17];
        this.tvreason = (TextView) bindings[21];
        this.tvtime = (TextView) bindings[11];
        this.tvusername = (TextView) bindings[14];
        setRootTag(root);
        // Every field is set before this call, which requests the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit and stands for a full rebind.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // True from construction until the first executeBindings, and again after each
                // invalidateAll.
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id and value is accepted and nothing is stored, since the layout declares no
        // variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to the superclass, so no change notification is ever
        // handled.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing to 0 under the lock is all a rebind does here, because no view takes a
            // bound value.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityVoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the resource passed is activity_voice_detail.
        return (ActivityVoiceDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_voice_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then goes through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.activity_voice_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVoiceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also fails, because equals on null returns false and the message then
        // ends in "null".
        if ("layout/activity_voice_detail_0".equals(view.getTag())) {
            return new ActivityVoiceDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
