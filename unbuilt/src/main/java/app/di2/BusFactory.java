package app.di2;

public final class BusFactory implements wm.a_2 {
  private final CacheHolder module;

  public BusFactory(CacheHolder module) {
    this.module = module;
  }

  public static BusFactory of(CacheHolder module) {
    return new BusFactory(module);
  }

  /**
   * Static path; get() routes through it.
   */
  public static se.j_2 provideInstance(CacheHolder module) {
    return fl.b_2.b(module.getBus());
  }

  /**
   * Every call reads the same holder of the given CacheHolder.
   */
  @Override
  public se.j_2 get() {
    return provideInstance(module);
  }
}
