package inc.flide.vim8.ime.layout.models.yaml.versions.version2

/**
 * The key layers of a version 2 layout.
 */
class Layers
