package unnamed;

import android.support.v7.app.AppCompatActivity;

import id.co.privelor.android.appwidget.WidgetConfiguration;
import id.co.privelor.android.data.account.AccountHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WidgetConfigurationMembersInjector implements MembersInjector<WidgetConfiguration> {
  private final MembersInjector<AppCompatActivity> activityMembersInjector;
  private final Provider<AccountHelper> accountHelperProvider;

  public WidgetConfigurationMembersInjector(MembersInjector<AppCompatActivity> activityMembersInjector, Provider<AccountHelper> accountHelperProvider) {  
    assert activityMembersInjector != null;
    this.activityMembersInjector = activityMembersInjector;
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public void injectMembers(WidgetConfiguration instance) {  
    // A null target throws before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so the inherited fields are already in place by the time
    // accountHelper is set.
    activityMembersInjector.injectMembers(instance);
    // Provider get() is called on every injection; whether configurations share one AccountHelper
    // depends on that provider.
    instance.accountHelper = accountHelperProvider.get();
  }

  public static MembersInjector<WidgetConfiguration> create(MembersInjector<AppCompatActivity> activityMembersInjector, Provider<AccountHelper> accountHelperProvider) {  
    return new WidgetConfigurationMembersInjector(activityMembersInjector, accountHelperProvider);
  }
}
