/*
 * Holds direct references to the ten views of add_will_video_layout, among them a VideoSurfaceView
 * and a SeekBar, so callers use fields instead of searching the tree. Static inflate and bind
 * overloads check the root's tag and then construct an instance. The constructor walks the tree
 * once, casts each slot into a field, clears the root tag and registers itself on the root.
 * Nothing is observed and variables are ignored, so the dirty flag only records whether a rebind
 * is pending, and executeBindings leaves every view as it is.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.view.VideoSurfaceView;

public class AddWillVideoLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Resource id to slot index. Slot 0 is the root, so these nine ids fill slots 1 to 9 of a
        // 10-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraSurfaceView, 1);
        sViewsWithIds.put(R.id.chronometer, 2);
        sViewsWithIds.put(R.id.rel_video, 3);
        sViewsWithIds.put(R.id.video_jian, 4);
        sViewsWithIds.put(R.id.video_add, 5);
        sViewsWithIds.put(R.id.seekbar, 6);
        sViewsWithIds.put(R.id.bootomRly, 7);
        sViewsWithIds.put(R.id.imagevideo, 8);
        sViewsWithIds.put(R.id.capture, 9);
    }
    // views
    @NonNull
    public final RelativeLayout bootomRly;
    @NonNull
    public final VideoSurfaceView cameraSurfaceView;
    @NonNull
    public final ImageView capture;
    @NonNull
    public final TextView chronometer;
    @NonNull
    public final ImageView imagevideo;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout relVideo;
    @NonNull
    public final SeekBar seekbar;
    @NonNull
    public final ImageView videoAdd;
    @NonNull
    public final ImageView videoJian;
    /**
     * Set to -1 (all bits) so that work shows as pending from the start; invalidateAll later
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public AddWillVideoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observed fields to the base class, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        // One pass over the tree fills 10 slots: the root in slot 0 and the nine mapped views
        // after it.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bootomRly = (RelativeLayout) bindings[7];
        // This cast needs the layout to hold a VideoSurfaceView, or a subclass of it, under
        // R.id.cameraSurfaceView; any other type throws ClassCastException.
        this.cameraSurfaceView = (VideoSurfaceView) bindings[1];
        this.capture = (ImageView) bindings[9];
        this.chronometer = (TextView) bindings[2];
        this.imagevideo = (ImageView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag after mapBindings has used it, so this root no longer passes the
        // tag check in bind.
        this.mboundView0.setTag(null);
        this.relVideo = (RelativeLayout) bindings[3];
        this.seekbar = (SeekBar) bindings[6];
        this.videoAdd = (ImageView) bindings[5];
        this.videoJian = (ImageView) bindings[4];
        // Stores this binding on the root so the library can look it up from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronised against executeBindings, which reads and clears the same field.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero value, whether the initial -1 or the 0x1 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both arguments are ignored, and true is returned for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset to 0 happen under one lock, so an invalidateAll racing with
            // this call is not lost halfway. The value read sets no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AddWillVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddWillVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root. With it false, root only
        // provides layout parameters.
        return (AddWillVideoLayoutBinding)DataBindingUtil.<AddWillVideoLayoutBinding>inflate(inflater, R.layout.add_will_video_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddWillVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddWillVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent and then goes through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.add_will_video_layout, null, false), bindingComponent);
    }
    @NonNull
    public static AddWillVideoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddWillVideoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal "layout/add_will_video_layout_0". A null tag or an already-bound
        // root, whose tag the constructor cleared, throws RuntimeException.
        if (!"layout/add_will_video_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddWillVideoLayoutBinding(bindingComponent, view);
    }
}
