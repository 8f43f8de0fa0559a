/*
 * Function object whose kind selects the result: kind 0 returns null, and any other kind casts
 * value to DataEntry and returns its data.
 */
package app.activity

import data.DataEntry
import foundation.course.activity.MainActivity

class FunctionDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> { val bool = value as Boolean?; val activity = MainActivity.instance;  return null }
            else -> { val entry = value as DataEntry ;  return entry.getData() }
        }
    }
}
