/* Stand-in for the private picture-select module (not served by any registry): only the members this app calls. */
package com.picture.select.ui;

import android.os.Environment;

public class PictureSelectAndCropMain {

    /**
     * True when external storage is mounted.
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
