/*
 * Checks the Arrow optics declared on the version 2 and 2.1 layout models and on LayoutInfo. Each
 * lens get returns the stored field itself. Each set returns a new value with one field replaced
 * and the source left equal to what it was. Isos map a layout to a Triple and LayoutInfo to a
 * Tuple4, both reversible. Optics compose, including a reversed iso followed by lenses, to reach
 * nested fields. The two versions share type and optic names, so they are imported under suffixed
 * aliases.
 */
package inc.flide.vim8.ime.layout.models.yaml.versions

import arrow.core.Tuple4
import inc.flide.vim8.ime.layout.models.yaml.versions.common.Contact
import inc.flide.vim8.ime.layout.models.yaml.versions.common.LayoutInfo
import inc.flide.vim8.ime.layout.models.yaml.versions.common.description
import inc.flide.vim8.ime.layout.models.yaml.versions.common.iso
import inc.flide.vim8.ime.layout.models.yaml.versions.common.name
import inc.flide.vim8.ime.layout.models.yaml.versions.common.rtl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import inc.flide.vim8.ime.layout.models.yaml.versions.version2.Layers as Layers2
import inc.flide.vim8.ime.layout.models.yaml.versions.version2.Layout as Layout2
import inc.flide.vim8.ime.layout.models.yaml.versions.version2.info as info2
import inc.flide.vim8.ime.layout.models.yaml.versions.version2.iso as iso2
import inc.flide.vim8.ime.layout.models.yaml.versions.version2.layers as layers2
import inc.flide.vim8.ime.layout.models.yaml.versions.version2.version as version2
import inc.flide.vim8.ime.layout.models.yaml.versions.version21.Layers as Layers21
import inc.flide.vim8.ime.layout.models.yaml.versions.version21.Layout as Layout21
import inc.flide.vim8.ime.layout.models.yaml.versions.version21.info as info21
import inc.flide.vim8.ime.layout.models.yaml.versions.version21.iso as iso21
import inc.flide.vim8.ime.layout.models.yaml.versions.version21.layers as layers21
import inc.flide.vim8.ime.layout.models.yaml.versions.version21.version as version21

class LayoutOpticsTest {
    /**
     * The positional order is name, description, rtl and contact, matching the Tuple4 checked
     * later.
     */
    private val info = LayoutInfo("Hebrew", "Right to left", true, Contact())
    /**
     * Built entirely from defaults, used only as a replacement value.
     */
    private val otherInfo = LayoutInfo()

    @Test
    fun version2LensesReadAndReplaceLeavingTheSourceAlone() {
        val layers = Layers2()
        val layout = Layout2(layers, info, "2")
        val otherLayers = Layers2()

        // assertSame proves get hands back the very instance, not a copy.
        assertSame(layers, Layout2.layers2.get(layout))
        assertEquals(Layout2(otherLayers, info, "2"), Layout2.layers2.set(layout, otherLayers))
        assertEquals(info, Layout2.info2.get(layout))
        assertEquals(Layout2(layers, otherInfo, "2"), Layout2.info2.set(layout, otherInfo))
        assertEquals("2", Layout2.version2.get(layout))
        assertEquals(Layout2(layers, info, "3"), Layout2.version2.set(layout, "3"))
        // After three sets, the original still equals its starting value.
        assertEquals(Layout2(layers, info, "2"), layout)
    }

    @Test
    fun version21LensesReadAndReplaceLeavingTheSourceAlone() {
        // Layers and version come from the defaults. The version defaults to "2.1", as the asserts
        // below show.
        val layout = Layout21(info = info)
        val layers = Layers21()

        assertSame(layout.layers, Layout21.layers21.get(layout))
        // Set stores the passed instance as is.
        assertSame(layers, Layout21.layers21.set(layout, layers).layers)
        assertEquals(info, Layout21.info21.get(layout))
        assertEquals(Layout21(layout.layers, otherInfo, "2.1"), Layout21.info21.set(layout, otherInfo))
        assertEquals("2.1", Layout21.version21.get(layout))
        assertEquals("2.2", Layout21.version21.set(layout, "2.2").version)
        assertEquals(Layout21(layout.layers, info, "2.1"), layout)
    }

    @Test
    fun isosRoundTrip() {
        val layout2 = Layout2(Layers2(), info, "2")
        // The triple is ordered layers, info, version.
        val triple = Layout2.iso2.get(layout2)
        assertEquals(Triple(layout2.layers, info, "2"), triple)
        assertEquals(layout2, Layout2.iso2.reverseGet(triple))

        val layout21 = Layout21(info = info)
        assertEquals(Triple(layout21.layers, info, "2.1"), Layout21.iso21.get(layout21))
        assertEquals(layout21, Layout21.iso21.reverseGet(Layout21.iso21.get(layout21)))

        // Tuple4 comes from Arrow. reverseGet rebuilds an equal LayoutInfo.
        val tuple = LayoutInfo.iso.get(info)
        assertEquals(Tuple4("Hebrew", "Right to left", true, info.contact), tuple)
        assertEquals(info, LayoutInfo.iso.reverseGet(tuple))
    }

    @Test
    fun composedOpticsReachTheNestedField() {
        val layout2 = Layout2(Layers2(), info, "2")
        // The layout's info lens composed with LayoutInfo's name lens gives a lens from layout to
        // name.
        assertEquals("Hebrew", Layout2.info2.name.get(layout2))
        assertEquals("Arabic", Layout2.info2.name.set(layout2, "Arabic").info.name)
        // An iso onto a layout composes too: here from the layout's triple.
        val fromTriple = Layout2.iso2.reverse().info2.rtl
        assertEquals(false, fromTriple.set(Layout2.iso2.get(layout2), false).second.rtl)

        val layout21 = Layout21(info = info)
        assertEquals("Right to left", Layout21.info21.description.get(layout21))
        // The same reversed-iso path on 2.1 reads the name straight out of the triple.
        val nameFromTriple = Layout21.iso21.reverse().info21.name
        assertEquals("Hebrew", nameFromTriple.get(Layout21.iso21.get(layout21)))
    }
}
