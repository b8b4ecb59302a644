/*
 * Loads the packages on sale into one list and shows two fixed payment channels in another; the
 * adapters record which row is marked. Pay looks up the marked package and channel, checks that
 * both were picked, and passes the channel name, package id and price string to PaymentChannel.
 * The callback fills a PayResult with the outcome, time and order id and turns the result code
 * into a message. The screen closes only after a success.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.GoodlistAdapter;
import com.example.hehe.mymapdemo.adapter.PaymenuAdapter;
import com.example.hehe.mymapdemo.meta.ChooseMenuVO;
import com.example.hehe.mymapdemo.meta.GoodVO;
import com.example.hehe.mymapdemo.meta.PayResult;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import stubs.pay.PaymentChannel;

/**
 * 选择套餐：列出可购买的套餐和支付方式，各选一项后通过支付渠道付款，并提示支付结果。
 */
public class ChooseMenuActivity extends BaseActivity {
    private GoodlistAdapter goodadapter;
    private PaymenuAdapter payadapter;
    /**
     * Shared by both adapters.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_menu);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("选择套餐");

        goodadapter = new GoodlistAdapter(this, mHandler);
        goodadapter.setArrayList(new ArrayList<GoodVO.DataBean>());
        RecyclerView goodlist = findViewById(R.id.activity_choose_menu_goods);
        goodlist.setLayoutManager(new LinearLayoutManager(this));
        goodlist.setAdapter(goodadapter);

        // The two channels are fixed here with ids 1 and 2, and their names are what is passed to
        // PaymentChannel.
        ArrayList<ChooseMenuVO> channels = new ArrayList<>();
        channels.add(new ChooseMenuVO(1, "微信支付", R.mipmap.pay_wechat));
        channels.add(new ChooseMenuVO(2, "支付宝支付", R.mipmap.pay_alipay));
        payadapter = new PaymenuAdapter(this, mHandler);
        payadapter.setArrayList(channels);
        RecyclerView paylist = findViewById(R.id.activity_choose_menu_paylist);
        paylist.setLayoutManager(new LinearLayoutManager(this));
        paylist.setAdapter(payadapter);

        findViewById(R.id.activity_choose_menu_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        getgoods();
    }

    private void getgoods() {
        getWithProgress(Constant.BASE_URL + Constant.APP_TYPE + "/goods", new HashMap<String, Object>(), new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object extra) {
                GoodVO vo = new Gson().fromJson(result, GoodVO.class);
                // The loaded packages replace any earlier ones before the list is redrawn.
                goodadapter.getArrayList().clear();
                goodadapter.getArrayList().addAll(vo.getData());
                goodadapter.notifyDataSetChanged();
            }

            @Override
            public void onServerError(String msg, int code) {
                Toast.makeText(ChooseMenuActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void pay() {
        GoodVO.DataBean good = null;
        // If several rows are marked, the last one wins; the channel loop below works the same
        // way.
        for (GoodVO.DataBean bean : goodadapter.getArrayList()) {
            if (bean.ischoose()) good = bean;
        }
        ChooseMenuVO channel = null;
        for (ChooseMenuVO vo : payadapter.getArrayList()) {
            if (vo.ischoose()) channel = vo;
        }
        // The package is checked before the channel, so with neither picked only 请选择套餐 is shown.
        if (good == null) {
            Toast.makeText(this, "请选择套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        if (channel == null) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        final PayResult payResult = new PayResult();
        payResult.title = good.getDescription() + "的套餐";
        // The price string must parse as a number: "99.00" gives 99.0, which the success toast
        // shows as 99.0元. Any other string throws here before payment starts.
        payResult.amount = Double.parseDouble(good.getPrice());
        payResult.channel = channel.getName();
        PaymentChannel.pay(channel.getName(), good.getId(), good.getPrice(), new PaymentChannel.Callback() {
            @Override
            public void onPayResult(String result, String orderId) {
                // Success is judged by PAY_SUCCESS alone, and any code other than the three named
                // below shows 支付失败.
                payResult.isSeccess = Constant.PAY_SUCCESS.equals(result);
                payResult.payTime = System.currentTimeMillis();
                payResult.orderId = orderId;
                switch (result) {
                    case Constant.PAY_SUCCESS:
                        Toast.makeText(ChooseMenuActivity.this, "支付成功：" + payResult.title + " " + payResult.amount + "元", Toast.LENGTH_LONG).show();
                        // Only a success closes the screen; after a cancel or a missing client the
                        // user stays here and can pick again.
                        finish();
                        break;
                    case Constant.PAY_CANCLE:
                        Toast.makeText(ChooseMenuActivity.this, "已取消支付", Toast.LENGTH_SHORT).show();
                        break;
                    case Constant.PAY_INVALID:
                        Toast.makeText(ChooseMenuActivity.this, "未安装支付客户端", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(ChooseMenuActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }
}
