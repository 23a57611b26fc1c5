/*
 * Shows a banner creative whose ad source is an HTML snippet, wrapped in a generated page with the
 * css property and loaded into a WebView. The view is inflated and the WebView set up once, at
 * construction. renderBid then builds the page and starts the load, reporting a missing source
 * straight away, while onPageFinished reports success. Main-frame navigations and navigations
 * inside popup windows are cancelled and passed to the delegate as clicks, and long presses go to
 * the delegate as well.
 */
package app.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import bid.CreativeBid
import logging2.Logger
import com.renrevia.sklad.R
import tech.belbedex.advertisingsdk.banner.presentation.BaseBannerView

internal class WebBannerView constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    BaseBannerView(ctx, attrs, defStyle) {
    // region View Elements
    private lateinit var webView: WebView
    // endregion

    // region Constructors
    init {
        // Inflation has to come first because configureWebView reads the lateinit webView that it
        // assigns. The initializers for scaleToFit and css run after this block, so neither can be
        // read here.
        inflateLayout(ctx)
        visibility = GONE
        configureWebView()
    }
    // endregion

    // region Private methods
    private fun buildHtml(bid: CreativeBid.BannerCreativeBid): String? {
        val snippet = bid.adSource ?: return null
        // The scaled page centers a div that keeps the bid's aspect ratio: a 320 by 50 bid gives
        // 100vw width and 15.625vw height, capped at 640vh and 100vh so it also fits a short
        // viewport. Otherwise the snippet sits directly in the body with only the css, and the
        // template is not trimmed.
        return if (scaleToFit) {
            """
                 <html>
                        <head>
                            <meta id='mw-viewport' name='viewport' content='width=device-width, height=device-height, minimum-scale=1, maximum-scale=1, initial-scale=1.0'/>
                            <style type="text/css" media="screen">
                                $css
                                .snippet {
                                    width: 100vw;
                                    max-width: ${(bid.width.toDouble() / bid.height * 100.0)}vh;
                                    height: ${(bid.height.toDouble() / bid.width * 100.0)}vw;
                                    max-height: 100vh;
                                    margin: auto;
                                    position: absolute;
                                    top: 0; bottom: 0; /* vertical center */
                                    left: 0; right: 0; /* horizontal center */
                                }
                            </style>
                        </head>
                        <body class='body'>
                            <div class='snippet'>$snippet</div>
                        </body>
                    </html>
            """.trimIndent()
        } else {
            """
                <html>
                    <style type="text/css" media="screen">
                        $css
                    </style>
                    <body class='body'>$snippet</body>
                </html>
                """
        }
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_web_banner, this)

        webView = findViewById(R.id.web_view)
        closeButtonView = findViewById(R.id.close_button)
    }

    private fun loadContent(bid: CreativeBid.BannerCreativeBid): Result<String> {
        val content = buildHtml(bid) ?: return Result.failure(Exception("content string is invalid"))
        // No base or history URL is given; success only means loading started, and onPageFinished
        // reports when the page is done.
        webView.loadDataWithBaseURL(
            null,
            content,
            "text/html",
            Charsets.UTF_8.toString(),
            null
        )
        return Result.success(content)
    }

    private fun configureWebView() {
        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // With multiple windows supported, requests from the page for a new window reach
            // onCreateWindow in the chrome client.
            settings.setSupportMultipleWindows(true)
            webChromeClient = WebBannerChromeClient(this, this@WebBannerView)
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Subframe navigations, such as iframes inside the ad, load normally; a
                    // main-frame navigation is cancelled and reported as a click. A null request
                    // also reaches the delegate, with a null url.
                    if (request?.isForMainFrame == false) return false
                    delegate?.onBannerClicked(this@WebBannerView, request?.url?.toString())
                    return true
                }

                // This older overload reports every URL as a click, with no frame check.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    delegate?.onBannerClicked(this@WebBannerView, url)
                    return true
                }

                // Reports success with a null throwable; contentLoaded is set first, so the
                // delegate reads it as true.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    this@WebBannerView.show()
                    this@apply.invalidate()
                    contentLoaded = true
                    delegate?.onBannerLoadFinished(
                        this@WebBannerView,
                        null
                    )
                }
            }
            // Returning true consumes the press; no tap listener is set here, so clicks reach the
            // delegate only through the navigation callbacks.
            setOnLongClickListener { handleLongClick(this@WebBannerView, it) }
        }
    }

    override suspend fun renderBid(bid: CreativeBid.BannerCreativeBid) {
        // Cleared first so it stays false until onPageFinished; a missing source is reported at
        // once and the close button is shown.
        contentLoaded = false
        bidEntity = bid
        val result = loadContent(bid)
        val exception = result.exceptionOrNull()
        if (exception != null) {
            setCloseButtonVisible()
            delegate?.onBannerLoadFinished(this, exception)
        }
    }

    fun setScrollEnabled(isEnabled: Boolean) {
        // Called before webView is assigned, it only logs; useWideViewPort follows the same flag
        // as the scroll bars.
        if (this::webView.isInitialized) {
            webView.isHorizontalScrollBarEnabled = isEnabled
            webView.isVerticalScrollBarEnabled = isEnabled
            webView.settings.useWideViewPort = isEnabled
        } else {
            Logger.logDebug(msg = "Accessing to property when webView is not created")
        }
    }
    // endregion

    // region Event handlers
    private fun handleLongClick(owner: WebBannerView, view: View): Boolean {
        owner.delegate?.onBannerLongClicked(owner)
        return true
    }
    // endregion

    // region Private elements
    private class WebBannerChromeClient(
        private val webView: WebView,
        private val owner: WebBannerView
    ) :
        WebChromeClient() {

        // Popup windows are routed through a separate WebView whose navigations are reported as clicks
        override fun onCreateWindow(
            view: WebView?, isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            val popupWebView = WebView(webView.context)
            // The new WebView is passed back through the message's transport, so the window the
            // page asked for loads in it and not in the banner.
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.webView = popupWebView
            resultMsg.sendToTarget()
            // The popup is never attached to a view; its first navigation is reported as a click
            // and the popup is then destroyed.
            popupWebView.webViewClient = WebBannerPopupClient(owner)
            return true
        }

        // region Private elements
        private class WebBannerPopupClient(private val owner: WebBannerView) : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                owner.delegate?.onBannerClicked(owner, request?.url?.toString())
                release(view)
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                owner.delegate?.onBannerClicked(owner, url)
                release(view)
                return true
            }

            private fun release(view: WebView?) {
                view ?: return
                // Destruction is posted to the main looper, so the WebView is not destroyed while
                // still inside its own callback.
                Handler(Looper.getMainLooper()).post { view.destroy() }
            }
        }
        // endregion
    }
    // endregion

    //region Properties
    override var scaleToFit: Boolean = true

    /**
     * Inserted into both page templates; the default removes margin and padding from the element
     * with class body, which each template puts on its body tag.
     */
    internal var css = """
    .body {
        margin: 0;
        padding: 0;
    }
    """
    //endregion
}
