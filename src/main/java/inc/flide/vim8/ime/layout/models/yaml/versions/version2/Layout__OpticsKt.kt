@file:JvmName("Layout__OpticsKt")

package inc.flide.vim8.ime.layout.models.yaml.versions.version2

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
 * The setter returns a new Layout from copy with only info replaced, so the layout passed in keeps
 * its old value and layers and version carry over.
 */
val Layout.Companion.info: e_2<Layout, LayoutInfo>
    inline get() {
        return e_2.b.a(
            { layout: Layout -> layout.info },
            { layout: Layout, value: LayoutInfo -> layout.copy(info = value) })
    }

/**
 * Every access builds Layout.Companion.info again, because that getter is inline and creates a new
 * pair each time. Cache the result when it is used in a loop.
 */
val <S> e_2<S, Layout>.info: e_2<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this.e(p1)
    }

/**
 * Chaining a d_2 through e adds no new type: the result is an e_2, as on the e_2 receiver.
 */
val <S> d_2<S, Layout>.info: e_2<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this.e(p1)
    }

val <S> b_2<S, Layout>.info: b_2<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this.m(p1)
    }

val <S> f_2<S, Layout>.info: f_2<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this.l(p1)
    }

val <S> i_2<S, Layout>.info: i_2<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this.q(p1)
    }

val <S> a_2<S, Layout>.info: a_2<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this.p(p1)
    }

val <S> c_2<S, Layout>.info: c_2<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this.k(p1)
    }

/**
 * An h_2 receiver also yields an f_2 through l, the same result type as the f_2 extension.
 */
val <S> h_2<S, Layout>.info: f_2<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this.l(p1)
    }

val <S> j_2<S, Layout>.info: j_2<S, LayoutInfo>
    inline get() {
        val p1 = Layout.Companion.info
        return this.c(p1)
    }


/**
 * Same pattern as info; copy keeps info and version unchanged.
 */
val Layout.Companion.layers: e_2<Layout, Layers>
    inline get() {
        return e_2.b.a(
            { layout: Layout -> layout.layers },
            { layout: Layout, value: Layers -> layout.copy(layers = value) })
    }

val <S> e_2<S, Layout>.layers: e_2<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this.e(p1)
    }

val <S> d_2<S, Layout>.layers: e_2<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this.e(p1)
    }

val <S> b_2<S, Layout>.layers: b_2<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this.m(p1)
    }

val <S> f_2<S, Layout>.layers: f_2<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this.l(p1)
    }

val <S> i_2<S, Layout>.layers: i_2<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this.q(p1)
    }

val <S> a_2<S, Layout>.layers: a_2<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this.p(p1)
    }

val <S> c_2<S, Layout>.layers: c_2<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this.k(p1)
    }

val <S> h_2<S, Layout>.layers: f_2<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this.l(p1)
    }

val <S> j_2<S, Layout>.layers: j_2<S, Layers>
    inline get() {
        val p1 = Layout.Companion.layers
        return this.c(p1)
    }


/**
 * Same pattern; the setter accepts any String, including empty, with no checks.
 */
val Layout.Companion.version: e_2<Layout, String>
    inline get() {
        return e_2.b.a(
            { layout: Layout -> layout.version },
            { layout: Layout, value: String -> layout.copy(version = value) })
    }

val <S> e_2<S, Layout>.version: e_2<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this.e(p1)
    }

val <S> d_2<S, Layout>.version: e_2<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this.e(p1)
    }

val <S> b_2<S, Layout>.version: b_2<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this.m(p1)
    }

val <S> f_2<S, Layout>.version: f_2<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this.l(p1)
    }

val <S> i_2<S, Layout>.version: i_2<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this.q(p1)
    }

val <S> a_2<S, Layout>.version: a_2<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this.p(p1)
    }

val <S> c_2<S, Layout>.version: c_2<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this.k(p1)
    }

val <S> h_2<S, Layout>.version: f_2<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this.l(p1)
    }

val <S> j_2<S, Layout>.version: j_2<S, String>
    inline get() {
        val p1 = Layout.Companion.version
        return this.c(p1)
    }


/**
 * Both directions use one order (layers, info, version), and the second lambda passes the parts to
 * the Layout constructor by position. Any change to that order or to the constructor's parameters
 * must be made in both lambdas.
 */
fun Layout.Companion.getIso(): d_2<Layout, t_2<Layers, LayoutInfo, String>> {
    return d_2.a.a(
        { layout: Layout -> t_2(layout.layers, layout.info, layout.version) },
        { triple: t_2<Layers, LayoutInfo, String> -> Layout(triple.e(), triple.f(), triple.g()) })
}
