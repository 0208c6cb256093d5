/*
 * Each get calls AppModule.initializer, which builds a new TimberInitializer, so no instance is
 * shared between calls unless the graph caches the result.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Supplies a new start-up Initializer from AppModule on every get().
 */
public final class InitializerFactory implements Factory<Initializer> {
  private final AppModule module;

  public InitializerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Initializer get() {
    Initializer provided = module.initializer();
    // With the AppModule shown, initializer always returns a new object, so this check does not
    // fire.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Initializer> create(AppModule module) {
    return new InitializerFactory(module);
  }
}
