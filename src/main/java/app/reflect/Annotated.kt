/*
 * Declares a read-only list of Java annotations that a reflected element exposes.
 */
package app.reflect

import java.lang.annotation.Annotation

interface Annotated {
    val annotations: List<Annotation>
}
