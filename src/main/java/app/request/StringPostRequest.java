/*
 * A Volley string request that sends a fixed body as JSON. PostService builds it with the two
 * forwarders, and Volley calls these overrides to get the headers, content type and body bytes.
 */
package app.request;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class StringPostRequest extends StringRequest {

    final PostService owner;

    final String body;

    StringPostRequest(PostService owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String body) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh empty map each call, so no custom headers are added.
        return new HashMap<>();
    }

    @Override
    public String getBodyContentType() {
        // The charset matches the one getBody encodes with, which is UTF-8 unless
        // getParamsEncoding is overridden.
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // body must be non-null here, or getBytes throws.
            return body.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            // On an unsupported encoding the failure is logged and null is returned, which Volley
            // treats as a request with no body.
            Log.i("appLogger", "getBody: " + e);
            return null;
        }
    }

}
