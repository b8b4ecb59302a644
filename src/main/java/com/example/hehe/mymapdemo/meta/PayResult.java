/*
 * Holds the outcome of one payment: success, title, amount, channel, time, order id and an expiry
 * timestamp. Serializable.
 */
package com.example.hehe.mymapdemo.meta;

import java.io.Serializable;

public class PayResult implements Serializable {

    public boolean isSeccess;

    public String title;

    public double amount;//元

    public String channel;//名称

    public long payTime;//支付时间

    public String orderId;//订单号

    public long expireTime;//时间戳 会员到期时间
}
