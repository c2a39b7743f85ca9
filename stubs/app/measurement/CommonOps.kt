// Stands for small shared library operations the code calls under one name: a coroutine scope over a
// context, the sum of two contexts, a realtime-database node for a plain value, and a duration unit
// conversion.
package app.measurement

import errors.InvalidNodeException
import kotlinx.coroutines.CoroutineScope
import treenodes.BooleanValueNode
import treenodes.ChildrenNode
import treenodes.DeferredValueNode
import treenodes.DoubleValueNode
import treenodes.EmptyTreeNode
import treenodes.LongValueNode
import treenodes.StringValueNode
import treenodes.TreeNode
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object CommonOps {
    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun combineContext(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second

    @JvmStatic
    fun nodeFromValue(value: Any?): TreeNode = when (value) {
        null -> EmptyTreeNode.INSTANCE
        is String -> StringValueNode(value, EmptyTreeNode.INSTANCE)
        is Long -> LongValueNode(value, EmptyTreeNode.INSTANCE)
        is Int, is Short, is Byte -> LongValueNode((value as Number).toLong(), EmptyTreeNode.INSTANCE)
        is Double, is Float -> DoubleValueNode((value as Number).toDouble(), EmptyTreeNode.INSTANCE)
        is Boolean -> BooleanValueNode(value, EmptyTreeNode.INSTANCE)
        is Map<*, *> -> if (value.containsKey(".sv")) DeferredValueNode(value, EmptyTreeNode.INSTANCE)
        else ChildrenNode(value.entries.associate { (k, v) -> k.toString() to nodeFromValue(v) }, EmptyTreeNode.INSTANCE)
        else -> throw InvalidNodeException("Failed to parse node with class " + value.javaClass)
    }

    @JvmStatic
    fun convertDuration(value: Long, from: DurationUnit, to: DurationUnit): Long = to.toTimeUnit().convert(value, from.toTimeUnit())
}
