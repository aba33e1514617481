/* Stand-in for the ByteDance channel/attribution SDK entry (renamed, enableAudio.SdkManager); not served. It collects
   and sends nothing. */
package enableAudio;

import android.content.Context;

import sdkconfig.SdkOptions;

public class SdkManager {
    public static final SdkManager instance = new SdkManager();

    public void init(Context context, SdkOptions options) {
    }

    public void start(Context context) {
    }
}
