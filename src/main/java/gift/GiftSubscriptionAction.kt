package gift

import app.zaltalio.contract.ZaltaLioBasePresenter

/** The gift screen's presenter under the type its Moxy binder casts to (ZaltaLioPresenter is one). */
abstract class GiftSubscriptionAction : ZaltaLioBasePresenter()
