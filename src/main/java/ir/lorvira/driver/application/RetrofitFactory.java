package ir.lorvira.driver.application;

import g.I;

public final class RetrofitFactory implements c.a.b_2<j.x> {
  private final NetworkModule module;

  private final f.a.a_2<I> okHttpProvider;

  private final f.a.a_2<b.c.b.p> gsonProvider;

  public RetrofitFactory(NetworkModule module, f.a.a_2<I> okHttpProvider,
      f.a.a_2<b.c.b.p> gsonProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public j.x get() {
    return c.a.c_2.a(module.provideRetrofit(okHttpProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<j.x> create(NetworkModule module, f.a.a_2<I> okHttpProvider,
      f.a.a_2<b.c.b.p> gsonProvider) {
    return new RetrofitFactory(module, okHttpProvider, gsonProvider);
  }
}
