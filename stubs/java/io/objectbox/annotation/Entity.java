// Stand-in for ObjectBox's io.objectbox.annotation.Entity: ObjectBox's native runtime is not
// served for Arm, so the project runs on an in-memory stand-in (see io.objectbox.BoxStore).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
