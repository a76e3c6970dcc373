// Stand-in for ButterKnife's @OnItemClick annotation (com.jakewharton:butterknife), not served in the form the
// tree uses. The binders that act on it are sources already; the annotation only marks the method it calls.
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.CLASS;

@Retention(CLASS) @Target(METHOD)
public @interface OnItemClick {
    int[] value();
}
