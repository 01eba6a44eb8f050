package ir.lorvira.driver.application;

import android.content.Context;

public final class AppContextFactory implements c.a.b_2<Context> {
  private final AppContextModule module;

  public AppContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return c.a.c_2.a(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<Context> create(AppContextModule module) {
    return new AppContextFactory(module);
  }
}
