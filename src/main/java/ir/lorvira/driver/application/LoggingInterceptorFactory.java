package ir.lorvira.driver.application;

public final class LoggingInterceptorFactory implements c.a.b_2<g.b.a_2> {
  private final NetworkModule2 module;

  public LoggingInterceptorFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static c.a.b_2<g.b.a_2> create(NetworkModule2 module) {
    return new LoggingInterceptorFactory(module);
  }

  /**
   * Each call returns a new interceptor from the module, with nothing cached in this factory.
   */
  @Override
  public g.b.a_2 get() {
    g.b.a_2 result = module.createLoggingInterceptor();
    c.a.c_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
