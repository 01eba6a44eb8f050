/*
 * Builds the REST side of the network stack. It creates a Gson that can handle
 * org.json.JSONObject, then a Retrofit over the shared OkHttpClient using that Gson and RxJava2
 * call adapters, then the ApiService proxy from that Retrofit.
 */
package ir.lorvira.driver.application;

import core.data.remote.api.ApiService;
import core.data.remote.api.JSONObjectTypeAdapter;
import okhttp3.OkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    public Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(org.json.JSONObject.class,
                new JSONObjectTypeAdapter());

        return gsonBuilder.create();
    }

    public Retrofit provideRetrofit(OkHttpClient client, Gson gson) {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(client);
        // SERVER_URL is read each time this runs, so a value changed before the graph first builds
        // Retrofit is picked up. After that, the cached instance keeps the old value.
        builder.baseUrl(LorviraPartnerApplication.SERVER_URL);
        return builder.build();
    }

    public ApiService provideApiService(Retrofit retrofit) {
        ApiService service = retrofit.create(ApiService.class);
        return service;
    }
}
