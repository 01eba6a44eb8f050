package app.request;

import b.a.a.p;
import b.a.a.u;

/**
 * Hands a failed request's error straight to the callback; the owner reference is stored but not
 * read.
 */
class ErrorResponseForwarder implements p.a_2 {

    final PostService owner;
    final PostCallback callback;

    ErrorResponseForwarder(PostService owner, PostCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void a(u error) {
        this.callback.onError(error);
    }

}
