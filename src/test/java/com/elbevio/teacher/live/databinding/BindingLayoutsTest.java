/*
 * Finds every ViewBinding class in the binding package by listing the directory its compiled
 * classes sit in. For each one it inflates the layout and binds the same tree again. Failures are
 * collected, so a single run reports them all.
 */
package com.elbevio.teacher.live.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;
import com.elbevio.teacher.live.R;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every compiled ViewBinding class inflates its layout and binds it without a missing view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // The app theme lets layouts resolve their theme attributes during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        List<Class<?>> bindings = bindingClasses();
        // The fixed count catches a binding added or removed, as well as a listing that found
        // nothing.
        assertEquals("binding classes found", 67, bindings.size());
        for (Class<?> type : bindings) {
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                FrameLayout parent = new FrameLayout(inflater.getContext());
                // attachToRoot is false: the parent only supplies layout parameters, and the root
                // stays detached from it.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                View root = binding.getRoot();
                // bind() again on the same tree: the path the adapters and dialogs take
                ViewBinding again = (ViewBinding) type.getMethod("bind", View.class).invoke(null, root);
                assertEquals(root, again.getRoot());
            } catch (InvocationTargetException e) {
                // Only exceptions thrown inside inflate or bind are collected; a missing method or
                // a failed assertEquals ends the test at once.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " bindings fail:\n" + String.join("\n", failures));
        }
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        String pkg = BindingLayoutsTest.class.getPackage().getName();
        // One known binding class locates the package directory. new File(URI) needs a file URL,
        // so the classes must sit in a directory on disk, not in a jar.
        URL dir = BindingLayoutsTest.class.getClassLoader().getResource(pkg.replace('.', '/') + "/ActivityCoverBinding.class");
        File[] files = new File(dir.toURI()).getParentFile().listFiles();
        List<Class<?>> result = new ArrayList<>();
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith("Binding.class")) {
                // Cutting 6 characters drops ".class", so "ActivityCoverBinding.class" becomes
                // "ActivityCoverBinding".
                Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                if (ViewBinding.class.isAssignableFrom(type)) {
                    result.add(type);
                }
            }
        }
        return result;
    }
}
