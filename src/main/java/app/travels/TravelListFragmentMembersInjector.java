/*
 * Assigns TravelListFragment's travelModel, apiClient and loginManager from three providers, with
 * one get call each per injection. TravelListComponent builds it through create and calls
 * injectMembers from its inject method.
 */
package app.travels;

import core.data.remote.api.ApiService;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import ir.lorvira.driver.Login.UserPreferences;

import javax.inject.Provider;

public final class TravelListFragmentMembersInjector
    implements MembersInjector<TravelListFragment> {
    private final Provider<ApiService> modelProvider;

    private final Provider<Picasso> serviceProvider;

    private final Provider<UserPreferences> loginManagerProvider;

    public TravelListFragmentMembersInjector(
        Provider<ApiService> modelProvider,
        Provider<Picasso> serviceProvider,
        Provider<UserPreferences> loginManagerProvider) {
        this.modelProvider = modelProvider;
        this.serviceProvider = serviceProvider;
        this.loginManagerProvider = loginManagerProvider;
    }

    /**
     * Plain factory; each call returns a new injector holding the given providers.
     */
    public static MembersInjector<TravelListFragment> create(Provider<ApiService> modelProvider,
                     Provider<Picasso> serviceProvider,
                     Provider<UserPreferences> loginManagerProvider) {
        return new TravelListFragmentMembersInjector(modelProvider, serviceProvider, loginManagerProvider);
    }

    @Override
    public void injectMembers(TravelListFragment instance) {
        // A null fragment fails at once with NullPointerException, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Fields are set in this order, so a provider that throws leaves the fields after it
        // unset.
        instance.travelModel = modelProvider.get();
        instance.apiClient = serviceProvider.get();
        instance.loginManager = loginManagerProvider.get();
    }
}
