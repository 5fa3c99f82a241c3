package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver

// used to set a primary index, and optionally another, subordinate index.
// a secondary index of -1 means that no range is set; once one is set,
// active is the lower of the two indices.
class IntRangeState private constructor(
    private val primaryIndex: MutableIntState,
    private val secondaryIndex: MutableIntState = mutableIntStateOf(-1)
) {
    /**
     * e.g. primary 5, secondary 2 gives 2; primary 1, secondary 3 gives 1; secondary -1 always
     * gives primary.
     */
    val active: State<Int>
        get() =
            if (secondaryIndex.value >= 0 && primaryIndex.value >= secondaryIndex.value) secondaryIndex else primaryIndex

    val primary: State<Int>
        get() = primaryIndex

    val secondary: State<Int>
        get() = secondaryIndex

    fun setPrimaryIndex(value: Int) {
        primaryIndex.value = value
    }

    fun toggleSecondaryIndex(value: Int) {
        // choosing the primary's own index clears the range to -1; any other value becomes the
        // secondary.
        secondaryIndex.value = if (primaryIndex.value == value) -1 else value
    }

    companion object {
        /**
         * stored as [primary, secondary]; restore reads positions 0 and 1, so the order must
         * match.
         */
        private val stateSaver: Saver<IntRangeState, ArrayList<Int>> = Saver(
            save = {
                arrayListOf(
                    it.primaryIndex.value,
                    it.secondaryIndex.value,
                )
            },
            restore = {
                IntRangeState(
                    mutableIntStateOf(it[0]),
                    mutableIntStateOf(it[1]),
                )
            },
        )

        fun saver(): Saver<IntRangeState, ArrayList<Int>> = stateSaver

        /**
         * starts with no range set.
         */
        fun create(initialIndex: Int): IntRangeState = IntRangeState(mutableIntStateOf(initialIndex))
    }
}
