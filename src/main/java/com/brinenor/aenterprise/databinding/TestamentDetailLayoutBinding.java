/*
 * Wraps the view tree of R.layout.testament_detail_layout so callers reach its 46 identified views
 * through typed final fields instead of repeated lookups. The static factories either inflate the
 * layout or take a view that is already inflated, and bind checks the root's layout tag before the
 * constructor runs. The constructor resolves every view once through the shared id-to-slot table
 * and then marks the binding dirty. The layout declares no binding variables and no observable
 * fields, so the invalidateAll, hasPendingBindings and executeBindings cycle only sets and clears
 * a flag and writes nothing to the views.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class TestamentDetailLayoutBinding extends ViewDataBinding {
    /**
     * The layout pulls nothing in through an include, so the include table handed to mapBindings
     * stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; it is filled once in
     * the static block and read by every constructor call.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots start at 1 because slot 0 holds the root view, found through its layout tag rather
        // than through this table. For example R.id.address maps to 13, so the constructor reads
        // bindings[13] into address; each number here must match the index cast in the constructor
        // and stay below the 47 slots requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.title_id, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.imagemore, 4);
        sViewsWithIds.put(R.id.tv_orderno, 5);
        sViewsWithIds.put(R.id.editorderno, 6);
        sViewsWithIds.put(R.id.imagecopy, 7);
        sViewsWithIds.put(R.id.tv_help, 8);
        sViewsWithIds.put(R.id.amount, 9);
        sViewsWithIds.put(R.id.tv_username, 10);
        sViewsWithIds.put(R.id.image_will_status, 11);
        sViewsWithIds.put(R.id.tv_testator, 12);
        sViewsWithIds.put(R.id.address, 13);
        sViewsWithIds.put(R.id.ed_tvperson, 14);
        sViewsWithIds.put(R.id.rel_add_will_video, 15);
        sViewsWithIds.put(R.id.tv_addWill_video, 16);
        sViewsWithIds.put(R.id.recyleview_yz, 17);
        sViewsWithIds.put(R.id.rel_add_witnesses_video, 18);
        sViewsWithIds.put(R.id.tv_addwitness_video, 19);
        sViewsWithIds.put(R.id.recyleview_witnesses, 20);
        sViewsWithIds.put(R.id.rel_add_participant, 21);
        sViewsWithIds.put(R.id.tv_add_participant, 22);
        sViewsWithIds.put(R.id.recyleview_participant, 23);
        sViewsWithIds.put(R.id.rel_material, 24);
        sViewsWithIds.put(R.id.tv_upload_table, 25);
        sViewsWithIds.put(R.id.recyleview_material, 26);
        sViewsWithIds.put(R.id.rel_save_certificate, 27);
        sViewsWithIds.put(R.id.tv_save_certificate, 28);
        sViewsWithIds.put(R.id.select_save_certificate, 29);
        sViewsWithIds.put(R.id.rel_automatic_renewal, 30);
        sViewsWithIds.put(R.id.tv_beneficiary, 31);
        sViewsWithIds.put(R.id.tv_unautomatic_renewal, 32);
        sViewsWithIds.put(R.id.tv_automatic_renewal, 33);
        sViewsWithIds.put(R.id.rel_finish, 34);
        sViewsWithIds.put(R.id.tv_finish_audio, 35);
        sViewsWithIds.put(R.id.tv_finish_expireTime, 36);
        sViewsWithIds.put(R.id.tv_to_renewal, 37);
        sViewsWithIds.put(R.id.tv_extract_mobile, 38);
        sViewsWithIds.put(R.id.ed_extract_mobile, 39);
        sViewsWithIds.put(R.id.rel_extract_code, 40);
        sViewsWithIds.put(R.id.tv_extract_code, 41);
        sViewsWithIds.put(R.id.ed_extract_code, 42);
        sViewsWithIds.put(R.id.rel_will_noice, 43);
        sViewsWithIds.put(R.id.entvmessage, 44);
        sViewsWithIds.put(R.id.notaryagreement, 45);
        sViewsWithIds.put(R.id.btn_submit, 46);
    }

    @NonNull
    public final TextView address;
    @NonNull
    public final TextView amount;
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final TextView edExtractCode;
    @NonNull
    public final EditText edExtractMobile;
    @NonNull
    public final EditText edTvperson;
    @NonNull
    public final TextView editorderno;
    @NonNull
    public final TextView entvmessage;
    @NonNull
    public final ImageView imageWillStatus;
    @NonNull
    public final ImageView imagecopy;
    @NonNull
    public final ImageView imagemore;
    /**
     * Pending-rebind bits, read and written only under the instance lock; only 0x1 is ever set,
     * and any nonzero value counts as pending.
     */
    private long mDirtyFlags;
    /**
     * Root LinearLayout taken from slot 0; it has no entry in the id table and is not exposed to
     * callers.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView notaryagreement;
    @NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView recyleviewMaterial;
    @NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView recyleviewParticipant;
    @NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView recyleviewWitnesses;
    @NonNull
    public final com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView recyleviewYz;
    @NonNull
    public final RelativeLayout relAddParticipant;
    @NonNull
    public final RelativeLayout relAddWillVideo;
    @NonNull
    public final RelativeLayout relAddWitnessesVideo;
    @NonNull
    public final RelativeLayout relAutomaticRenewal;
    @NonNull
    public final RelativeLayout relExtractCode;
    @NonNull
    public final RelativeLayout relFinish;
    @NonNull
    public final RelativeLayout relMaterial;
    @NonNull
    public final RelativeLayout relSaveCertificate;
    @NonNull
    public final RelativeLayout relWillNoice;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final TextView selectSaveCertificate;
    @NonNull
    public final TextView titleId;
    @NonNull
    public final TextView tvAddParticipant;
    @NonNull
    public final TextView tvAddWillVideo;
    @NonNull
    public final TextView tvAddwitnessVideo;
    @NonNull
    public final TextView tvAutomaticRenewal;
    @NonNull
    public final TextView tvBeneficiary;
    @NonNull
    public final TextView tvExtractCode;
    @NonNull
    public final TextView tvExtractMobile;
    @NonNull
    public final TextView tvFinishAudio;
    @NonNull
    public final TextView tvFinishExpireTime;
    @NonNull
    public final TextView tvHelp;
    @NonNull
    public final TextView tvOrderno;
    @NonNull
    public final TextView tvSaveCertificate;
    @NonNull
    public final TextView tvTestator;
    @NonNull
    public final TextView tvToRenewal;
    @NonNull
    public final TextView tvUnautomaticRenewal;
    @NonNull
    public final TextView tvUploadTable;
    @NonNull
    public final TextView tvUsername;

    /**
     * Resolves all views in one tree walk: mapBindings allocates 47 slots (0 for the root, 1 to 46
     * from sViewsWithIds) and each field takes its slot by cast. A view whose type in the layout
     * differs from its field's type fails here with a ClassCastException.
     */
    public TestamentDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end narrows this to 0x1 and schedules
        // the first rebind.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[13];
        this.amount = (TextView) bindings[9];
        this.back = (ImageView) bindings[3];
        this.btnSubmit = (Button) bindings[46];
        this.edExtractCode = (TextView) bindings[42];
        this.edExtractMobile = (EditText) bindings[39];
        this.edTvperson = (EditText) bindings[14];
        this.editorderno = (TextView) bindings[6];
        this.entvmessage = (TextView) bindings[44];
        this.imageWillStatus = (ImageView) bindings[11];
        this.imagecopy = (ImageView) bindings[7];
        this.imagemore = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked, now that mapBindings has already placed
        // the root in slot 0.
        this.mboundView0.setTag(null);
        this.notaryagreement = (TextView) bindings[45];
        this.recyleviewMaterial = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[26];
        this.recyleviewParticipant = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[23];
        this.recyleviewWitnesses = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[20];
        this.recyleviewYz = (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[17];
        this.relAddParticipant = (RelativeLayout) bindings[21];
        this.relAddWillVideo = (RelativeLayout) bindings[15];
        this.relAddWitnessesVideo = (RelativeLayout) bindings[18];
        this.relAutomaticRenewal = (RelativeLayout) bindings[30];
        this.relExtractCode = (RelativeLayout) bindings[40];
        this.relFinish = (RelativeLayout) bindings[34];
        this.relMaterial = (RelativeLayout) bindings[24];
        this.relSaveCertificate = (RelativeLayout) bindings[27];
        this.relWillNoice = (RelativeLayout) bindings[43];
        this.reltitle = (RelativeLayout) bindings[1];
        this.selectSaveCertificate = (TextView) bindings[29];
        this.titleId = (TextView) bindings[2];
        this.tvAddParticipant = (TextView) bindings[22];
        this.tvAddWillVideo = (TextView) bindings[16];
        this.tvAddwitnessVideo = (TextView) bindings[19];
        this.tvAutomaticRenewal = (TextView) bindings[33];
        this.tvBeneficiary = (TextView) bindings[31];
        this.tvExtractCode = (TextView) bindings[41];
        this.tvExtractMobile = (TextView) bindings[38];
        this.tvFinishAudio = (TextView) bindings[35];
        this.tvFinishExpireTime = (TextView) bindings[36];
        this.tvHelp = (TextView) bindings[8];
        this.tvOrderno = (TextView) bindings[5];
        this.tvSaveCertificate = (TextView) bindings[28];
        this.tvTestator = (TextView) bindings[12];
        this.tvToRenewal = (TextView) bindings[37];
        this.tvUnautomaticRenewal = (TextView) bindings[32];
        this.tvUploadTable = (TextView) bindings[25];
        this.tvUsername = (TextView) bindings[10];
        // Stores this binding on the root view, so DataBindingUtil can return it later for that
        // view.
        setRootTag(root);
        // Runs last, after every field is assigned, because it queues a rebind that leads to
        // executeBindings.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and asks the base class to schedule executeBindings; the lock keeps
     * the flag write from racing executeBindings reading and clearing it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, or from any invalidateAll call, until executeBindings resets
     * the flags to 0.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id and value are accepted, nothing is stored and
     * true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots the dirty bits and resets them under the lock, so an invalidateAll that arrives
     * during the pass is kept for the next one. With no variables the snapshot goes unused and no
     * view is written.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Uses the default binding component and delegates to the next overload.
     */
    @NonNull
    public static TestamentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is true,
     * and builds this binding for the inflated tree.
     */
    @NonNull
    public static TestamentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TestamentDetailLayoutBinding)DataBindingUtil.<TestamentDetailLayoutBinding>inflate(inflater, R.layout.testament_detail_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static TestamentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the new tree stays detached, then
     * passes it to bind for the tag check.
     */
    @NonNull
    public static TestamentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.testament_detail_layout, null, false), bindingComponent);
    }
    /**
     * Binds a view that is already inflated, using the default component.
     */
    @NonNull
    public static TestamentDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals this layout's marker string. A view from another
     * layout, or one already bound (its tag was cleared in the constructor), fails with a
     * RuntimeException that names the tag found.
     */
    @NonNull
    public static TestamentDetailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/testament_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestamentDetailLayoutBinding(bindingComponent, view);
    }
}
