package app.request;

import android.util.Log;

import b.a.a.a.k;
import b.a.a.p;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * POST request whose body is the given string, sent as JSON in the request's own charset.
 */
class StringPostRequest extends k {

    final PostService owner;

    final String body;

    StringPostRequest(PostService owner, int method, String url, p.b_2<String> listener, p.a_2 errorListener, String body) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.body = body;
    }

    /**
     * Returns a fresh empty map on every call, so no extra headers are sent.
     */
    @Override
    public Map<String, String> g() throws b.a.a.a_2 {
        return new HashMap<>();
    }

    @Override
    public String d() {
        // The charset named here comes from the same call used to encode the body, so the header
        // and the bytes always agree.
        return "application/json; charset=" + j();
    }

    @Override
    public byte[] c() throws b.a.a.a_2 {
        // If the charset is not supported, the failure is only logged and the request goes out
        // with no body.
        try {
            return body.getBytes(j());
        } catch (UnsupportedEncodingException e) {
            Log.i("appLogger", "getBody: " + e);
            return null;
        }
    }

}
