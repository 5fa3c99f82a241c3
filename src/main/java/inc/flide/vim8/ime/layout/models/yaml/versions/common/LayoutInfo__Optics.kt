/*
 * Arrow optics for LayoutInfo: an Iso to a four-field tuple, one Lens per field built from a
 * getter and copy, and, for each field, extensions on every optic kind that compose the receiver
 * with that Lens through +. A caller holding any optic that focuses a LayoutInfo, such as a Lens
 * from Layout, reaches name, description, rtl or contact with one property access. The receiver's
 * kind decides the result: Iso and Lens give a Lens, Optional and Prism give an Optional, and the
 * remaining kinds keep their own kind. Nothing is cached, so every access builds new optics.
 */
package inc.flide.vim8.ime.layout.models.yaml.versions.common

import arrow.core.Tuple4
import arrow.optics.Every
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.Iso
import arrow.optics.Lens
import arrow.optics.Optional
import arrow.optics.Prism
import arrow.optics.Setter
import arrow.optics.Traversal

// Iso between LayoutInfo and its fields as a tuple (name, description, rtl, contact)
public val LayoutInfo.Companion.iso: Iso<LayoutInfo, Tuple4<String, String, Boolean, Contact>>
    /**
     * Constructor arguments are positional, so the tuple order must match LayoutInfo's parameters.
     * Name and description are both String, so swapping them would still compile but exchange the
     * two values.
     */
    inline get() = Iso(
        get = { layoutInfo: LayoutInfo ->
            Tuple4(layoutInfo.name, layoutInfo.description, layoutInfo.rtl, layoutInfo.contact)
        },
        reverseGet = { tuple: Tuple4<String, String, Boolean, Contact> ->
            LayoutInfo(tuple.first, tuple.second, tuple.third, tuple.fourth)
        }
    )

public val LayoutInfo.Companion.name: Lens<LayoutInfo, String>
    /**
     * Setting returns a new LayoutInfo from copy and leaves the source unchanged. Each access of
     * this getter builds a fresh Lens, so instances are not identical across calls.
     */
    inline get() = Lens(
        get = { layoutInfo: LayoutInfo -> layoutInfo.name },
        set = { layoutInfo: LayoutInfo, value: String -> layoutInfo.copy(name = value) }
    )

/**
 * Composing an Iso with a Lens still always focuses exactly one value, so the result stays a Lens.
 */
public val <S> Iso<S, LayoutInfo>.name: Lens<S, String>
    /**
     * Reading applies the Iso's get and then the name Lens; setting reads the LayoutInfo through
     * the Iso, copies it with the new name and maps it back through reverseGet.
     */
    inline get() = this + LayoutInfo.name

/**
 * Example: Layout.info.name on a Layout whose info is named "Old" reads "Old"; setting "New"
 * copies the LayoutInfo and then the Layout, so the original Layout still reads "Old".
 */
public val <S> Lens<S, LayoutInfo>.name: Lens<S, String>
    inline get() = this + LayoutInfo.name

public val <S> Optional<S, LayoutInfo>.name: Optional<S, String>
    inline get() = this + LayoutInfo.name

/**
 * A Prism may not match, so the composition weakens to Optional. Reading yields nothing on a miss,
 * and setting leaves the source as is.
 */
public val <S> Prism<S, LayoutInfo>.name: Optional<S, String>
    inline get() = this + LayoutInfo.name

/**
 * Getter and Fold stay read-only and Setter stays write-only; composition never adds the missing
 * direction.
 */
public val <S> Getter<S, LayoutInfo>.name: Getter<S, String>
    inline get() = this + LayoutInfo.name

public val <S> Setter<S, LayoutInfo>.name: Setter<S, String>
    inline get() = this + LayoutInfo.name

/**
 * Modifying through this Traversal rewrites the name of every LayoutInfo the receiver reaches;
 * with no targets, the source comes back as it was.
 */
public val <S> Traversal<S, LayoutInfo>.name: Traversal<S, String>
    inline get() = this + LayoutInfo.name

/**
 * Reading through the Fold collects the name of each focused LayoutInfo in the receiver's order,
 * and a Fold with no targets gives an empty result.
 */
public val <S> Fold<S, LayoutInfo>.name: Fold<S, String>
    inline get() = this + LayoutInfo.name

/**
 * Every focuses all matched LayoutInfo values, so a set here rewrites the name in each of them.
 */
public val <S> Every<S, LayoutInfo>.name: Every<S, String>
    inline get() = this + LayoutInfo.name

/**
 * Built like the name Lens; because name and description are both String, only the copy argument
 * keeps this lens writing the description and not the name.
 */
public val LayoutInfo.Companion.description: Lens<LayoutInfo, String>
    inline get() = Lens(
        get = { layoutInfo: LayoutInfo -> layoutInfo.description },
        set = { layoutInfo: LayoutInfo, value: String -> layoutInfo.copy(description = value) }
    )

