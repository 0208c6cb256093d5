/*
 * Dagger members injector for PrivelorOutLogcatBuffer. It holds one injector for the
 * PureeBufferedOutput parent and two providers. injectMembers fills the buffer's accountHelper and
 * loggingService fields from those providers.
 */
package id.co.privelor.android.data.logging;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.kurioapi.service.LoggingService;

import com.cookpad.puree.outputs.PureeBufferedOutput;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the two fields of PrivelorOutLogcatBuffer after the LogBuffer parent members are injected.
 */
public final class PrivelorOutLogcatBuffer_MembersInjector implements MembersInjector<PrivelorOutLogcatBuffer> {
  private final MembersInjector<PureeBufferedOutput> parentInjector;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<LoggingService> loggingServiceProvider;

  public PrivelorOutLogcatBuffer_MembersInjector(MembersInjector<PureeBufferedOutput> parentInjector, Provider<AccountHelper> accountHelperProvider, Provider<LoggingService> loggingServiceProvider) {  
    // These asserts check for null arguments only when the JVM runs with assertions enabled;
    // otherwise a null provider surfaces later as a NullPointerException in injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert loggingServiceProvider != null;
    this.loggingServiceProvider = loggingServiceProvider;
  }

  @Override
  public void injectMembers(PrivelorOutLogcatBuffer instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members go first, then the two fields, each read from its provider at the moment of
    // injection.
    parentInjector.injectMembers(instance);
    instance.accountHelper = accountHelperProvider.get();
    instance.loggingService = loggingServiceProvider.get();  
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<PrivelorOutLogcatBuffer> create(MembersInjector<PureeBufferedOutput> parentInjector, Provider<AccountHelper> accountHelperProvider, Provider<LoggingService> loggingServiceProvider) {    
      return new PrivelorOutLogcatBuffer_MembersInjector(parentInjector, accountHelperProvider, loggingServiceProvider);
  }
}
