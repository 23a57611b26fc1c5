package orderpayment.impl

import app.basket.BasketReplacementManager
import app.basket.BasketSyncManager
import app.orderpayment.OrderPaymentPresenter
import app.repository.FcmTokenSyncer

/**
 * The order screen's presenter the registry hands out (ProviderModule.createPurchasePresenter): the
 * screen's behaviour is all in OrderPaymentPresenter.
 */
class OrderPaymentPresenterImpl(
    orderUseCase: BasketReplacementManager,
    basketUseCase: BasketSyncManager,
    systemRepository: FcmTokenSyncer
) : OrderPaymentPresenter(orderUseCase, basketUseCase, systemRepository)
