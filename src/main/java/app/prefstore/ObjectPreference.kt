package app.prefstore

/**
 * A property of any type, stored by the serde it is given.
 */
class ObjectPreference<T : Any>(
    model: PreferenceModel,
    override val key: String,
    override val default: T,
    override val serde: PrefSerde<T>,
    override val isPersistent: Boolean,
    override val isResettable: Boolean
) : BasePreference<T>(model)
