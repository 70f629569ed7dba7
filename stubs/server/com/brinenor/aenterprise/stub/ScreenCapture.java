package com.brinenor.aenterprise.stub;

import android.app.Activity;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the phone's screen capture (MediaProjection), which Robolectric, the host, does not
 * have. The user's consent gives a projection; its virtual displays are the host's virtual displays.
 * They post no frames (the host's image reader carries no pixels), so a screenshot finds none.
 * Registered in robolectric.properties.
 */
public class ScreenCapture {

    @Implements(MediaProjectionManager.class)
    public static class Manager {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            return resultCode == Activity.RESULT_OK && resultData != null ? Shadow.newInstanceOf(MediaProjection.class) : null;
        }
    }

    @Implements(MediaProjection.class)
    public static class Projection {
        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            DisplayManager displays = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
            return displays.createVirtualDisplay(name, width, height, dpi, surface, flags, callback, handler);
        }

        @Implementation
        protected void stop() {
        }
    }
}
