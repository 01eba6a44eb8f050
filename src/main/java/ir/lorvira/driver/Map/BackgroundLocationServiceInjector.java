/*
 * Dagger members injector that fills two fields of a BackgroundLocationService from providers
 * given at construction. The TravelRequester provider feeds locationSource and the UserPreferences
 * provider feeds session. Each injectMembers call asks both providers again, so whether instances
 * are shared depends on how those providers are scoped.
 */
package ir.lorvira.driver.Map;

import app.request.di.TravelRequester;

import dagger.MembersInjector;

import ir.lorvira.driver.Login.UserPreferences;

import javax.inject.Provider;

public final class BackgroundLocationServiceInjector implements MembersInjector<BackgroundLocationService> {
    private final Provider<TravelRequester> sessionProvider;
    private final Provider<UserPreferences> loginProvider;

    public BackgroundLocationServiceInjector(Provider<TravelRequester> sessionProvider, Provider<UserPreferences> loginProvider) {
        this.sessionProvider = sessionProvider;
        this.loginProvider = loginProvider;
    }

    public static MembersInjector<BackgroundLocationService> create(Provider<TravelRequester> sessionProvider, Provider<UserPreferences> loginProvider) {
        return new BackgroundLocationServiceInjector(sessionProvider, loginProvider);
    }

    @Override
    public void injectMembers(BackgroundLocationService backgroundLocationService) {
        // A null target is rejected before either provider is called.
        if (backgroundLocationService == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        backgroundLocationService.locationSource = this.sessionProvider.get();
        backgroundLocationService.session = this.loginProvider.get();
    }
}
