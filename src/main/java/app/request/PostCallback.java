/*
 * Declares the two outcomes a POST reports: a response or a Volley error.
 */
package app.request;

import com.android.volley.VolleyError;

public interface PostCallback {

    <T> void onSuccess(T response);
    
    void onError(VolleyError error);
}
