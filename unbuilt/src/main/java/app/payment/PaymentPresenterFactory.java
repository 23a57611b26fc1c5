package app.payment;

import mvp.a_2;

import yc.h_2;
import yc.l_2;

public class PaymentPresenterFactory extends l_2 {
    @Override
    public a_2<? extends h_2> a() {
        // Each call builds a new dispatcher; nothing is cached or shared here.
        return new PaymentViewDispatcher();
    }
}
