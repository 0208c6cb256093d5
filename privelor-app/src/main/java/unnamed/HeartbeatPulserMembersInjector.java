package unnamed;

import android.app.IntentService;

import id.co.privelor.android.data.account.AccountHelper;
import id.co.privelor.android.data.heartbeat.HeartbeatPulser;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HeartbeatPulserMembersInjector implements MembersInjector<HeartbeatPulser> {
  private final MembersInjector<IntentService> serviceMembersInjector;
  private final Provider<AccountHelper> accountHelperProvider;
  private final Provider<LogSender> pulseSchedulerProvider;

  public HeartbeatPulserMembersInjector(MembersInjector<IntentService> serviceMembersInjector, Provider<AccountHelper> accountHelperProvider, Provider<LogSender> pulseSchedulerProvider) {  
    assert serviceMembersInjector != null;
    this.serviceMembersInjector = serviceMembersInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
    assert pulseSchedulerProvider != null;
    this.pulseSchedulerProvider = pulseSchedulerProvider;
  }

  @Override
  public void injectMembers(HeartbeatPulser instance) {  
    // A null target is rejected up front rather than failing partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's own fields, in supertype-first order.
    serviceMembersInjector.injectMembers(instance);
    instance.accountHelper = accountHelperProvider.get();
    // logger receives the LogSender from pulseSchedulerProvider; each injection calls get() anew,
    // so whether pulsers share one LogSender depends on that provider.
    instance.logger = pulseSchedulerProvider.get();
  }

  public static MembersInjector<HeartbeatPulser> create(MembersInjector<IntentService> serviceMembersInjector, Provider<AccountHelper> accountHelperProvider, Provider<LogSender> pulseSchedulerProvider) {  
    return new HeartbeatPulserMembersInjector(serviceMembersInjector, accountHelperProvider, pulseSchedulerProvider);
  }
}
