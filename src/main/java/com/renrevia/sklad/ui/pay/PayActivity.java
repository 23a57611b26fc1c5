/*
 * Shows a payment page in a WebView and reports the result to the caller through the activity
 * result. onCreate finds the views, sets up the WebView and passes an order, period or bindings
 * object from the launch intent to the presenter. The activity also implements the PaymentView
 * callbacks setPayUrl, setLoading, openExternalApp, showPaymentSuccess and showPaymentError. Each
 * finished page URL goes to the presenter, and links containing "sberpay" become deep links to
 * another app. A failed load of the payment URL shows a retry block, and a certificate error is
 * cancelled unless the untrusted certificate passes the app's own trust-store check and host
 * match.
 */
package com.renrevia.sklad.ui.pay;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import moxy.MvpAppCompatActivity;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.payment.PaymentPresenter;
import app.payment.PaymentView;
import app.util.DialogHelper;
import app.util.StringUtils;
import app.util.TrustStoreFactory;
import app.util.ActivityUtils;
import app.util.ViewUtils;

public class PayActivity extends MvpAppCompatActivity implements PaymentView {

    /**
     * All payment decisions go through this presenter; besides views, the activity keeps only
     * paymentUrl.
     */
    PaymentPresenter presenter;

    private WebView webView;
    private View errorBlock;
    private ProgressBar progressBar;
    private Group proofSuccessGroup;
    private Group proofGroup;
    private TextView proofTitle;
    private Button closeButton;

    /**
     * Last URL with text given to setPayUrl. The retry button reloads it, and onReceivedError
     * compares against it case-insensitively.
     */
    private String paymentUrl;

    private Toolbar toolbar;

    /**
     * The order extra wins, and the period and bindings extras are read only when it is absent;
     * both of those can reach the presenter together.
     */
    private void handleLaunchIntent(Intent intent) {
        OrderInfo orderInfo = (OrderInfo) intent.getSerializableExtra("extra_order_info");
        if (orderInfo != null) {
            presenter.setOrderInfo(orderInfo);
        } else fillPaymentViewData((OrderPeriodInfo) intent.getSerializableExtra("extra_period_info"), (OrderBindingsInfo) intent.getSerializableExtra("extra_bindings_info"));
    }
    /**
     * Each object reaches the presenter only if its own URL has text. For example, a period with
     * an empty mobile URL is dropped, while a bindings object with a URL is still set.
     */
    private void fillPaymentViewData(OrderPeriodInfo periodInfo, OrderBindingsInfo bindingsInfo) {
        if (periodInfo != null) {
            if (StringUtils.hasText(periodInfo.getPaymentURLMobile())){
                presenter.setPeriodInfo(periodInfo);
            }
        }
        if (bindingsInfo != null) {
            if (StringUtils.hasText(bindingsInfo.getPaymentURL())){
                presenter.setBindingsInfo(bindingsInfo);
            }
        }
    }
    private void initViews() {
        webView = findViewById(R.id.payment_wv);
        progressBar = findViewById(R.id.progress_bar);
        errorBlock = findViewById(R.id.errorBlock);
        proofGroup = findViewById(R.id.payment_proof_group);
        proofSuccessGroup = findViewById(R.id.payment_proof_success_group);
        proofTitle = findViewById(R.id.payment_proof_title_tv);
        closeButton = findViewById(R.id.payment_proof_close_btn);
        toolbar = findViewById(R.id.toolbar);

        // The close icon goes back through onBackPressed. setLoading(false) later removes it.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_close));
        toolbar.setNavigationOnClickListener(this::onNavigationIconClick);

        TextView tryAgainBtn = findViewById(R.id.tryAgainButton);
        if (tryAgainBtn != null) {
            tryAgainBtn.setOnClickListener(this::onRetryClick);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this::onCloseClick);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // The page can run scripts, open windows on its own and use DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new PaymentWebViewClient());
    }

