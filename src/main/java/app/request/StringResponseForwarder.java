package app.request;

import b.a.a.p;

/**
 * Hands a successful string response straight to the callback; the owner reference is stored but
 * never read here.
 */
class StringResponseForwarder implements p.b_2<String> {

    final PostService owner;
    final PostCallback callback;

    StringResponseForwarder(PostService owner, PostCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void a(String response) {
        this.callback.onSuccess(response);
    }

}
