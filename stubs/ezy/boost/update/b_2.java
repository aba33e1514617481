/* Stand-in for the update checker's resource ids (ezy.boost.update.b_2 = its R; d_2 = R.string), not served by any
   registry: they point at the app's own strings in res/values/update_strings.xml. */
package ezy.boost.update;

import com.selrivel.mwbox.R;

public final class b_2 {
    public static final class d_2 {
        public static final int a = R.string.update_current_version;
        public static final int d = R.string.update_new_version;
        public static final int g = R.string.update_default_detail;
    }
}
