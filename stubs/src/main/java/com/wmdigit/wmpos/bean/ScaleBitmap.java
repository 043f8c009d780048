// Stand-in for the WM AI recognition SDK (com.wmdigit.wmpos, not served by any registry):
// a camera picture of the scale plate, cropped to the calibrated area.
package com.wmdigit.wmpos.bean;

import android.graphics.Bitmap;

public class ScaleBitmap {

    private final Bitmap crop;

    public ScaleBitmap(Bitmap crop) {
        this.crop = crop;
    }

    public Bitmap getCrop() {
        return crop;
    }
}
