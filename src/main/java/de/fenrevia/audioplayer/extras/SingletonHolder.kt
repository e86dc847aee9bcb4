/*
 * Creates one instance lazily from an argument, using double-checked locking: the volatile field
 * gives a lock-free fast path, only the first caller's argument builds the instance, and arguments
 * from later calls are ignored.
 */
package de.fenrevia.audioplayer.extras

open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
