package app.calleTec

import android.widget.TextView
import app.databinding.CalleTecItemBinding
import app.presenter.CalleTecPresenter
import app.rx.adapters.ComponentRegistry

/* The gift history reaches its row's binding and the registry's presenter under other names than they are declared with. */

fun ComponentRegistry.createCalleTecPresenter(): CalleTecPresenter = calleTecPresenter

val CalleTecItemBinding.giftCancelBtn: TextView get() = giftCancelText
