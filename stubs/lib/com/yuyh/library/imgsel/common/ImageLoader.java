/*
 * Stand-in for ImageSelector (com.yuyh.library.imgsel): the app's hook for drawing a picked image
 * into an ImageView.
 */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
