/*
 * Unit tests for ViewModelFactory, which builds only registered view model classes from creation
 * extras, and for MutableCreationExtras, which copies another extras object's entries when it is
 * built.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import androidx.lifecycle.viewmodel.MutableCreationExtras as LibraryExtras

class ViewModelFactoryTest {
    class Named(val name: String?) : ViewModel()
    class Unregistered : ViewModel()

    /**
     * These are two separate key objects, so an entry stored under one is never found under the
     * other.
     */
    private val key = object : CreationExtras.Key<String> {}
    private val other = object : CreationExtras.Key<String> {}

    @Test
    fun factoryBuildsRegisteredClassesFromTheirExtras() {
        // The registered initializer reads key from the extras, so the name comes from the extras
        // passed to create.
        val factory = ViewModelFactory(ViewModelInitializer(Named::class.java) { Named(it[key]) })
        val extras = LibraryExtras().apply { set(key, "league") }
        assertEquals("league", factory.create(Named::class.java, extras).name)
        assertThrows(IllegalArgumentException::class.java) { factory.create(Unregistered::class.java, extras) }
        // Creating without extras is refused with UnsupportedOperationException, even for a
        // registered class.
        assertThrows(UnsupportedOperationException::class.java) { factory.create(Named::class.java) }
    }

    @Test
    fun mutableExtrasAreACopy() {
        val original = LibraryExtras().apply { set(key, "a") }
        val copy = MutableCreationExtras(original)
        original[key] = "b"
        original[other] = "c"
        // Later writes to the original, both changing key and adding other, do not show in the
        // copy.
        assertEquals("a", copy[key])
        assertNull(copy[other])
        assertNull(MutableCreationExtras()[key])
    }
}
