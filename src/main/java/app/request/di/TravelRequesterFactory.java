package app.request.di;

import app.driver.core.api.ApiService;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.Map.BackgroundLocationService;

/**
 * Builds a new TravelRequester on each get, taking its parts from the three providers at that
 * moment.
 */
public final class TravelRequesterFactory implements c.a.b_2<TravelRequester> {

    private final f.a.a_2<BackgroundLocationService> serviceProvider;
    private final f.a.a_2<ApiService> apiProvider;
    private final f.a.a_2<UserPreferences> sessionProvider;

    public TravelRequesterFactory(f.a.a_2<BackgroundLocationService> serviceProvider,
                                  f.a.a_2<ApiService> apiProvider,
                                  f.a.a_2<UserPreferences> sessionProvider) {
        this.serviceProvider = serviceProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public TravelRequester get() {
        // Each call makes a fresh TravelRequester. Any provider that returns null fails the call
        // before the requester is made.
        return new TravelRequester(serviceProvider.get(), apiProvider.get(), sessionProvider.get());
    }

    /**
     * Static entry point used when the component is wired; it is the same as calling the
     * constructor.
     */
    public static c.a.b_2<TravelRequester> create(f.a.a_2<BackgroundLocationService> serviceProvider,
                                              f.a.a_2<ApiService> apiProvider,
                                              f.a.a_2<UserPreferences> sessionProvider) {
        return new TravelRequesterFactory(serviceProvider, apiProvider, sessionProvider);
    }

}
