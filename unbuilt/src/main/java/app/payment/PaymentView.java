package app.payment;

import android.content.Intent;

import yc.h_2;

/**
 * Each method here has a matching command in PaymentViewDispatcher.
 */
public interface PaymentView extends h_2 {
    void setPayUrl(String payUrl);
    void showPaymentSuccess();
    void showPaymentError();
    void setLoading(boolean b);
    void openExternalApp(Intent payIntent);
}
