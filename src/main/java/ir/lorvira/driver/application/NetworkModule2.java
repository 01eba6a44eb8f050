/*
 * Builds the networking objects that the Dagger factories hand out: a cache directory from a
 * Context, a size-limited OkHttp Cache in that directory, a logging interceptor, an OkHttpClient
 * that combines the interceptor and the cache with fixed timeouts, and a UserPreferences. The
 * factories chain these calls, so the client depends on the cache and the cache depends on the
 * directory.
 */
package ir.lorvira.driver.application;

import android.content.Context;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ir.lorvira.driver.Login.UserPreferences;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class NetworkModule2 {

    public OkHttpClient createOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor, Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(httpLoggingInterceptor);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.cache(cache);
        return builder.build();
    }

    public HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor =
                new HttpLoggingInterceptor(new HttpLoggerAdapter(this));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }

    public Cache createCache(File cacheDir) {
        // The limit is in bytes, so about 10 MB of responses are kept before OkHttp evicts older
        // entries.
        return new Cache(cacheDir, 10000000L);
    }

    public File provideCacheDir(Context context) {
        return new File(context.getCacheDir(), "okhttp_cache");
    }

    public UserPreferences provideSessionManager(Context context) {
        return new UserPreferences(context);
    }

}
