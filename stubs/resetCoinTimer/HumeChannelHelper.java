/* Stand-in for ByteDance Hume's channel reader (renamed, resetCoinTimer.HumeChannelHelper); not served. The stand-in
   build carries no Hume channel block, so there is no channel: the empty string. */
package resetCoinTimer;

import android.content.Context;

public class HumeChannelHelper {
    public static String getChannel(Context context) {
        return "";
    }
}
