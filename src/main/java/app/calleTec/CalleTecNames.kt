package app.calleTec

import android.widget.TextView
import app.databinding.CalleTecItemBinding
import app.presenter.CalleTecPresenter
import app.rx.adapters.ComponentRegistry
import com.renrevia.sklad.AprilApp

/* The gift history reaches the registry and its row's binding under other names than they are declared with. */

val AprilApp.presenterComponent: ComponentRegistry get() = repository

fun ComponentRegistry.createCalleTecPresenter(): CalleTecPresenter = calleTecPresenter

val CalleTecItemBinding.giftCancelBtn: TextView get() = giftCancelText
