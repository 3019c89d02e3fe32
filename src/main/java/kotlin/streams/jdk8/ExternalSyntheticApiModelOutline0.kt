/*
 * Static wrappers forwarding to ClassValue.get and CardView's setElevation for Java callers.
 */
package kotlin.streams.jdk8

import androidx.cardview.widget.CardView

object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun getCachedCtor(cache: ClassValue<*>, c: Class<*>): Any? {
        // ClassValue computes c's value once, then returns that cached value.
        return cache.get(c)
    }
    
    @JvmStatic
    fun setCardElevation(view: CardView, f: Float): Unit {
        view.`setElevation`(f)
    }
}
