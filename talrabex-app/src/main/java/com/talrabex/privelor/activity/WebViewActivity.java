/*
 * Opens a web page in a WebViewFragment. The URL comes from the "load_url" extra or else the
 * intent's data string, has its two custom schemes mapped to http and https, and must match
 * Patterns.WEB_URL or the activity finishes.
 */
package com.talrabex.privelor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.util.LogUtils;

public final class WebViewActivity extends BaseCompatActivity {

  private String url;
  private WebViewFragment fragment;

  @Override protected String getScreenName() {
    return "webview";
  }

  @Override @SuppressLint("SetJavaScriptEnabled")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    ButterKnife.inject(this);

    setTitle("");

    // Extras that exist but hold no "load_url" value also fall through to the data string.
    if(getIntent().getExtras() != null && getIntent().getExtras().getString("load_url") != null){
      url = getIntent().getExtras().getString("load_url");
    } else {
      url = getIntent().getDataString();
    }

    // With no URL at all no fragment is added and fragment stays null, which onBackPressed allows
    // for.
    if (url != null) {
      url = url.replace("mykuriolink://", "http://");
      url = url.replace("mykuriosecurelink://", "https://");
      if (!Patterns.WEB_URL.matcher(url).matches()) {
        LogUtils.logError("WebViewActivity", "Not a valid url: " + url);
        finish();
        return;
      }

      fragment = WebViewFragment.newInstance(url);
      // The listener is set before the transaction is committed because the fragment reads it only
      // once, when its view is created.
      fragment.setOnBackClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          finish();
        }
      });
      getFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }
  }


  @Override protected void navigateUp() {
    finish();
  }

  @Override public void onBackPressed() {
    // The back key first steps back through the fragment's WebView history and only leaves the
    // activity once there is none.
    if(fragment != null && fragment.webView != null && fragment.webView.canGoBack()) {
      fragment.webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
