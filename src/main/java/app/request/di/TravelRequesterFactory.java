/*
 * A Dagger factory that creates a new TravelRequester on every get, pulling the service, api and
 * session from their providers at that moment. TravelComponent builds it through create and does
 * not cache it.
 */
package app.request.di;

import core.data.remote.api.ApiService;

import dagger.internal.Factory;

import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.Map.BackgroundLocationService;

import javax.inject.Provider;

public final class TravelRequesterFactory implements Factory<TravelRequester> {

    private final Provider<BackgroundLocationService> serviceProvider;
    private final Provider<ApiService> apiProvider;
    private final Provider<UserPreferences> sessionProvider;

    public TravelRequesterFactory(Provider<BackgroundLocationService> serviceProvider,
                                  Provider<ApiService> apiProvider,
                                  Provider<UserPreferences> sessionProvider) {
        this.serviceProvider = serviceProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public TravelRequester get() {
        // Argument order must match the constructor: service, api, session. With TravelComponent's
        // providers, every requester shares one service, while the api and session are looked up
        // afresh for each requester.
        return new TravelRequester(serviceProvider.get(), apiProvider.get(), sessionProvider.get());
    }

    public static Factory<TravelRequester> create(Provider<BackgroundLocationService> serviceProvider,
                                              Provider<ApiService> apiProvider,
                                              Provider<UserPreferences> sessionProvider) {
        return new TravelRequesterFactory(serviceProvider, apiProvider, sessionProvider);
    }

}
