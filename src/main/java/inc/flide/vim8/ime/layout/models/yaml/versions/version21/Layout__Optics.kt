package inc.flide.vim8.ime.layout.models.yaml.versions.version21

import F1.a_2
import F1.b_2
import F1.c_2
import F1.d_2
import F1.e_2
import F1.f_2
import F1.h_2
import F1.i_2
import F1.j_2

import T2.t_2

import inc.flide.vim8.ime.layout.models.yaml.versions.common.LayoutInfo

/**
 * get and reverseGet must stay inverse. The tuple holds layers, info and version in constructor
 * order, and reverseGet reads e(), f() and g() in that same order. Reordering either side would
 * swap fields.
 */
val Layout.Companion.iso: d_2<Layout, t_2<Layers, LayoutInfo, String>>
    get() =
        d_2(
            get = { t_2(it.layers, it.info, it.version) },
            reverseGet = {
                Layout(
                    layers = it.e(),
                    info = it.f(),
                    version = it.g(),
                )
            },
        )

val <S> c_2<S, Layout>.info: c_2<S, LayoutInfo>
    get() = k(Layout.info)

val <S> b_2<S, Layout>.info: b_2<S, LayoutInfo>
    get() = m(Layout.info)

/**
 * Composed with a d_2, the result is typed e_2, not d_2. In the same way, h_2 yields f_2. Every
 * accessor here delegates to the matching Layout.Companion property.
 */
val <S> d_2<S, Layout>.info: e_2<S, LayoutInfo>
    get() = e(Layout.info)

val <S> e_2<S, Layout>.info: e_2<S, LayoutInfo>
    get() = e(Layout.info)

/**
 * set returns a copy, so the source Layout is left unchanged and can be shared.
 */
val Layout.Companion.info: e_2<Layout, LayoutInfo>
    get() = e_2(
        get = { it.info },
        set = { layout, value -> layout.copy(info = value) },
    )

val <S> a_2<S, Layout>.info: a_2<S, LayoutInfo>
    get() = p(Layout.info)

val <S> f_2<S, Layout>.info: f_2<S, LayoutInfo>
    get() = l(Layout.info)

val <S> h_2<S, Layout>.info: f_2<S, LayoutInfo>
    get() = l(Layout.info)

val <S> i_2<S, Layout>.info: i_2<S, LayoutInfo>
    get() = q(Layout.info)

val <S> j_2<S, Layout>.info: j_2<S, LayoutInfo>
    get() = c(Layout.info)

val <S> c_2<S, Layout>.layers: c_2<S, Layers>
    get() = k(Layout.layers)

val <S> b_2<S, Layout>.layers: b_2<S, Layers>
    get() = m(Layout.layers)

val <S> d_2<S, Layout>.layers: e_2<S, Layers>
    get() = e(Layout.layers)

val <S> e_2<S, Layout>.layers: e_2<S, Layers>
    get() = e(Layout.layers)

val Layout.Companion.layers: e_2<Layout, Layers>
    get() = e_2(
        get = { it.layers },
        set = { layout, value -> layout.copy(layers = value) },
    )

val <S> a_2<S, Layout>.layers: a_2<S, Layers>
    get() = p(Layout.layers)

val <S> f_2<S, Layout>.layers: f_2<S, Layers>
    get() = l(Layout.layers)

val <S> h_2<S, Layout>.layers: f_2<S, Layers>
    get() = l(Layout.layers)

val <S> i_2<S, Layout>.layers: i_2<S, Layers>
    get() = q(Layout.layers)

val <S> j_2<S, Layout>.layers: j_2<S, Layers>
    get() = c(Layout.layers)

val <S> c_2<S, Layout>.version: c_2<S, String>
    get() = k(Layout.version)

val <S> b_2<S, Layout>.version: b_2<S, String>
    get() = m(Layout.version)

val <S> d_2<S, Layout>.version: e_2<S, String>
    get() = e(Layout.version)

val <S> e_2<S, Layout>.version: e_2<S, String>
    get() = e(Layout.version)

/**
 * set accepts any String, so a value other than "2.1" can be stored.
 */
val Layout.Companion.version: e_2<Layout, String>
    get() = e_2(
        get = { it.version },
        set = { layout, value -> layout.copy(version = value) },
    )

val <S> a_2<S, Layout>.version: a_2<S, String>
    get() = p(Layout.version)

val <S> f_2<S, Layout>.version: f_2<S, String>
    get() = l(Layout.version)

val <S> h_2<S, Layout>.version: f_2<S, String>
    get() = l(Layout.version)

val <S> i_2<S, Layout>.version: i_2<S, String>
    get() = q(Layout.version)

val <S> j_2<S, Layout>.version: j_2<S, String>
    get() = c(Layout.version)
