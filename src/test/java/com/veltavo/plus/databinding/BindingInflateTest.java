/*
 * Finds every class named *Binding under a databinding package on the test classpath and has each
 * one build its view tree, gathering every failure so that one run reports them all. inflate()
 * first tries the three-argument inflate, then the two-argument form that merge layouts use.
 * Failing both, it calls bind() on a layout inflated by hand, taken from HOSTS or derived from the
 * class name. Further tests check the message bind gives for a missing view, that attaching to a
 * parent adds the root exactly once, and that the raw ids in LunaResIds and LunaDrawableIds
 * resolve.
 */
package com.veltavo.plus.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.mobile.apac.R;
import com.veltavo.luna.LunaDrawableIds;
import com.veltavo.luna.LunaResIds;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * Bindings job: every view binding of the build (in each databinding package of the app) inflates its
 * layout (or, for the bindings without inflate(), binds the layout that its host inflates) and finds
 * all the views it requires, with their types.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    /** Bindings without inflate() that their callers bind on another layout's root. */
    private static final Map<String, Integer> HOSTS = Map.of(
            "ContentCardBinding", R.layout.widget_tabbed_content_detail,
            "EmailFormBinding", R.layout.fragment_reset_password);

    /** An activity, as the screens inflate them: a FragmentContainerView naming its fragment needs one. */
    private final Context context = Robolectric.buildActivity(FragmentActivity.class).create().get();
    /**
     * Inflated views take the activity as their context.
     */
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String className : bindingClasses()) {
            Class<?> type = Class.forName(className);
            String name = type.getSimpleName();
            try {
                assertNotNull(name, inflate(type, name).getRoot());
                checked++;
            } catch (Throwable t) {
                // Reflection wraps an exception thrown by the invoked method in
                // InvocationTargetException, so the cause carries the useful message; any other
                // throwable is reported as it is.
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                failures.add(name + ": " + cause);
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " bindings failed:\n" + String.join("\n", failures));
        }
        // The floor on the count catches a classpath scan that finds nothing, which would
        // otherwise pass with zero failures.
        assertTrue("only " + checked + " binding classes found", checked > 100);
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        try {
            // An empty LinearLayout has none of the required ids; the message names
            // aboutLinksRecyclerView, the first id that bind looks up.
            ActivityAboutBinding.bind(new LinearLayout(context));
            fail("bind accepted a layout without its views");
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: "
                    + context.getResources().getResourceName(R.id.aboutLinksRecyclerView), e.getMessage());
        }
    }

    @Test
    public void attachToParentAddsTheRootOnce() {
        FrameLayout parent = new FrameLayout(context);
        // With attachToRoot true, the parent ends up with exactly one child, the binding's root,
        // and the binding's views hang under that root.
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(inflater, parent, true);
        assertEquals(1, parent.getChildCount());
        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertSame(binding.getRoot(), binding.aboutLinksRecyclerView.getParent());
    }

    @Test
    public void numericResourceIdsKeepTheirResources() {
        // LunaResIds and LunaDrawableIds hold raw ids; public.xml pins them to these resources.
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.status_bar_height),
                context.getResources().getDimensionPixelSize(LunaResIds.resId));
        // The positive check rules out a match where both ids resolve to a zero-sized dimension.
        assertTrue(context.getResources().getDimensionPixelSize(LunaResIds.resId) > 0);
        assertNotNull(ContextCompat.getDrawable(context, LunaDrawableIds.secondResId));
    }

    private ViewBinding inflate(Class<?> type, String name) throws Exception {
        FrameLayout parent = new FrameLayout(context);
        for (Method m : type.getMethods()) {
            // A three-argument inflate is called as (inflater, parent, attachToRoot) with false,
            // so the root stays detached from this fresh parent.
            if (m.getName().equals("inflate") && m.getParameterCount() == 3) {
                return (ViewBinding) m.invoke(null, inflater, parent, false);
            }
        }
        // Only reached when the class has no three-argument inflate.
        try {
            // Merge layouts inflate straight into their parent.
            return (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                    .invoke(null, inflater, parent);
        } catch (NoSuchMethodException e) {
            // A host layout listed in HOSTS takes precedence over the layout derived from the
            // name.
            Integer host = HOSTS.get(name);
            // getIdentifier returns 0 for an unknown layout name, and inflating id 0 throws, which
            // the caller records as a failure.
            int layout = host != null ? host : context.getResources().getIdentifier(
                    layoutName(name), "layout", context.getPackageName());
            View root = inflater.inflate(layout, parent, false);
            return (ViewBinding) type.getMethod("bind", View.class).invoke(null, root);
        }
    }

    /** The view binding naming rule backwards: FooBarBinding binds foo_bar. */
    private static String layoutName(String name) {
        // Example: ActivityAboutBinding loses its suffix to become ActivityAbout, an underscore
        // goes before every capital except the first, and lowercasing gives activity_about.
        return name.substring(0, name.length() - "Binding".length())
                .replaceAll("(?<!^)([A-Z])", "_$1").toLowerCase();
    }

    /** The app's bindings: the classes named *Binding in its databinding packages. */
    private static TreeSet<String> bindingClasses() throws Exception {
        // A TreeSet keeps the names sorted and unique, so a binding found under several classpath
        // roots is checked only once.
        TreeSet<String> names = new TreeSet<>();
        // Every classpath root holding com/veltavo is scanned; jar URLs are skipped because only
        // file URLs can be walked as directories.
        for (URL url : Collections.list(BindingInflateTest.class.getClassLoader().getResources("com/veltavo"))) {
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            // Two getParent calls climb from .../com/veltavo to the classpath root, so relative
            // paths read like com/veltavo/.../FooBinding.class.
            Path root = Paths.get(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root.resolve("com/veltavo"))) {
                // Paths containing $ are nested or synthetic classes and are left out; the rest
                // lose .class and have separators turned into dots, which gives the class name.
                files.map(f -> root.relativize(f).toString())
                        .filter(f -> f.contains("databinding") && f.endsWith("Binding.class") && !f.contains("$"))
                        .forEach(f -> names.add(f.substring(0, f.length() - ".class".length()).replace(File.separatorChar, '.')));
            }
        }
        return names;
    }
}
