/*
 * Stand-in for the Android desugar runtime (com.google.devtools.build.android.desugar.runtime),
 * which the desugaring build step adds to rewrite Throwable calls for old Android versions. The
 * app only imports this class and calls none of its methods, so it has no members.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }
}
