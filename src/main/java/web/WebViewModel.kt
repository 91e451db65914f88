package web

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel

/** Sets up a page's WebView and moves it back and reloads it. */
class WebViewModel : ViewModel() {
    var keyword: String = ""

    fun setupWebView(webView: WebView, userAgent: String, chromeClient: WebChromeClient?, zoomEnabled: Boolean) {
        webView.settings.javaScriptEnabled = true
        // "" keeps the system's user agent
        webView.settings.userAgentString = userAgent
        webView.settings.setSupportZoom(zoomEnabled)
        // links open in this WebView, so its history can be gone back through
        webView.webViewClient = WebViewClient()
        // A null chromeClient clears any client set before.
        webView.webChromeClient = chromeClient
    }

    /**
     * Reloads the current page; the history is kept.
     */
    fun reloadPage(webView: WebView) {
        webView.reload()
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    fun handleBack(webView: WebView): Boolean {
        if (!webView.canGoBack()) {
            return false
        }
        webView.goBack()
        return true
    }
}
