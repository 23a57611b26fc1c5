/*
 * A base fragment that launches PayActivity for one of three payment kinds and turns its result
 * into callbacks or warning dialogs. Each start method puts its info object under its own extra
 * key and uses its own request code (1002, 1001 or 100), and onActivityResult dispatches on that
 * code. RESULT_OK for any of the three calls onPaymentSucceeded. Result 99 calls
 * onBindingsPaymentFailed for bindings and shows a single-button warning dialog for periods and
 * orders.
 */
package payment3;

import android.app.Activity;
import android.content.Intent;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import com.renrevia.sklad.ui.pay.PayActivity;

import app.util.DialogHelper;

import moxy.MvpAppCompatFragment;

public abstract class OrderPaymentActivity extends MvpAppCompatFragment
{

    /**
     * Called from onActivityResult whenever any of the three payment requests returns RESULT_OK.
     */
    protected abstract void onPaymentSucceeded();

    /**
     * Called only for request 1002 with result 99; period and order failures show a dialog
     * instead.
     */
    protected abstract void onBindingsPaymentFailed();


    /**
     * Request code 1002 pairs with the "extra_bindings_info" extra. On result 99, onActivityResult uses this
     * code to call onBindingsPaymentFailed.
     */
    protected void startBindingsPayment(OrderBindingsInfo info){
        Intent i = new Intent(getActivity(), PayActivity.class);
        i.putExtra("extra_bindings_info", info);
        startActivityForResult(i, 1002);
    }


    /**
     * Request code 1001 pairs with the "extra_period_info" extra, and on result 99 the period
     * error dialog is shown.
     */
    protected void startPeriodPayment(OrderPeriodInfo info){
        Intent i = new Intent(getActivity(), PayActivity.class);
        i.putExtra("extra_period_info", info);
        startActivityForResult(i, 1001);
    }


    /**
     * Request code 100 pairs with "extra_order_info", and on result 99 the order error dialog is
     * shown.
     */
    protected void startOrderPayment(OrderInfo info){
        Intent i = new Intent(getActivity(), PayActivity.class);
        i.putExtra("extra_order_info", info);
        startActivityForResult(i, 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the error result returned by the pay screen
        switch (requestCode) {
            case 1002:
                // Result codes other than RESULT_OK and 99, such as RESULT_CANCELED, match no case
                // in the inner switch and cause no action.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        onPaymentSucceeded();
                        break;
                    case 99:
                        onBindingsPaymentFailed();
                        break;
                }
                break;

            case 1001:
                switch (resultCode)
                {
                    case Activity.RESULT_OK:
                        onPaymentSucceeded();
                        break;
                    case 99:
                        DialogHelper.showSingleButtonDialog(
                                getActivity(),
                                getString(R.string.warning), getString(R.string.select_pay_period_error),
                                getString(R.string.ok), null);
                        break;
                }
                break;
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        onPaymentSucceeded();
                        break;
                    case 99:
                        DialogHelper.showSingleButtonDialog(
                                getActivity(),
                                getString(R.string.warning), getString(R.string.select_pay_order_error),
                                getString(R.string.ok), null);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }



}
