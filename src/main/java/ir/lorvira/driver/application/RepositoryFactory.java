package ir.lorvira.driver.application;

import android.content.Context;

public final class RepositoryFactory implements c.a.b_2<b.e.a.C> {
  private final ApiModule module;

  private final f.a.a_2<Context> contextProvider;

  private final f.a.a_2<b.d.a.a_2> apiProvider;

  public RepositoryFactory(ApiModule module, f.a.a_2<Context> contextProvider, f.a.a_2<b.d.a.a_2> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public b.e.a.C get() {
    return c.a.c_2.a(module.provideRepository(contextProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<b.e.a.C> create(ApiModule module, f.a.a_2<Context> contextProvider, f.a.a_2<b.d.a.a_2> apiProvider) {
    return new RepositoryFactory(module, contextProvider, apiProvider);
  }
}
