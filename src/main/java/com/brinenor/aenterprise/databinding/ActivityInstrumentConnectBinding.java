/*
 * Binds the views of the instrument connect layout, including a video view and a loading
 * indicator, to typed final fields. Seventeen ids are given slots 1 to 17, mapBindings fills an
 * 18-entry array whose slot 0 is the root, and the constructor casts each field from its slot. No
 * variables or observable fields exist, so the dirty flag only moves from all ones to 1 when
 * constructed and to 0 when executeBindings runs. The inflate overloads reach the constructor
 * through DataBindingUtil or through bind, which checks the root's layout tag first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.view.FullScreenVideoView;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivityInstrumentConnectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its array slot. The constructor's indices and the size of 18 passed to
     * mapBindings both depend on these numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lin, 1);
        sViewsWithIds.put(R.id.relnormal, 2);
        sViewsWithIds.put(R.id.inatrumentname, 3);
        sViewsWithIds.put(R.id.swich_insturment, 4);
        sViewsWithIds.put(R.id.inatrumentstate, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
        sViewsWithIds.put(R.id.tv_back, 7);
        sViewsWithIds.put(R.id.relplayIo, 8);
        // chronometer is bound as a plain TextView, so the constructor casts slot 9 to TextView;
        // the view in the layout must therefore be a TextView or a subclass of one.
        sViewsWithIds.put(R.id.chronometer, 9);
        sViewsWithIds.put(R.id.tvname, 10);
        sViewsWithIds.put(R.id.tv_stop, 11);
        sViewsWithIds.put(R.id.reltitle, 12);
        sViewsWithIds.put(R.id.title_id, 13);
        sViewsWithIds.put(R.id.mVideoView, 14);
        sViewsWithIds.put(R.id.defaultimage, 15);
        sViewsWithIds.put(R.id.av_loading, 16);
        // Slot 17 is the highest here, so the array needs 18 entries.
        sViewsWithIds.put(R.id.tv_loadingmsg, 17);
    }

    // views
    @NonNull
    public final AVLoadingIndicatorView avLoading;
    @NonNull
    public final TextView chronometer;
    @NonNull
    public final ImageView defaultimage;
    @NonNull
    public final TextView inatrumentname;
    @NonNull
    public final TextView inatrumentstate;
    @NonNull
    public final LinearLayout lin;
    @NonNull
    public final FullScreenVideoView mVideoView;
    /**
     * Unlike the other two bindings, the root here is a RelativeLayout, so slot 0 is cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout relnormal;
    @NonNull
    public final RelativeLayout relplayIo;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final TextView swichInsturment;
    @NonNull
    public final TextView titleId;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvLoadingmsg;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final TextView tvStop;
    @NonNull
    public final TextView tvname;

    public ActivityInstrumentConnectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once and collects the views by slot, for example R.id.mVideoView into
        // bindings[14].
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.avLoading = (AVLoadingIndicatorView) bindings[16];
        this.chronometer = (TextView) bindings[9];
        this.defaultimage = (ImageView) bindings[15];
        this.inatrumentname = (TextView) bindings[3];
        this.inatrumentstate = (TextView) bindings[5];
        this.lin = (LinearLayout) bindings[1];
        // Slot 14 must hold a FullScreenVideoView, or this cast throws a ClassCastException.
        this.mVideoView = (FullScreenVideoView) bindings[14];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, so this root cannot pass bind's tag check a second time.
        this.mboundView0.setTag(null);
        this.relnormal = (RelativeLayout) bindings[2];
        this.relplayIo = (RelativeLayout) bindings[8];
        this.reltitle = (RelativeLayout) bindings[12];
        this.swichInsturment = (TextView) bindings[4];
        this.titleId = (TextView) bindings[13];
        this.tvBack = (TextView) bindings[7];
        this.tvLoadingmsg = (TextView) bindings[17];
        this.tvStart = (TextView) bindings[6];
        this.tvStop = (TextView) bindings[11];
        this.tvname = (TextView) bindings[10];
        setRootTag(root);
        // Placed after every assignment, so that a rebind sees all fields set; it lowers the flag
        // from all ones to 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since no variable adds bits of its own.
                mDirtyFlags = 0x1L;
        }
        // Queues a call to executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while the flag is 1, from construction or from invalidateAll, and false
            // once executeBindings has reset it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value, because nothing in the layout reads a
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock keeps a concurrent invalidateAll from being lost
        // halfway through. Zeroing is the only work done, because there are no expressions to
        // evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityInstrumentConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInstrumentConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach choice, and returns
        // the typed binding.
        return DataBindingUtil.<ActivityInstrumentConnectBinding>inflate(inflater, R.layout.activity_instrument_connect, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInstrumentConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInstrumentConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then sends the view through bind's
        // tag check.
        return bind(inflater.inflate(R.layout.activity_instrument_connect, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInstrumentConnectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInstrumentConnectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker string is accepted. Anything else throws,
        // and the message quotes the tag found.
        if (!"layout/activity_instrument_connect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInstrumentConnectBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
