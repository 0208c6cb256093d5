/*
 * Encodes spaces as %20, then forwards the URL to the view if StringUtils accepts it; otherwise it
 * reports "Invalid url".
 */
package id.co.privelor.android.ui.webview;

import unnamed.StringUtils;

class WebViewPresenter {

    private IWebView view;

    WebViewPresenter(IWebView view) {
        this.view = view;
    }

    void openUrl(String urlToOpen) {
        urlToOpen = urlToOpen.replace(" ", "%20");

        if (StringUtils.checkValidUrl(urlToOpen)) {
            view.loadUrl(urlToOpen);
        } else {
            view.errorLoadUrl("Invalid url");
        }
    }
}
