/*
 * Holds one mutable value that different roles read in different ways: a map backing a JSON
 * object, a Completed screen for a boolean result, a reflective no-arg Constructor, or a delegated
 * property's backing value. Each method casts value to the type its role needs.
 */
package app.callbacks

import app.util.AppUtils
import app.util.Notifier
import com.calvofen.jesus.Completed
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap

class ValueHolder(
    var value: Any?
) : id.a_2,
    bg.c_2,
    ObjectConstructor<Any> {

    /**
     * Kind 4 selects a ConcurrentHashMap; any other kind, e.g. 0, selects the LinkedHashMap that
     * toJsonObject and putElement require.
     */
    constructor(kind: Int): this(if (kind != 4) LinkedHashMap<String, ng.h_2>() else ConcurrentHashMap<Any, Any>())

    constructor(): this(null)

    fun toJsonObject(): ng.x_2 {
        return ng.x_2(value as LinkedHashMap<String, ng.h_2>)
    }

    /**
     * Returns the element previously stored under key, or null if there was none.
     */
    fun putElement(key: String, element: ng.h_2): ng.h_2? {
        return (value as LinkedHashMap<String, ng.h_2>).put(key, element)
    }

    override fun c(granted: Boolean) {
        if (granted) {
            val target = this.value as Completed
            if (AppUtils.canProceed(target)) {
                target.generateImage(true)
            } else {
                Notifier.showFailure()
            }
        } else {
            Notifier.showFailure()
        }
    }

    override fun construct(): Any {
        val c = value as Constructor<*>
        try {
            return c.newInstance(*arrayOfNulls<Any>(0))
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke " + c + " with no args", e)
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            throw RuntimeException("Failed to invoke " + c + " with no args", targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun getValue(thisRef: Any?, property: fg.j_2<*>): Any? {
        val current = value
        // An unset property fails with its name, e.g. "Property title should be initialized before
        // get."
        if (current == null) {
            throw IllegalStateException("Property ${property.name} should be initialized before get.")
        }
        return current
    }

    override fun setValue(thisRef: Any?, property: fg.j_2<*>, value: Any) {
        this.value = value
    }
}
