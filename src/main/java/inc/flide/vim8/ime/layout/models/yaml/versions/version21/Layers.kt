package inc.flide.vim8.ime.layout.models.yaml.versions.version21

/**
 * The key layers of a version 2.1 layout; Layers() is an empty set of layers.
 */
class Layers
