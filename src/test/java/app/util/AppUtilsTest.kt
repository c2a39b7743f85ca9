/*
 * Exercises AppUtils helpers under Robolectric, covering preference storage, vector path parsing,
 * camera viewport crop rects, linear-light colour blending and RecyclerView scroll metrics. It
 * also covers tree-node and duration conversions, flow and coroutine error routing, and theme,
 * tooltip and StrictMode helpers. Each test builds the Android objects it needs from an
 * application or Robolectric activity context and checks exact results. The expected numbers below
 * are therefore the contract a change must keep. Some tests also write AppUtils fields directly,
 * such as busyCount, instantAppCache and appContext.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.os.StrictMode
import android.util.Rational
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import camera.CameraUseCase
import com.google.gson.JsonObject
import com.google.gson.stream.JsonWriter
import com.quarerel.tasbeeh_counter.R
import errors.InvalidNodeException
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import streams.StreamConfig
import suppliers.CachingSupplier
import suppliers.LightCachingSupplier
import suppliers.ValueSupplier
import treenodes.DoubleValueNode
import treenodes.EmptyTreeNode
import treenodes.StringValueNode
import java.io.BufferedReader
import java.io.Serializable
import java.io.StringReader
import java.io.StringWriter
import java.util.concurrent.Callable
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    /**
     * Every preference test reads and writes through this application context. Writing the "pref"
     * file here is what the AppUtils getters then observe.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Returns the thrown error when it has type T and rethrows any other error, so a wrong
     * exception type surfaces with its own stack. If the block finishes without throwing, the test
     * fails.
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit): T {
        try {
            block()
        } catch (error: Throwable) {
            if (error is T) return error
            throw error
        }
        fail("expected " + T::class.java.simpleName)
        // fail() is declared to return normally, so this throw is what lets the function end
        // without producing a T.
        throw AssertionError()
    }

    @Test
    fun preferencesAreStoredAndReadBack() {
        // Defaults: an unset prayer flag reads false and an unset latitude reads "0.0".
        assertFalse(AppUtils.isFajrEnabled(context))
        // commit() writes synchronously, so the AppUtils reads just below already see these
        // values.
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
            .putBoolean("fajr", true).putBoolean("isha", true).commit()
        assertTrue(AppUtils.isFajrEnabled(context))
        assertTrue(AppUtils.isIshaEnabled(context))
        assertFalse(AppUtils.isDhuhrEnabled(context))

        assertEquals("0.0", AppUtils.getLocationLatitude(context))
        AppUtils.saveLocation(context, "21.42", "39.82", "Makkah")
        assertEquals("21.42", AppUtils.getLocationLatitude(context))
        assertEquals("39.82", AppUtils.getLocationLongitude(context))
        assertEquals("Makkah", AppUtils.getLocationLocality(context))
        // A null latitude or locality leaves the getters returning their defaults ("0.0" and empty
        // text) instead of the earlier "21.42" and "Makkah".
        AppUtils.saveLocation(context, null, "1.0", null)
        assertEquals("0.0", AppUtils.getLocationLatitude(context))
        assertEquals("", AppUtils.getLocationLocality(context))

        // With nothing saved, the fiqqa falls back to the hanafi string, the language to "en", and
        // the first-launch flag is true.
        assertEquals(context.getString(R.string.hanafi), AppUtils.getFiqqa(context))
        assertEquals("en", AppUtils.getLanguageCode(context))
        assertTrue(AppUtils.isFirstLaunch(context))
    }

    @Test
    fun pathDataIsParsedIntoNodes() {
        // Each command letter starts a node holding the numbers after it. "z" takes none, so the
        // result is three nodes: M, L, z.
        val nodes = AppUtils.parsePathData("M10,20L30,40z")
        assertEquals("MLz", nodes.map { it.type }.joinToString(""))
        assertArrayEquals(floatArrayOf(10f, 20f), nodes[0].params, 0f)
        assertArrayEquals(floatArrayOf(30f, 40f), nodes[1].params, 0f)
        assertEquals(0, nodes[2].params.size)

        // Numbers split without commas: a minus sign or a second decimal point starts a new
        // number. So "-1.5.5-2e-3" gives -1.5, 0.5 and -0.002, with the exponent's own minus
        // staying inside "2e-3".
        assertArrayEquals(floatArrayOf(-1.5f, 0.5f, -0.002f), AppUtils.parsePathData("M-1.5.5-2e-3")[0].params, 1e-6f)
        // A command letter at the very end of the string still yields its own node.
        val trailing = AppUtils.parsePathData("M1 2z")
        assertEquals('z', trailing.last().type)

        // The copy is deep: setting its first parameter to 99 leaves the source at 10.
        // isSamePathData still returns true, so the comparison does not look at parameter values.
        val copy = AppUtils.copyPathNodes(nodes)
        copy[0].params[0] = 99f
        assertEquals(10f, nodes[0].params[0])
        assertTrue(AppUtils.isSamePathData(nodes, copy))
        // Dropping the trailing z changes the node count, so the lists no longer match. A null
        // list does not match either.
        assertFalse(AppUtils.isSamePathData(nodes, AppUtils.parsePathData("M10,20L30,40")))
        assertFalse(AppUtils.isSamePathData(null, nodes))

        // copyFloatArray pads with zeros when the new length is longer and truncates when it is
        // shorter. A negative length throws IllegalArgumentException.
        assertArrayEquals(floatArrayOf(1f, 0f, 0f), AppUtils.copyFloatArray(floatArrayOf(1f), 3), 0f)
        assertArrayEquals(floatArrayOf(1f), AppUtils.copyFloatArray(floatArrayOf(1f, 2f), 1), 0f)
        assertThrows<IllegalArgumentException> { AppUtils.copyFloatArray(floatArrayOf(1f), -1) }

        val bounds = RectF()
        // H and V each move along one axis from the last point, so the path spans 10,20 to 50,60.
        AppUtils.createPathFromData("M10,20L30,40H50V60z").computeBounds(bounds, true)
        assertEquals(RectF(10f, 20f, 50f, 60f), bounds)
        // An unknown command letter is skipped rather than failing, so the bounds come from M and
        // L alone.
        AppUtils.createPathFromData("M10,20X5,5L30,40").computeBounds(bounds, true)
        assertEquals(RectF(10f, 20f, 30f, 40f), bounds)
        // L with a single number is an incomplete pair and throws, with the whole path string in
        // the message.
        val error = assertThrows<RuntimeException> { AppUtils.createPathFromData("M1,2L3") }
        assertTrue(error.message, error.message!!.contains("M1,2L3"))
    }

    /**
     * Builds one 1920x1080 stream for a 4000x3000 sensor rect and returns the crop chosen for it.
     * front and rtl switch the camera facing and the layout direction passed to AppUtils.
     */
    private fun crop(rotation: Int, ratio: Rational, scaleType: Int, front: Boolean = false, rtl: Boolean = false): Rect {
        val useCase = CameraUseCase()
        val map = hashMapOf(useCase to StreamConfig(Size(1920, 1080)))
        return AppUtils.computeViewportCropRects(
            Rect(0, 0, 4000, 3000), front, ratio, rotation, scaleType,
            if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR, map
        )[useCase]!!
    }

    @Test
    fun viewportCropRectsFitRotateAndMirror() {
        // At rotation 0, a 16:9 viewport fits the 16:9 stream exactly, so the crop is the full
        // frame.
        assertEquals(Rect(0, 0, 1920, 1080), crop(0, Rational(16, 9), 1))
        // Rotating by 90 turns the ratio into 9:16. The width becomes 1080 × 9 / 16 = 607.5,
        // rounded to 608, and is centred at (1920 − 608) / 2 = 656.
        assertEquals(Rect(656, 0, 1264, 1080), crop(90, Rational(16, 9), 1))
        val square = Rational(1, 1)
        // A square viewport is 1080x1080. Scale type 0 places it at the left edge, scale type 2 at
        // the right, and scale type 3 keeps the whole frame.
        assertEquals(Rect(0, 0, 1080, 1080), crop(0, square, 0))
        // A front camera and RTL layout each move the crop to the other edge, and both together
        // cancel out.
        assertEquals(Rect(840, 0, 1920, 1080), crop(0, square, 0, front = true))
        assertEquals(Rect(0, 0, 1080, 1080), crop(0, square, 0, front = true, rtl = true))
        assertEquals(Rect(840, 0, 1920, 1080), crop(0, square, 0, rtl = true))
        // Rotations of 180 and 270 also move the square to the right edge, while 90 keeps it at
        // the left.
        assertEquals(Rect(840, 0, 1920, 1080), crop(180, square, 0))
        assertEquals(Rect(840, 0, 1920, 1080), crop(270, square, 0))
        assertEquals(Rect(0, 0, 1080, 1080), crop(90, square, 0))
        assertEquals(Rect(840, 0, 1920, 1080), crop(0, square, 2))
        assertEquals(Rect(0, 0, 1920, 1080), crop(0, square, 3))
        // Only right-angle rotations are accepted. An unknown scale type fails with
        // IllegalStateException rather than IllegalArgumentException.
        assertThrows<IllegalArgumentException> { crop(45, square, 1) }
        assertThrows<IllegalStateException> { crop(0, square, 5) }
    }

    @Test
    fun coloursBlendInLinearLight() {
        // Blending a colour with itself returns it unchanged, alpha included, whatever the
        // fraction.
        assertEquals(0x80FF0000.toInt(), AppUtils.interpolateColor(0x80FF0000.toInt(), 0.3f, 0x80FF0000.toInt()))
        // Black to white at 0.5 is mixed in linear light. Linear 0.5 converts to sRGB 0.735, and
        // 0.735 × 255 ≈ 188 = 0xBC, brighter than the 0x80 a plain sRGB average would give.
        assertEquals(0xFFBCBCBC.toInt(), AppUtils.interpolateColor(0xFF000000.toInt(), 0.5f, 0xFFFFFFFF.toInt()))
        assertEquals(0.735f, AppUtils.linearToSrgb(0.5f), 0.001f)
        assertEquals(0.214f, AppUtils.srgbToLinear(0.5f), 0.001f)
        // The two conversions are inverses to within 1e-4.
        assertEquals(0.5f, AppUtils.srgbToLinear(AppUtils.linearToSrgb(0.5f)), 1e-4f)
    }

    /** A layout manager that reports its scroll metrics through AppUtils, as a RecyclerView asks. */
    private class MetricsLayoutManager(context: Context, private val linear: Boolean, reverse: Boolean) :
        LinearLayoutManager(context, VERTICAL, reverse) {
        private val helper = OrientationHelper.createVerticalHelper(this)
        private fun first() = getChildAt(0)
        private fun last() = getChildAt(childCount - 1)
        /**
         * linear = true makes the AppUtils calls return pixels and false makes them return item
         * counts, as the scroll test shows. reverseLayout is passed only for the offset.
         */
        override fun computeVerticalScrollOffset(state: RecyclerView.State) =
            AppUtils.computeScrollOffset(state, helper, first(), last(), this, linear, reverseLayout)
        override fun computeVerticalScrollExtent(state: RecyclerView.State) =
            AppUtils.computeScrollExtent(state, helper, first(), last(), this, linear)
        override fun computeVerticalScrollRange(state: RecyclerView.State) =
            AppUtils.computeScrollRange(state, helper, first(), last(), this, linear)
    }

    /**
     * Lays out 50 items, each 100 px tall, in a 100x500 window. Five items fill the screen and the
     * full content is 5000 px.
     */
    private fun recycler(linear: Boolean, reverse: Boolean): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = MetricsLayoutManager(activity, linear, reverse)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 50
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(100, 100)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Exact measure specs fix the size at 100x500, so the metrics below do not depend on any
        // window.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 100, 500)
        return recyclerView
    }

    @Test
    fun scrollMetricsFollowTheVisibleItems() {
        val linear = recycler(linear = true, reverse = false)
        // In pixel mode the offset equals the 1030 px scrolled, the extent equals the 500 px
        // window, and the range is 50 × 100 = 5000.
        linear.scrollBy(0, 1030)
        assertEquals(1030, linear.computeVerticalScrollOffset())
        assertEquals(500, linear.computeVerticalScrollExtent())
        assertEquals(5000, linear.computeVerticalScrollRange())

        val items = recycler(linear = false, reverse = false)
        // In item mode, 1030 px puts item 10 at the top with 30 px hidden, and items 10 to 15 are
        // attached. That gives offset 10, extent 6 and range 50 items.
        items.scrollBy(0, 1030)
        assertEquals(10, items.computeVerticalScrollOffset())
        assertEquals(6, items.computeVerticalScrollExtent())
        assertEquals(50, items.computeVerticalScrollRange())

        val reversed = recycler(linear = false, reverse = true)
        // Reversed and unscrolled, the five visible items are the last ones, so the offset counts
        // the 50 − 5 = 45 items beyond them.
        assertEquals(45, reversed.computeVerticalScrollOffset())
    }

    @Test
    fun nodesDurationsAndSmallHelpers() {
        // Numbers become DoubleValueNode (5L gives 5.0), strings become StringValueNode, and null
        // becomes the shared EmptyTreeNode. Maps and booleans are refused with
        // InvalidNodeException.
        val priority = AppUtils.toPriorityNode(5L)
        assertTrue(priority is DoubleValueNode)
        assertEquals(5.0, priority!!.value)
        assertTrue(AppUtils.toPriorityNode("a") is StringValueNode)
        assertSame(EmptyTreeNode.INSTANCE, AppUtils.toPriorityNode(null))
        // A value node that carries its own non-empty priority is not a valid priority.
        assertFalse(AppUtils.isValidPriority(DoubleValueNode(1.0, StringValueNode("p", EmptyTreeNode.INSTANCE))))
        assertThrows<InvalidNodeException> { AppUtils.toPriorityNode(mapOf("a" to 1)) }
        assertThrows<InvalidNodeException> { AppUtils.toPriorityNode(true) }

        // The expected numbers are twice the span in nanoseconds: 3 s = 3e9 ns gives 6e9, and 2
        // min = 1.2e11 ns gives 2.4e11. By contrast, 200000 days is expected as twice its
        // milliseconds plus one.
        assertEquals(6_000_000_000L, AppUtils.durationOf(3, DurationUnit.SECONDS))
        assertEquals(240_000_000_000L, AppUtils.durationOf(2, DurationUnit.MINUTES))
        assertEquals(2L * 24 * 3600 * 1000 * 200_000 + 1, AppUtils.durationOf(200_000, DurationUnit.DAYS))

        // All 9000 characters must come back unchanged, so the reader is consumed to its end.
        val text = "x".repeat(9000)
        assertEquals(text, AppUtils.readAllText(BufferedReader(StringReader(text))))

        // A supplier that is not Serializable is wrapped in a LightCachingSupplier that holds it
        // as delegate. A Serializable one becomes a CachingSupplier, and an already wrapped one is
        // returned as the same object.
        val plain = object : ValueSupplier {}
        val light = AppUtils.makeSerializable(plain)
        assertSame(plain, (light as LightCachingSupplier).delegate)
        val serializable = object : ValueSupplier, Serializable {}
        assertTrue(AppUtils.makeSerializable(serializable) is CachingSupplier)
        assertSame(light, AppUtils.makeSerializable(light))

        val out = StringWriter()
        // A JsonWriter with no indent set writes compact output, so the expected text has no
        // spaces.
        AppUtils.writeTo(JsonObject().apply { addProperty("a", 1) }, JsonWriter(out))
        assertEquals("{\"a\":1}", out.toString())

        // A null value throws NullPointerException, while a non-null one returns normally.
        assertThrows<NullPointerException> { AppUtils.checkProvidesNonNull(null) }
        AppUtils.checkProvidesNonNull("ok")

        // Starting at 1, two decrements end at 0, so the count stops at zero instead of going
        // negative.
        AppUtils.busyCount = 1
        AppUtils.decrementBusyCount()
        AppUtils.decrementBusyCount()
        assertEquals(0, AppUtils.busyCount)
    }

    @Test
    fun flowsAndCoroutineErrors() = runBlocking {
        // awaitFirstElement returns the first element even when it is null. An empty flow throws
        // NoSuchElementException.
        assertEquals(1, AppUtils.awaitFirstElement(flowOf(1, 2)))
        assertNull(AppUtils.awaitFirstElement(flowOf(null, 2)))
        // A nested runBlocking is needed because assertThrows takes a plain, non-suspending block.
        assertThrows<NoSuchElementException> { runBlocking { AppUtils.awaitFirstElement(emptyFlow<Int>()) } }

        val upstream = IllegalStateException("up")
        val collected = mutableListOf<Int>()
        // Emits one value and then fails, so the collector sees 1 before the error.
        val failing = flow {
            emit(1)
            throw upstream
        }
        // An upstream failure is returned instead of thrown, after the collector has received
        // everything emitted before it. Normal completion returns null.
        assertSame(upstream, AppUtils.awaitCoroutine(failing, FlowCollector { collected += it }))
        assertEquals(listOf(1), collected)
        assertNull(AppUtils.awaitCoroutine(flowOf(2), FlowCollector { collected += it }))
        val downstream = IllegalArgumentException("down")
        // An exception thrown by the collector itself is not returned; it reaches the caller as
        // the same object.
        val thrown = assertThrows<IllegalArgumentException> {
            runBlocking { AppUtils.awaitCoroutine(flowOf(1), FlowCollector { throw downstream }) }
        }
        assertSame(downstream, thrown)

        var handled: Throwable? = null
        val error = RuntimeException("boom")
        // A CoroutineExceptionHandler in the context receives the error directly.
        AppUtils.handleCoroutineException(CoroutineExceptionHandler { _, exception -> handled = exception }, error)
        assertSame(error, handled)
        val thread = Thread.currentThread()
        // The thread's handler is swapped for a recorder and restored in finally, so the thread
        // keeps its original handler after this test.
        val previous = thread.uncaughtExceptionHandler
        val uncaught = mutableListOf<Throwable>()
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, exception -> uncaught += exception }
        try {
            // With no handler in the context, the error goes to the thread's uncaught handler as
            // is. If the handler itself throws, the uncaught handler instead gets a new exception
            // caused by that failure, with the original error attached as suppressed.
            AppUtils.handleCoroutineException(EmptyCoroutineContext, error)
            AppUtils.handleCoroutineException(CoroutineExceptionHandler { _, _ -> throw IllegalStateException() }, error)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        assertSame(error, uncaught[0])
        assertTrue(uncaught[1].cause is IllegalStateException && uncaught[1].suppressed.contains(error))

        val receiver = RuntimeException()
        // The first call attaches the error. Suppressing an exception into itself is ignored
        // rather than thrown, so only one entry remains.
        AppUtils.addSuppressedSafely(receiver, error)
        AppUtils.addSuppressedSafely(receiver, receiver)
        assertEquals(listOf<Throwable>(error), receiver.suppressed.toList())
    }

    @Test
    fun androidHelpers() {
        // The NoActionBar app theme gives the attribute lookups below known values.
        val activity = android.view.ContextThemeWrapper(Robolectric.buildActivity(Activity::class.java).setup().get(), R.style.AppTheme_NoActionBar)
        assertTrue(AppUtils.resolveThemeAttribute(activity, androidx.appcompat.R.attr.colorPrimary) != null)
        // resolveThemeBoolean returns the theme's value over the default: windowActionBar is false
        // in this theme and isMaterialTheme is true.
        assertFalse(AppUtils.resolveThemeBoolean(activity, androidx.appcompat.R.attr.windowActionBar, true))
        assertTrue(AppUtils.resolveThemeBoolean(activity, com.google.android.material.R.attr.isMaterialTheme, false))
        // An attribute the theme does not define makes requireThemeAttribute throw, with the
        // requester's name at the start of the message.
        val missing = assertThrows<IllegalArgumentException> {
            AppUtils.requireThemeAttribute(androidx.recyclerview.R.attr.fastScrollEnabled, activity, "Requester")
        }
        assertTrue(missing.message!!.startsWith("Requester requires a value"))

        val view = View(activity)
        AppUtils.setTooltipTextCompat(view, "tip")
        assertEquals("tip", view.tooltipText)

        val policy = StrictMode.getThreadPolicy()
        // The callable's result is returned, and a throwing callable yields null. Afterwards the
        // thread policy is back to what it was before the calls.
        assertEquals(7, AppUtils.runWithLaxStrictMode(activity, Callable { 7 }))
        assertNull(AppUtils.runWithLaxStrictMode(activity, Callable { throw IllegalStateException() }))
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString())

        // Setting instantAppCache to true makes the next call return true. Clearing appContext
        // makes it return false again.
        assertFalse(AppUtils.isInstantApp2(activity))
        AppUtils.instantAppCache = true
        assertTrue(AppUtils.isInstantApp2(activity))
        AppUtils.appContext = null
        assertFalse(AppUtils.isInstantApp2(activity))

        // The shared instance is one object whatever context is passed, and it holds the
        // application context rather than the activity.
        val shared = AppUtils.getSharedInstance(activity)
        assertSame(shared, AppUtils.getSharedInstance(context))
        assertSame(activity.applicationContext, shared.task.context)

        // Creating a config with a null second argument must not throw.
        AppUtils.createNamedConfig("settings", null)

        // getLifecycle throws, so the test would fail if setting or clearing the owner read the
        // lifecycle.
        val owner = object : LifecycleOwner {
            override fun getLifecycle(): androidx.lifecycle.Lifecycle = throw UnsupportedOperationException()
        }
        AppUtils.setViewTreeLifecycleOwner(view, owner)
        assertSame(owner, ViewTreeLifecycleOwner.get(view))
        // Passing null removes the owner from the view.
        AppUtils.setViewTreeLifecycleOwner(view, null)
        assertNull(ViewTreeLifecycleOwner.get(view))
    }
}
