package ir.lorvira.driver.application;

import g.I;

public final class ApiClientFactory implements c.a.b_2<b.d.a.a_2> {
  private final ApiModule module;

  private final f.a.a_2<I> clientProvider;

  public ApiClientFactory(ApiModule module, f.a.a_2<I> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public b.d.a.a_2 get() {
    return c.a.c_2.a(module.provideApiClient(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<b.d.a.a_2> create(ApiModule module, f.a.a_2<I> clientProvider) {
    return new ApiClientFactory(module, clientProvider);
  }
}
