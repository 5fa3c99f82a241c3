/*
 * Binds a string-set preference to StringSetSerde, with the key, default and flags supplied by the
 * caller.
 */
package app.prefstore

class StringSetPreference(
    model: PreferenceModel,
    override val key: String,
    override val default: Set<String>,
    override val isPersistent: Boolean,
    override val isResettable: Boolean
) : BasePreference<Set<String>>(model) {
    override val serde: PrefSerde<Set<String>> = StringSetSerde
}
