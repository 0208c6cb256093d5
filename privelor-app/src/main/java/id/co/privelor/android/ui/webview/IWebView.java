/*
 * Lets the presenter either load a checked URL or report a failure.
 */
package id.co.privelor.android.ui.webview;

public interface IWebView {

    void loadUrl(String url);

    void errorLoadUrl(String url);
}
