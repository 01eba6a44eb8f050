package ir.lorvira.driver.application;

public final class GsonFactory implements c.a.b_2<b.c.b.p> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public b.c.b.p get() {
    return c.a.c_2.a(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c.a.b_2<b.c.b.p> create(NetworkModule module) {
    return new GsonFactory(module);
  }
}
