/* Stand-in for the ad platform's conversion analytics (login and purchase events), which no registry serves:
   it keeps the events in memory, in the order they came, and sends nothing. */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class PaymentReporter {
    /** The events reported so far, each as the JSON the platform would receive. */
    public static final List<String> EVENTS = new ArrayList<>();

    private PaymentReporter() {
    }

    public static synchronized void reportLogin(String method, boolean success) throws JSONException {
        EVENTS.add(new JSONObject().put("event", "login").put("method", method).put("success", success).toString());
    }

    public static synchronized void report(String contentType, String contentName, String contentId, int contentNumber,
                                           String paymentChannel, String currency, boolean success, int amount) {
        try {
            EVENTS.add(new JSONObject().put("event", "purchase").put("contentType", contentType)
                    .put("contentName", contentName).put("contentId", contentId).put("contentNumber", contentNumber)
                    .put("paymentChannel", paymentChannel).put("currency", currency).put("success", success)
                    .put("amount", amount).toString());
        } catch (JSONException ignored) {
            // every value above is a plain string, number or boolean
        }
    }
}
