/*
 * A boolean property of a PreferenceModel; BasePreference supplies the behaviour, and BooleanSerde
 * does the storing.
 */
package app.prefstore

/**
 * A boolean property stored with putBoolean and getBoolean.
 */
class BooleanPreference(
    model: PreferenceModel,
    override val key: String,
    override val default: Boolean,
    override val isPersistent: Boolean,
    override val isResettable: Boolean
) : BasePreference<Boolean>(model) {
    override val serde: PrefSerde<Boolean> = BooleanSerde
}
