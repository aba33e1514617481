/* Stand-in for the update checker (ezy.boost.update.c_2, the library's obfuscated manager), not served by any
   registry: a dialog with the version text and details; "update" opens the download url in the browser (ACTION_VIEW)
   instead of the library's own download and install, so channel and md5 go unused. A forced update's dialog has no
   "later" button and stays open. */
package ezy.boost.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrivel.mwbox.R;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 b() {
        return INSTANCE;
    }

    public void e(final Activity activity, final boolean forced, String versionText, String detail, String channel,
                  String versionNum, final String url, String md5) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(versionText + "\n\n" + detail)
                .setCancelable(!forced)
                .setPositiveButton(R.string.update_now, null);
        if (!forced) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        final AlertDialog dialog = builder.show();
        // set after show so that a forced dialog stays open when the browser is started
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                if (!forced) {
                    dialog.dismiss();
                }
            }
        });
    }
}
