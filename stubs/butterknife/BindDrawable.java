// Stand-in for ButterKnife's @BindDrawable annotation (com.jakewharton:butterknife), not served in the form the
// tree uses. The binders that act on it are sources already; the annotation only marks the field it binds.
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

@Retention(CLASS) @Target(FIELD)
public @interface BindDrawable {
    int value();
}
