package com.renrevia.sklad.april.ui.loyalty.more

import ru.belrero.android.errors.AprilErrorView

/**
 * The more-info screen picks its error views' preset (no network 0, server error 1) under the
 * setter's name: AprilErrorView keeps it as its viewType property.
 */
internal fun AprilErrorView.setViewType(type: Int) {
    viewType = type
}
