/*
 * Wraps the view tree of R.layout.testamentcreate_layout and exposes its root and 11 identified
 * views as typed final fields. The static factories inflate the layout or accept an inflated view,
 * and bind checks the root's layout tag before the constructor runs. The constructor resolves each
 * view once by slot and then marks the binding dirty. With no variables or observable fields, a
 * rebind only clears the dirty flag.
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
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class TestamentcreateLayoutBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives a null include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root, so ids start at 1. For example R.id.sure maps to 11, and
        // the constructor casts bindings[11] to the Button in sure; the highest slot must stay
        // below the 12 requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.amount, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.tv_searchname, 5);
        sViewsWithIds.put(R.id.tv_account, 6);
        sViewsWithIds.put(R.id.tvphone, 7);
        sViewsWithIds.put(R.id.ed_tvphone, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.ed_tvperson, 10);
        sViewsWithIds.put(R.id.sure, 11);
    }

    @NonNull
    public final TextView address;
    @NonNull
    public final TextView amount;
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText edTvperson;
    @NonNull
    public final EditText edTvphone;
    /**
     * Nonzero means a rebind is pending; it is guarded by the instance lock and only 0x1 is ever
     * set after construction.
     */
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout linLayout;
    @NonNull
    public final TextView name;
    @NonNull
    public final Button sure;
    @NonNull
    public final EditText tvAccount;
    @NonNull
    public final TextView tvSearchname;
    @NonNull
    public final EditText tvUsername;
    @NonNull
    public final TextView tvphone;

    /**
     * mapBindings walks the tree once and fills 12 slots; a view whose layout type differs from
     * its field's cast type, such as tvAccount expecting an EditText, fails with a
     * ClassCastException.
     */
    public TestamentcreateLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits start set, until invalidateAll below replaces them with 0x1.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[9];
        this.amount = (TextView) bindings[2];
        this.back = (ImageView) bindings[1];
        this.edTvperson = (EditText) bindings[10];
        this.edTvphone = (EditText) bindings[8];
        this.linLayout = (LinearLayout) bindings[0];
        // Clears the marker tag that bind checked; unlike the other roots this one stays public as
        // linLayout.
        this.linLayout.setTag(null);
        this.name = (TextView) bindings[4];
        this.sure = (Button) bindings[11];
        this.tvAccount = (EditText) bindings[6];
        this.tvSearchname = (TextView) bindings[5];
        this.tvUsername = (EditText) bindings[3];
        this.tvphone = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then has the base class schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings clears the flags.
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
     * No variables exist, so every id is accepted, nothing is kept and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock so a concurrent invalidateAll is not lost; no view is
     * written.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static TestamentcreateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates into root, attaching only when attachToRoot is true.
     */
    @NonNull
    public static TestamentcreateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TestamentcreateLayoutBinding)DataBindingUtil.<TestamentcreateLayoutBinding>inflate(inflater, R.layout.testamentcreate_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TestamentcreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with a null parent, and validates through bind.
     */
    @NonNull
    public static TestamentcreateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.testamentcreate_layout, null, false), bindingComponent);
    }
    @NonNull
    public static TestamentcreateLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker, including one already bound, whose
     * tag the constructor set to null.
     */
    @NonNull
    public static TestamentcreateLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/testamentcreate_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestamentcreateLayoutBinding(bindingComponent, view);
    }
}
