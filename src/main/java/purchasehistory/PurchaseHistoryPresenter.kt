package purchasehistory

import app.purchases.PurchaseHistoryView
import moxy.MvpPresenter

/**
 * The purchase history presenter as the registry hands it out (ProviderModule builds
 * app.purchasehistory2.PurchaseHistoryPresenterImpl); its members are declared in
 * app.purchases.PurchaseHistoryPresenterBase, the type the screen works with.
 */
abstract class PurchaseHistoryPresenter : MvpPresenter<PurchaseHistoryView>()
