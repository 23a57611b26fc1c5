/*
 * Display operations that the payment presenter drives through its Moxy view state.
 */
package app.payment;

import android.content.Intent;

import moxy.MvpView;

public interface PaymentView extends MvpView {
    void setPayUrl(String payUrl);
    void showPaymentSuccess();
    void showPaymentError();
    void setLoading(boolean b);
    void openExternalApp(Intent payIntent);
}
