/*
 * Stand-in for Fresco (com.facebook.fresco:fresco), the image pipeline whose initialize(Context)
 * the app calls once before inflating a screen. The real library loads its own native libraries,
 * which Robolectric cannot load, and the app uses no other Fresco API (no Drawee views), so this
 * only records the application context.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private static Context sContext;

    private Fresco() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
