/*
 * Dagger injector that fills FavoriteActionMenuDelegate.accountHelper from a provider. The
 * provider is stored at construction and queried on every injectMembers call, so each injection
 * gets whatever instance the provider returns at that moment. A null target throws
 * NullPointerException before the provider is touched.
 */
package id.co.privelor.android.ui.widget;

import id.co.privelor.android.data.account.AccountHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FavoriteActionMenuDelegate_MembersInjector implements MembersInjector<FavoriteActionMenuDelegate> {
  private final Provider<AccountHelper> accountHelperProvider;

  public FavoriteActionMenuDelegate_MembersInjector(Provider<AccountHelper> accountHelperProvider) {  
    assert accountHelperProvider != null;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public void injectMembers(FavoriteActionMenuDelegate instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountHelper = accountHelperProvider.get();
  }

  public static MembersInjector<FavoriteActionMenuDelegate> create(Provider<AccountHelper> accountHelperProvider) {  
      return new FavoriteActionMenuDelegate_MembersInjector(accountHelperProvider);
  }
}
