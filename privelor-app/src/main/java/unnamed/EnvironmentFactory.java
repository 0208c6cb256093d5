/*
 * Supplies the Environment by calling AnalyticsModule.provideEnvironment on each get call, and
 * throws NullPointerException if that returns null.
 */
package unnamed;

import dagger.internal.Factory;
public final class EnvironmentFactory implements Factory<Environment> {
  private final AnalyticsModule module;

  public EnvironmentFactory(AnalyticsModule module) {
    // Java assertions run only when enabled, so otherwise a null module fails later, at get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Environment get() {
    Environment provided = module.provideEnvironment();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Environment> create(AnalyticsModule module) {
    return new EnvironmentFactory(module);
  }
}
