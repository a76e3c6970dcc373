// Stand-in for ButterKnife's @InjectView annotation (com.jakewharton:butterknife), not served in the form
// the tree uses. It marks the field it binds, and is kept at run time: ButterKnife.bind reads it on a class
// that has no binder.
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

@Retention(RUNTIME) @Target(FIELD)
public @interface InjectView {
    int value();
}
