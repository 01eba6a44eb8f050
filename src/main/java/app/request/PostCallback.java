package app.request;

import b.a.a.u;

/**
 * Receives the result of a PostService request, with either the response or the error.
 */
public interface PostCallback {

    <T> void onSuccess(T response);
    
    void onError(u error);
}
