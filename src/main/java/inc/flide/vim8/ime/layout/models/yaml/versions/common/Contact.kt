package inc.flide.vim8.ime.layout.models.yaml.versions.common

/**
 * How to reach a layout's author; the layout files give none yet.
 */
class Contact
