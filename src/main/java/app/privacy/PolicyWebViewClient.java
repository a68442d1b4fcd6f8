package app.privacy;

import android.webkit.WebViewClient;

// WebView client of the privacy-policy screen: pages and the links in them open inside the
// screen's WebView rather than in an outside browser.
public final class PolicyWebViewClient extends WebViewClient {
}
