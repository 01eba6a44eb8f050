package ir.lorvira.driver.application;

import android.content.Context;

import g.I;

import ir.lorvira.driver.Login.UserPreferences;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class NetworkModule2 {

    /**
     * Builds the shared HTTP client from the given interceptor and cache; the three timeouts are
     * in seconds and the cache is attached before the client is built.
     */
    public I createOkHttpClient(g.b.a_2 httpLoggingInterceptor, g.f_2 cache) {
        I.a_2 builder = new I.a_2();
        builder.a(httpLoggingInterceptor);
        builder.b(30L, TimeUnit.SECONDS);
        builder.a(20L, TimeUnit.SECONDS);
        builder.c(60L, TimeUnit.SECONDS);
        builder.a(cache);
        return builder.a();
    }

    /**
     * Wraps a logger that discards every line, so changing the level alone will not make traffic
     * appear anywhere.
     */
    public g.b.a_2 createLoggingInterceptor() {
        g.b.a_2 httpLoggingInterceptor =
                new g.b.a_2(new HttpLoggerAdapter(this));
        httpLoggingInterceptor.a(g.b.a_2.a_3.BASIC);
        return httpLoggingInterceptor;
    }

    /**
     * Cache size is 10000000 bytes, about 9.5 MiB, kept under the given directory.
     */
    public g.f_2 createCache(File cacheDir) {
        return new g.f_2(cacheDir, 10000000L);
    }

    /**
     * The cache lives in a fixed "okhttp_cache" subfolder of the app cache directory, so the
     * system may clear it under storage pressure.
     */
    public File provideCacheDir(Context context) {
        return new File(context.getCacheDir(), "okhttp_cache");
    }

    public UserPreferences provideSessionManager(Context context) {
        return new UserPreferences(context);
    }

}
