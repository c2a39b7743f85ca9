// Stands for kotlinx-coroutines' internal flow collectors under the names the code uses.
package flows

import flowabort.AbortCollection
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Keeps the first value in [result], then aborts the collection as its owner. */
class FirstValueCollector(private val result: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        result.element = value
        throw AbortCollection(this)
    }
}

/** Passes each value on; a failure thrown by [downstream] is recorded in [error] before it goes on. */
class ErrorRecordingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val error: Ref.ObjectRef<Throwable?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            error.element = e
            throw e
        }
    }
}
