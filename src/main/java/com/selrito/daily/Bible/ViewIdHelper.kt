/*
 * lookup relies on HashSet.add returning false for an element already present. The first call for
 * an id gives false and every later call gives true, and the set only grows.
 */
package com.selrito.daily.Bible

/**
 * One shared record of the view ids the screens look up. TestamentsBible looks up its own id each
 * time one is created.
 */
class ViewIdHelper private constructor() {
    private val seenIds = HashSet<Int>()

    /** Records viewId and tells whether it had been looked up before. */
    fun lookup(viewId: Int): Boolean = !seenIds.add(viewId)

    companion object {
        private val instance = ViewIdHelper()

        fun getInstance(): ViewIdHelper = instance
    }
}
