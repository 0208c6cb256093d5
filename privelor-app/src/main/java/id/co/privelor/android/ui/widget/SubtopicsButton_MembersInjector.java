/*
 * Dagger members injector for SubtopicsButton. It lets the FrameLayout parent injector run first,
 * then sets the userData field from its provider. The constructor asserts only run when Java
 * assertions are enabled, while a null instance always raises NullPointerException.
 */
package id.co.privelor.android.ui.widget;

import android.widget.FrameLayout;

import unnamed.AppSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SubtopicsButton_MembersInjector implements MembersInjector<SubtopicsButton> {
  private final MembersInjector<FrameLayout> parentInjector;
  private final Provider<AppSettings> userDataProvider;

  public SubtopicsButton_MembersInjector(MembersInjector<FrameLayout> parentInjector, Provider<AppSettings> userDataProvider) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public void injectMembers(SubtopicsButton instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent first, so superclass members are filled before this class's own field.
    parentInjector.injectMembers(instance);
    instance.userData = userDataProvider.get();
  }

  public static MembersInjector<SubtopicsButton> create(MembersInjector<FrameLayout> parentInjector, Provider<AppSettings> userDataProvider) {  
    return new SubtopicsButton_MembersInjector(parentInjector, userDataProvider);
  }

}
