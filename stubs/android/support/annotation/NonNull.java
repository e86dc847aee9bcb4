/*
 * Stand-in for the support library's annotation, which no registry here serves: marks a value
 * that is never null. Only SharedPreferencesRepository uses it.
 */
package android.support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}
