package com.talrabex.privelor.activity;

/**
 * Posted on the main looper to call navigateNext one second after onCreate for logged-in users.
 */
class SplashActivity$2
  implements Runnable
{
  final SplashActivity activity;

  SplashActivity$2(SplashActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.navigateNext();
  }
}