    private class PaymentWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.contains("sberpay")) {
                Uri deepLink = null;
                try {
                    String decoded = URLDecoder.decode(url, StandardCharsets.UTF_8.name());
                    deepLink = Uri.parse(decoded.substring(decoded.indexOf("sberpay://")));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, deepLink);
                if(intent.resolveActivity(getPackageManager()) != null) {
                    presenter.openThirdPartyApp(intent);
                } else showPaymentImpossible();

            } else view.loadUrl(url);

            // Returning true in both branches keeps the WebView from following links itself, so
            // ordinary URLs are loaded through loadUrl.
            return true;
        }
        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // The request-based overload hands its URL to the string version, so both paths act
            // the same.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors for sub-resources or other pages are ignored, and only a failure of
            // paymentUrl itself switches to the error block.
            if (request != null && request.getUrl() != null &&
                    request.getUrl().toString().equalsIgnoreCase(paymentUrl)) {
                showLoadError();
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the WebView again when the presenter allows going back, since showLoadError
            // may have set it to gone.
            if (presenter.canNavigateBack()) {
                ViewUtils.setVisible(webView);
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The spinner hides on every finished page, not only the payment page, and the
            // presenter gets each finished URL.
            setProgressVisible(false);
            presenter.onUrlChanged(url);
        }
        @SuppressLint("WebViewClientOnReceivedSslError")
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler errorHandler, SslError error){
            // An untrusted chain is accepted only if it validates against the app's own trust store
            // and the certificate is issued for the host of the page being loaded
            boolean canBypass = false;
            // Only SSL_UNTRUSTED is examined; expired, mismatched and other primary errors always
            // end in cancel.
            if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                TrustManagerFactory tmf = new TrustStoreFactory().getRussianCaTrustManager();
                SslCertificate serverCert = error.getCertificate();
                try {
                    // The X509Certificate is read by reflection from a private field of
                    // SslCertificate. Any failure here, such as a missing field, is caught and
                    // leaves canBypass false.
                    Field f = serverCert.getClass().getDeclaredField("mX509Certificate");
                    f.setAccessible(true);
                    X509Certificate x509Certificate = (X509Certificate) f.get(serverCert);
                    // checkServerTrusted is given a chain holding just the server's own
                    // certificate.
                    X509Certificate[] x509Certificates = new X509Certificate[1];
                    x509Certificates[0] = x509Certificate;
                    // A null error URL gives a null host, which matchesHost rejects.
                    String host = error.getUrl() != null ? Uri.parse(error.getUrl()).getHost() : null;
                    if (x509Certificate != null && matchesHost(x509Certificate, host))
                    for (TrustManager tm: tmf.getTrustManagers()){
                        if (tm instanceof X509TrustManager){
                            X509TrustManager x509tm = (X509TrustManager) tm;
                            try {
                                x509tm.checkServerTrusted(x509Certificates, "generic");
                                canBypass = true;
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (canBypass) {
                errorHandler.proceed();
            } else {
                errorHandler.cancel();
            }
        }

        /**
         * Checks the host only against the certificate's subject alternative names; each entry is
         * a [type, value] list where, in X.509, 2 is a DNS name and 7 an IP address. Both types
         * match exactly, after lowercasing with Locale.ROOT. A wildcard covers only the leftmost
         * label of a DNS name. For example, "*.example.com" matches "pay.example.com" (suffix
         * ".example.com"), but not "example.com" (suffix ".com") or "a.pay.example.com" (suffix
         * ".pay.example.com").
         */
        private boolean matchesHost(X509Certificate cert, String host) {
            if (host == null || host.isEmpty()) {
                return false;
            }
            String h = host.toLowerCase(Locale.ROOT);
            try {
                Collection<List<?>> names = cert.getSubjectAlternativeNames();
                if (names == null) {
                    return false;
                }
                for (List<?> entry : names) {
                    // Entries without an Integer type and a String value, such as binary name
                    // forms, are skipped.
                    if (entry == null || entry.size() < 2 || !(entry.get(0) instanceof Integer)
                            || !(entry.get(1) instanceof String)) {
                        continue;
                    }
                    int type = (Integer) entry.get(0);
                    String name = ((String) entry.get(1)).toLowerCase(Locale.ROOT);
                    if ((type == 2 || type == 7) && name.equals(h)) {
                        return true;
                    }
                    if (type == 2 && name.startsWith("*.") && h.indexOf('.') > 0
                            && h.substring(h.indexOf('.')).equals(name.substring(1))) {
                        return true;
                    }
                }
            } catch (CertificateParsingException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * The WebView is set to gone and the error block with the try-again button is shown.
     */
    private void showLoadError() {
        setProgressVisible(false);
        ViewUtils.setGone(webView);
        ViewUtils.setVisible(errorBlock);
    }

    private void showPaymentImpossible() {
        DialogHelper.showSingleButtonDialog(this, getString(R.string.payment_imposable_alert_title), getString(R.string.payment_imposable_alert_description), getString(R.string.cancel), null);
    }

    @Override
    public void showPaymentSuccess() {
        // RESULT_OK tells the caller the payment went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openExternalApp(Intent deepLink) {
        // The WebView is hidden and destroyed before the deep link starts, so no page keeps
        // running behind the other app.
        ViewUtils.setGone(webView);
        webView.destroy();
        startActivity(deepLink);
    }

    @Override
    public void setPayUrl(String paymentUrl) {
        // A blank URL is ignored and the previous paymentUrl stays, so retry does nothing until a
        // URL with text has been set.
        if (StringUtils.hasText(paymentUrl)) {
            this.paymentUrl = paymentUrl;

            ViewUtils.setGone(errorBlock);
            setProgressVisible(true);

            webView.loadUrl(paymentUrl);
        }
    }

    @Override
    public void showPaymentError() {
        // Result code 99 lets the caller tell a payment error apart from RESULT_OK.
        setResult(99);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay);
        initViews();
        setupWebView();
        // Handling the intent last means webView and its client are ready before any URL can reach
        // setPayUrl.
        handleLaunchIntent(getIntent());
    }

    @Override
    protected void onPause() {
        ActivityUtils.hideKeyboard(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is told each time the activity becomes visible, not only on first start.
        presenter.onResume();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // true shows the success group with the success title. false shows the proof group and
        // removes the toolbar close icon.
        if (isLoading) {
            proofTitle.setText(R.string.payment_proof_success);
            ViewUtils.setInvisible(proofGroup);
            ViewUtils.setVisible(proofSuccessGroup);
        } else {
            toolbar.setNavigationIcon(null);
            proofTitle.setText(R.string.payment_proof_title);
            ViewUtils.setInvisible(proofSuccessGroup);
            ViewUtils.setVisible(proofGroup);
        }
    }

    private void onNavigationIconClick(View view) {
        onBackPressed();
    }
    private void onRetryClick(View view) {
        setPayUrl(paymentUrl);
    }
    private void onCloseClick(View view) {
        presenter.onPaymentClosed();
    }
    private void setProgressVisible(boolean isVisible) {
        ViewUtils.setVisibleIf(progressBar, isVisible);
    }

    /**
     * Returns the presenter kept by the application's repository instead of building a new one.
     */
    public PaymentPresenter createPresenter() {
        return AprilApp.getInstance().getRepository().getPaymentPresenter();
    }

}
