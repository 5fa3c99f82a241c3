/*
 * An int property of a PreferenceModel; BasePreference supplies the behaviour, and IntSerde does
 * the storing.
 */
package app.prefstore

/**
 * An int property stored with putInt and getInt.
 */
class IntPreference(
    model: PreferenceModel,
    override val key: String,
    override val default: Int,
    override val isPersistent: Boolean,
    override val isResettable: Boolean
) : BasePreference<Int>(model) {
    override val serde: PrefSerde<Int> = IntSerde
}
