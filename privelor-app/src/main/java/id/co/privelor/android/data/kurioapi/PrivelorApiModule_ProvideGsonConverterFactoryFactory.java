/*
 * Returns the module's Converter.Factory on each get(); it has no dependency besides the module,
 * so the constructor takes only that one argument.
 */
package id.co.privelor.android.data.kurioapi;

import dagger.internal.Factory;
import retrofit2.Converter;

/**
 * Supplies the converter that reads and writes bodies with PrivelorApiConfig.GSON.
 */
public final class PrivelorApiModule_ProvideGsonConverterFactoryFactory implements Factory<Converter.Factory> {
  private final PrivelorApiModule module;

  public PrivelorApiModule_ProvideGsonConverterFactoryFactory(PrivelorApiModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module is called every time, and a null converter factory is refused with
   * NullPointerException.
   */
  @Override
  public Converter.Factory get() {
    Converter.Factory provided = module.provideGsonConverterFactory();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Needs only the module, unlike the service factories in this package.
   */
  public static Factory<Converter.Factory> create(PrivelorApiModule module) {
    return new PrivelorApiModule_ProvideGsonConverterFactoryFactory(module);
  }
}
