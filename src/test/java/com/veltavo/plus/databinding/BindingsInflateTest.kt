package com.veltavo.plus.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Modifier

/**
 * Bindings job: each view binding of the app inflates its layout and finds there every view its
 * bind() looks up, with the type it casts it to.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // The app's classes folder, found from one of its bindings.
        val root = generateSequence(File(ActivityAboutBinding::class.java.getResource("ActivityAboutBinding.class")!!.toURI())) { it.parentFile }
            .elementAt(5)
        val bindings = root.walk()
            .filter { it.path.contains("databinding") && it.name.endsWith("Binding.class") }
            .map { Class.forName(it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')) }
            .mapNotNull { c -> c.methods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }.maxByOrNull { it.parameterCount } }
            .toList()
        // An activity's inflater, as the screens inflate them: a FragmentContainerView naming its fragment needs one.
        val context = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val failed = bindings.mapNotNull { inflate ->
            val inflater = LayoutInflater.from(context)
            val args = listOf(inflater, FrameLayout(context), false).take(inflate.parameterCount).toTypedArray()
            runCatching { inflate.invoke(null, *args) }.exceptionOrNull()
                ?.let { "${inflate.declaringClass.simpleName}: ${(it.cause ?: it).toString().take(160)}" }
        }
        assertTrue("${bindings.size} bindings", bindings.size > 100)
        assertEquals("${bindings.size} bindings", emptyList<String>(), failed)
    }
}
