/*
 * Builds the image-loading pair: an OkHttp3Downloader over a given OkHttpClient, then a Picasso
 * instance that fetches through that downloader.
 */
package ir.lorvira.driver.application;

import android.content.Context;

import okhttp3.OkHttpClient;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public class ApiModule {
    public OkHttp3Downloader provideApiClient(OkHttpClient client) {
        OkHttp3Downloader api = new OkHttp3Downloader(client);
        return api;
    }

    /**
     * The downloader is set before build(), so this Picasso instance makes its image requests
     * through the injected client.
     */
    public Picasso provideRepository(Context context, OkHttp3Downloader api) {
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(api);
        Picasso repository = builder.build();
        return repository;
    }
}
