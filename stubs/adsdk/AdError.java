/* Stand-in for the ad SDK's load error (renamed Pangle/CSJ wrapper, adsdk.AdError); not served. */
package adsdk;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
