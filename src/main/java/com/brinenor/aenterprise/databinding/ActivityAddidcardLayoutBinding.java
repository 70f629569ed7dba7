/*
 * Binds the activity_addidcard_layout view tree to typed fields. These are two EditTexts for name
 * and number, a Button, and the images and text views around them. A static table gives each of 12
 * view ids a slot, and the constructor takes each view from its slot and casts it once. There are
 * no variables or observed fields, so the dirty-flag cycle only sets and clears a flag. Callers
 * read and write the views through the public fields. bind checks the root's layout tag first and
 * rejects any other view.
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

public class ActivityAddidcardLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the 12 view ids to slots 1 to 12, for example R.id.name_edt to slot 8 and R.id.next_btn
     * to slot 12; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_name, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tvshowmsg, 3);
        sViewsWithIds.put(R.id.imagefont, 4);
        sViewsWithIds.put(R.id.imageback, 5);
        sViewsWithIds.put(R.id.showmsg, 6);
        sViewsWithIds.put(R.id.tvusername, 7);
        sViewsWithIds.put(R.id.name_edt, 8);
        sViewsWithIds.put(R.id.tvidcardnumber, 9);
        sViewsWithIds.put(R.id.editidcardnumber, 10);
        sViewsWithIds.put(R.id.noidcard, 11);
        sViewsWithIds.put(R.id.next_btn, 12);
    }

    public final ImageView back;
    /**
     * editidcardnumber and nameEdt are EditText fields that hold whatever the user types. This
     * class reads nothing from them and sets nothing on them.
     */
    public final EditText editidcardnumber;
    public final ImageView imageback;
    public final ImageView imagefont;
    @NonNull
    private final LinearLayout mboundView0;
    public final EditText nameEdt;
    public final Button nextBtn;
    public final TextView noidcard;
    public final LinearLayout showmsg;
    public final TextView titleName;
    public final TextView tvidcardnumber;
    public final TextView tvshowmsg;
    public final TextView tvusername;

    /**
     * Begins with every bit set, so a pending rebind is reported from the start until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityAddidcardLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 13 slots: twelve mapped ids plus the root at slot 0. The constructor then casts
        // each slot to the widget type the field declares.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[2];
        this.editidcardnumber = (EditText) bindings[10];
        this.imageback = (ImageView) bindings[5];
        this.imagefont = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that bind checked, so a second bind on the same root fails the check.
        this.mboundView0.setTag(null);
        this.nameEdt = (EditText) bindings[8];
        this.nextBtn = (Button) bindings[12];
        this.noidcard = (TextView) bindings[11];
        this.showmsg = (LinearLayout) bindings[6];
        this.titleName = (TextView) bindings[1];
        this.tvidcardnumber = (TextView) bindings[9];
        this.tvshowmsg = (TextView) bindings[3];
        this.tvusername = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit is used, because there is nothing finer to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores its arguments and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so every call returns false and no rebind follows.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swaps the flags to 0 under the lock; with no views bound to data, nothing else happens.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAddidcardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddidcardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates by layout id through DataBindingUtil, attaching to root only when attachToRoot
        // is true.
        return DataBindingUtil.<ActivityAddidcardLayoutBinding>inflate(inflater, R.layout.activity_addidcard_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddidcardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddidcardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, then wraps the result through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.activity_addidcard_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddidcardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddidcardLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly "layout/activity_addidcard_layout_0" is accepted. An
        // untagged or foreign view throws a RuntimeException that shows the tag it found.
        if (!"layout/activity_addidcard_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddidcardLayoutBinding(bindingComponent, view);
    }
}
