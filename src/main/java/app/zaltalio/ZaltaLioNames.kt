package app.zaltalio

import app.rx.adapters.ComponentRegistry
import com.renrevia.sklad.AprilApp

/* The gift screen reaches the registry under another name than it is declared with. */

val AprilApp.presenterComponent: ComponentRegistry get() = repository
