/*
 * Abstract Parcelable base for recognised cards, whose subclasses supply writeToParcel;
 * getRectifiedImage returns the fixed 1,024,000-int buffer itself, not a copy.
 */
package cn.welvarex.ocr;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class LFCard implements Parcelable {

    public enum Side {
        FRONT, BACK
    }

    private long nativeHandle;

    protected int rectifiedImage[] = new int[1024000];

    public int[] getRectifiedImage() {
        return rectifiedImage;
    }

    public int describeContents() {
        return 0;
    }

    public abstract void writeToParcel(Parcel paramParcel, int paramInt);
}
