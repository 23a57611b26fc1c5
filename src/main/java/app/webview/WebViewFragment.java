/*
 * Shows a web page in a WebView, with the address and source screen taken from the arguments. The
 * source picks the title, and the two from-main sources also get a back arrow wired to the
 * parent's router. onCreate reads the arguments, and onViewCreated builds the title and toolbar,
 * configures the WebView and starts loading. The page stays hidden behind a progress bar until two
 * seconds after it finishes. Link taps go to outside apps, and the page's file requests open an
 * image picker whose result onActivityResult passes back through the stored callback with request
 * code 1.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renrevia.sklad.R;

import app.navigation.Router;
import app.navigation.RouterProvider;

import app.util.FragmentUtils;

public class WebViewFragment extends Fragment {

    private String url = null;
    private String source = null;
    private Router presenter = null;
    /**
     * Callback of the page's pending file request. At most one is kept, and it is cleared once
     * answered or once the picker fails to open.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private Toolbar toolbar;

    private void onBackClick(View v) {
        if (presenter != null) {
            presenter.goBack();
        }
    }

    /**
     * onCreate reads these back under the same keys, "url" and "from".
     */
    public static WebViewFragment newInstance(String url, String from) {
        final WebViewFragment fragment = new WebViewFragment();
        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupToolbar() {
        // Called only from onViewCreated after source is checked for null.
        if (source.equals("screen_landlord_from_main") || source.equals("screen_vacancy_from_main")) {
            // The router is set only when getParentFragment() returns a RouterProvider.
            if (getParentFragment() != null && getParentFragment() instanceof RouterProvider){
                presenter = ((RouterProvider)getParentFragment()).getRouter();
            }

            // The back arrow and its listener are added only for the two from-main sources; other
            // sources keep the toolbar unchanged.
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
            FragmentUtils.attachToolbar(this, toolbar);
            toolbar.setNavigationOnClickListener(this::onBackClick);
        }
    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        TextView title = view.findViewById(R.id.title);
        toolbar = view.findViewById(R.id.toolbar);

        if (source != null) {
            // Sources other than the four listed keys leave the title empty.
            String titleString = "";
            switch (source){
                case "screen_landlord":
                case "screen_landlord_from_main":
                    titleString = getString(R.string.drawer_landlord_title);
                    break;
                case "screen_vacancy":
                case "screen_vacancy_from_main":
                    titleString = getString(R.string.drawer_vacancy_title);
                    break;
            }

            title.setText(titleString);
            setupToolbar();
        }

        final WebView webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);

        webView.setWebViewClient(new WebViewClient() {
            private static void showPage(ProgressBar progressBar, WebView webView) {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reveals the page two seconds after loading finishes, through a Handler on the
                // current thread's looper; until then the progress bar stays visible.
                new Handler().postDelayed(() -> showPage(progressBar, webView), 2 * 1000);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link navigation is handed to the system as a view intent, and returning
                // true stops the WebView from loading it, so the page never navigates inside the
                // fragment.
                Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(action);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this address; the tap is ignored.
                }
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier unanswered request is answered with null first, so it does not stay
                // pending when a new one replaces it.
                if(WebViewFragment.this.filePathCallback != null) {
                    WebViewFragment.this.filePathCallback.onReceiveValue(null);
                }
                WebViewFragment.this.filePathCallback = filePathCallback;

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Only images are offered, and only sources that can be opened as a stream.
                contentSelectionIntent.setType("image/*");

                try {
                    // Request code 1 must match the check in onActivityResult.
                    startActivityForResult(Intent.createChooser(contentSelectionIntent, ""), 1);
                } catch (ActivityNotFoundException e) {
                    // With no picker available the callback is dropped and false is returned,
                    // telling the WebView that no chooser was shown.
                    WebViewFragment.this.filePathCallback = null;
                    return false;
                }

                return true;
            }
        });

        // A null or empty address loads nothing and leaves the WebView visible but blank.
        if (url != null && !url.isEmpty()) {
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Other request codes, and results that arrive with no pending callback, are ignored.
        if (requestCode != 1 || filePathCallback == null) {
            return;
        }
        // parseResult turns the picker result into a Uri array, or null when nothing was picked.
        // The callback is then cleared so the next request starts fresh.
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        filePathCallback = null;
    }

    // Reads the page address and the source screen from the arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, url and source stay null, so onViewCreated sets no title, skips the
        // toolbar setup and loads nothing.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            source = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }
}
