/*
 * A fixed-capacity last-in, first-out pool of objects behind the androidx Pool interface. release
 * writes an instance into items at index count and then increments count. acquire decrements
 * count, returns that slot and clears it, so the pool no longer references the object. When mode
 * is not 0, release first scans all slots and throws IllegalStateException if the very same
 * instance is already pooled.
 */
package app.pool

import androidx.core.util.Pools.Pool

/**
 * Creates an [ObjectPool].
 *
 * @param maxPoolSize The maximum size of the pool.
 * @param mode 0 accepts any instance; any other value rejects an instance that is already in the pool.
 */
class ObjectPool(maxPoolSize: Int, val mode: Int) : Pool<Any> {
    val items: Array<Any?>
    var count=0

    init {
        if (mode!=1){
            // Either branch throws IllegalArgumentException when maxPoolSize is zero or less.
            require(maxPoolSize > 0) { "The max pool size must be > 0" }
            items = arrayOfNulls<Any>(maxPoolSize)
        }else{
            require(maxPoolSize > 0) { "The max pool size must be > 0".toString() }
            items = arrayOfNulls(maxPoolSize)
        }

    }



    override fun release(instance: Any): Boolean {
        return when (mode) {
            0 -> {
                var poolItemAdded = false
                // A full pool returns false and keeps no reference to instance.
                if (count < items.size) {
                    items[count] = instance
                    count++
                    poolItemAdded = true
                }
                poolItemAdded
            }

            else -> {
                // Uses ===, so an equal but distinct object is still accepted.
                check(!items.any { it === instance }) { "Already in the pool!".toString() }
                var poolItemAdded = false
                if (count < items.size) {
                    items[count] = instance
                    count++
                    poolItemAdded = true
                }
                poolItemAdded
            }
        }
    }

    override fun acquire(): Any? {
        return when (mode){
            0 ->{
                // Get last item from pool
                var foundItem: Any? = null
                if (count > 0) {
                    count--
                    foundItem = items[count]
                    items[count] = null
                }
                foundItem
            }
            else ->{
                var foundItem:Any? = null
                if (count > 0) {
                    count--
                    foundItem = items[count] as Any
                    items[count] = null
                }
                foundItem
            }
        }
    }
}