public val <S> Iso<S, LayoutInfo>.description: Lens<S, String>
    inline get() = this + LayoutInfo.description

public val <S> Lens<S, LayoutInfo>.description: Lens<S, String>
    inline get() = this + LayoutInfo.description

public val <S> Optional<S, LayoutInfo>.description: Optional<S, String>
    inline get() = this + LayoutInfo.description

public val <S> Prism<S, LayoutInfo>.description: Optional<S, String>
    inline get() = this + LayoutInfo.description

public val <S> Getter<S, LayoutInfo>.description: Getter<S, String>
    inline get() = this + LayoutInfo.description

public val <S> Setter<S, LayoutInfo>.description: Setter<S, String>
    inline get() = this + LayoutInfo.description

public val <S> Traversal<S, LayoutInfo>.description: Traversal<S, String>
    inline get() = this + LayoutInfo.description

public val <S> Fold<S, LayoutInfo>.description: Fold<S, String>
    inline get() = this + LayoutInfo.description

public val <S> Every<S, LayoutInfo>.description: Every<S, String>
    inline get() = this + LayoutInfo.description

/**
 * This follows the same pattern as name; rtl is read and written as a plain Boolean, with no
 * default applied here.
 */
public val LayoutInfo.Companion.rtl: Lens<LayoutInfo, Boolean>
    /**
     * Example: setting true on LayoutInfo(name = "A", rtl = false) gives LayoutInfo(name = "A",
     * rtl = true), with description and contact carried over.
     */
    inline get() = Lens(
        get = { layoutInfo: LayoutInfo -> layoutInfo.rtl },
        set = { layoutInfo: LayoutInfo, value: Boolean -> layoutInfo.copy(rtl = value) }
    )

public val <S> Iso<S, LayoutInfo>.rtl: Lens<S, Boolean>
    inline get() = this + LayoutInfo.rtl

public val <S> Lens<S, LayoutInfo>.rtl: Lens<S, Boolean>
    inline get() = this + LayoutInfo.rtl

public val <S> Optional<S, LayoutInfo>.rtl: Optional<S, Boolean>
    inline get() = this + LayoutInfo.rtl

public val <S> Prism<S, LayoutInfo>.rtl: Optional<S, Boolean>
    inline get() = this + LayoutInfo.rtl

public val <S> Getter<S, LayoutInfo>.rtl: Getter<S, Boolean>
    inline get() = this + LayoutInfo.rtl

public val <S> Setter<S, LayoutInfo>.rtl: Setter<S, Boolean>
    inline get() = this + LayoutInfo.rtl

public val <S> Traversal<S, LayoutInfo>.rtl: Traversal<S, Boolean>
    inline get() = this + LayoutInfo.rtl

public val <S> Fold<S, LayoutInfo>.rtl: Fold<S, Boolean>
    inline get() = this + LayoutInfo.rtl

public val <S> Every<S, LayoutInfo>.rtl: Every<S, Boolean>
    inline get() = this + LayoutInfo.rtl

/**
 * Setting contact replaces the whole Contact value; nested fields need a further composition from
 * this lens.
 */
public val LayoutInfo.Companion.contact: Lens<LayoutInfo, Contact>
    /**
     * copy is shallow, so name, description and rtl carry over as the same values and only the
     * contact reference changes.
     */
    inline get() = Lens(
        get = { layoutInfo: LayoutInfo -> layoutInfo.contact },
        set = { layoutInfo: LayoutInfo, value: Contact -> layoutInfo.copy(contact = value) }
    )

public val <S> Iso<S, LayoutInfo>.contact: Lens<S, Contact>
    inline get() = this + LayoutInfo.contact

public val <S> Lens<S, LayoutInfo>.contact: Lens<S, Contact>
    inline get() = this + LayoutInfo.contact

public val <S> Optional<S, LayoutInfo>.contact: Optional<S, Contact>
    inline get() = this + LayoutInfo.contact

public val <S> Prism<S, LayoutInfo>.contact: Optional<S, Contact>
    inline get() = this + LayoutInfo.contact

public val <S> Getter<S, LayoutInfo>.contact: Getter<S, Contact>
    inline get() = this + LayoutInfo.contact

public val <S> Setter<S, LayoutInfo>.contact: Setter<S, Contact>
    inline get() = this + LayoutInfo.contact

public val <S> Traversal<S, LayoutInfo>.contact: Traversal<S, Contact>
    inline get() = this + LayoutInfo.contact

public val <S> Fold<S, LayoutInfo>.contact: Fold<S, Contact>
    inline get() = this + LayoutInfo.contact

/**
 * Composing Every with this Lens lets a single set give the same Contact to every focused
 * LayoutInfo.
 */
public val <S> Every<S, LayoutInfo>.contact: Every<S, Contact>
    inline get() = this + LayoutInfo.contact
