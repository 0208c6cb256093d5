package id.co.privelor.android.data.kurioapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an AutoValue type that Gson reads and writes through its generated AutoValue_ class
 * (see AutoGsonAdapterFactory); kept at run time for that lookup.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoGson {
}
