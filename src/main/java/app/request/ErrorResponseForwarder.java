/*
 * Adapts a Volley error listener to a PostCallback: each error the request queue reports goes
 * unchanged to the callback's onError.
 */
package app.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseForwarder implements Response.ErrorListener {

    final PostService owner;
    final PostCallback callback;

    ErrorResponseForwarder(PostService owner, PostCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onError(error);
    }

}
