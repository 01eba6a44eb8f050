/*
 * Receives the log lines of HttpLoggingInterceptor; because log ignores every message, the BASIC
 * level set in NetworkModule2 produces no visible output.
 */
package ir.lorvira.driver.application;

import okhttp3.logging.HttpLoggingInterceptor;

class HttpLoggerAdapter implements HttpLoggingInterceptor.Logger {

    final NetworkModule2 networkModule;

    HttpLoggerAdapter(NetworkModule2 networkModule) {
        this.networkModule = networkModule;
    }

    @Override
    public void log(String message) {
        // Log output is discarded.
    }
}
