/*
 * Stand-in for Tencent Bugly's upgrade service (com.tencent.bugly:crashreport_upgrade). The served
 * package cannot run on a standard JVM (its classes fail bytecode verification: "Expecting a stackmap
 * frame"), so neither Robolectric nor this machine can load it, and the update service behind it is
 * not reachable here. A check therefore finds no newer version and installs nothing.
 */
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {

    /** Asks the update service for a newer version; here there is none to offer. */
    public static void checkUpgrade() {
        Log.i("Beta", "checkUpgrade: no upgrade service here, no newer version");
    }
}
