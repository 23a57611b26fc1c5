/*
 * Drives an order's screen through Robolectric, from login to the order history, and checks
 * cancelling, receipts and card payment against the test server. Each test logs in and opens the
 * main activity. It then reaches a PurchaseFragment through openOrder, which waits for the history
 * to hold its three orders before tapping one. For payments, pay taps the order's pay button and
 * hands over to Driving.payAtTheBank, whose returned text says whether the bank accepted. The
 * server's bank flag outlives a test, so closeMain closes the main activity and then sets the bank
 * back to refusing.
 */
package com.renrevia.sklad;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.ui.activities.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import app.orderpayment.PurchaseFragment;

import static com.renrevia.sklad.Driving.cardOf;
import static com.renrevia.sklad.Driving.currentScreen;
import static com.renrevia.sklad.Driving.layOut;
import static com.renrevia.sklad.Driving.run;
import static com.renrevia.sklad.Driving.runUntil;
import static com.renrevia.sklad.Driving.texts;
import static com.renrevia.sklad.Driving.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's screen (PurchaseFragment with OrderPaymentPresenter), opened from the order history
 * as a user goes, and the online payment of an unpaid order (PayActivity): the bank is the
 * stand-in's page, whose answer the test fetches and hands to the payment page's own WebViewClient
 * (Robolectric's WebView loads no pages).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest extends ServerTest {

    /**
     * Runs after every test, so a test that makes the bank accept leaves the next test with a
     * refusing bank.
     */
    @After
    public void closeMain() {
        Driving.closeMain();
        // Refusing is the state theBankRefusingThePaymentIsTold relies on without setting it.
        server.setBankPays(false);
    }

    @Test
    public void anOrderShowsItsStatusAndProductsAndIsCancelled() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        PurchaseFragment order = openOrder(main, "Заказ №5001");
        RecyclerView rows = order.binding.purchaseInfoRv;
        // The row texts are passed as the failure message, so a failed check shows what the screen
        // did list.
        assertTrue(texts(rows).toString(), texts(rows).contains("Новый"));
        assertTrue(texts(rows).contains("Аптека на Тверской, 12"));
        assertTrue(texts(rows).contains("Код получения: 4821"));
        assertTrue(texts(rows).contains("Парацетамол 500 мг, 20 таблеток"));
        assertTrue(texts(rows).contains("Крем для рук увлажняющий, 75 мл"));
        assertTrue(texts(rows).contains("2 шт."));
        // An order that is not waiting for payment keeps its pay button hidden.
        assertFalse(order.binding.purchasePayBtn.isShown());

        order.binding.purchaseCancelBtn.performClick();
        // The cancel button only asks; the cancellation is sent by the ok button of the
        // confirmation dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // The new status comes back from the server after later looper turns, so the rows are
        // polled until it appears.
        runUntil(() -> texts(rows).contains("Отменён"));
        assertTrue(texts(rows).toString(), texts(rows).contains("Отменён"));
        // Once cancelled, the order no longer offers cancelling.
        assertFalse(order.binding.purchaseCancelBtn.isShown());
    }

    @Test
    public void aFinishedOrderCannotBeCancelledAndOpensItsReceipts() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        PurchaseFragment order = openOrder(main, "Заказ №5003");
        RecyclerView rows = order.binding.purchaseInfoRv;
        assertTrue(texts(rows).toString(), texts(rows).contains("Выдан"));
        // A finished order offers neither cancelling nor paying.
        assertFalse(order.binding.purchaseCancelBtn.isShown());
        assertFalse(order.binding.purchasePayBtn.isShown());

        withText(rows, "Чеки").performClick();
        Dialog receipts = ShadowDialog.getLatestDialog();
        assertTrue(receipts.isShowing());
        RecyclerView list = receipts.findViewById(R.id.recyclerView);
        // The dialog's list is laid out first so its rows exist as child views for cardOf to find.
        layOut(list);
        assertTrue(texts(receipts.findViewById(R.id.dialog_title)).contains("Электронные чеки"));
        cardOf(list, "Чек от 02.12.2026").performClick();
        // Gives the receipt tap 300 ms to close the dialog and start the browser.
        run(300);
        assertFalse(receipts.isShowing());
        // Robolectric records started activities instead of running them, so the receipt link is
        // read from the next recorded intent.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/receipts/5003", browser.getDataString());
    }

    @Test
    public void theBankRefusingThePaymentIsTold() throws Exception {
        MainActivity main = Driving.openMain(Driving.logIn(server));
        PurchaseFragment order = openOrder(main, "Доставка №5002");
        assertTrue(texts(order.binding.purchaseInfoRv).contains("Ожидает оплаты"));

        String answer = pay(main, order);
        // The bank's text is the failure message, so a wrong answer shows what the bank said.
        assertTrue(answer, answer.contains("Заказ не оплачен"));
        // The error dialog shows only once the payment page's result is back on the order's
        // screen, so the latest dialog is polled until it is showing.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(main.getString(R.string.select_pay_order_error), message.getText().toString());
        // A refused payment leaves the order waiting for payment.
        assertTrue(texts(order.binding.purchaseInfoRv).contains("Ожидает оплаты"));
    }

    @Test
    public void aPaymentTheBankAcceptsShowsTheOrderPaid() throws Exception {
        // Set before login, so that the bank already accepts when the payment page is opened.
        server.setBankPays(true);
        MainActivity main = Driving.openMain(Driving.logIn(server));
        PurchaseFragment order = openOrder(main, "Доставка №5002");

        String answer = pay(main, order);
        assertTrue(answer, answer.contains("Заказ оплачен"));
        RecyclerView rows = order.binding.purchaseInfoRv;
        // The paid status arrives asynchronously after the bank's page is handled, hence the wait
        // before asserting.
        runUntil(() -> texts(rows).contains("Оплачен"));
        assertTrue(texts(rows).toString(), texts(rows).contains("Оплачен"));
        assertFalse(order.binding.purchasePayBtn.isShown());
    }

    /** The order history opened from the drawer, the order tapped there. */
    private static PurchaseFragment openOrder(MainActivity main, String title) throws InterruptedException {
        RecyclerView history = OrdersTest.openHistory(main);
        // Waits for all three seeded orders so that the tapped title is in the adapter. Only then
        // is the list laid out so its cards exist as views.
        runUntil(() -> history.getAdapter().getItemCount() == 3);
        layOut(history);
        cardOf(history, title).performClick();
        // The fragment swap and the creation of its view happen on later looper turns, so both the
        // type and a non-null view are awaited.
        runUntil(() -> currentScreen(main) instanceof PurchaseFragment && currentScreen(main).getView() != null);
        PurchaseFragment order = (PurchaseFragment) currentScreen(main);
        // The order's rows are loaded after its view exists, so at least one row is awaited before
        // the layout below.
        runUntil(() -> order.binding.purchaseInfoRv.getAdapter().getItemCount() > 0);
        // The whole screen is laid out, not only the list, so the buttons' isShown checks reflect
        // their real visibility.
        layOut(order.getView());
        return order;
    }

    /**
     * The order's pay button, the payment page it opens, the bank's answer to that page: the page
     * the bank sends the buyer back to goes through the payment page's WebViewClient as a WebView
     * would load it, and the page's result goes back to the order's screen. Returns the bank's text.
     */
    private static String pay(MainActivity main, PurchaseFragment order) throws Exception {
        // Paying needs the pay button shown and labelled for card payment; both are checked before
        // it is tapped.
        assertTrue(order.binding.purchasePayBtn.isShown());
        assertEquals(main.getString(R.string.payment_method_card), order.binding.purchasePayBtn.getText().toString());
        order.binding.purchasePayBtn.performClick();
        // Whatever the bank's page answers is returned to the test, which checks it and then the
        // order's screen.
        return Driving.payAtTheBank(main);
    }
}
