/*
 * Wraps the views of the activity_addrealestate_layout layout so callers get typed, non-null
 * references without calling findViewById. The static inflate and bind factories all end in the
 * constructor, which walks the view tree once with mapBindings, stores each tagged view in a
 * public final field, and marks the binding dirty. The layout binds no variables, so the
 * dirty-flag methods only schedule and clear a rebind that changes no view. Create it through a
 * factory on the main thread, then read the fields.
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

public class ActivityAddrealestateLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array returned by mapBindings; slot 0 is never
     * put here because it is the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText editidcardnumber;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as -1L (all bits set) so the binding counts as pending before invalidateAll first
     * runs; 1 means a rebind is due and 0 means it is up to date.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final EditText nameEdt;
    @NonNull
    public final Button nextBtn;
    @NonNull
    public final TextView titleName;
    @NonNull
    public final TextView tvidcardnumber;
    @NonNull
    public final TextView tvshowmsg;
    @NonNull
    public final TextView tvusername;

    public ActivityAddrealestateLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 9 is one slot for the root plus the eight ids in sViewsWithIds. The result is
        // indexed by those numbers, so R.id.name_edt, mapped to 5, lands in bindings[5] and
        // becomes nameEdt.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[2];
        this.editidcardnumber = (EditText) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once it has been found, so it does not stay on the
        // view after lookup.
        this.mboundView0.setTag(null);
        this.nameEdt = (EditText) bindings[5];
        this.nextBtn = (Button) bindings[8];
        this.titleName = (TextView) bindings[1];
        this.tvidcardnumber = (TextView) bindings[6];
        this.tvshowmsg = (TextView) bindings[3];
        this.tvusername = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Guarded by this lock because requestRebind can run the rebind later on another pass; the
     * flag write must be visible to executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked (the super call passed 0), so this always reports that
     * nothing changed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag under the lock, after which hasPendingBindings returns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddrealestateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddrealestateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddrealestateLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_addrealestate_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddrealestateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddrealestateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_addrealestate_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddrealestateLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddrealestateLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails equals, so this throws with the tag, for example "null",
        // in the message.
        if ("layout/activity_addrealestate_layout_0".equals(view.getTag())) {
            return new ActivityAddrealestateLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_name, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tvshowmsg, 3);
        sViewsWithIds.put(R.id.tvusername, 4);
        sViewsWithIds.put(R.id.name_edt, 5);
        sViewsWithIds.put(R.id.tvidcardnumber, 6);
        sViewsWithIds.put(R.id.editidcardnumber, 7);
        sViewsWithIds.put(R.id.next_btn, 8);
    }
}
