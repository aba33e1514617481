/* Stand-in for Luban's OnCompressListener (top.zibin:Luban, not served), under the name the app gives it: told when a
   compression starts, and on the main thread when it has a file or an error. */
package compress;

import java.io.File;

public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
