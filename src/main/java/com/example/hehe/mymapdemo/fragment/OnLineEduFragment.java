/*
 * Shows an education portal page in a WebView inside a fragment, with a title bar whose back arrow
 * steps through the WebView history. initView sets up the WebView and installs two clients, then
 * loads pageurl. The WebViewClient keeps http and https links inside the view and turns tel: links
 * into a confirm-then-dial dialog. The WebChromeClient shows page alerts as toasts and page
 * confirms as native dialogs. EventBus messages can later replace the page with a configured
 * address, or deliver back presses, which go back in history or send the user to the home screen.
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
import com.example.hehe.mymapdemo.meta.ConfigVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnLineEduFragment extends BaseFragment {
    /**
     * Title bar container; inittitleView looks up the back arrow and the title text inside it.
     */
    @BindView(R.id.activity_main_title)
    View titleviews;

    @BindView(R.id.webview)
    WebView webView;
    private TextView titleview;
    private ImageView backimg;
    /**
     * Overwritten in initView before the first load.
     */
    public String pageurl = "";

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Reloads the current page when the network returns, but only when the base class reports
     * netId as connected and defaultnet is false; defaultnet is then set to true, so further
     * connected events skip the reload while it stays true.
     */
    @Override
    protected void onNetChange(int netId) {
        super.onNetChange(netId);
        //断网，在联网情况下刷新
        if (isNetConnect(netId) && !defaultnet) {
            webView.reload();
            defaultnet = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView() {
        // Assigned before the null check, so pageurl holds the address even when the WebView was
        // not bound.
        pageurl = "http://edu.portal.example/m/";

        // When webView is null, all WebView setup is skipped, but the title bar is still set up
        // below.
        if (webView != null) {
            this.webView.setScrollbarFadingEnabled(true);
            this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUserAgentString(Constant.userAgent);
            // Passing false turns off zoom support and built-in controls, and returns before the
            // reflection branch in setZoomControls.
            this.setZoomControls(false);
            // This only switches the activity window to hardware acceleration on API 11 and above.
            this.enabledFlash();
            // A wide viewport with overview mode lays the page out at its declared viewport width
            // and opens it zoomed out to fit the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDatabaseEnabled(false);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String fUrl) {
                    if (fUrl.startsWith("http://") || fUrl.startsWith("https://")) {
                        if (webView != null) {
                            webView.loadUrl(fUrl);
                        }
                    } else if (fUrl.startsWith(WebView.SCHEME_TEL)) {
                        // The dialog shows the number with the tel: prefix removed, so tel:123456
                        // displays 123456. Dialling only happens when the positive button is
                        // pressed.
                        AppUtils.showAlertDialog(
                                getActivity(), getActivity().getString(R.string.alert), fUrl.replace("tel:", ""),
                                getActivity().getString(R.string.dial), getActivity().getString(R.string.cancel), new AppUtils.PositiveListener() {
                                    @Override
                                    public void OnPositiveClick() {
                                        // The intent keeps the full tel: URI, which ACTION_CALL
                                        // reads the number from.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(fUrl));
                                        // 没有拨号权限时不拨打
                                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }
                                        getActivity().startActivity(intent);
                                    }
                                });
                    }

                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (webView != null) {
                        if (webView.canGoBack()) {
                            backimg.setVisibility(View.VISIBLE);
                        } else {
                            backimg.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Two javascript: loads run in order: the first defines hideOther in the
                    // page's global scope, and the second calls it to hide the element with id
                    // header.
                    view.loadUrl("javascript:function hideOther() {document.getElementById('header').style.display = 'none';" +
                            "}");
                    //加载完成后调用
                    view.loadUrl("javascript:hideOther();");
                }
            });

            this.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onExceededDatabaseQuota(
                        String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                        WebStorage.QuotaUpdater quotaUpdater) {
                    // Grants twice the size the page estimates it needs, so an estimate of 5 MB
                    // gets a 10 MB quota.
                    quotaUpdater.updateQuota(estimatedSize * 2);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    result.confirm();
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                    b.setTitle("对话框");
                    b.setMessage(message);
                    b.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    b.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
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
                    // Consumes every key event, Back included, so Back does not close the dialog;
                    // it is answered through its buttons or another cancel route.
                    b.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                            return true;
                        }
                    });
                    b.create().show();
                    return true;
                }
            });
            this.webView.requestFocusFromTouch();
            this.webView.loadUrl(pageurl);
            Window window = getActivity().getWindow();
            // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it,
            // and clearing FLAG_DIM_BEHIND removes dimming. Both change the hosting activity's
            // window, not just this fragment.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        }

        inittitleView();


    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        Log.d("sss", "onEvent: " + event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO vo) {
        super.onEvent(vo);
        Log.d("sss", "onEvent: " + vo);
        if (vo.what == com.example.hehe.mymapdemo.util.Constant.ConfigVO) {
            ConfigVO data = (ConfigVO) vo.obj;
            webView.loadUrl(data.getData().getEdu());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusVO vo) {
        Log.d("sss", "onEvent: " + vo);
        if (vo.what == com.example.hehe.mymapdemo.util.Constant.BACK_PRESS) {
            WebView webView = getWebView();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                // The HOME intent moves the user to the launcher rather than finishing the
                // activity. A failure to start it is only printed.
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN); //系统公告，表示程序入口
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //flag表示以栈的方式启动
                    intent.addCategory(Intent.CATEGORY_HOME);   //设置分类为系统的Home界面,桌面显示
                    startActivity(intent);   //让用户选启动的桌面
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Must run after view binding, because it reads titleviews. The arrow starts GONE and is shown
     * once a loaded page has history.
     */
    private void inittitleView() {
        backimg = titleviews.findViewById(com.zhongdouyun.scard.R.id.img_back);
        titleview = titleviews.findViewById(com.zhongdouyun.scard.R.id.txt_title);
        backimg.setVisibility(View.GONE);
        titleview.setText("教育");
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With empty history the arrow is hidden with GONE here, while onPageFinished uses
                // INVISIBLE, so the title row can lay out differently in the two cases.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    Toast.makeText(getActivity(), "已经是首页了", Toast.LENGTH_SHORT).show();
                    backimg.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Turns zoom support and the built-in zoom controls on or off. Only when enabling does it go
     * on to hide the on-screen zoom buttons: through a private field before API 11, and after that
     * by calling setDisplayZoomControls(false) and setEnableSmoothTransition(true) through
     * reflection.
     */
    private void setZoomControls(boolean enabled) {
        if (this.webView == null) {
            return;
        }

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setSupportZoom(enabled);
        webSettings.setBuiltInZoomControls(enabled);
        if (!enabled) {
            return;
        }

        try {
            if (sdkV < 11) {
                Field zoom = this.webView.getClass().getDeclaredField("mZoomButtonsController");
                zoom.setAccessible(true);
                ZoomButtonsController zc = new ZoomButtonsController(this.webView);
                zc.getZoomControls().setVisibility(View.GONE);
                zoom.set(this.webView, zc);
            } else {
                Method setDisplayZoomControls = webSettings.getClass().getMethod("setDisplayZoomControls", Boolean.TYPE);
                setDisplayZoomControls.invoke(webSettings, false);

                Method setEnableSmoothTransition = webSettings.getClass().getMethod("setEnableSmoothTransition", Boolean.TYPE);
                setEnableSmoothTransition.invoke(webSettings, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void enabledFlash() {
        this.hardWareAccelerated();
    }

    /**
     * Sets hardware acceleration on the activity's whole window, and only on API 11 and above; on
     * older versions nothing changes.
     */
    private void hardWareAccelerated() {
        if (sdkV >= 11) {
            getActivity().getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * Platform API level, read when the fragment is constructed and compared against 11 by the
     * zoom and acceleration helpers.
     */
    private int sdkV = android.os.Build.VERSION.SDK_INT;

}
