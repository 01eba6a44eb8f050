package ir.lorvira.driver.application;

import core.data.remote.api.ApiService;
import core.data.remote.api.ApiServiceTypeAdapter;
import g.I;

public class NetworkModule {

    public b.c.b.p provideGson() {
        b.c.b.q gsonBuilder = new b.c.b.q();
        gsonBuilder.a(i.a.a.b_2.class,
                new ApiServiceTypeAdapter());

        return gsonBuilder.a();
    }

    public j.x provideRetrofit(I client, b.c.b.p gson) {

        j.x.a_2 builder = new j.x.a_2();
        builder.a(j.b.a.a_2.a());
        builder.a(j.a.a.h_2.a());
        builder.a(client);
        builder.a(LorviraPartnerApplication.SERVER_URL);
        return builder.a();
    }

    public ApiService provideApiService(j.x retrofit) {
        ApiService service = retrofit.a(ApiService.class);
        return service;
    }
}
