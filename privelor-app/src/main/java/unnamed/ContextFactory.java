/*
 * Wraps AppModule.applicationContext, which hands back the Application object itself as the
 * Context, and rejects a null result.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;

/**
 * Supplies the application context from AppModule.
 */
public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.applicationContext();
    // A null here means AppModule was constructed with a null Application.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
