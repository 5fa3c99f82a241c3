/*
 * Pairs a stored key and value with the action to apply to it.
 */
package app.prefstore

/**
 * One stored entry on its way through PreferenceModel.transformEntry.
 */
data class MigrationEntry(
    val action: MigrationAction,
    val key: String,
    val value: Any?,
) {
    enum class MigrationAction {
        KEEP_AS_IS,
        RESET,
        TRANSFORM,
    }
}
