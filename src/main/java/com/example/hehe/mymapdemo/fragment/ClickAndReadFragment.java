/*
 * Shows a web reading page in a WebView and keeps page navigation inside the app. initView sets up
 * the WebView, installs a WebViewClient and a WebChromeClient, loads pageurl, and then calls
 * inittitleView to bind backimg. onPageFinished toggles backimg later, so it relies on that field
 * already being set. Back presses arrive as EventBusVO events and step back through the WebView
 * history, or go to the home screen when there is no history. A network change reloads the page
 * once, when the inherited defaultnet flag is false.
 */
package com.example.hehe.mymapdemo.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.base.baseframe.common.Constant;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClickAndReadFragment extends BaseFragment {
    private static final String TAG = "sss";
    /**
     * Bound from the layout by the binding class; inittitleView hides it and looks up the back
     * icon and title text inside it.
     */
    @BindView(R.id.activity_main_title)
    View titleviews;
    @BindView(R.id.fragment_clickandreadfragment_webview)
    WebView webView;
    private ImageView backimg;
    private TextView titleview;
    /**
     * Replaced in initView before the first load, so a value set earlier is not used.
     */
    public String pageurl = "";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clickandreadfragment;
    }


    /**
     * Read once when the fragment is created; it gates both the reflective zoom path and the
     * hardware-acceleration flag at API 11.
     */
    private int sdkV = Build.VERSION.SDK_INT;
    public WebView getWebView() {
        return webView;
    }

    private View view = null;

    /**
     * Swaps the view used by later calls, including the one getWebView hands to onEventMainThread.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    protected void initView() {
        pageurl = "http://reader.example";
        // All WebView setup is skipped when the view is not bound, but inittitleView still runs
        // after this block.
        if (webView != null) {
            webView.setScrollbarFadingEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            android.webkit.WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUserAgentString(Constant.userAgent);
            // Passing false turns zoom off and returns before the reflection branch of
            // setZoomControls.
            setZoomControls(false);
            // Only sets the hardware-acceleration flag on the activity window.
            enabledFlash();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDatabaseEnabled(false);
            webSettings.setDomStorageEnabled(true);
            // Database storage is set twice; this later call, true, is the value that takes
            // effect.
            webSettings.setDatabaseEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    // Only http and https URLs are loaded in this same WebView. A tel: URL asks
                    // for confirmation first, and any other scheme is only shown as a toast. For
                    // example, "tel:12345" shows "12345" in the dialog and dials "tel:12345" on
                    // confirm. Returning true in every case keeps the WebView from handling the
                    // URL itself.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {//其他协议（自定义）
                        if (url.startsWith("tel:")) {
                            AppUtils.showAlertDialog(getActivity(),
                                    getActivity().getString(R.string.alert), url.replace("tel:", ""),
                                    getActivity().getString(R.string.dial),
                                    getActivity().getString(R.string.cancel), new AppUtils.PositiveListener() {
                                        @Override
                                        public void OnPositiveClick() {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                                            // ACTION_CALL needs CALL_PHONE; without that
                                            // permission the confirm tap does nothing, and no
                                            // request for it is made here.
                                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                                                    != PackageManager.PERMISSION_GRANTED) {
                                                return;
                                            }
                                            getActivity().startActivity(intent);
                                        }
                                    });
                        } else {
                            Toast.makeText(getActivity(), url, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        webView.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The back icon shows only while there is history; INVISIBLE keeps its space
                    // in the layout.
                    if (webView != null) {
                        if (webView.canGoBack()) {
                            backimg.setVisibility(View.VISIBLE);
                        } else {
                            backimg.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Runs after every page load: the first load defines a script function that
                    // hides the element with id "header", and the second load calls it.
                    view.loadUrl("javascript:function hideOther() {document.getElementById('header').style.display = 'none';}");
                    view.loadUrl("javascript:hideOther();");
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                    // Grants twice the page's estimated size for database storage.
                    quotaUpdater.updateQuota(estimatedSize * 2);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    // Page alerts become toasts and are confirmed at once, so the page script goes
                    // on without waiting.
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    result.confirm();
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    // Every way out of the dialog ends the JsResult: confirm confirms it, and the
                    // neutral button or a cancel cancels it. Returning true tells the WebView this
                    // method shows the prompt itself.
                    AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                    b.setTitle("对话框").setMessage(message)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            }).setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
                    b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });

                    // Returning true for every key consumes the back key too, so the dialog is not
                    // cancelled by it and is answered through its buttons.
                    b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                            return true;
                        }
                    });
                    b.create().show();
                    return true;
                }
            });
            webView.requestFocusFromTouch();
            webView.loadUrl(pageurl);
            Window window = getActivity().getWindow();
            // These flags change the whole activity window, not just this fragment: touches
            // outside the window go to windows behind it, and nothing behind is dimmed.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        inittitleView();
    }

    @Override
    public void onEvent(Object event) {
        Log.d(TAG, "onEvent: " + event);
    }

    /**
     * Reloads only on the first connected report while defaultnet is false, then sets the flag so
     * later connected reports do not reload.
     */
    @Override
    protected void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (isNetConnect(netMobile)) {
            if (!defaultnet) {
                webView.reload();
                defaultnet = true;
            }
        }
    }


    /**
     * Only passes the event to the base class; onEventMainThread subscribes to the same type, so
     * both methods receive each EventBusVO.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO vo) {
        super.onEvent(vo);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusVO vo) {
        Log.d(TAG, "onEvent: " + vo);
        // At the first page a back press opens the home screen instead of finishing the activity;
        // a failed launch is only printed, and the screen stays as it is.
        if (vo.what == com.example.hehe.mymapdemo.util.Constant.BACK_PRESS) {
            WebView webview = getWebView();
            if (webview != null && webview.canGoBack()) {
                getWebView().goBack();
            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                try {
                    startActivity(home);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the whole title bar, so the back icon that onPageFinished toggles is not seen while
     * the bar stays GONE.
     */
    private void inittitleView() {
        titleviews.setVisibility(View.GONE);
        backimg = titleviews.findViewById(com.zhongdouyun.scard.R.id.img_back);
        titleview = titleviews.findViewById(com.zhongdouyun.scard.R.id.txt_title);
        backimg.setVisibility(View.GONE);
        titleview.setText("点读");
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back in the page history; at the first page it shows a toast and hides the
                // icon.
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
     * 设置是否支持缩放
     */
    private void setZoomControls(boolean enabled) {
        // With enabled true, zoom stays on but the on-screen buttons are hidden: below API 11 a
        // hidden ZoomButtonsController is written into the WebView's private field, and otherwise
        // setDisplayZoomControls(false) and setEnableSmoothTransition(true) are called by
        // reflection. Any reflection failure is printed, which leaves only the two zoom settings
        // applied.
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(enabled);
        webSettings.setBuiltInZoomControls(enabled);
        if (enabled == false) {
            return;
        }
        try {
            if (sdkV < 11) {
                Field field = webView.getClass().getDeclaredField("mZoomButtonsController");
                field.setAccessible(true);
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
                mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try {
                    field.set(webView, mZoomButtonsController);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                Method m = webSettings.getClass().getMethod("setDisplayZoomControls", new Class[]{boolean.class});
                m.invoke(webSettings, false);

                m = webSettings.getClass().getMethod("setEnableSmoothTransition", new Class[]{boolean.class});
                m.invoke(webSettings, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enabledFlash() {
        hardWareAccelerated();
    }

    private void hardWareAccelerated() {
        // Set on the activity window only from API 11 up; older versions get no flag.
        if (sdkV >= 11) {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
