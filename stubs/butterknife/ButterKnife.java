// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife). The tree carries binders of three
// generations as sources: 6.x Foo$$ViewInjector, 7.x Foo$$ViewBinder and 8.x Foo_ViewBinding. No served
// ButterKnife runs more than one of them, so this one class finds and runs whichever a target has. A class
// with no binder is bound from the annotations it declares, as butterknife-reflect does.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ButterKnife {

    private ButterKnife() {
    }

    /** A 7.x binder: fills the target's fields and listeners from the source, and clears them. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** A 6.x binder: the same job under the older names. */
    public interface Injector<T> {
        void inject(Finder finder, T target, Object source);

        void reset(T target);
    }

    public interface Action<T extends View> {
        void apply(T view, int index);
    }

    public interface Setter<T extends View, V> {
        void set(T view, V value, int index);
    }

    /** Where a binder looks views up: the source is a View, an Activity or a Dialog. */
    public enum Finder {
        VIEW {
            @Override
            View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return (Activity) source;
            }
        },
        DIALOG {
            @Override
            View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((Dialog) source).getContext();
            }
        };

        abstract View findView(Object source, int id);

        public abstract Context getContext(Object source);

        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                throw new IllegalStateException("Required view " + idName(getContext(source), id)
                        + " for " + who + " was not found");
            }
            return view;
        }

        public <T> T findOptionalView(Object source, int id, String who) {
            return castView(findView(source, id), id, who);
        }

        /** Unchecked: a view of the wrong type fails where the binder assigns it. */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }

        @SuppressWarnings("unchecked")
        public <T> T castParam(Object value, String from, int fromPosition, String to, int toPosition) {
            return (T) value;
        }

        /** The views that were found, in order; optional ones that are missing are left out. */
        @SafeVarargs
        public static <T> List<T> listOf(T... views) {
            return Utils.listOf(views);
        }
    }

    static String idName(Context context, int id) {
        try {
            return "'" + context.getResources().getResourceEntryName(id) + "' (ID " + id + ")";
        } catch (RuntimeException e) {
            return "with ID " + id;
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target, Finder.DIALOG, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    public static Unbinder bind(Object target, Dialog source) {
        return bind(target, source, Finder.DIALOG, source.getWindow().getDecorView());
    }

    /**
     * Creates the nearest Foo_ViewBinding, else runs the nearest Foo$$ViewBinder, looking at the
     * target's class and then its superclasses; a class with neither is bound by its annotations.
     */
    @SuppressWarnings("unchecked")
    private static Unbinder bind(final Object target, Object source, Finder finder, View sourceView) {
        final List<Unbinder> unbinders = new ArrayList<>();
        for (Class<?> cls = target.getClass(); isAppClass(cls); cls = cls.getSuperclass()) {
            Class<?> binding = find(cls, "_ViewBinding");
            if (binding != null) {
                try {
                    unbinders.add((Unbinder) binding.getConstructor(cls, View.class).newInstance(target, sourceView));
                } catch (ReflectiveOperationException e) {
                    throw failure("bind", target, e);
                }
                break;
            }
            final ViewBinder<Object> binder = (ViewBinder<Object>) create(cls, "$$ViewBinder", target);
            if (binder != null) {
                binder.bind(finder, target, source);
                unbinders.add(new Unbinder() {
                    @Override
                    public void unbind() {
                        binder.unbind(target);
                    }
                });
                break;
            }
            // ButterKnife 8 itself creates only the nearest Foo_ViewBinding and, when there is
            // none, binds nothing and returns Unbinder.EMPTY. This stub instead binds the
            // annotated fields and methods of each class it passes before reaching a binder, and
            // of the whole chain when no class has one.
            unbinders.add(bindDeclared(cls, target, source, finder));
        }
        return new Unbinder() {
            @Override
            public void unbind() {
                for (Unbinder unbinder : unbinders) {
                    unbinder.unbind();
                }
            }
        };
    }

    /**
     * The work of a generated binder for a class that has none: its annotated fields get their views
     * and resources, its annotated methods their listeners. The Unbinder clears the views and listeners.
     */
    private static Unbinder bindDeclared(Class<?> cls, final Object target, Object source, Finder finder) {
        final List<Field> views = new ArrayList<>();
        final List<View> clicked = new ArrayList<>();
        final List<CompoundButton> checked = new ArrayList<>();
        Context context = finder.getContext(source);
        for (Field field : cls.getDeclaredFields()) {
            if (field.isAnnotationPresent(BindDimen.class)) {
                int id = field.getAnnotation(BindDimen.class).value();
                set(field, target, field.getType() == int.class ? context.getResources().getDimensionPixelSize(id)
                        : (Object) context.getResources().getDimension(id));
            } else if (field.isAnnotationPresent(BindColor.class)) {
                set(field, target, context.getColor(field.getAnnotation(BindColor.class).value()));
            } else {
                int id = field.isAnnotationPresent(BindView.class) ? field.getAnnotation(BindView.class).value()
                        : field.isAnnotationPresent(Bind.class) ? field.getAnnotation(Bind.class).value()[0]
                        : field.isAnnotationPresent(InjectView.class) ? field.getAnnotation(InjectView.class).value()
                        : View.NO_ID;
                if (id != View.NO_ID) {
                    View view = finder.findRequiredView(source, id, "field '" + field.getName() + "'");
                    if (!field.getType().isInstance(view)) {
                        throw new IllegalStateException("View " + idName(context, id) + " for field '" + field.getName()
                                + "' is a " + view.getClass().getName() + ", not a " + field.getType().getName());
                    }
                    set(field, target, view);
                    views.add(field);
                }
            }
        }
        for (final Method method : cls.getDeclaredMethods()) {
            String who = "method '" + method.getName() + "'";
            if (method.isAnnotationPresent(OnClick.class)) {
                for (int id : method.getAnnotation(OnClick.class).value()) {
                    View view = finder.findRequiredView(source, id, who);
                    view.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            call(method, target, v);
                        }
                    });
                    clicked.add(view);
                }
            }
            if (method.isAnnotationPresent(OnCheckedChanged.class)) {
                for (int id : method.getAnnotation(OnCheckedChanged.class).value()) {
                    CompoundButton button = finder.findRequiredView(source, id, who);
                    button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            call(method, target, buttonView, isChecked);
                        }
                    });
                    checked.add(button);
                }
            }
        }
        return new Unbinder() {
            @Override
            public void unbind() {
                for (Field field : views) {
                    set(field, target, null);
                }
                for (View view : clicked) {
                    view.setOnClickListener(null);
                }
                for (CompoundButton button : checked) {
                    button.setOnCheckedChangeListener(null);
                }
            }
        };
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw failure("bind", target, e);
        }
    }

    /** Calls a listener method with the parameters it declares, each taken from the event by type. */
    private static void call(Method method, Object target, Object... event) {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            for (Object value : event) {
                if (types[i] == boolean.class ? value instanceof Boolean : types[i].isInstance(value)) {
                    args[i] = value;
                    break;
                }
            }
        }
        try {
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw failure("call the listener of", target, e);
        }
    }

    /** Clears what bind set on a target with a Foo$$ViewBinder. */
    @SuppressWarnings("unchecked")
    public static void unbind(Object target) {
        ViewBinder<Object> binder = (ViewBinder<Object>) nearest(target, "$$ViewBinder");
        if (binder != null) {
            binder.unbind(target);
        }
    }

    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    public static void inject(Object target, Dialog source) {
        inject(target, source, Finder.DIALOG);
    }

    /** Runs the nearest Foo$$ViewInjector; a class below it with no injector is bound by its annotations. */
    @SuppressWarnings("unchecked")
    private static void inject(Object target, Object source, Finder finder) {
        for (Class<?> cls = target.getClass(); isAppClass(cls); cls = cls.getSuperclass()) {
            Injector<Object> injector = (Injector<Object>) create(cls, "$$ViewInjector", target);
            if (injector != null) {
                injector.inject(finder, target, source);
                return;
            }
            // ButterKnife 6 runs only the nearest injector and injects nothing when there is none.
            // Here each class passed on the way up is also bound from its annotations, and because
            // the returned Unbinder is dropped, reset never clears those members.
            bindDeclared(cls, target, source, finder);
        }
    }

    /** Clears what inject set. */
    @SuppressWarnings("unchecked")
    public static void reset(Object target) {
        Injector<Object> injector = (Injector<Object>) nearest(target, "$$ViewInjector");
        if (injector != null) {
            injector.reset(target);
        }
    }

    public static <T extends View> void apply(List<T> views, Action<? super T> action) {
        for (int i = 0; i < views.size(); i++) {
            action.apply(views.get(i), i);
        }
    }

    public static <T extends View, V> void apply(List<T> views, Setter<? super T, V> setter, V value) {
        for (int i = 0; i < views.size(); i++) {
            setter.set(views.get(i), value, i);
        }
    }

    private static Object nearest(Object target, String suffix) {
        for (Class<?> cls = target.getClass(); isAppClass(cls); cls = cls.getSuperclass()) {
            Object binder = create(cls, suffix, target);
            if (binder != null) {
                return binder;
            }
        }
        return null;
    }

    private static Object create(Class<?> cls, String suffix, Object target) {
        Class<?> binder = find(cls, suffix);
        if (binder == null) {
            return null;
        }
        try {
            return binder.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw failure("find the binder of", target, e);
        }
    }

    /** The framework's own classes carry no binders; the search stops there. */
    private static boolean isAppClass(Class<?> cls) {
        if (cls == null) {
            return false;
        }
        String name = cls.getName();
        return !name.startsWith("android.") && !name.startsWith("java.");
    }

    private static final Map<String, Class<?>> BINDERS = new HashMap<>();

    private static synchronized Class<?> find(Class<?> cls, String suffix) {
        String name = cls.getName() + suffix;
        if (!BINDERS.containsKey(name)) {
            Class<?> binder;
            try {
                binder = Class.forName(name, true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                binder = null;
            }
            BINDERS.put(name, binder);
        }
        return BINDERS.get(name);
    }

    private static RuntimeException failure(String what, Object target, ReflectiveOperationException e) {
        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException("Unable to " + what + " views for " + target.getClass().getName(), cause);
    }
}
