package manager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One web-socket link (game, live or team socket) in the wire format described in {@link GameCommand}:
 * on open the subclass's hello frame goes out, every text frame received is {"what":code,"data":...}
 * and is handed to {@link #onMessage} with data read into the class that code carries.
 */
abstract class SocketClient {
    static final Gson GSON = new Gson();
    private static OkHttpClient client;

    private WebSocket socket;
    private boolean open;

    /** The address to connect to, read when connecting. */
    abstract String url();

    /** The first frame sent once the socket is open (login or join), or null. */
    abstract String hello();

    /** The class the payload of code what is read into; null for codes that carry nothing. */
    abstract Class<?> payloadType(int what);

    /** A received message, with its payload already read. */
    abstract void onMessage(int what, Object obj);

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().pingInterval(20, TimeUnit.SECONDS).build();
        }
        return client;
    }

    public synchronized void connect() {
        if (socket != null) {
            return;
        }
        socket = client().newWebSocket(new Request.Builder().url(url()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received(webSocket, text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                closed(webSocket);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(webSocket);
            }
        });
    }

    private void opened(WebSocket webSocket) {
        String first;
        synchronized (this) {
            if (webSocket != socket) {
                return;
            }
            open = true;
            first = hello();
        }
        if (first != null) {
            webSocket.send(first);
        }
    }

    private void received(WebSocket webSocket, String text) {
        if (webSocket != socket) {
            return;
        }
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        int what = frame.get("what").getAsInt();
        JsonElement data = frame.get("data");
        Class<?> type = payloadType(what);
        onMessage(what, type == null || data == null || data.isJsonNull() ? null : GSON.fromJson(data, type));
    }

    private synchronized void closed(WebSocket webSocket) {
        if (webSocket == socket) {
            socket = null;
            open = false;
        }
    }

    public synchronized boolean isConnected() {
        return socket != null && open;
    }

    /** Sends one frame; false when the socket is not open. */
    public synchronized boolean send(String message) {
        return isConnected() && message != null && socket.send(message);
    }

    /** Sends the frame, if any, then closes the socket. */
    synchronized void close(String last) {
        if (socket != null) {
            if (open && last != null) {
                socket.send(last);
            }
            socket.close(1000, null);
            socket = null;
            open = false;
        }
    }
}
