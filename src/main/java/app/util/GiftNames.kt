package app.util

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/* The gift screens' names for the toolbar and price helpers (attachToolbar is FragmentToolbar's). */

fun Fragment.setupBackButton(toolbar: Toolbar) = FragmentUtils.setupBackButton(this, toolbar)

fun Double.formatRubles(): String = FormatUtils.formatRubles(this)
