package checkout;

import payment.BasePresenter;

/**
 * The presenter type that checkout's step two (CreateOrderStepTwoFragment) binds: PickupPresenter.
 */
public abstract class CreateOrderStepTwoPresenter extends BasePresenter {
}
