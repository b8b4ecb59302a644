/*
 * Stand-in for the payment channel behind the package screen (ChooseMenuActivity): no payment
 * service can be reached here, so this small class takes the place of the channel's client. It
 * never takes money: every payment answers "fail" (unpaid). Only a test's own call to
 * setAnswerForTest may make it answer otherwise (for example "success").
 */
package stubs.pay;

import android.os.Handler;
import android.os.Looper;

public final class PaymentChannel {
    /** Answers as the package screen compares them (Constant.PAY_SUCCESS, PAY_FAILED, PAY_CANCLE, PAY_INVALID). */
    public static final String SUCCESS = "success";
    public static final String FAIL = "fail";

    public interface Callback {
        /** result is one of the answers above; orderId is set only when the payment went through. */
        void onPayResult(String result, String orderId);
    }

    private static String answerForTest;

    private PaymentChannel() {
    }

    /** For tests only: the answer the following payments get; null restores "fail". */
    public static void setAnswerForTest(String answer) {
        answerForTest = answer;
    }

    /** Pays amount (yuan) for the good through the named channel; the answer comes on the main thread. */
    public static void pay(final String channel, final int goodId, final String amount, final Callback callback) {
        final String result = answerForTest != null ? answerForTest : FAIL;
        final String orderId = SUCCESS.equals(result) ? channel + "-" + goodId + "-" + System.currentTimeMillis() : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(result, orderId);
            }
        });
    }
}
