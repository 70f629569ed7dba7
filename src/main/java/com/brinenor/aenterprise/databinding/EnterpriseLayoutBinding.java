/*
 * Holds typed references to every view of the enterprise_layout form: text fields of the
 * ClearEditText type for the account, phone, code and the two passwords, two eye images, a confirm
 * button and several labels and links. Construction walks the view tree once, fills a 23-slot
 * array from a static id table, and casts each slot into its field. The layout binds no variables,
 * so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one flag word.
 * Callers get an instance from an inflate overload, or from bind on a view tagged with this
 * layout's name.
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

public class EnterpriseLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are slot numbers 1 to 22; slot 0 is kept for the root, so the
     * constructor asks mapBindings for 23 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The order of these puts does not matter; only the slot number given to each id must
        // match the index the constructor reads for that field.
        sViewsWithIds.put(R.id.tvenregistnotary, 1);
        sViewsWithIds.put(R.id.tvennotary, 2);
        sViewsWithIds.put(R.id.tvenzhanghao, 3);
        sViewsWithIds.put(R.id.eninputsuccess, 4);
        sViewsWithIds.put(R.id.edenzhanghao, 5);
        sViewsWithIds.put(R.id.enaccountexit, 6);
        sViewsWithIds.put(R.id.tvusername, 7);
        sViewsWithIds.put(R.id.enphone, 8);
        sViewsWithIds.put(R.id.tv_verifyCode, 9);
        sViewsWithIds.put(R.id.ensendmsg, 10);
        sViewsWithIds.put(R.id.enedtv_verifyCode, 11);
        sViewsWithIds.put(R.id.tvuserpassword, 12);
        sViewsWithIds.put(R.id.eneyes, 13);
        sViewsWithIds.put(R.id.enedituserpassword, 14);
        sViewsWithIds.put(R.id.reviewpasswords, 15);
        sViewsWithIds.put(R.id.eneyesreview, 16);
        sViewsWithIds.put(R.id.eneditreviewpassword, 17);
        sViewsWithIds.put(R.id.enshowpasswordmsg, 18);
        sViewsWithIds.put(R.id.ensure, 19);
        sViewsWithIds.put(R.id.entvmessage, 20);
        sViewsWithIds.put(R.id.notaryagreement, 21);
        sViewsWithIds.put(R.id.electronicsignature, 22);
    }
    // views
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText edenzhanghao;
    @NonNull
    public final android.widget.TextView electronicsignature;
    @NonNull
    public final android.widget.TextView enaccountexit;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText eneditreviewpassword;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText enedituserpassword;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText enedtvVerifyCode;
    @NonNull
    public final android.widget.ImageView eneyes;
    @NonNull
    public final android.widget.ImageView eneyesreview;
    @NonNull
    public final android.widget.ImageView eninputsuccess;
    @NonNull
    public final com.brinenor.aenterprise.view.ClearEditText enphone;
    @NonNull
    public final android.widget.TextView ensendmsg;
    @NonNull
    public final android.widget.TextView enshowpasswordmsg;
    @NonNull
    public final android.widget.Button ensure;
    @NonNull
    public final android.widget.TextView entvmessage;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView notaryagreement;
    @NonNull
    public final android.widget.TextView reviewpasswords;
    @NonNull
    public final android.widget.TextView tvVerifyCode;
    @NonNull
    public final android.widget.TextView tvennotary;
    @NonNull
    public final android.widget.TextView tvenregistnotary;
    @NonNull
    public final android.widget.TextView tvenzhanghao;
    @NonNull
    public final android.widget.TextView tvusername;
    @NonNull
    public final android.widget.TextView tvuserpassword;

    public EnterpriseLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument is the number of observed fields; zero agrees with onFieldChange,
        // which always returns false.
        super(bindingComponent, root, 0);
        // Example: R.id.ensure is mapped to 19 above, so the button lands in bindings[19] and is
        // read back as ensure; changing one number without the other would put a different view in
        // that field or make its cast fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.edenzhanghao = (com.brinenor.aenterprise.view.ClearEditText) bindings[5];
        this.electronicsignature = (android.widget.TextView) bindings[22];
        this.enaccountexit = (android.widget.TextView) bindings[6];
        this.eneditreviewpassword = (com.brinenor.aenterprise.view.ClearEditText) bindings[17];
        this.enedituserpassword = (com.brinenor.aenterprise.view.ClearEditText) bindings[14];
        this.enedtvVerifyCode = (com.brinenor.aenterprise.view.ClearEditText) bindings[11];
        this.eneyes = (android.widget.ImageView) bindings[13];
        this.eneyesreview = (android.widget.ImageView) bindings[16];
        this.eninputsuccess = (android.widget.ImageView) bindings[4];
        this.enphone = (com.brinenor.aenterprise.view.ClearEditText) bindings[8];
        this.ensendmsg = (android.widget.TextView) bindings[10];
        this.enshowpasswordmsg = (android.widget.TextView) bindings[18];
        this.ensure = (android.widget.Button) bindings[19];
        this.entvmessage = (android.widget.TextView) bindings[20];
        // Slot 0 is the root, and the field's declared type says the layout's top element is a
        // RelativeLayout; the cast fails on any other root type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once the root's plain tag is cleared, it no longer matches the string tested in bind.
        this.mboundView0.setTag(null);
        this.notaryagreement = (android.widget.TextView) bindings[21];
        this.reviewpasswords = (android.widget.TextView) bindings[15];
        this.tvVerifyCode = (android.widget.TextView) bindings[9];
        this.tvennotary = (android.widget.TextView) bindings[2];
        this.tvenregistnotary = (android.widget.TextView) bindings[1];
        this.tvenzhanghao = (android.widget.TextView) bindings[3];
        this.tvusername = (android.widget.TextView) bindings[7];
        this.tvuserpassword = (android.widget.TextView) bindings[12];
        // Stores the binding on the root so that code holding only the view can find it.
        setRootTag(root);
        // Comes after every field assignment, so requestRebind never sees a half-built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit suffices for a layout with no variables; this replaces, rather than adds
                // to, any earlier flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any later invalidateAll, until executeBindings runs.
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
        // The local copy is taken under the lock and the shared word zeroed in the same block, so
        // a flag set by invalidateAll from another thread is either in this pass or still pending
        // afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static EnterpriseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is used when the caller does not give one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EnterpriseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and builds the binding from the layout
        // tag, so this call does not run the tag check in bind.
        return (EnterpriseLayoutBinding)DataBindingUtil.<EnterpriseLayoutBinding>inflate(inflater, R.layout.enterprise_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EnterpriseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EnterpriseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the detached root, which bind then checks
        // and wraps.
        return bind(inflater.inflate(R.layout.enterprise_layout, null, false), bindingComponent);
    }
    @NonNull
    public static EnterpriseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EnterpriseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag "layout/enterprise_layout_0" marks a root from this layout; any other tag,
        // including null, raises a RuntimeException that reports the tag found.
        if (!"layout/enterprise_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call makes a new binding and runs the full mapping pass again.
        return new EnterpriseLayoutBinding(bindingComponent, view);
    }
}
