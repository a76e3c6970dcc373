// Stand-in for ButterKnife 8's internal.Utils (com.jakewharton:butterknife): the lookups and checked
// casts that the Foo_ViewBinding classes call.
package butterknife.internal;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Utils {

    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            // Unlike the library, whose message also suggests marking an optional view @Nullable
            // or @Optional, this stub names only the view and its owner; both throw
            // IllegalStateException.
            throw new IllegalStateException("Required view " + idName(source, id) + " for " + who + " was not found");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        return view == null ? null : castView(view, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View " + idName(view, id) + " for " + who + " is a "
                    + view.getClass().getName() + ", not a " + cls.getName());
        }
        return cls.cast(view);
    }

    public static <T> T castParam(Object value, String from, int fromPosition, String to, int toPosition, Class<T> cls) {
        if (value != null && !cls.isInstance(value)) {
            throw new IllegalStateException("Parameter #" + (fromPosition + 1) + " of " + from + " is a "
                    + value.getClass().getName() + ", but " + to + " takes a " + cls.getName()
                    + " as parameter #" + (toPosition + 1));
        }
        return cls.cast(value);
    }

    /** The views that were found, in order; optional ones that are missing are left out. */
    @SafeVarargs
    public static <T> List<T> listOf(T... views) {
        List<T> list = new ArrayList<>(views.length);
        for (T view : views) {
            if (view != null) {
                list.add(view);
            }
        }
        return Collections.unmodifiableList(list);
    }

    private static String idName(View view, int id) {
        try {
            return "'" + view.getResources().getResourceEntryName(id) + "' (ID " + id + ")";
        } catch (RuntimeException e) {
            return "with ID " + id;
        }
    }
}
