/*
 * Injects AttachmentsContainerWidget. Members inherited from LinearLayout go through the parent
 * injector first, and then attachmentSettings is assigned from the provider. create is the factory
 * for this injector.
 */
package id.co.privelor.android.ui.trending.widget;

import android.widget.LinearLayout;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttachmentsContainerWidget_MembersInjector implements MembersInjector<AttachmentsContainerWidget> {
  private final MembersInjector<LinearLayout> parentInjector;
  private final Provider<AppSettings> settingsProvider;

  public AttachmentsContainerWidget_MembersInjector(MembersInjector<LinearLayout> parentInjector, Provider<AppSettings> settingsProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails later, at injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(AttachmentsContainerWidget instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Provider.get() runs once per injected widget, so whether widgets share one AppSettings
    // depends on how the provider is scoped.
    instance.attachmentSettings = settingsProvider.get();
  }

  public static MembersInjector<AttachmentsContainerWidget> create(MembersInjector<LinearLayout> parentInjector, Provider<AppSettings> settingsProvider) {  
      return new AttachmentsContainerWidget_MembersInjector(parentInjector, settingsProvider);
  }
}
