/*
 * Gives typed, non-null access to the views of add_participant_table_layout. These are a title bar
 * with a back image, six numbered groups each made of a FrameLayout, an ImageView and a TextView,
 * several RelativeLayout rows each holding an ImageView, and a submit button. The static inflate
 * or bind methods validate the root tag and construct the binding. The constructor resolves every
 * view once through mapBindings, using the id-to-slot table. Without variables or observed fields,
 * the dirty flag is the only state: invalidateAll sets it, and executeBindings clears it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

/**
 * Public view fields are final and set only in the constructor, by slot index.
 */
public class AddParticipantTableLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here are the indices the constructor reads; changing one without the other puts
     * the wrong view in a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final TextView imageEexp1Size;
    @NonNull
    public final TextView imageEexp2Size;
    @NonNull
    public final TextView imageEexp3Size;
    @NonNull
    public final TextView imageEexp4Size;
    @NonNull
    public final TextView imageEexp5Size;
    @NonNull
    public final TextView imageEexp6Size;
    @NonNull
    public final ImageView imageexp1;
    @NonNull
    public final ImageView imageexp2;
    @NonNull
    public final ImageView imageexp3;
    @NonNull
    public final ImageView imageexp4;
    @NonNull
    public final ImageView imageexp5;
    @NonNull
    public final ImageView imageexp6;
    @NonNull
    public final FrameLayout imageframeExp1;
    @NonNull
    public final FrameLayout imageframeExp2;
    @NonNull
    public final FrameLayout imageframeExp3;
    @NonNull
    public final FrameLayout imageframeExp4;
    @NonNull
    public final FrameLayout imageframeExp5;
    @NonNull
    public final FrameLayout imageframeExp6;
    @NonNull
    public final ImageView imageyueding;
    @NonNull
    public final ImageView imgBeneficiary;
    @NonNull
    public final ImageView imgOther;
    @NonNull
    public final ImageView imgPropertyOwnership;
    @NonNull
    public final ImageView imgWillDocument;
    @NonNull
    public final ImageView imgYzperform;
    /**
     * Rebind-pending bits, guarded by synchronizing on this; zero means up to date.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout relBeneficiary;
    @NonNull
    public final RelativeLayout relOther;
    @NonNull
    public final RelativeLayout relPropertyOwnership;
    @NonNull
    public final RelativeLayout relWillDocument;
    @NonNull
    public final RelativeLayout relYzperform;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final RelativeLayout relyueding;
    @NonNull
    public final TextView titleId;

    static {
        // 34 entries plus the root in slot 0 make the 35 slots given to mapBindings. Group 6 takes
        // slots 24 to 26, ahead of group 5 at 29 to 31, so field numbers do not follow slot order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.title_id, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.imageframe_exp1, 4);
        sViewsWithIds.put(R.id.imageexp1, 5);
        sViewsWithIds.put(R.id.image_eexp1_size, 6);
        sViewsWithIds.put(R.id.relyueding, 7);
        sViewsWithIds.put(R.id.imageyueding, 8);
        sViewsWithIds.put(R.id.imageframe_exp2, 9);
        sViewsWithIds.put(R.id.imageexp2, 10);
        sViewsWithIds.put(R.id.image_eexp2_size, 11);
        sViewsWithIds.put(R.id.rel_property_ownership, 12);
        sViewsWithIds.put(R.id.img_property_ownership, 13);
        sViewsWithIds.put(R.id.imageframe_exp3, 14);
        sViewsWithIds.put(R.id.imageexp3, 15);
        sViewsWithIds.put(R.id.image_eexp3_size, 16);
        sViewsWithIds.put(R.id.rel_beneficiary, 17);
        sViewsWithIds.put(R.id.img_beneficiary, 18);
        sViewsWithIds.put(R.id.imageframe_exp4, 19);
        sViewsWithIds.put(R.id.imageexp4, 20);
        sViewsWithIds.put(R.id.image_eexp4_size, 21);
        sViewsWithIds.put(R.id.rel_will_document, 22);
        // This id has a double underscore, yet its slot 23 is what fills imgWillDocument.
        sViewsWithIds.put(R.id.img__will_document, 23);
        sViewsWithIds.put(R.id.imageframe_exp6, 24);
        sViewsWithIds.put(R.id.imageexp6, 25);
        sViewsWithIds.put(R.id.image_eexp6_size, 26);
        sViewsWithIds.put(R.id.rel_yzperform, 27);
        sViewsWithIds.put(R.id.img_yzperform, 28);
        sViewsWithIds.put(R.id.imageframe_exp5, 29);
        sViewsWithIds.put(R.id.imageexp5, 30);
        sViewsWithIds.put(R.id.image_eexp5_size, 31);
        sViewsWithIds.put(R.id.rel_other, 32);
        sViewsWithIds.put(R.id.img_other, 33);
        sViewsWithIds.put(R.id.btn_submit, 34);
    }

    public AddParticipantTableLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Every bit set until invalidateAll narrows it, so a fresh binding reports pending work.
        this.mDirtyFlags = -1L;
        // Worked case: R.id.image_eexp5_size is at 31, so bindings[31] is cast to TextView for
        // imageEexp5Size. The frame for group 5 comes from bindings[29], not from a slot near
        // group 4's.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.back = (ImageView)bindings[3];
        this.btnSubmit = (Button)bindings[34];
        this.imageEexp1Size = (TextView)bindings[6];
        this.imageEexp2Size = (TextView)bindings[11];
        this.imageEexp3Size = (TextView)bindings[16];
        this.imageEexp4Size = (TextView)bindings[21];
        this.imageEexp5Size = (TextView)bindings[31];
        this.imageEexp6Size = (TextView)bindings[26];
        this.imageexp1 = (ImageView)bindings[5];
        this.imageexp2 = (ImageView)bindings[10];
        this.imageexp3 = (ImageView)bindings[15];
        this.imageexp4 = (ImageView)bindings[20];
        this.imageexp5 = (ImageView)bindings[30];
        this.imageexp6 = (ImageView)bindings[25];
        this.imageframeExp1 = (FrameLayout)bindings[4];
        this.imageframeExp2 = (FrameLayout)bindings[9];
        this.imageframeExp3 = (FrameLayout)bindings[14];
        this.imageframeExp4 = (FrameLayout)bindings[19];
        this.imageframeExp5 = (FrameLayout)bindings[29];
        this.imageframeExp6 = (FrameLayout)bindings[24];
        this.imageyueding = (ImageView)bindings[8];
        this.imgBeneficiary = (ImageView)bindings[18];
        this.imgOther = (ImageView)bindings[33];
        this.imgPropertyOwnership = (ImageView)bindings[13];
        this.imgWillDocument = (ImageView)bindings[23];
        this.imgYzperform = (ImageView)bindings[28];
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root's layout tag is cleared once mapping is done. setRootTag below then records
        // this binding on the root.
        this.mboundView0.setTag((Object)null);
        this.relBeneficiary = (RelativeLayout)bindings[17];
        this.relOther = (RelativeLayout)bindings[32];
        this.relPropertyOwnership = (RelativeLayout)bindings[12];
        this.relWillDocument = (RelativeLayout)bindings[22];
        this.relYzperform = (RelativeLayout)bindings[27];
        this.reltitle = (RelativeLayout)bindings[1];
        this.relyueding = (RelativeLayout)bindings[7];
        this.titleId = (TextView)bindings[2];
        this.setRootTag(root);
        // Sets the flag to 1 and schedules a rebind.
        this.invalidateAll();
    }

    /**
     * The flag is written under the lock, and requestRebind runs after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Stays true until executeBindings has run once after the last invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Any id yields true; nothing is stored, as the class has no variable fields.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * Always false, because the constructor registered zero observed fields.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * The rebind consists only of copying and zeroing the flag under the lock. The inner block
     * re-enters the same monitor.
     */
    protected void executeBindings() {
        synchronized (this) {
            synchronized (this) {
                final long mDirtyFlags;
                mDirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
            }
        }
    }

    /**
     * Uses the default component. With attachToRoot false, viewGroup only supplies layout
     * parameters, and the tree is not added to it.
     */
    @NonNull
    public static AddParticipantTableLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds the binding from the root tag; the generic
     * result is cast back to this class.
     */
    @NonNull
    public static AddParticipantTableLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (AddParticipantTableLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.add_participant_table_layout, viewGroup, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddParticipantTableLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with a null parent, and then validates the root through bind.
     */
    @NonNull
    public static AddParticipantTableLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.add_participant_table_layout, (ViewGroup)null, false), dataBindingComponent);
    }

    /**
     * For a root that is already inflated, using the default component.
     */
    @NonNull
    public static AddParticipantTableLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddParticipantTableLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only the exact root tag of this layout passes. A view from another layout, or with no
        // tag, reaches the throw.
        if ("layout/add_participant_table_layout_0".equals(view.getTag())) {
            return new AddParticipantTableLayoutBinding(dataBindingComponent, view);
        }
        // Fails fast rather than casting views from an unexpected tree; a missing tag prints as
        // "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
