/*
 * Wraps the add_person_layout view tree in an object that holds direct references to its fifteen
 * views, so callers reach each view through a field instead of searching the tree. The static
 * inflate and bind methods check the root's layout tag and then build an instance. The constructor
 * walks the tree once through mapBindings, casts each slot into its field, clears the root tag and
 * registers itself on the root. Nothing is observed and setVariable ignores its arguments, so
 * mDirtyFlags only records whether a rebind is pending, and executeBindings changes no view.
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

public class AddPersonLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view resource id to its slot in the array that mapBindings returns. Slot 0 is
        // kept for the tagged root, so the ids take slots 1 to 14 and the array needs 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.account, 4);
        sViewsWithIds.put(R.id.tv_account, 5);
        sViewsWithIds.put(R.id.tvphone, 6);
        sViewsWithIds.put(R.id.ed_tvphone, 7);
        sViewsWithIds.put(R.id.tvidcardnumber, 8);
        sViewsWithIds.put(R.id.ed_tvidcardnumber, 9);
        sViewsWithIds.put(R.id.tvdep, 10);
        sViewsWithIds.put(R.id.ed_tvdep, 11);
        sViewsWithIds.put(R.id.tvperson, 12);
        sViewsWithIds.put(R.id.ed_tvperson, 13);
        sViewsWithIds.put(R.id.sure, 14);
    }
    // views
    @NonNull
    public final TextView account;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView edTvdep;
    @NonNull
    public final EditText edTvidcardnumber;
    @NonNull
    public final TextView edTvperson;
    @NonNull
    public final EditText edTvphone;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button sure;
    @NonNull
    public final EditText tvAccount;
    @NonNull
    public final EditText tvUsername;
    @NonNull
    public final TextView tvdep;
    @NonNull
    public final TextView tvidcardnumber;
    @NonNull
    public final TextView tvperson;
    @NonNull
    public final TextView tvphone;
    @NonNull
    public final TextView username;
    /**
     * Starts at -1, with every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll runs. Afterwards only the value 0x1 is ever written back.
     */
    private long mDirtyFlags = -1;

    public AddPersonLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills a 15-slot array: slot 0 gets the root, and slots 1 to
        // 14 get the views whose ids appear in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Each cast below throws ClassCastException if the inflated layout holds a different view
        // type at that slot, for example anything other than an ImageView under R.id.back.
        this.account = (TextView) bindings[4];
        this.back = (ImageView) bindings[1];
        this.edTvdep = (TextView) bindings[11];
        this.edTvidcardnumber = (EditText) bindings[9];
        this.edTvperson = (TextView) bindings[13];
        this.edTvphone = (EditText) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked. This runs after mapBindings, which reads view
        // tags, and once it has run, a second bind on the same root fails the tag check.
        this.mboundView0.setTag(null);
        this.sure = (Button) bindings[14];
        this.tvAccount = (EditText) bindings[5];
        this.tvUsername = (EditText) bindings[3];
        this.tvdep = (TextView) bindings[10];
        this.tvidcardnumber = (TextView) bindings[8];
        this.tvperson = (TextView) bindings[12];
        this.tvphone = (TextView) bindings[6];
        this.username = (TextView) bindings[2];
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings on a later pass rather than immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and reports every variable id as accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads the flags and resets them to 0 in one locked step, so a later
            // hasPendingBindings returns false. No view is updated from the value read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AddPersonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and passes on whether the inflated tree is attached to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddPersonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.add_person_layout and returns a binding of this class
        // for it. When attachToRoot is false, root only supplies layout parameters.
        return (AddPersonLayoutBinding)DataBindingUtil.<AddPersonLayoutBinding>inflate(inflater, R.layout.add_person_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddPersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddPersonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and leaves the tree unattached, then runs the same tag check as
        // any other bind.
        return bind(inflater.inflate(R.layout.add_person_layout, null, false), bindingComponent);
    }
    @NonNull
    public static AddPersonLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddPersonLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is exactly "layout/add_person_layout_0". A null tag, a
        // view from another layout, or a root whose tag the constructor already cleared all throw
        // here.
        if (!"layout/add_person_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddPersonLayoutBinding(bindingComponent, view);
    }
}
