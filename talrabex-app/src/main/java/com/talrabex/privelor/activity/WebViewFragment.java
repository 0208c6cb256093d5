/*
 * Shows one URL in a WebView under a toolbar whose title follows the page title. newInstance
 * stores the URL in the arguments, onCreate reads it back and rejects a missing or empty one, and
 * onViewCreated binds the views and starts loading. The back listener must be set before the view
 * is created.
 */
package com.talrabex.privelor.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talrabex.privelor.R;
import com.talrabex.privelor.ui.PrivelorToolbar;
import com.talrabex.privelor.util.LogUtils;

public class WebViewFragment extends BaseFragment {

  PrivelorToolbar toolbar;
  WebView webView;
  ProgressBar progressBar;

  private String url;
  private View.OnClickListener backClickListener;

  public static WebViewFragment newInstance(String url) {
    // A null url throws NullPointerException here, an empty one IllegalArgumentException.
    if (url.isEmpty()) {
      throw new IllegalArgumentException("Url cannot be empty");
    }

    Bundle bundle = new Bundle();
    bundle.putString("extra_url", url);
    WebViewFragment fragment = new WebViewFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();

    if (bundle == null) {
      throw new IllegalStateException("Argument wasn't set when creating fragment");
    }

    // Reading with a "" default turns a missing key into the empty-string check below.
    url = bundle.getString("extra_url", "");
    if (url.isEmpty()) {
      throw new IllegalStateException("Url can't be null or empty string");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reuses the video screen's layout, which holds the toolbar, WebView and progress bar ids the
    // view binding requires.
    return inflater.inflate(R.layout.activity_video, container, false);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);

    toolbar.setTitle("");
    toolbar.setBackButtonVisibility(View.VISIBLE);
    // backClickListener is read only here; setting it after the view exists has no effect on the
    // toolbar.
    toolbar.setOnBackClickListener(backClickListener);
    webView.setWebChromeClient(new PrivelorWebChromeClient());
    webView.setWebViewClient(new PrivelorWebClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.loadUrl(url);

    LogUtils.logVerboseWithTag("WebViewFragment", "Loading url: " + url);
  }

  public void setOnBackClickListener(View.OnClickListener onBackClickListener) {
    backClickListener = onBackClickListener;
  }

  private class PrivelorWebClient extends WebViewClient {
    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // The null checks let these callbacks run even when the bound views are null, as after reset
      // clears them.
      if(progressBar != null) {
        progressBar.setVisibility(View.VISIBLE);
      }
    }

    @Override public void onPageFinished(WebView view, String url) {
      if(progressBar != null) {
        progressBar.setVisibility(View.INVISIBLE);
      }
      super.onPageFinished(view, url);
    }
  }

  private class PrivelorWebChromeClient extends WebChromeClient {
    /**
     * Each page title received replaces the toolbar title, which starts out empty.
     */
    @Override public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      if (toolbar != null) {
        toolbar.setTitle(title);
      }
    }
  }
}
