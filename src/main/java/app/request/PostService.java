/*
 * Sends a POST with a string body through the application's shared Volley queue, with both
 * forwarders wired to one callback so that success and failure each reach it.
 */
package app.request;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;

import ir.lorvira.driver.application.LorviraPartnerApplication;

public class PostService {

    public void post(PostCallback callback, String url, String body) {
        try {
            StringPostRequest request = new StringPostRequest
                (this, 
                 1, // POST
                 url, 
                 new StringResponseForwarder(this, callback), 
                 new ErrorResponseForwarder(this, callback), 
                 body);
            // A 17.5 second timeout with zero retries and a backoff multiplier of 1, so a slow
            // server produces one error rather than a resent POST.
            request.setRetryPolicy(new DefaultRetryPolicy(17500, 0, 1.0F));
            LorviraPartnerApplication.getInstance().addToRequestQueue(request, "request");
        } catch (Exception e) {
            Log.i("appLogger", "PostService: " + e);
        }
    }

}
