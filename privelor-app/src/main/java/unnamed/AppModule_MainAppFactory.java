/*
 * Wraps AppModule.mainApp as a factory and turns a null result into an immediate
 * NullPointerException instead of passing it on.
 */
package unnamed;

import android.app.Application;
import dagger.internal.Factory;

/**
 * Supplies the application object that AppModule was made with.
 */
public final class AppModule_MainAppFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_MainAppFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    Application provided = module.mainApp();
    // mainApp returns the Application the module was built with, so this fires only if that
    // Application was null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModule_MainAppFactory(module);
  }
}
