/* Stand-in for the outside UI engine's element base (com.lorradex.*), not served by any registry: it reads the
   element's JSON parameters into levelText, runs startAnimatedChild() and reports finish() to the callback. */
package com.lorradex.ak;

import com.lorradex.fp.ViewContainer;
import com.lorradex.ui.ElementSpec;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseElement {
    protected final ViewContainer container;
    protected final Map<String, Object> levelText = new HashMap<>();
    private final ElementSpec.Callback listener;

    public BaseElement(ViewContainer container, String json, ElementSpec.Callback listener) {
        this.container = container;
        this.listener = listener;
        try {
            JSONObject params = new JSONObject(json);
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                levelText.put(key, params.get(key));
            }
        } catch (JSONException ignored) {
            // no parameters: the element has nothing to act on
        }
    }

    public abstract void startAnimatedChild();

    public abstract void onDetach();

    public void finish() {
        if (listener != null) listener.onFinished(this);
    }
}
