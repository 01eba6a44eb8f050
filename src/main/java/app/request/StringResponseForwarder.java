/*
 * Adapts a Volley string listener to a PostCallback, handing each successful response string
 * unchanged to onSuccess.
 */
package app.request;

import com.android.volley.Response;

class StringResponseForwarder implements Response.Listener<String> {

    final PostService owner;
    final PostCallback callback;

    StringResponseForwarder(PostService owner, PostCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        this.callback.onSuccess(response);
    }

}
