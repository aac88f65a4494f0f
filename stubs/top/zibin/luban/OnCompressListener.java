/* Stand-in for Luban (not served by any registry): only the members this app calls. */
package top.zibin.luban;

import java.io.File;

/**
 * Called on the main thread once per image: onStart, then onSuccess or onError.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
