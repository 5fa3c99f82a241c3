package inc.flide.vim8.ime.layout.models.yaml.versions.common

/**
 * Describes a layout file. The defaults let LayoutInfo() stand for a layout that says nothing of
 * itself.
 */
data class LayoutInfo(
    val name: String = "",
    val description: String = "",
    val rtl: Boolean = false,
    val contact: Contact = Contact(),
) {
    // Receiver for the optics extensions
    companion object
}
