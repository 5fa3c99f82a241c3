/*
 * Binds a String preference to StringSerde, with the key, default and flags supplied by the
 * caller.
 */
package app.prefstore

class StringPreference(
    model: PreferenceModel,
    override val key: String,
    override val default: String,
    override val isPersistent: Boolean,
    override val isResettable: Boolean
) : BasePreference<String>(model) {
    override val serde: PrefSerde<String> = StringSerde
}
