/*
 * Each get call takes a PromoCodeService from the stored Provider and builds a new
 * PromoCodePresenter, so presenters are never shared between callers; create is a static shorthand
 * for the constructor.
 */
package id.co.privelor.android.ui.promocode;

import id.co.privelor.android.data.kurioapi.service.PromoCodeService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PromoCodePresenter_Factory implements Factory<PromoCodePresenter> {
  private final Provider<PromoCodeService> serviceProvider;

  public PromoCodePresenter_Factory(Provider<PromoCodeService> serviceProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider fails later, in
    // get.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override 
  public PromoCodePresenter get() {  
    return new PromoCodePresenter(serviceProvider.get());
  }

  public static Factory<PromoCodePresenter> create(Provider<PromoCodeService> serviceProvider) {  
    return new PromoCodePresenter_Factory(serviceProvider);
  }
}
