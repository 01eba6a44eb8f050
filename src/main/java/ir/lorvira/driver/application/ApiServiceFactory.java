package ir.lorvira.driver.application;

import core.data.remote.api.ApiService;

public final class ApiServiceFactory implements c.a.b_2<ApiService> {
  private final NetworkModule module;

  private final f.a.a_2<j.x> retrofitProvider;

  public ApiServiceFactory(NetworkModule module, f.a.a_2<j.x> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return c.a.c_2.a(module.provideApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<ApiService> create(NetworkModule module, f.a.a_2<j.x> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }
}
