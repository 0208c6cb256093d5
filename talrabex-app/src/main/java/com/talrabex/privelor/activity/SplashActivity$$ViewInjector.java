/*
 * Binds SplashActivity's image and splashWording views by id, checking their types, and clears
 * both on reset.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SplashActivity$$ViewInjector<T extends SplashActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // castView fails, naming the field, if the found view is not the expected type.
    target.image = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131755357, "field 'image'"), 2131755357, "field 'image'"));
    target.splashWording = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131755358, "field 'splashWording'"), 2131755358, "field 'splashWording'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.image = null;
    target.splashWording = null;
  }
}
