package ir.lorvira.driver.application;

import android.content.Context;

import g.I;

public class ApiModule {
    public b.d.a.a_2 provideApiClient(I client) {
        b.d.a.a_2 api = new b.d.a.a_2(client);
        return api;
    }

    public b.e.a.C provideRepository(Context context, b.d.a.a_2 api) {
        b.e.a.C.a_2 builder = new b.e.a.C.a_2(context);
        builder.a(api);
        b.e.a.C repository = builder.a();
        return repository;
    }
}
