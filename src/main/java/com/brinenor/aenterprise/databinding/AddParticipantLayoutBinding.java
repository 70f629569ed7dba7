/*
 * Wraps the inflated add_participant_layout view tree so callers get typed, non-null references to
 * its labels, input fields, images and buttons instead of looking each one up. The static inflate
 * and bind methods either inflate the layout or take an existing root, check the root's layout
 * tag, and then run the constructor. The constructor walks the tree once through mapBindings and
 * fills an array whose slots come from the static id-to-slot table. The binding has no variables
 * or observed fields, so its dirty-flag cycle of invalidateAll, requestRebind and executeBindings
 * only sets and clears a single flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

/**
 * Each public field is assigned exactly once, in the constructor, from its slot in the mapped
 * array.
 */
public class AddParticipantLayoutBinding extends ViewDataBinding {
    /**
     * Null because mapBindings has no included sub-layouts to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. The slot numbers here
     * must match the indices the constructor reads, or a field gets the wrong view or fails its
     * cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView address;
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnModify;
    @NonNull
    public final EditText edAddress;
    @NonNull
    public final EditText edIdcardaddress;
    @NonNull
    public final EditText edReson;
    @NonNull
    public final TextView edTvbrithday;
    @NonNull
    public final TextView edTvdie;
    @NonNull
    public final EditText edTvidcardnumber;
    @NonNull
    public final EditText edTvphone;
    @NonNull
    public final TextView edTvsex;
    @NonNull
    public final EditText edWorkunits;
    @NonNull
    public final TextView idcardaddress;
    @NonNull
    public final ImageView imageback;
    @NonNull
    public final ImageView imagefont;
    @NonNull
    public final LinearLayout linAll;
    /**
     * Pending-rebind bits, read and written only while synchronized on this. Zero means nothing is
     * pending, and only bit 1 is set after construction.
     */
    private long mDirtyFlags;
    /**
     * Root view, kept in slot 0; it has no entry in the id table.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout relDie;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final Button sure;
    @NonNull
    public final TextView tvAddperson;
    @NonNull
    public final TextView tvAlive;
    @NonNull
    public final TextView tvAliveSelect;
    @NonNull
    public final TextView tvBeneficiary;
    @NonNull
    public final TextView tvDeathSelect;
    @NonNull
    public final TextView tvIsNeedParticipantTable;
    @NonNull
    public final TextView tvIsbeneficiary;
    @NonNull
    public final TextView tvNeedParticipantTable;
    @NonNull
    public final TextView tvNoNeedParticipantTable;
    @NonNull
    public final TextView tvNobeneficiary;
    @NonNull
    public final EditText tvUsername;
    @NonNull
    public final TextView tvbrithday;
    @NonNull
    public final TextView tvdie;
    @NonNull
    public final TextView tvidcardnumber;
    @NonNull
    public final TextView tvphone;
    @NonNull
    public final TextView tvreson;
    @NonNull
    public final TextView tvsex;
    @NonNull
    public final TextView username;
    @NonNull
    public final TextView workunits;

    static {
        // Slot 0 is reserved for the root, so the numbering starts at 1. The 39 entries plus the
        // root give the 40 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tv_addperson, 3);
        sViewsWithIds.put(R.id.lin_all, 4);
        sViewsWithIds.put(R.id.imagefont, 5);
        sViewsWithIds.put(R.id.imageback, 6);
        sViewsWithIds.put(R.id.username, 7);
        sViewsWithIds.put(R.id.tv_username, 8);
        sViewsWithIds.put(R.id.tvidcardnumber, 9);
        sViewsWithIds.put(R.id.ed_tvidcardnumber, 10);
        sViewsWithIds.put(R.id.tvsex, 11);
        sViewsWithIds.put(R.id.ed_tvsex, 12);
        sViewsWithIds.put(R.id.tvbrithday, 13);
        sViewsWithIds.put(R.id.ed_tvbrithday, 14);
        sViewsWithIds.put(R.id.idcardaddress, 15);
        sViewsWithIds.put(R.id.ed_idcardaddress, 16);
        sViewsWithIds.put(R.id.address, 17);
        sViewsWithIds.put(R.id.ed_address, 18);
        sViewsWithIds.put(R.id.tvphone, 19);
        sViewsWithIds.put(R.id.ed_tvphone, 20);
        sViewsWithIds.put(R.id.workunits, 21);
        sViewsWithIds.put(R.id.ed_workunits, 22);
        sViewsWithIds.put(R.id.tv_alive, 23);
        sViewsWithIds.put(R.id.tv_death_select, 24);
        sViewsWithIds.put(R.id.tv_alive_select, 25);
        sViewsWithIds.put(R.id.rel_die, 26);
        sViewsWithIds.put(R.id.tvdie, 27);
        sViewsWithIds.put(R.id.ed_tvdie, 28);
        sViewsWithIds.put(R.id.tv_beneficiary, 29);
        sViewsWithIds.put(R.id.tv_nobeneficiary, 30);
        sViewsWithIds.put(R.id.tv_isbeneficiary, 31);
        sViewsWithIds.put(R.id.tv_need_participant_table, 32);
        sViewsWithIds.put(R.id.tv_no_need_participant_table, 33);
        sViewsWithIds.put(R.id.tv_is_need_participant_table, 34);
        sViewsWithIds.put(R.id.tvreson, 35);
        sViewsWithIds.put(R.id.ed_reson, 36);
        sViewsWithIds.put(R.id.sure, 37);
        sViewsWithIds.put(R.id.btn_modify, 38);
        sViewsWithIds.put(R.id.btn_delete, 39);
    }

    public AddParticipantLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Zero observed fields, so onFieldChange is never needed.
        super(bindingComponent, root, 0);
        // All bits set, so a rebind is reported as pending from the start.
        this.mDirtyFlags = -1L;
        // For example, R.id.sure is listed at 37, so the Button comes back in bindings[37]. If a
        // view's real type differs from its cast below, construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.address = (TextView)bindings[17];
        this.back = (ImageView)bindings[2];
        this.btnDelete = (Button)bindings[39];
        this.btnModify = (Button)bindings[38];
        this.edAddress = (EditText)bindings[18];
        this.edIdcardaddress = (EditText)bindings[16];
        this.edReson = (EditText)bindings[36];
        this.edTvbrithday = (TextView)bindings[14];
        this.edTvdie = (TextView)bindings[28];
        this.edTvidcardnumber = (EditText)bindings[10];
        this.edTvphone = (EditText)bindings[20];
        this.edTvsex = (TextView)bindings[12];
        this.edWorkunits = (EditText)bindings[22];
        this.idcardaddress = (TextView)bindings[15];
        this.imageback = (ImageView)bindings[6];
        this.imagefont = (ImageView)bindings[5];
        this.linAll = (LinearLayout)bindings[4];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Once mapBindings has run, the root's layout tag is cleared. setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag((Object)null);
        this.relDie = (RelativeLayout)bindings[26];
        this.reltitle = (RelativeLayout)bindings[1];
        this.sure = (Button)bindings[37];
        this.tvAddperson = (TextView)bindings[3];
        this.tvAlive = (TextView)bindings[23];
        this.tvAliveSelect = (TextView)bindings[25];
        this.tvBeneficiary = (TextView)bindings[29];
        this.tvDeathSelect = (TextView)bindings[24];
        this.tvIsNeedParticipantTable = (TextView)bindings[34];
        this.tvIsbeneficiary = (TextView)bindings[31];
        this.tvNeedParticipantTable = (TextView)bindings[32];
        this.tvNoNeedParticipantTable = (TextView)bindings[33];
        this.tvNobeneficiary = (TextView)bindings[30];
        this.tvUsername = (EditText)bindings[8];
        this.tvbrithday = (TextView)bindings[13];
        this.tvdie = (TextView)bindings[27];
        this.tvidcardnumber = (TextView)bindings[9];
        this.tvphone = (TextView)bindings[19];
        this.tvreson = (TextView)bindings[35];
        this.tvsex = (TextView)bindings[11];
        this.username = (TextView)bindings[7];
        this.workunits = (TextView)bindings[21];
        this.setRootTag(root);
        // Narrows the flag to 1 and schedules a rebind, which here only resets the flag.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called after the lock is released.
        this.requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flag to zero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true for any id and stores nothing, because the class has no variable fields.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * Returns false for every change, so no change ever forces a rebind.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flag under the lock. There are no expressions to evaluate, so this is
     * the whole rebind. The nested block re-enters the same monitor, which Java allows.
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
     * Uses the default binding component. With attachToRoot true, the new tree is added to
     * viewGroup; with false, viewGroup only supplies layout parameters.
     */
    @NonNull
    public static AddParticipantLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds the binding from the root tag; the generic
     * result is cast to this class.
     */
    @NonNull
    public static AddParticipantLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (AddParticipantLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.add_participant_layout, viewGroup, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddParticipantLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so the root gets no container layout parameters; bind then
     * checks the root's tag.
     */
    @NonNull
    public static AddParticipantLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.add_participant_layout, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static AddParticipantLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddParticipantLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The tag must exactly equal this layout's root tag. A root from another layout, or one
        // with no tag, falls through to the exception.
        if ("layout/add_participant_layout_0".equals(view.getTag())) {
            return new AddParticipantLayoutBinding(dataBindingComponent, view);
        }
        // A missing tag prints as "null" in the message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
