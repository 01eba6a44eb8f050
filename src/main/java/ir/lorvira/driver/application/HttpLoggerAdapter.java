package ir.lorvira.driver.application;

class HttpLoggerAdapter implements g.b.a_2.b_2 {

    final NetworkModule2 networkModule;

    HttpLoggerAdapter(NetworkModule2 networkModule) {
        this.networkModule = networkModule;
    }

    /**
     * Every message from the logging interceptor ends here and is dropped, so the BASIC level set
     * in createLoggingInterceptor produces no visible output.
     */
    @Override
    public void a(String message) {
        // Log output is discarded.
    }
}
