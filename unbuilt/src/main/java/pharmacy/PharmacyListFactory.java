package pharmacy;

import mvp.a_2;
import app.pharmacies.PharmacyViewBroadcaster;
import yc.h_2;
import yc.l_2;

/**
 * A new PharmacyViewBroadcaster is created on each call to a().
 */
public class PharmacyListFactory extends l_2 {

    @Override
    public a_2<? extends h_2> a() {
        return new PharmacyViewBroadcaster();
    }
}
