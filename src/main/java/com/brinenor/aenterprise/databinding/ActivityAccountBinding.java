/*
 * Binds the activity_account view tree to typed fields. A static table gives each of 19 view ids a
 * slot, the constructor takes each view from its slot and casts it once, and callers then work
 * with the public final fields. The class declares no variables and no observed fields.
 * invalidateAll and executeBindings therefore only set and clear a dirty flag under a lock and
 * never write to a view. A view tree can be obtained by inflating by layout id, or an inflated
 * root can be wrapped with bind, which first checks the root's layout tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.view.PowerfulRecyclerView;

public class ActivityAccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 19; slot 0 is the root. For example, R.id.rv_news takes slot 19
     * and R.id.btn_open takes slot 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reltitle, 1);
        sViewsWithIds.put(R.id.imageback, 2);
        sViewsWithIds.put(R.id.tvdetail, 3);
        sViewsWithIds.put(R.id.linnoopen, 4);
        sViewsWithIds.put(R.id.tvassetmsg, 5);
        sViewsWithIds.put(R.id.btn_open, 6);
        sViewsWithIds.put(R.id.linopen, 7);
        sViewsWithIds.put(R.id.renmoney, 8);
        sViewsWithIds.put(R.id.tvyue, 9);
        sViewsWithIds.put(R.id.tvmoney, 10);
        sViewsWithIds.put(R.id.btnxufei, 11);
        sViewsWithIds.put(R.id.relmsg, 12);
        sViewsWithIds.put(R.id.tvyouxiaoqi, 13);
        sViewsWithIds.put(R.id.tvmsgxufei, 14);
        sViewsWithIds.put(R.id.imagedhly, 15);
        sViewsWithIds.put(R.id.tvdhly, 16);
        sViewsWithIds.put(R.id.tvdhlymsg, 17);
        sViewsWithIds.put(R.id.btndhly, 18);
        sViewsWithIds.put(R.id.rv_news, 19);
    }

    /**
     * btnOpen is a Button, while btndhly and btnxufei are typed as TextView whatever their names,
     * so only TextView methods are reachable through those two fields.
     */
    public final Button btnOpen;
    public final TextView btndhly;
    public final TextView btnxufei;
    public final ImageView imageback;
    public final ImageView imagedhly;
    public final LinearLayout linnoopen;
    public final RelativeLayout linopen;
    @NonNull
    private final LinearLayout mboundView0;
    public final RelativeLayout relmsg;
    public final RelativeLayout reltitle;
    public final RelativeLayout renmoney;
    /**
     * Typed as the app's PowerfulRecyclerView and cast from slot 19; if the layout's view at that
     * id is of another type, the constructor fails with a ClassCastException.
     */
    public final PowerfulRecyclerView rvNews;
    public final TextView tvassetmsg;
    public final TextView tvdetail;
    public final TextView tvdhly;
    public final TextView tvdhlymsg;
    public final TextView tvmoney;
    public final TextView tvmsgxufei;
    public final TextView tvyouxiaoqi;
    public final TextView tvyue;

    /**
     * Starts at -1 so hasPendingBindings is true from creation. After the first executeBindings it
     * is 0 until invalidateAll sets it again.
     */
    private long mDirtyFlags = -1;

    public ActivityAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 20 slots: 19 mapped ids plus the root in slot 0. The highest mapped slot, 19,
        // is the last valid index.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnOpen = (Button) bindings[6];
        this.btndhly = (TextView) bindings[18];
        this.btnxufei = (TextView) bindings[11];
        this.imageback = (ImageView) bindings[2];
        this.imagedhly = (ImageView) bindings[15];
        this.linnoopen = (LinearLayout) bindings[4];
        this.linopen = (RelativeLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that bind matched, so the same root cannot pass bind's check a second
        // time.
        this.mboundView0.setTag(null);
        this.relmsg = (RelativeLayout) bindings[12];
        this.reltitle = (RelativeLayout) bindings[1];
        this.renmoney = (RelativeLayout) bindings[8];
        this.rvNews = (PowerfulRecyclerView) bindings[19];
        this.tvassetmsg = (TextView) bindings[5];
        this.tvdetail = (TextView) bindings[3];
        this.tvdhly = (TextView) bindings[16];
        this.tvdhlymsg = (TextView) bindings[17];
        this.tvmoney = (TextView) bindings[10];
        this.tvmsgxufei = (TextView) bindings[14];
        this.tvyouxiaoqi = (TextView) bindings[13];
        this.tvyue = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one dirty bit and then requests a rebind outside the lock, so the lock is not
            // held while scheduling.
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
        // Keeps nothing and returns true for any id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to the super constructor, every field id falls to the
        // default case and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and zeroes them atomically. No view reads them, so the only visible
        // effect is that hasPendingBindings turns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil by layout id. When attachToRoot is true, the new tree
        // is added to root.
        return DataBindingUtil.<ActivityAccountBinding>inflate(inflater, R.layout.activity_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check runs on the new
        // root.
        return bind(inflater.inflate(R.layout.activity_account, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/activity_account_0". A view from another layout, or a
        // root already bound, throws a RuntimeException that reports the tag it found.
        if (!"layout/activity_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountBinding(bindingComponent, view);
    }
}
