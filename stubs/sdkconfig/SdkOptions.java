/* Stand-in for the ByteDance channel/attribution SDK's options (renamed, sdkconfig.SdkOptions); not served. The
   stand-in collects nothing, so the options are not kept. */
package sdkconfig;

public class SdkOptions {
    public void setCollectDeviceInfo(boolean collect) {
    }

    public void setBlockPhoneState(boolean block) {
    }

    public void setAllowDownload(boolean allow) {
    }

    public void setBackgroundFileAccess(boolean allow) {
    }
}
