/*
 * Exposes the views of the shopping_create_layout resource as typed fields: a back image, label
 * text views, three EditText inputs, an address text view, a RelativeLayout row with its two text
 * views, and a confirm button. The static inflate overloads build the tree, and bind refuses any
 * view whose tag is not this layout's before it calls the constructor. The constructor maps the
 * tree once into a twelve-slot array, casts every slot to its field type and requests the first
 * rebind. No variables are bound, so the dirty flag only marks a pending rebind that
 * executeBindings clears.
 */
package com.brinenor.aenterprise.databinding;

import android.databinding.DataBindingComponent;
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

public class ShoppingCreateLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.tv_courier_number, 2);
        sViewsWithIds.put(R.id.ed_courier_number, 3);
        sViewsWithIds.put(R.id.tv_courier_company, 4);
        sViewsWithIds.put(R.id.ed_courier_company, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.ed_tvperson, 7);
        sViewsWithIds.put(R.id.rel_collaborative_forensics, 8);
        sViewsWithIds.put(R.id.tv_collaborative_forensics, 9);
        sViewsWithIds.put(R.id.ed_collaborative_forensics, 10);
        sViewsWithIds.put(R.id.sure, 11);
    }

    @NonNull
    public final TextView address;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView edCollaborativeForensics;
    @NonNull
    public final EditText edCourierCompany;
    @NonNull
    public final EditText edCourierNumber;
    @NonNull
    public final EditText edTvperson;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout relCollaborativeForensics;
    @NonNull
    public final Button sure;
    @NonNull
    public final TextView tvCollaborativeForensics;
    @NonNull
    public final TextView tvCourierCompany;
    @NonNull
    public final TextView tvCourierNumber;

    public ShoppingCreateLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One pass over the tree fills the array; R.id.sure was put at 11, so bindings[11] is cast
        // to Button, and 12 is one above that highest slot. Each cast throws ClassCastException if
        // the layout gives that id another view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[6];
        this.back = (ImageView) bindings[1];
        // Cast to TextView, not EditText, so this field offers only TextView methods whatever its
        // name suggests.
        this.edCollaborativeForensics = (TextView) bindings[10];
        this.edCourierCompany = (EditText) bindings[5];
        this.edCourierNumber = (EditText) bindings[3];
        this.edTvperson = (EditText) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping, so the static bind rejects this same
        // view if called again.
        this.mboundView0.setTag(null);
        this.relCollaborativeForensics = (RelativeLayout) bindings[8];
        this.sure = (Button) bindings[11];
        this.tvCollaborativeForensics = (TextView) bindings[9];
        this.tvCourierCompany = (TextView) bindings[4];
        this.tvCourierNumber = (TextView) bindings[2];
        // Attaches this binding to the root so the library can look it up from the view.
        setRootTag(root);
        // The initializer left mDirtyFlags at all ones; invalidateAll replaces that with bit 0 and
        // schedules the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0, the only flag this binding has, under the lock; the rebind request is
            // made after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is pending; the answer flips to false only after
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags atomically with respect to invalidateAll, so a concurrent
            // request is either seen here or stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ShoppingCreateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the library's default DataBindingComponent for callers that pass none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShoppingCreateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for that view.
        return (ShoppingCreateLayoutBinding) android.databinding.DataBindingUtil.<ShoppingCreateLayoutBinding>inflate(inflater, R.layout.shopping_create_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShoppingCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShoppingCreateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, so the root's layout_ attributes wait until
        // the caller adds it to a parent; bind then checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.shopping_create_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ShoppingCreateLayoutBinding bind(@NonNull View view) {
        // Uses the default component for the two-argument bind below.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShoppingCreateLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout is the only view carrying this exact tag; any other view, or a
        // null tag left by an earlier bind, throws a RuntimeException showing what was found.
        if (!"layout/shopping_create_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShoppingCreateLayoutBinding(bindingComponent, view);
    }
}
