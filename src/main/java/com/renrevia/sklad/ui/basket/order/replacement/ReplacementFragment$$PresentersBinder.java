package com.renrevia.sklad.ui.basket.order.replacement;

import app.replacement.ReplacementPresenterProvider;

/**
 * Moxy glue: Moxy looks the fragment's binder up under this name; the binding itself is
 * ReplacementPresenterProvider's.
 */
public class ReplacementFragment$$PresentersBinder extends ReplacementPresenterProvider {
}
