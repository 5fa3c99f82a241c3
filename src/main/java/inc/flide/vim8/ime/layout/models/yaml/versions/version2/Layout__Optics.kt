/*
 * Arrow optics for the version 2 Layout: one Lens per field built from a getter and copy, an Iso
 * to a (layers, info, version) Triple, and, for each field, extensions on every optic kind that
 * compose the receiver with the field Lens through +. Together with the LayoutInfo optics, they
 * let callers reach nested fields in one chain, such as Layout.info.name, and update them without
 * mutating any Layout. Each extension keeps the field Lens in a local p1 before composing. The
 * result kind follows the receiver, and the iso getter is the only one here that is not inline.
 */
package inc.flide.vim8.ime.layout.models.yaml.versions.version2

import arrow.optics.Every
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.Iso
import arrow.optics.Lens
import arrow.optics.Optional
import arrow.optics.Prism
import arrow.optics.Setter
import arrow.optics.Traversal

import inc.flide.vim8.ime.layout.models.yaml.versions.common.LayoutInfo

/**
 * The setter returns a new Layout from copy with only info replaced, so the layout passed in keeps
 * its old value and layers and version carry over.
 */
val Layout.Companion.info: Lens<Layout, LayoutInfo>
    inline get() {
        return Lens(
            { layout: Layout -> layout.info },
            { layout: Layout, value: LayoutInfo -> layout.copy(info = value) })
    }

/**
 * Every access builds Layout.Companion.info again, because that getter is inline and creates a new
 * pair each time. Cache the result when it is used in a loop.
 */
val <S> Lens<S, Layout>.info: Lens<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this + p1
    }

/**
 * Chaining an Iso through + adds no new type: the result is a Lens, as on the Lens receiver.
 */
val <S> Iso<S, Layout>.info: Lens<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this + p1
    }

/**
 * A Fold gives read-only access: it lists the info of every Layout the receiver focuses and offers
 * no set.
 */
val <S> Fold<S, Layout>.info: Fold<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this + p1
    }

/**
 * A source in which the Optional finds no Layout gives no info, and a set returns that source
 * unchanged.
 */
val <S> Optional<S, Layout>.info: Optional<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this + p1
    }

/**
 * Setting info through the Setter replaces it in every Layout reached, but the composed optic
 * still cannot read.
 */
val <S> Setter<S, Layout>.info: Setter<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this + p1
    }

/**
 * Every stays Every: one set writes the same LayoutInfo into each focused Layout, and reads see
 * all of them.
 */
val <S> Every<S, Layout>.info: Every<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this + p1
    }

val <S> Getter<S, Layout>.info: Getter<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this + p1
    }

/**
 * A Prism receiver also yields an Optional through +, the same result type as the Optional extension.
 */
val <S> Prism<S, Layout>.info: Optional<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this + p1
    }

/**
 * Modifying through the Traversal maps each focused Layout's info; a Traversal with no targets
 * returns the source as is.
 */
val <S> Traversal<S, Layout>.info: Traversal<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this + p1
    }


/**
 * Same pattern as info; copy keeps info and version unchanged.
 */
val Layout.Companion.layers: Lens<Layout, Layers>
    inline get() {
        return Lens(
            { layout: Layout -> layout.layers },
            { layout: Layout, value: Layers -> layout.copy(layers = value) })
    }

/**
 * Example: with a Lens from S to Layout, setting layers builds a new Layout by copy and then
 * writes it back into S through the receiver's set.
 */
val <S> Lens<S, Layout>.layers: Lens<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this + p1
    }

val <S> Iso<S, Layout>.layers: Lens<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this + p1
    }

val <S> Fold<S, Layout>.layers: Fold<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this + p1
    }

val <S> Optional<S, Layout>.layers: Optional<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this + p1
    }

val <S> Setter<S, Layout>.layers: Setter<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this + p1
    }

val <S> Every<S, Layout>.layers: Every<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this + p1
    }

val <S> Getter<S, Layout>.layers: Getter<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this + p1
    }

val <S> Prism<S, Layout>.layers: Optional<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this + p1
    }

val <S> Traversal<S, Layout>.layers: Traversal<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this + p1
    }


/**
 * Same pattern; the setter accepts any String, including empty, with no checks.
 */
val Layout.Companion.version: Lens<Layout, String>
    /**
     * Example: setting "2.1" on Layout(l, i, "2") gives Layout(l, i, "2.1"), which holds the same
     * l and i instances because copy is shallow.
     */
    inline get() {
        return Lens(
            { layout: Layout -> layout.version },
            { layout: Layout, value: String -> layout.copy(version = value) })
    }

val <S> Lens<S, Layout>.version: Lens<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this + p1
    }

val <S> Iso<S, Layout>.version: Lens<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this + p1
    }

val <S> Fold<S, Layout>.version: Fold<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this + p1
    }

val <S> Optional<S, Layout>.version: Optional<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this + p1
    }

val <S> Setter<S, Layout>.version: Setter<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this + p1
    }

val <S> Every<S, Layout>.version: Every<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this + p1
    }

val <S> Getter<S, Layout>.version: Getter<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this + p1
    }

val <S> Prism<S, Layout>.version: Optional<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this + p1
    }

val <S> Traversal<S, Layout>.version: Traversal<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this + p1
    }


/**
 * Both directions use one order (layers, info, version), and the second lambda passes the parts to
 * the Layout constructor by position. Any change to that order or to the constructor's parameters
 * must be made in both lambdas.
 */
val Layout.Companion.iso: Iso<Layout, Triple<Layers, LayoutInfo, String>>
    get() {
        // Example: get turns Layout(l, i, "2") into Triple(l, i, "2"), and reverseGet on that
        // Triple rebuilds a Layout equal to the first, because the data class compares its three
        // fields.
        return Iso(
            { layout: Layout -> Triple(layout.layers, layout.info, layout.version) },
            { triple: Triple<Layers, LayoutInfo, String> -> Layout(triple.first, triple.second, triple.third) })
    }
