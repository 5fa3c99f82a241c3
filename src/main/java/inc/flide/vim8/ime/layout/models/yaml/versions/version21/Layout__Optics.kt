/*
 * Builds Arrow optics for Layout. Three base lenses on the companion each rebuild a Layout with
 * copy, changing one field. Every other accessor composes the caller's optic with one of those
 * lenses through +, so a path to a Layout can be extended to its layers, info or version from any
 * optic kind. The iso instead converts the whole Layout to a triple and back.
 */
package inc.flide.vim8.ime.layout.models.yaml.versions.version21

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
 * get and reverseGet must stay inverse. The tuple holds layers, info and version in constructor
 * order, and reverseGet reads first, second and third in that same order. Reordering either side would
 * swap fields.
 */
val Layout.Companion.iso: Iso<Layout, Triple<Layers, LayoutInfo, String>>
    get() =
        Iso(
            get = { Triple(it.layers, it.info, it.version) },
            reverseGet = {
                Layout(
                    layers = it.first,
                    info = it.second,
                    version = it.third,
                )
            },
        )

/**
 * A Getter composed with a lens stays a Getter, so info can be read along this path but never set.
 */
val <S> Getter<S, Layout>.info: Getter<S, LayoutInfo>
    get() = this + Layout.info

/**
 * A Fold may focus on zero or many Layouts; the result visits the info of each one and yields
 * nothing when none are focused.
 */
val <S> Fold<S, Layout>.info: Fold<S, LayoutInfo>
    get() = this + Layout.info

/**
 * Composed with an Iso, the result is typed Lens, not Iso. In the same way, Prism yields Optional. Every
 * accessor here delegates to the matching Layout.Companion property.
 */
val <S> Iso<S, Layout>.info: Lens<S, LayoutInfo>
    get() = this + Layout.info

val <S> Lens<S, Layout>.info: Lens<S, LayoutInfo>
    get() = this + Layout.info

/**
 * Setting info keeps layers and version unchanged: setting it on a layout at version 2.1 returns a
 * new copy still at 2.1 and leaves the original as it was.
 */
val Layout.Companion.info: Lens<Layout, LayoutInfo>
    get() = Lens(
        get = { it.info },
        set = { layout, value -> layout.copy(info = value) },
    )

val <S> Every<S, Layout>.info: Every<S, LayoutInfo>
    get() = this + Layout.info

val <S> Optional<S, Layout>.info: Optional<S, LayoutInfo>
    get() = this + Layout.info

/**
 * A Prism may fail to match, so reading info through this path returns nothing when the Prism's
 * focus is absent.
 */
val <S> Prism<S, Layout>.info: Optional<S, LayoutInfo>
    get() = this + Layout.info

/**
 * A Setter can only modify, so this path replaces or maps info without exposing a read.
 */
val <S> Setter<S, Layout>.info: Setter<S, LayoutInfo>
    get() = this + Layout.info

val <S> Traversal<S, Layout>.info: Traversal<S, LayoutInfo>
    get() = this + Layout.info

val <S> Getter<S, Layout>.layers: Getter<S, Layers>
    get() = this + Layout.layers

val <S> Fold<S, Layout>.layers: Fold<S, Layers>
    get() = this + Layout.layers

val <S> Iso<S, Layout>.layers: Lens<S, Layers>
    get() = this + Layout.layers

val <S> Lens<S, Layout>.layers: Lens<S, Layers>
    get() = this + Layout.layers

/**
 * The layers lens rebuilds the Layout with copy, so info and version carry over untouched.
 */
val Layout.Companion.layers: Lens<Layout, Layers>
    get() = Lens(
        get = { it.layers },
        set = { layout, value -> layout.copy(layers = value) },
    )

val <S> Every<S, Layout>.layers: Every<S, Layers>
    get() = this + Layout.layers

val <S> Optional<S, Layout>.layers: Optional<S, Layers>
    get() = this + Layout.layers

val <S> Prism<S, Layout>.layers: Optional<S, Layers>
    get() = this + Layout.layers

val <S> Setter<S, Layout>.layers: Setter<S, Layers>
    get() = this + Layout.layers

val <S> Traversal<S, Layout>.layers: Traversal<S, Layers>
    get() = this + Layout.layers

val <S> Getter<S, Layout>.version: Getter<S, String>
    get() = this + Layout.version

val <S> Fold<S, Layout>.version: Fold<S, String>
    get() = this + Layout.version

val <S> Iso<S, Layout>.version: Lens<S, String>
    get() = this + Layout.version

val <S> Lens<S, Layout>.version: Lens<S, String>
    get() = this + Layout.version

/**
 * The version lens stores any string as given; it applies no format check.
 */
val Layout.Companion.version: Lens<Layout, String>
    get() = Lens(
        get = { it.version },
        set = { layout, value -> layout.copy(version = value) },
    )

val <S> Every<S, Layout>.version: Every<S, String>
    get() = this + Layout.version

val <S> Optional<S, Layout>.version: Optional<S, String>
    get() = this + Layout.version

val <S> Prism<S, Layout>.version: Optional<S, String>
    get() = this + Layout.version

val <S> Setter<S, Layout>.version: Setter<S, String>
    get() = this + Layout.version

val <S> Traversal<S, Layout>.version: Traversal<S, String>
    get() = this + Layout.version
