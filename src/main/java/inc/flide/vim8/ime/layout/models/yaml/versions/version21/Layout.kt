/*
 * Models a version 2.1 layout read by Jackson; layers and version are marked required, and every
 * field has a default.
 */
package inc.flide.vim8.ime.layout.models.yaml.versions.version21

import com.fasterxml.jackson.annotation.JsonProperty

import inc.flide.vim8.ime.layout.models.yaml.versions.common.LayoutInfo

data class Layout(
    @JsonProperty(required = true)
    val layers: Layers = Layers(),
    val info: LayoutInfo = LayoutInfo(),
    @JsonProperty(required = true)
    val version: String = "2.1",
) {
    // Receiver for the optics extensions
    companion object
}
