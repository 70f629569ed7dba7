/*
 * Binds the twenty-five views of add_witnesses_layout to public fields so callers reach every
 * label, input, image and the sure button without searching the tree. Static inflate methods
 * produce the view tree and funnel into bind or DataBindingUtil, and bind checks the root's layout
 * tag before constructing. The constructor maps the tree in one pass, casts each slot into its
 * typed field, clears the root tag and registers itself on the root. No field is observed and no
 * variable is stored, so the dirty flag only records that a rebind is pending and executeBindings
 * sets no view.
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

public class AddWitnessesLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns each id a slot from 1 to 24. Slot 0 is the root, so mapBindings needs 25 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tv_addperson, 3);
        sViewsWithIds.put(R.id.rl_scode, 4);
        sViewsWithIds.put(R.id.tv_witnesses_type, 5);
        sViewsWithIds.put(R.id.imagefont, 6);
        sViewsWithIds.put(R.id.imageback, 7);
        sViewsWithIds.put(R.id.username, 8);
        sViewsWithIds.put(R.id.tv_username, 9);
        sViewsWithIds.put(R.id.tvidcardnumber, 10);
        sViewsWithIds.put(R.id.ed_tvidcardnumber, 11);
        sViewsWithIds.put(R.id.tvsex, 12);
        sViewsWithIds.put(R.id.ed_tvsex, 13);
        sViewsWithIds.put(R.id.tvbrithday, 14);
        sViewsWithIds.put(R.id.ed_tvbrithday, 15);
        sViewsWithIds.put(R.id.idcardaddress, 16);
        sViewsWithIds.put(R.id.ed_idcardaddress, 17);
        sViewsWithIds.put(R.id.address, 18);
        sViewsWithIds.put(R.id.ed_address, 19);
        sViewsWithIds.put(R.id.tvphone, 20);
        sViewsWithIds.put(R.id.ed_tvphone, 21);
        sViewsWithIds.put(R.id.workunits, 22);
        sViewsWithIds.put(R.id.ed_workunits, 23);
        sViewsWithIds.put(R.id.sure, 24);
    }
    // views
    @NonNull
    public final TextView address;
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText edAddress;
    @NonNull
    public final EditText edIdcardaddress;
    /**
     * Declared as TextView, unlike the EditText fields around it. The field type and the cast in
     * the constructor must match the view type the layout declares under R.id.ed_tvbrithday.
     */
    @NonNull
    public final TextView edTvbrithday;
    @NonNull
    public final EditText edTvidcardnumber;
    @NonNull
    public final EditText edTvphone;
    /**
     * Also a TextView rather than an EditText, so the constructor casts slot 13 to TextView.
     */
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
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final RelativeLayout rlScode;
    @NonNull
    public final Button sure;
    @NonNull
    public final TextView tvAddperson;
    @NonNull
    public final EditText tvUsername;
    @NonNull
    public final TextView tvWitnessesType;
    @NonNull
    public final TextView tvbrithday;
    @NonNull
    public final TextView tvidcardnumber;
    @NonNull
    public final TextView tvphone;
    @NonNull
    public final TextView tvsex;
    @NonNull
    public final TextView username;
    @NonNull
    public final TextView workunits;
    /**
     * Begins at -1, with all bits set, so hasPendingBindings is true from construction. After
     * that, only 0x1 or 0 is stored.
     */
    private long mDirtyFlags = -1;

    public AddWitnessesLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields are registered with the base class, so onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0);
        // Fills 25 slots in a single tree walk: the root in slot 0 and the ids from sViewsWithIds
        // in slots 1 to 24.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        // A cast below throws ClassCastException when the layout's view at that slot has another
        // type, for example if R.id.sure is not a Button.
        this.address = (TextView) bindings[18];
        this.back = (ImageView) bindings[2];
        this.edAddress = (EditText) bindings[19];
        this.edIdcardaddress = (EditText) bindings[17];
        this.edTvbrithday = (TextView) bindings[15];
        this.edTvidcardnumber = (EditText) bindings[11];
        this.edTvphone = (EditText) bindings[21];
        this.edTvsex = (TextView) bindings[13];
        this.edWorkunits = (EditText) bindings[23];
        this.idcardaddress = (TextView) bindings[16];
        this.imageback = (ImageView) bindings[7];
        this.imagefont = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag once mapBindings has read the tags. Because of this, calling bind
        // again on this root throws.
        this.mboundView0.setTag(null);
        this.reltitle = (RelativeLayout) bindings[1];
        this.rlScode = (RelativeLayout) bindings[4];
        this.sure = (Button) bindings[24];
        this.tvAddperson = (TextView) bindings[3];
        this.tvUsername = (EditText) bindings[9];
        this.tvWitnessesType = (TextView) bindings[5];
        this.tvbrithday = (TextView) bindings[14];
        this.tvidcardnumber = (TextView) bindings[10];
        this.tvphone = (TextView) bindings[20];
        this.tvsex = (TextView) bindings[12];
        this.username = (TextView) bindings[8];
        this.workunits = (TextView) bindings[22];
        // Registers this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs on a later pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards the flag against the read-and-clear done under the same lock in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduling is left to the base class; nothing is bound synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flag, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and any value without storing either, and always returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags together, so after this call hasPendingBindings is false
            // until the next invalidateAll. The copied value drives no view update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AddWitnessesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddWitnessesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.add_witnesses_layout and returns this class. Root only
        // supplies layout parameters unless attachToRoot is true.
        return (AddWitnessesLayoutBinding)DataBindingUtil.<AddWitnessesLayoutBinding>inflate(inflater, R.layout.add_witnesses_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddWitnessesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddWitnessesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and unattached, then reuses bind so the same tag rule
        // applies.
        return bind(inflater.inflate(R.layout.add_witnesses_layout, null, false), bindingComponent);
    }
    @NonNull
    public static AddWitnessesLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddWitnessesLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/add_witnesses_layout_0" is accepted. A missing tag, a
        // view of another layout, or a root already cleared by the constructor throws
        // RuntimeException with the tag it found.
        if (!"layout/add_witnesses_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddWitnessesLayoutBinding(bindingComponent, view);
    }
}
