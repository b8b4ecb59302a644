/*
 * Hosts a WebView under a title bar and opens a fixed start page. onCreateView finds the title bar
 * and the WebView. initView then configures settings, link handling and JavaScript dialogs before
 * setting up the title bar, and the page is loaded. http and https links load in the same view,
 * tel links ask before dialing, and any other link is only shown as a toast. After each page, the
 * back arrow shows only when there is history, and a script hides the page element with id header.
 */
package com.example.hehe.mymapdemo.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.base.baseframe.common.Constant;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 一个用于装载webview 的 fragment
 */
public class WebViewFragment extends Fragment {

    /**
     * This is the start page. initView loads it, so it must be assigned before initView runs.
     */
    public String pageurl = "";
    private View view = null;
    private WebView webView = null;
    /**
     * The SDK level is read once, when the fragment is constructed. It selects the zoom-hiding
     * path and gates the hardware acceleration flag.
     */
    private int sdkV = Build.VERSION.SDK_INT;
    private View titleviews;
    private ImageView backimg;
    private TextView titleview;

    public WebView getWebView() {
        return webView;
    }

    /**
     * Only the reference is swapped, not the view in the layout. Later back-arrow taps and
     * page-finished checks use whichever WebView the field holds at that time.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_webview, null);
        pageurl = "http://app.example/m/";
        // Both views are found before initView, whose last step, inittitleView, looks up the back
        // and title views inside titleviews.
        titleviews = view.findViewById(R.id.activity_main_title);
        webView = (WebView) view.findViewById(R.id.webview);
        initView();
        webView.loadUrl(pageurl);
        return view;
    }

    private void initView() {
        // When the layout has no WebView, all of this setup is skipped, but inittitleView still
        // runs.
        if (webView != null) {
            webView.setScrollbarFadingEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);//打开允许JS
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUserAgentString(Constant.userAgent);//设置UA
            setZoomControls(false);//去除放大缩小控件，必须要放在getSetting后面
            enabledFlash();//开启硬件加速
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String fUrl) {
                    // Returning true stops the WebView from navigating on its own. http and https
                    // links are loaded here in the same view, tel links go through a confirm
                    // dialog, and any other scheme only appears as a toast.
                    if (fUrl.startsWith("http://") || fUrl.startsWith("https://"))
                        webView.loadUrl(fUrl);
                    else if (fUrl.startsWith("tel:")) {
                        // The dialog shows the number with "tel:" removed. Dialing happens only on
                        // the positive button, and nothing happens if CALL_PHONE has not been
                        // granted.
                        AppUtils.showAlertDialog(getActivity(), getActivity().getString(R.string.alert),
                                fUrl.replace("tel:", ""), getActivity().getString(R.string.dial),
                                getActivity().getString(R.string.cancel),
                                new AppUtils.PositiveListener() {
                                    @Override
                                    public void OnPositiveClick() {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(fUrl));
                                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }
                                        getActivity().startActivity(intent);
                                    }
                                });
                    } else {
                        Toast.makeText(getActivity(), fUrl, Toast.LENGTH_LONG).show();
                    }

                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Arrow visibility follows the history after every load: it is shown when
                    // going back is possible and hidden otherwise. backimg is assigned at the end
                    // of initView.
                    if (webView.canGoBack()) {
                        backimg.setVisibility(View.VISIBLE);
                    } else {
                        backimg.setVisibility(View.INVISIBLE);
                    }

                    // The first call defines hideOther in the page, and the second runs it to hide
                    // the element with id header. On a page without that element, getElementById
                    // returns null and the script throws inside the page.
                    view.loadUrl("javascript:function hideOther() {document.getElementById('header').style.display = 'none';}");
                    view.loadUrl("javascript:hideOther();");

                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                                    long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                    // Grants twice the estimated size. For example, an estimate of 5,000,000 bytes
                    // produces a 10,000,000-byte quota.
                    quotaUpdater.updateQuota(estimatedSize * 2);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // The message is shown as a toast and confirmed at once, so the script carries
                    // on without waiting. Returning true suppresses the WebView's own alert.
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    result.confirm();
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    // Every way out of the dialog resolves result: confirm on the positive button,
                    // and cancel on the neutral button or when the dialog is cancelled. The page
                    // script waits until one of these happens.
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
                    localBuilder.setTitle("对话框").setMessage(message)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            }).setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
                    localBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });
                    localBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        // Returning true consumes every key, including back, so keys can never
                        // close the dialog; each key is only logged.
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            Log.v("onJsConfirm", "keyCode==" + keyCode + "event="
                                    + event);
                            return true;
                        }
                    });
                    localBuilder.create().show();
                    return true;
                }
            });

            webView.requestFocusFromTouch();
            webView.loadUrl(pageurl);

            Window window = getActivity().getWindow();
            // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it,
            // and the dim behind is cleared. Both changes apply to the whole activity window, not
            // just this fragment.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        inittitleView();
    }


    private void inittitleView() {

        // The back arrow starts hidden. A tap steps back through history, or on the first page
        // shows a toast and hides the arrow again.
        backimg = (ImageView) titleviews.findViewById(com.zhongdouyun.scard.R.id.img_back);
        titleview = (TextView) titleviews.findViewById(com.zhongdouyun.scard.R.id.txt_title);
        backimg.setVisibility(View.GONE);
        titleview.setText("教育");

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    Toast.makeText(getActivity(), "已经是首页了", Toast.LENGTH_SHORT).show();
                    backimg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With enabled false, as initView passes, only the two zoom settings are switched off, and the
     * method returns before the reflection block.
     */
    private void setZoomControls(boolean enabled) {
        // 设置是否支持屏幕缩放
        if (webView == null)
            return;
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(enabled);
        settings.setBuiltInZoomControls(enabled);
        if (!enabled)
            return;
        //setDisplayZoomControls(boolean enabled)设置是否显示缩放按钮，默认为true。
        //setEnableSmoothTransition(boolean enable) 启用或禁用平滑过渡效果。

        try {
            // Below API 11, the private ZoomButtonsController field is replaced with one whose
            // controls are hidden. From API 11 on, setDisplayZoomControls(false) and
            // setEnableSmoothTransition(true) are called by reflection. Any failure is printed and
            // ignored.
            if (sdkV < 11) {
                Field mZoom = webView.getClass()
                        .getDeclaredField("mZoomButtonsController");
                mZoom.setAccessible(true);
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
                        webView);
                mZoomButtonsController.getZoomControls().setVisibility(
                        View.GONE);
                mZoom.set(webView, mZoomButtonsController);
            } else {
                Class<?> webSettingsClass = settings.getClass();

                Method method = webSettingsClass.getMethod("setDisplayZoomControls", boolean.class); //利用反射机制去隐藏缩放按钮
                method.invoke(settings, false);//隐藏缩放按钮

                method = webSettingsClass.getMethod("setEnableSmoothTransition", boolean.class);//启用或禁用平滑过渡效果
                method.invoke(settings, true);//启用
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void enabledFlash() {

        hardWareAccelerated();
    }

    private void hardWareAccelerated() {
        // HONEYCOMB is API 11, so below that level the window flag is not set.
        if (sdkV >= Build.VERSION_CODES.HONEYCOMB) {
            getActivity().getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }


}
