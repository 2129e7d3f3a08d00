/*
 * Tracks the display state of every pager position and updates it one page step at a time. The
 * constructor sets the starting pattern, and moveForward and moveBackward each move the selection
 * by one. Once the selection reaches the edge of the visible window, each further step shrinks and
 * hides the positions at the trailing edge. It also adds one slot width to a running scroll offset
 * and reports it to the listener.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

// State ids: 4 selected, 3 default, 2 smaller, 1 smallest, 0 invisible
class IndicatorState(
    count: Int,
    private val indicatorSize: Int,
    private val spacing: Int,
    private val stateSizes: Map<Int, Int>,
    private val listener: OnShiftListener? = null,
    private val maxVisible: Int
) {
    val states: IntArray = IntArray(count)
    var selectedIndex = DEFAULT_INDEX
    private var edgeCount: Int = 0
    private var cumulativeOffset: Int = 0

    init {
        if (count > 0) {
            this.states[DEFAULT_INDEX] = 4
        }
        // Example with count 10 and maxVisible 6: index 0 is 4, indices 1 to 3 are 3, index 4 is
        // 2, index 5 is 1, and indices 6 to 9 are 0.
        if (count <= maxVisible) {
            for (i in 1 until count) {
                states[i] = 3
            }
        } else {
            for (i in 1..(maxVisible - 3)) {
                states[i] = 3
            }
            states[maxVisible - 2] = 2
            states[maxVisible - 1] = 1

            for (i in maxVisible until count) {
                states[i] = 0
            }
        }
    }

    interface OnShiftListener {
        fun onShift(offset: Int, animate: Boolean)
    }

    fun getVisibleRange(): Pair<Int, Int> {
        // The window spans 8 positions on each side of the selection, clamped to 0 and to the
        // size; the end is exclusive.
        var min = maxOf(0, selectedIndex - 8)
        var max = minOf(states.size, selectedIndex + 8)
        return Pair(min, max)
    }

    fun moveForward(animate: Boolean, keepPrevious: Boolean) {
        if (selectedIndex >= states.size - 1) {
            return
        }

        selectedIndex++
        val lastEdgeCount = edgeCount
        // edgeCount climbs to maxVisible - 2 and then stops; the exceptions let it grow on the
        // last page or when everything fits.
        if (edgeCount < maxVisible - 2 || selectedIndex == states.size - 1 || states.size <= maxVisible) {
            edgeCount++
        }
        // A shift happens only when edgeCount was already at its cap and did not change. Because
        // reaching the last index always increments edgeCount, no shift happens there, so
        // selectedIndex + 1 below stays in range.
        val hasShifted = edgeCount == maxVisible - 2 && lastEdgeCount == edgeCount
        // current selected
        states[selectedIndex] = 4
        // remove selected effect on current previous
        if (!keepPrevious) {
            states[selectedIndex - 1] = 3
        }
        if (hasShifted) {
            // smallest
            states[selectedIndex - (maxVisible - 2)] = 1
            // smaller
            states[selectedIndex - (maxVisible - 3)] = 2

            // shrink previous index and hide the ones before it
            val previousIndex = selectedIndex - (maxVisible - 1)
            if (previousIndex >= 0) {
                states[previousIndex] = 1
                // Walks left from just before the new smallest slot, zeroing positions until it
                // meets one that is already 0.
                for (i in selectedIndex - maxVisible downTo 0) {
                    if (states[i] != 0) states[i] =
                        0
                    else break
                }
            }
            // add smallest effect to next of selected
            states[selectedIndex + 1] = 1
        }
        // Example with maxVisible 6 and count 10: steps 1 to 4 raise edgeCount to 4. Step 5
        // shifts, setting indices 0 and 1 to 1, index 2 to 2 and index 6 to 1, and adds
        // indicatorSize + spacing to the offset.
        if (hasShifted) {
            cumulativeOffset += indicatorSize + spacing
            listener?.onShift(cumulativeOffset, animate)
        }
    }

    fun moveBackward(animate: Boolean) {
        if (selectedIndex == DEFAULT_INDEX) {
            return
        }
        selectedIndex--
        val lastEdgeCount = edgeCount
        // Mirrors moveForward: edgeCount falls to 1 and holds there, so later backward steps shift
        // the window left.
        if (edgeCount > 1 || selectedIndex == 0 || states.size <= maxVisible) {
            edgeCount--
        }
        // move
        states[selectedIndex] = 4
        // remove selection from previous
        states[selectedIndex + 1] = 3
        val hasShifted = edgeCount == 1 && lastEdgeCount == edgeCount
        if (hasShifted) {
            val lastVisibleIndex = selectedIndex + maxVisible
            // add smaller and smallest effect to the right side
            // smallest
            states[lastVisibleIndex - 2] = 1
            // smaller
            states[lastVisibleIndex - 3] = 2
            // last element
            if (lastEdgeCount == edgeCount) {
                // shrink last element and hide the ones after it
                if (lastVisibleIndex - 1 < states.size) {
                    states[lastVisibleIndex - 1] = 1
                    for (i in lastVisibleIndex until states.size) {
                        if (states[i] != 0) states[i] =
                            0
                        else break
                    }
                }
            }
            // smallest effect to previous of selected
            states[selectedIndex - 1] = 1
        }
        if (hasShifted) {
            // Subtracts one slot width, so the offset returns to 0 after as many backward shifts
            // as forward ones.
            cumulativeOffset -= (indicatorSize + spacing)
            listener?.onShift(cumulativeOffset, animate)
        }
    }

    fun getStateSize(state: Int): Int = stateSizes[state] ?: 0

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
