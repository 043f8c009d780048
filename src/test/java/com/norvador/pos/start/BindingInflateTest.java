/*
 * Finds every generated view-binding class on the test classpath, inflates each one under the app
 * theme and calls getRoot on the result. bindingClassNames scans the package directory for the
 * classes. inflate picks whichever static inflate overload a class offers. Failures are collected
 * rather than thrown, so one run reports every broken binding together with its innermost cause.
 */
package com.norvador.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvador.pos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding class of com.norvador.pos.databinding inflates its layout and finds the views it
 * binds (bind throws "Missing required view with ID" otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    private static final String PACKAGE = "com.norvador.pos.databinding";

    @Test
    public void everyBindingInflatesItsLayoutAndBinds() throws Exception {
        // The theme wrapper lets layouts resolve theme attributes, which the bare application
        // context would not supply.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> names = bindingClassNames();
        // The count pins how many bindings the directory scan found, so a missed scan or a new
        // layout fails here first.
        assertEquals(306, names.size());
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName(name);
            try {
                Object binding = inflate(type, inflater);
                View root = (View) type.getMethod("getRoot").invoke(binding);
                assertNotNull(name, root);
            } catch (InvocationTargetException e) {
                // Reflection wraps the binding's own exception. The direct cause's message, such
                // as a missing required view, is reported together with the innermost cause in its
                // chain.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(type.getSimpleName() + ": " + e.getCause().getMessage() + " <- " + cause);
            }
        }
        assertTrue(failures.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** inflate(inflater, parent, false), or for a merge layout inflate(inflater, parent). */
    private static Object inflate(Class<?> type, LayoutInflater inflater) throws Exception {
        ViewGroup parent = new FrameLayout(inflater.getContext());
        // The binding of a normal layout has a three-argument inflate(inflater, parent,
        // attachToParent). Passing false keeps the view detached from the throwaway FrameLayout.
        for (Method m : type.getMethods()) {
            if (!m.getName().equals("inflate") || !Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            if (types.length == 3) {
                return m.invoke(null, inflater, parent, false);
            }
        }
        // A merge layout's binding offers only the two-argument inflate, which must attach to a
        // parent; that is why a real FrameLayout is passed.
        return type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
    }

    private static List<String> bindingClassNames() throws Exception {
        List<String> names = new ArrayList<>();
        // Resolves the package as a classpath directory. File(dir.toURI()) works only for a file:
        // URL, so the classes must be loose files rather than inside a jar.
        URL dir = BindingInflateTest.class.getClassLoader().getResource(PACKAGE.replace('.', '/'));
        assertNotNull(dir);
        for (File f : new File(dir.toURI()).listFiles()) {
            String file = f.getName();
            if (file.endsWith("Binding.class")) {
                names.add(PACKAGE + "." + file.substring(0, file.length() - ".class".length()));
            }
        }
        // Natural String order keeps the list, and with it the failure report, in a stable order.
        names.sort(null);
        return names;
    }
}
