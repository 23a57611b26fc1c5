package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renrevia.sklad.AprilApp

/* The gift screens' names for the string and inflater helpers. */

fun ViewGroup.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

fun Int.getFormattedAppString(vararg formatArgs: Any?): String = AprilApp.getInstance().getString(this, *formatArgs)

fun getAppString(id: Int): String = AprilApp.getInstance().getString(id)
