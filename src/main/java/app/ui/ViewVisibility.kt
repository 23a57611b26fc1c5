package app.ui

import android.view.View

fun setVisible(view: View) {
    view.visibility = View.VISIBLE
}

fun showView(view: View) {
    view.visibility = View.VISIBLE
}

fun hideView(view: View) {
    view.visibility = View.GONE
}
