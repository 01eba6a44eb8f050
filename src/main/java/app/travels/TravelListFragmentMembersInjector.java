package app.travels;

import app.api.ApiService;

import data.remote.api.DriverApi;

import ir.lorvira.driver.Login.UserPreferences;

/**
 * Sets the fragment's three dependency fields from providers, which are read once for each
 * injection.
 */
public final class TravelListFragmentMembersInjector
    implements c.b_2<TravelListFragment> {
    private final f.a.a_2<ApiService> modelProvider;

    private final f.a.a_2<DriverApi> serviceProvider;

    private final f.a.a_2<UserPreferences> loginManagerProvider;

    public TravelListFragmentMembersInjector(
        f.a.a_2<ApiService> modelProvider,
        f.a.a_2<DriverApi> serviceProvider,
        f.a.a_2<UserPreferences> loginManagerProvider) {
        this.modelProvider = modelProvider;
        this.serviceProvider = serviceProvider;
        this.loginManagerProvider = loginManagerProvider;
    }

    public static c.b_2<TravelListFragment> create(f.a.a_2<ApiService> modelProvider,
                     f.a.a_2<DriverApi> serviceProvider,
                     f.a.a_2<UserPreferences> loginManagerProvider) {
        return new TravelListFragmentMembersInjector(modelProvider, serviceProvider, loginManagerProvider);
    }

    @Override
    public void a(TravelListFragment instance) {
        // A null target fails at once with a clear message instead of a later NullPointerException
        // on a field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Fields are assigned in this order; a provider that throws leaves the later fields unset.
        instance.travelModel = modelProvider.get();
        instance.apiClient = serviceProvider.get();
        instance.loginManager = loginManagerProvider.get();
    }
}
