/*
 * Styleable ids for reading the error view's XML attributes.
 */
package design

import com.renrevia.sklad.R

/**
 * The error view's attributes (res/values/attrs.xml, AprilErrorView).
 */
object StyleableIds {
    /**
     * This is the attribute array passed when reading styled attributes; the other fields are
     * indexes into that array.
     */
    val errorView = R.styleable.AprilErrorView
    val errorViewViewType = R.styleable.AprilErrorView_errorViewType
    val errorViewTitle = R.styleable.AprilErrorView_errorTitle
    val errorViewText = R.styleable.AprilErrorView_errorText
    val errorViewActionButtonText = R.styleable.AprilErrorView_errorActionButtonText
    val errorViewRawRes = R.styleable.AprilErrorView_errorRawRes
}
