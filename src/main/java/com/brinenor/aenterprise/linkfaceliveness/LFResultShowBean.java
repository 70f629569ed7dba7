/*
 * Plain holder for two bitmaps, thumBitmap and playBitmap, set and read through getters and
 * setters, with no checks or recycling.
 */
package com.brinenor.aenterprise.linkfaceliveness;

import android.graphics.Bitmap;

public class LFResultShowBean {
    private Bitmap thumBitmap;
    private Bitmap playBitmap;

    public Bitmap getThumBitmap() {
        return thumBitmap;
    }

    public void setThumBitmap(Bitmap thumBitmap) {
        this.thumBitmap = thumBitmap;
    }

    public Bitmap getPlayBitmap() {
        return playBitmap;
    }

    public void setPlayBitmap(Bitmap playBitmap) {
        this.playBitmap = playBitmap;
    }
}
