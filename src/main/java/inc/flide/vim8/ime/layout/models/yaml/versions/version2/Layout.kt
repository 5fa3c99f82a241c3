package inc.flide.vim8.ime.layout.models.yaml.versions.version2

import inc.flide.vim8.ime.layout.models.yaml.versions.common.LayoutInfo

/**
 * A version 2 layout; the iso builds it from layers, info and version by position.
 */
data class Layout(
    val layers: Layers,
    val info: LayoutInfo,
    val version: String,
) {
    // Receiver for the optics extensions
    companion object
}
