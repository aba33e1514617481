/* Stand-in for the ad SDK's "not interested" dialog (renamed Pangle/CSJ wrapper, adsdk.DislikeDialog); not served.
   Only its callback type is used. */
package adsdk;

public interface DislikeDialog {
    interface DislikeCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
