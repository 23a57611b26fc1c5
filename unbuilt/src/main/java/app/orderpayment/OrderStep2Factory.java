package app.orderpayment;

import mvp.a_2;

import payment2.PaymentViewState;

import yc.h_2;
import yc.l_2;

public class OrderStep2Factory extends l_2 {


    @Override
    public a_2<? extends h_2> a() {

        // A new view state object is returned on every call.
        return new PaymentViewState();
    }
}
