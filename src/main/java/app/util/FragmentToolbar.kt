package app.util

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/** FragmentUtils.attachToolbar as the Kotlin screens call it (the legal information screen). */
fun Fragment.attachToolbar(toolbar: Toolbar) = FragmentUtils.attachToolbar(this, toolbar)
