package com.brinenor.aenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class ActivityCameraBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds fifteen view-id-to-slot entries, filled once in the static block before any
     * constructor can read it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final RelativeLayout bootomRly;
    @NonNull
    public final ImageView cameraSwitch;
    /**
     * Typed as plain View, so callers that need a subclass must cast it themselves.
     */
    @NonNull
    public final View focusIndex;
    @NonNull
    public final FrameLayout imageframe;
    @NonNull
    public final ImageView imagelist;
    @NonNull
    public final TextView imagelistsize;
    @NonNull
    public final ImageView lookPictureIv;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts at -1L so hasPendingBindings is true before the first invalidateAll. Writes go
     * through synchronized blocks because executeBindings can run after the request that set it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final SurfaceView mySurfaceView;
    @NonNull
    public final RelativeLayout relVideo;
    @NonNull
    public final SeekBar seekbar;
    @NonNull
    public final Button takePhoto;
    @NonNull
    public final RelativeLayout topRly;
    @NonNull
    public final ImageView videoAdd;
    @NonNull
    public final ImageView videoJian;

    public ActivityCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 16 slots are the root at 0 plus ids 1 to 15. A view missing from the inflated tree
        // leaves its slot null, and the @NonNull field then holds null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[3];
        this.bootomRly = (RelativeLayout) bindings[5];
        this.cameraSwitch = (ImageView) bindings[4];
        this.focusIndex = (View) bindings[15];
        this.imageframe = (FrameLayout) bindings[6];
        this.imagelist = (ImageView) bindings[7];
        this.imagelistsize = (TextView) bindings[8];
        // The slot numbers follow the static block, not the field order: lookPictureIv is id 10
        // and takePhoto is 9.
        this.lookPictureIv = (ImageView) bindings[10];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag from the root after lookup.
        this.mboundView0.setTag(null);
        this.mySurfaceView = (SurfaceView) bindings[1];
        this.relVideo = (RelativeLayout) bindings[11];
        this.seekbar = (SeekBar) bindings[14];
        this.takePhoto = (Button) bindings[9];
        this.topRly = (RelativeLayout) bindings[2];
        this.videoAdd = (ImageView) bindings[13];
        this.videoJian = (ImageView) bindings[12];
        // Links the root view to this binding, which lets a later bind on the same view resolve
        // here. Then invalidateAll queues the first, empty rebind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock as the writers, so a true result means invalidateAll ran
     * after the last executeBindings.
     */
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
     * Always false, because no observable field was registered and so a field change never forces
     * a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step. There are no bound expressions, so no view
     * changes.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attach choice to DataBindingUtil, which inflates
        // R.layout.activity_camera and returns this binding type.
        return (ActivityCameraBinding) DataBindingUtil.inflate(inflater, R.layout.activity_camera, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parent is null here, so layout params from a future parent are not applied while the
        // view is inflated.
        return bind(inflater.inflate(R.layout.activity_camera, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_camera_0" is accepted. Any other view, including a
        // root from a different layout, throws a RuntimeException.
        if ("layout/activity_camera_0".equals(view.getTag())) {
            return new ActivityCameraBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Builds the id table once per class load. The put order does not matter, only the slot
        // numbers do.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.my_surfaceView, 1);
        sViewsWithIds.put(R.id.topRly, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.cameraSwitch, 4);
        sViewsWithIds.put(R.id.bootomRly, 5);
        sViewsWithIds.put(R.id.imageframe, 6);
        sViewsWithIds.put(R.id.imagelist, 7);
        sViewsWithIds.put(R.id.imagelistsize, 8);
        sViewsWithIds.put(R.id.takePhoto, 9);
        sViewsWithIds.put(R.id.lookPictureIv, 10);
        sViewsWithIds.put(R.id.rel_video, 11);
        sViewsWithIds.put(R.id.video_jian, 12);
        sViewsWithIds.put(R.id.video_add, 13);
        sViewsWithIds.put(R.id.seekbar, 14);
        sViewsWithIds.put(R.id.focus_index, 15);
    }
}
