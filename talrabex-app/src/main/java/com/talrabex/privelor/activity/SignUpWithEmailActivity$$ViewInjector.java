/*
 * Binds the sign-up view and three EditText fields of SignUpWithEmailActivity by id, and reset
 * sets all four back to null.
 */
package com.talrabex.privelor.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class SignUpWithEmailActivity$$ViewInjector<T extends SignUpWithEmailActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.signUpButton = (View)finder.findRequiredView(source, 2131755173, "field 'signUpButton'");
    // castView checks the found view against EditText and names the field in its failure message
    // if the view is another type.
    target.nameText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131755172, "field 'nameText'"), 2131755172, "field 'nameText'"));
    target.emailText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131755163, "field 'emailText'"), 2131755163, "field 'emailText'"));
    target.passText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131755164, "field 'passText'"), 2131755164, "field 'passText'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.signUpButton = null;
    target.nameText = null;
    target.emailText = null;
    target.passText = null;
  }
}
