/*
 * Holds static helpers used across the app: SharedPreferences readers and writers for prayer,
 * location and counter settings, theme attribute lookup, camera viewport crop geometry,
 * RecyclerView scrollbar estimates, path data parsing, sRGB color blending, and coroutine flow and
 * exception helpers. Every helper sits in the companion object and nearly all are @JvmStatic, so
 * Java callers reach them without an instance. The shared mutable state is a busy counter, an
 * instant-app answer cached against the application context, and lazily built singletons held in
 * volatile fields. Path parsing runs parsePathData, which splits commands with nextStart and reads
 * numbers with getFloats; createPathFromData then turns those nodes into a Path.
 */
package app.util

import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.StrictMode
import android.text.TextUtils
import android.util.Rational
import android.util.TypedValue
import android.view.View
import android.view.View.LAYOUT_DIRECTION_RTL
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.core.util.Preconditions
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.State
import app.ads.util.AdLog
import app.measurement.CommonOps
import camera.CameraUseCase
import com.quarerel.tasbeeh_counter.R
import com.quarerel.tasbeeh_counter.Tasbeeh.Tasbeeh
import com.quarerel.tasbeeh_counter.calvirio.activity.CalviRio
import com.google.android.gms.internal.ads.CrashReporter
import com.google.android.gms.internal.ads.MathHelper
import errorhandling.UncaughtExceptions
import errors.InvalidNodeException
import flowabort.AbortCollection
import flowabort.FlowSentinels
import flows.ErrorRecordingCollector
import flows.FirstValueCollector
import hooks.Hook
import com.google.gson.JsonElement
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonWriter
import pathdata.FloatScanResult
import pathdata.PathNode
import platform.VersionChecks
import prefstore.PrefStoreDelegate
import prefstore.StoreMigrations
import provider.ProviderHelper
import provider.SingletonProvider
import reflection.SuppressedAccess
import runtime.RuntimeVersion
import storage.CorruptionHandler
import streams.StreamConfig
import suppliers.CachingSupplier
import suppliers.LightCachingSupplier
import suppliers.ValueSupplier
import tasks.ContextTask
import text.Strings
import tooltip.TooltipHandler
import treenodes.DeferredValueNode
import treenodes.DoubleValueNode
import treenodes.EmptyTreeNode
import treenodes.LongValueNode
import treenodes.StringValueNode
import treenodes.TreeNode
import java.io.BufferedReader
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.util.NoSuchElementException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements Hook with start and stop that do nothing; being abstract it cannot be instantiated
 * directly, and the working code lives in the companion.
 */
abstract class AppUtils : Hook {

    companion object {

        /**
         * Shared counter that decrementBusyCount lowers but never takes below zero.
         */
        @JvmField
        var busyCount: Int = 0

        @JvmStatic
        fun decrementBusyCount() {
            // The guard makes extra decrements after the count reaches 0 do nothing, so the value
            // cannot go negative.
            if (busyCount > 0) {
                busyCount--
            }
        }

        /**
         * Reads the "asr" flag from the private "pref" file, where an unset key reads as false;
         * the five prayer toggles below use the same file and default.
         */
        @JvmStatic
        fun getAsrEnabled(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("asr", false)
        }
        @JvmField
        @Volatile
        var sharedHelper: ProviderHelper? = null

        /**
         * Application context that the cached instant-app answer belongs to; a call with a
         * different application context forces a fresh check.
         */
        @JvmField
        var appContext: Context? = null
        /**
         * Cached result of isInstantApp2; null means it has not been computed for the current
         * appContext.
         */
        @JvmField
        var instantAppCache: Boolean? = null

        /**
         * Synchronized so that checking and filling the two cache fields happens as one step
         * across threads. On API 26 and up it asks the PackageManager; before that, the answer is
         * true if the instant-apps runtime class loads from the caller's class loader and false on
         * ClassNotFoundException.
         */
        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            if (appContext != null && applicationContext === appContext && instantAppCache != null) {
                return instantAppCache!!
            }
            // Cleared first so that, if the lookup below throws, no stale answer remains and
            // appContext is left unchanged, and the next call checks again.
            instantAppCache = null
            if (VersionChecks.isAtLeastO()) {
                instantAppCache = applicationContext.packageManager.isInstantApp
            } else {
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    instantAppCache = true
                } catch (e: ClassNotFoundException) {
                    instantAppCache = false
                }
            }
            appContext = applicationContext
            return instantAppCache!!
        }

        @JvmField
        @Volatile
        var sharedInstance: SingletonProvider? = null

        /**
         * Double-checked lazy creation: the volatile read skips the lock once the instance exists,
         * and the second read inside the lock on SingletonProvider's class stops two threads from
         * each building one. Only the application context is passed on, so the singleton does not
         * keep an Activity alive.
         */
        @JvmStatic
        fun getSharedInstance(context: Context): SingletonProvider {
            val applicationContext = context.applicationContext
            return sharedInstance ?: synchronized(SingletonProvider::class.java) {
                sharedInstance ?: SingletonProvider(0, ContextTask(applicationContext, 2)).also { sharedInstance = it }
            }
        }

        /**
         * Gives the context's CoroutineExceptionHandler the first chance, and sends the exception
         * to UncaughtExceptions.handle when none is installed. If the handler itself throws
         * something other than the original, that failure is wrapped in a RuntimeException, the
         * original is added as suppressed, and the wrapper is what reaches UncaughtExceptions.
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var exception = exception
            try {
                context[CoroutineExceptionHandler]?.let {
                    it.handleException(context, exception)
                    // This return leaves the whole method from inside let, so a handler that
                    // completes normally skips the fallback below.
                    return
                }
            } catch (t: Throwable) {
                // A handler that rethrows the very same exception passes it on unchanged rather
                // than wrapped.
                if (exception !== t) {
                    RuntimeException("Exception while trying to handle coroutine exception", t).run {
                        addSuppressedSafely(this, exception)
                        exception = this
                    }
                }
                UncaughtExceptions.handle(context, exception)
                return
            }
            UncaughtExceptions.handle(context, exception)
        }

        @JvmStatic
        fun isMaghribEnabled(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("maghrib", false)
        }

        @JvmStatic
        fun isIshaEnabled(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("isha", false)
        }

        @JvmStatic
        fun isFajrEnabled(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("fajr", false)
        }

        @JvmStatic
        fun isSunriseEnabled(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("sunrise", false)
        }

        @JvmStatic
        fun isDhuhrEnabled(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("dhuhr", false)
        }

        /**
         * Each call gets its own scope on the shared scheduler with a new SupervisorJob.
         */
        @JvmStatic
        fun createNamedConfig(name: String, config: CorruptionHandler?): PrefStoreDelegate {
                // SupervisorJob(null) has no parent, so a caller's job cannot cancel the store's
                // scope, and one failing child does not cancel its siblings; Dispatchers.IO keeps
                // the work off the main thread.
                return PrefStoreDelegate(
                    name,
                    config,
                    StoreMigrations.NONE,
                    CommonOps.scopeOf(
                        CommonOps.combineContext(
                            Dispatchers.IO,
                            SupervisorJob(null)
                        )
                    )
                )
            }

        /**
         * Resolves with resolveRefs set to true, so an attribute that points at another resource
         * comes back as the final value; returns null when the theme does not define the
         * attribute.
         */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, @AttrRes attributeResId: Int): TypedValue? {
            val resolvedAttribute = TypedValue()
            val resolved = context.theme.resolveAttribute(attributeResId, resolvedAttribute, true)
            return if (resolved) resolvedAttribute else null
        }

        @JvmStatic
        fun resolveThemeBoolean(
            context: Context,
            @AttrRes attributeResId: Int,
            defaultValue: Boolean,
        ): Boolean {
            val tv = resolveThemeAttribute(context, attributeResId)
            var resolved = defaultValue
            // Only a real boolean attribute is used; a missing attribute or one of another type
            // yields defaultValue. Any nonzero data counts as true.
            if (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN) {
                resolved = tv.data != 0
            }
            return resolved
        }

        @JvmStatic
        fun requireThemeAttribute(
            @AttrRes attributeResId: Int,
            context: Context,
            requester: String?,
        ): TypedValue {
            // Unlike resolveThemeAttribute, a missing attribute is an error here: the message
            // names the requester and the attribute's resource name.
            val resolvedAttribute = resolveThemeAttribute(context, attributeResId)
            if (resolvedAttribute == null) {
                throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app"
                                 + " theme. You can either set the attribute in your theme or update "
                                 + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        requester, context.resources.getResourceName(attributeResId)
                    )
                )
            }
            return resolvedAttribute
        }

        /**
         * For each camera use case, finds the crop rectangle in that use case's own output pixels
         * that matches one shared viewport. Each output size is center-fitted into the sensor
         * rect, the viewport ratio is fitted into the area every output shares, aligned and
         * mirrored, then mapped back through each output's inverse transform. Example: sensor
         * 4000x3000, one output 1920x1080, ratio 1/1, orientation 0, scale type 1, not mirrored:
         * the output fits as (0,375,4000,2625), the square as (875,375,3125,2625), and the crop
         * comes back as Rect(420,0,1500,1080).
         */
        @JvmStatic
        fun computeViewportCropRects(
            sensorRect: Rect,
            isFrontCamera: Boolean,
            tureRotatedSize: Rational?,
            sensorRelativeOrientation: Int,
            viewPortScaleType: Int,
            layoutDirection: Int,
            effectSizeMap: HashMap<CameraUseCase, StreamConfig>,
        ): HashMap<CameraUseCase, Rect> {
            var trueRotatedSize: Rational?
            Preconditions.checkArgument(
                sensorRect.width() > 0 && sensorRect.height() > 0,
                "Cannot compute viewport crop rects zero sized sensor rect."
            )

            // Keeps each use case's output-to-sensor matrix so that the final crop can be mapped
            // back into that output's coordinates.
            val effectRectMap = HashMap<CameraUseCase, Matrix>()
            // Starts as the whole sensor rect and is narrowed by each fitted output, ending as the
            // region that every output covers.
            var scaledEffectRect = RectF(
                sensorRect
            )

            for ((key, value) in effectSizeMap) {
                val transform = Matrix()
                val effectRect = RectF(
                    0f,
                    0f,
                    value.size.width.toFloat(),
                    value.size.height.toFloat()
                )
                transform.setRectToRect(effectRect, RectF(sensorRect), Matrix.ScaleToFit.CENTER)
                effectRectMap[key] = transform

                val transformedRect = RectF()
                transform.mapRect(transformedRect, effectRect)
                // Intersecting in place means that a 4:3 output and a 16:9 output on a 4:3 sensor
                // leave only the 16:9 band.
                scaledEffectRect.intersect(transformedRect)
            }

            // For 90 and 270 the ratio is inverted, so a 4/3 request becomes 3/4 in sensor
            // orientation; the other orientations take it as given through the non-null assertion.
            trueRotatedSize = if ((sensorRelativeOrientation == 90) || (sensorRelativeOrientation == 270)) {
                tureRotatedSize?.let { Rational(it.getDenominator(), it.getNumerator()) }
            } else {
                Rational(tureRotatedSize!!.getNumerator(), tureRotatedSize.getDenominator())
            }

            // Scale type 3 skips fitting and mirroring and leaves the crop as the whole common
            // area; 0, 1 and 2 choose START, CENTER or END alignment, and getMatrixScaleTranform
            // throws for any other value.
            if (viewPortScaleType != 3) {

                val propotionForScaledSize = Matrix()
                propotionForScaledSize.setRectToRect(
                    RectF(
                        0f,
                        0f,
                        trueRotatedSize!!.getNumerator().toFloat(),
                        trueRotatedSize.getDenominator().toFloat()
                    ),
                    RectF(scaledEffectRect),
                    getMatrixScaleTranform(viewPortScaleType)
                )

                // Receives the ratio rect as fitted into the common area with the chosen
                // alignment, which is the viewport before any mirroring.
                val sizeFromScaled =
                    RectF()

                propotionForScaledSize.mapRect(
                    sizeFromScaled,
                    RectF(
                        0f,
                        0f,
                        trueRotatedSize.getNumerator().toFloat(),
                        trueRotatedSize.getDenominator().toFloat()
                    )
                )

                val isLayoutRtl = (layoutDirection == LAYOUT_DIRECTION_RTL)
                // Mirroring applies when exactly one of "front camera" and "right-to-left layout"
                // holds; when both hold they cancel.
                val applyInvert = isFrontCamera xor isLayoutRtl

                // The branches pair each orientation with the mirror flag so that the alignment
                // edge lands on the correct side of the sensor image. Orientation 0 unmirrored
                // keeps the fitted rect, while orientation 0 mirrored takes the horizontal flip.
                // All eight combinations of 0, 90, 180 or 270 with the flag are covered, and any
                // other orientation reaches the final throw.
                if (((sensorRelativeOrientation == 0) && !applyInvert) || ((sensorRelativeOrientation == 90) && applyInvert)) {
                    scaledEffectRect = sizeFromScaled
                }
                else if (((sensorRelativeOrientation == 0) && applyInvert) || ((sensorRelativeOrientation == 270) && !applyInvert)) {

                    // Mirror horizontally around the center of the cropped area.
                    val centerX = scaledEffectRect.centerX()
                    // Reflects x about the area's center: with the common area centered at x=2000,
                    // a START-aligned rect spanning 0..2250 becomes 1750..4000.
                    scaledEffectRect = RectF(
                        (centerX + centerX) - sizeFromScaled.right,
                        sizeFromScaled.top,
                        (centerX + centerX) - sizeFromScaled.left,
                        sizeFromScaled.bottom
                    )
                }
                else if ((sensorRelativeOrientation == 90 && !applyInvert) || (sensorRelativeOrientation == 180 && applyInvert))
                {

                    // Mirror vertically around the center of the cropped area.
                    val centerY = scaledEffectRect.centerY()
                    scaledEffectRect = RectF(
                        sizeFromScaled.left,
                        (centerY + centerY) - sizeFromScaled.bottom,
                        sizeFromScaled.right,
                        (centerY + centerY) - sizeFromScaled.top
                    )
                }
                else if ((sensorRelativeOrientation == 180 && !applyInvert) || (sensorRelativeOrientation == 270 && applyInvert))
                {

                    // Mirror both vertically and horizontally.
                    val centerY = scaledEffectRect.centerY()
                    // Flips vertically first and then reflects that result horizontally, which
                    // together make a half-turn about the area's center.
                    val flippedRect = RectF(
                        sizeFromScaled.left,
                        (centerY + centerY) - sizeFromScaled.bottom,
                        sizeFromScaled.right,
                        (centerY + centerY) - sizeFromScaled.top
                    )
                    val centerX = scaledEffectRect.centerX()
                    scaledEffectRect = RectF(
                        (centerX + centerX) - flippedRect.right,
                        flippedRect.top,
                        (centerX + centerX) - flippedRect.left,
                        flippedRect.bottom
                    )
                }
                else
                {
                    throw IllegalArgumentException("Invalid argument: mirrored $applyInvert rotation $sensorRelativeOrientation")
                }
            }

            // The inverted matrix and the float rect are reused for every entry, but round writes
            // each result into its own new Rect, so no two map entries share an object.
            val rectMApping = HashMap<CameraUseCase, Rect>()
            val effectCropNotScaled    = RectF()
            val matrixForEFfectInverted = Matrix()

            for ((effectSize, transform) in effectRectMap) {
                // Inverting the output-to-sensor matrix takes the sensor-space crop back into the
                // output's pixel grid, and round picks the nearest integer edges.
                transform.invert(matrixForEFfectInverted)
                matrixForEFfectInverted.mapRect(effectCropNotScaled, scaledEffectRect)
                val mappedRect = Rect()
                effectCropNotScaled.round(mappedRect)
                rectMApping[effectSize] = mappedRect
            }

            return rectMApping
        }

        /**
         * Maps 0, 1 and 2 to Matrix.ScaleToFit START, CENTER and END; it rejects any other value.
         */
        private fun getMatrixScaleTranform(viewPortScaleType: Int):Matrix.ScaleToFit{

        return when (viewPortScaleType) {
            0 -> {
                Matrix.ScaleToFit.START
            }
            1 -> {
                Matrix.ScaleToFit.CENTER
            }
            2 -> {
                Matrix.ScaleToFit.END
            }
            else ->{
                throw IllegalStateException("Unexpected scale type: $viewPortScaleType")
            }
        }

        }

        /**
         * Compares structure only: the same node count and, at each index, the same command type
         * and parameter count; parameter values are not compared. A null on either side, including
         * both null, gives false.
         */
        @JvmStatic
        fun isSamePathData(nodes: Array<PathNode>?, otherNodes: Array<PathNode>?): Boolean {
            if (nodes == null || otherNodes == null) {
                return false
            }
            if (nodes.size != otherNodes.size) {
                return false
            }
            for (i in nodes.indices) {
                if (nodes[i].type != otherNodes[i].type || nodes[i].params.size != otherNodes[i].params.size) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun setViewTreeLifecycleOwner(@NonNull view: View, @Nullable owner: LifecycleOwner?) {
            // Stores the owner as a view tag under R.id.view_tree_lifecycle_owner; passing null
            // clears it.
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        /**
         * Estimates the scrollbar position. Without the ifLinearLayout flag it returns the number
         * of items before the first visible one. With the flag it multiplies that count by the
         * average visible item size and adds how far the first view has scrolled past the start
         * padding. Example: positions 10 to 14 spread over 500 px give 100 px per item, and a
         * first view starting at -30 with zero padding yields 10*100+30 = 1030. With
         * reverseLayout, 50 items and a last position of 14, 35 items count as before.
         */
        @JvmStatic
        fun computeScrollOffset(
            adapter: State,
            round: OrientationHelper,
            firstVisibleView: View?,
            lastVisibleView: View?,
            cn: LayoutManager,
            ifLinearLayout: Boolean,
            reverseLayout: Boolean,
        ): Int {
            // An empty layout, an empty adapter or a missing boundary view gives 0 rather than an
            // estimate.
            if (cn.childCount == 0 || adapter.itemCount == 0 ||
                firstVisibleView == null || lastVisibleView == null
            ) {
                return 0
            }
            val firstVisibleChildPosition = cn.getPosition(firstVisibleView)
            val lastVisibleChildPosition = cn.getPosition(lastVisibleView)
            // min and max make the count the same whether the two views come in layout order or in
            // adapter order.
            val minPosition = Math.min(firstVisibleChildPosition, lastVisibleChildPosition)
            val maxPosition = Math.max(firstVisibleChildPosition, lastVisibleChildPosition)
            val itemsBefore =
                if (reverseLayout) Math.max(
                    0,
                    adapter.itemCount - maxPosition - 1
                ) else Math.max(0, minPosition)
            if (!ifLinearLayout) {
                return itemsBefore
            }
            // abs keeps the span positive even when the end lies before the start, as in reversed
            // layouts.
            val laidOutArea = Math.abs(round.getDecoratedEnd(lastVisibleView) - round.getDecoratedStart(firstVisibleView))
            val itemRange = Math.abs(
                cn.getPosition(firstVisibleView)
                        - cn.getPosition(lastVisibleView)
            ) + 1
            val avgSizePerRow = laidOutArea.toFloat() / itemRange
            val laidOutsetCorrection = round.startAfterPadding - round.getDecoratedStart(firstVisibleView)
            return Math.round(itemsBefore * avgSizePerRow + laidOutsetCorrection)
        }

        /**
         * Scrollbar thumb size: without the flag, the count of visible items; with it, the pixel
         * span from the first view's start to the last view's end, capped at totalSpace so that
         * views extending past the edges cannot make it larger than the viewport.
         */
        @JvmStatic
        fun computeScrollExtent(
            adapter: State,
            round: OrientationHelper,
            firstVisibleView: View?,
            lastVisibleView: View?,
            cn: LayoutManager,
            ifLinearLayout: Boolean,
        ): Int {

            if (cn.childCount == 0 || adapter.itemCount == 0 ||
                firstVisibleView == null || lastVisibleView == null
            ) {
                return 0
            }

            if (!ifLinearLayout) {
                return Math.abs(cn.getPosition(firstVisibleView) - cn.getPosition(lastVisibleView)) + 1
            }
            val extend = round.getDecoratedEnd(lastVisibleView) - round.getDecoratedStart(firstVisibleView)
            return Math.min(round.totalSpace, extend)
        }

        /**
         * Total scrollable size, in the same units as the offset and extent above: itemCount when
         * y is false, otherwise itemCount times the average visible item size, so 50 items at 100
         * px each give 5000.
         */
        @JvmStatic
        fun computeScrollRange(
            adapter: State,
            round: OrientationHelper,
            firstVisibleView: View?,
            lastVisibleView: View?,
            cn: LayoutManager,
            y: Boolean,
        ): Int {
            if (cn.childCount == 0 || adapter.itemCount == 0 ||
                firstVisibleView == null || lastVisibleView == null
            ) {
                return 0
            }
            if (!y) {
                return adapter.itemCount
            }
            val laidOutArea = round.getDecoratedEnd(lastVisibleView) - round.getDecoratedStart(firstVisibleView)
            val firstVisibleChildPosition = cn.getPosition(firstVisibleView)
            val lastVisibleChildPosition = cn.getPosition(lastVisibleView)
            val itemRangeVisible = Math.abs(firstVisibleChildPosition - lastVisibleChildPosition) + 1
            val avgSizePerRow = laidOutArea.toFloat() / itemRangeVisible

            return (adapter.itemCount * avgSizePerRow).toInt()
        }

        /**
         * Returns the first value the flow emits. The sentinel tells "no element" apart from a
         * null element: a flow whose first value is null returns null, while an empty flow throws
         * NoSuchElementException. The result holder is handed to FirstValueCollector, and a value
         * can reach it only through that collector.
         */
        @JvmStatic
        suspend fun <T> awaitFirstElement(flow: Flow<T>): Any? {
            val noValue = FlowSentinels.NO_VALUE
            val result = Ref.ObjectRef<Any?>()
            result.element = noValue
            val collector = FirstValueCollector(result)
            try {
                flow.collect(collector)
            } catch (e: AbortCollection) {
                // Only an AbortCollection owned by this collector ends collection quietly; one
                // owned by another collector, such as one from a nested call, is rethrown so that
                // its owner receives it.
                if (e.owner !== collector) {
                    throw e
                }
            }
            val value = result.element
            if (value === noValue) {
                throw NoSuchElementException("Expected at least one element")
            }
            return value
        }

        /**
         * Collects flow into collector and sorts any failure by where it came from.
         * downstreamError is handed to ErrorRecordingCollector; an exception equal to what it
         * holds is rethrown, as is the current job's own cancellation exception. Normal completion
         * returns null, and an upstream failure with no downstream error is returned rather than
         * thrown.
         */
        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        suspend fun <T> awaitCoroutine(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
            val downstreamError = Ref.ObjectRef<Throwable?>()
            try {
                flow.collect(ErrorRecordingCollector(collector, downstreamError))
                return null
            } catch (e: Throwable) {
                val fromDownstream = downstreamError.element
                if (fromDownstream != null && fromDownstream == e) {
                    throw e
                }
                val job = coroutineContext[Job]
                if (job != null && job.isCancelled && job.getCancellationException() == e) {
                    throw e
                }
                if (fromDownstream == null) {
                    return e
                }
                // Both sides failed: an upstream cancellation is attached to the downstream error,
                // which is then thrown; any other upstream error is thrown with the downstream
                // error attached to it as suppressed.
                if (e is CancellationException) {
                    addSuppressedSafely(fromDownstream, e)
                    throw fromDownstream
                }
                addSuppressedSafely(e, fromDownstream)
                throw e
            }
        }

        /**
         * Language code from the private "Languages" file, or "en" when none is stored.
         */
        @JvmStatic
        fun getLanguageCode(context: Context): String {
            val sharedPreferencesLanguage = context.getSharedPreferences("Languages", Context.MODE_PRIVATE)
            return sharedPreferencesLanguage.getString("languageCode", "en")!!
        }

        @JvmStatic
        fun getLocationLatitude(context: Context): String {
            val sharedPreferencesLocation = context.getSharedPreferences("Location", Context.MODE_PRIVATE)
            return sharedPreferencesLocation.getString("locationLatitude", "0.0")!!
        }

        @JvmStatic
        fun getLocationLongitude(context: Context): String {
            val sharedPreferencesLocation = context.getSharedPreferences("Location", Context.MODE_PRIVATE)
            return sharedPreferencesLocation.getString("locationLongitude", "0.0")!!
        }

        /**
         * Unlike the coordinates, which default to "0.0", a missing locality reads as an empty
         * string.
         */
        @JvmStatic
        fun getLocationLocality(context: Context): String {
            val sharedPreferencesLocation = context.getSharedPreferences("Location", Context.MODE_PRIVATE)
            return sharedPreferencesLocation.getString("locationLocality", "")!!
        }

        /**
         * Puts all three keys through one editor so that apply commits them together. A null
         * argument removes its key, so the getters above then return their defaults. apply returns
         * at once and writes to disk in the background.
         */
        @JvmStatic
        fun saveLocation(context: Context, latitude: String?, longitude: String?, locality: String?) {
            val sharedPreferences = context.getSharedPreferences("Location", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("locationLatitude", latitude)
            editor.putString("locationLongitude", longitude)
            editor.putString("locationLocality", locality)
            editor.apply()
        }

        /**
         * The default comes from R.string.hanafi, read through the given context's resources.
         */
        @JvmStatic
        fun getFiqqa(context: Context): String? {
            return context.getSharedPreferences("pref", Context.MODE_PRIVATE)
                .getString("fiqqa", context.getString(R.string.hanafi))
        }

        /**
         * Writes the same "fiqqa" key in the "pref" file that getFiqqa reads.
         */
        @JvmStatic
        fun saveFiqqa(context: CalviRio, fiqqa: String?) {
            val sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("fiqqa", fiqqa)
            editor.apply()
        }

        /**
         * Blends two ARGB colors with factor f through MathHelper.lerp. Red, green and blue are
         * decoded from sRGB to linear values, blended and re-encoded, while alpha is blended
         * directly. Equal colors return a unchanged, with no rounding.
         */
        @JvmStatic
        fun interpolateColor(a: Int, f: Float, b: Int): Int {
            if (a == b) {
                return a
            }
            // Channels are unpacked by shift and mask into 0..1: 0x80FF0000 gives alpha 128/255,
            // about 0.502, red 1.0, and green and blue 0.
            var aFloat = ((a shr 24) and 255).toFloat() / 255.0f
            var rFloat = ((a shr 16) and 255).toFloat() / 255.0f
            var gFloat = ((a shr 8) and 255).toFloat() / 255.0f
            var bFloat = (a and 255).toFloat() / 255.0f
            var bAFloat = ((b shr 24) and 255).toFloat() / 255.0f
            var bRFloat = ((b shr 16) and 255).toFloat() / 255.0f
            var bGFloat = ((b shr 8) and 255).toFloat() / 255.0f
            var bBFloat = (b and 255).toFloat() / 255.0f
            rFloat = srgbToLinear(rFloat)
            gFloat = srgbToLinear(gFloat)
            bFloat = srgbToLinear(bFloat)
            bRFloat = srgbToLinear(bRFloat)
            bGFloat = srgbToLinear(bGFloat)
            bBFloat = srgbToLinear(bBFloat)
            aFloat = MathHelper.lerp(bAFloat, aFloat, f, aFloat)
            rFloat = MathHelper.lerp(bRFloat, rFloat, f, rFloat)
            gFloat = MathHelper.lerp(bGFloat, gFloat, f, gFloat)
            bFloat = MathHelper.lerp(
                bBFloat,
                bFloat,
                f,
                bFloat
            )
            rFloat = linearToSrgb(rFloat)
            gFloat = linearToSrgb(gFloat)
            bFloat = linearToSrgb(bFloat)
            // Each channel is scaled back to 0..255, rounded and packed in alpha, red, green, blue
            // order.
            return Math.round(aFloat * 255.0f) shl 24 or
                    (Math.round(rFloat * 255.0f) shl 16) or
                    (Math.round(gFloat * 255.0f) shl 8) or
                    Math.round(bFloat * 255.0f)
        }

        /**
         * sRGB encoding curve: linear values up to 0.0031308 are multiplied by 12.92, and larger
         * ones become 1.055*f^(1/2.4)-0.055. A linear 0.214 encodes back to about 0.5.
         */
        @JvmStatic
        fun linearToSrgb(f: Float): Float {
            return if (f <= 0.0031308f) f * 12.92f else (Math.pow(
                f.toDouble(),
                0.4166666567325592
            ) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        /**
         * Inverse of linearToSrgb: values up to 0.04045 are divided by 12.92, and larger ones
         * become ((f+0.055)/1.055)^2.4, so 0.5 decodes to about 0.214.
         */
        @JvmStatic
        fun srgbToLinear(f: Float): Float {
            return if (f <= 0.04045f) f / 12.92f else ((f + 0.055f) / 1.055f).pow(
                2.4f
            )
        }

        /**
         * Works like Arrays.copyOf for floats: the result has exactly newLength entries,
         * truncating src or padding with zeros, so [1,2,3] copied to length 5 gives [1,2,3,0,0]. A
         * negative newLength throws IllegalArgumentException.
         */
        @JvmStatic
        fun copyFloatArray(
            src: FloatArray,
            newLength: Int,
        ): FloatArray {
            if (newLength < 0) {
                throw IllegalArgumentException()
            }
            val srcLength = src.size
            if (srcLength < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val l: Int = min(newLength, srcLength)
            val result = FloatArray(newLength)
            System.arraycopy(src, 0, result, 0, l)
            return result
        }

        @JvmStatic
        fun copyPathNodes(source: Array<PathNode>): Array<PathNode> {
            // Builds a new array with each entry made through PathNode's copy constructor.
            return Array(source.size) { PathNode(source[it]) }
        }

        /**
         * Splits path data into one node per command letter, with nextStart finding where each
         * command begins. Example "M10,20L30,40Z": the loop emits M [10,20] and L [30,40], then
         * stops with start on the final Z, and the check after the loop adds Z with no parameters.
         */
        @JvmStatic
        fun parsePathData(pathData: String): Array<PathNode> {
            var start = 0
            var end: Int = 1
            val list = ArrayList<PathNode>()
            while (end < pathData.length) {
                end = nextStart(pathData, end)
                // Trimming drops every character at or below a space, so whitespace and control
                // characters around a command are ignored and an all-blank segment is skipped.
                val s = pathData.substring(start, end).trim { it <= ' ' }
                if (!s.isEmpty()) {
                    val `val` = getFloats(s)
                    list.add(PathNode(s[0], `val`))
                }
                start = end
                end++
            }
            // Catches a command letter in the last position, which the loop ends before reading.
            // The start check matters: for "M10L20" the loop leaves end - start at 1 with start
            // equal to the length, and nothing is added.
            if (end - start == 1 && start < pathData.length) {
                list.add(PathNode(pathData[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        /**
         * Reads the numbers after the command letter. A number ends at a space or comma, which is
         * stepped over, or at a minus sign or a second dot, which starts the next number, so
         * "M1.5.5-2" gives [1.5, 0.5, -2]. z and Z carry no numbers.
         */
        private fun getFloats(s: String): FloatArray {
            if (s[0] == 'z' || s[0] == 'Z') {
                return FloatArray(0)
            }
            try {
                // Sized to the string length, an upper bound on how many numbers can appear, and
                // trimmed to count at the end.
                val results = FloatArray(s.length)
                var count = 0
                var startPosition = 1
                var endPosition: Int
                val endWithNegOrDot = FloatScanResult()
                val currentLength = s.length

                while (startPosition < currentLength) {

                    // Records whether the scan stopped on a character that belongs to the next
                    // number, which decides where the next scan starts.
                    endWithNegOrDot.endWithNegOrDot = false
                    var isExponential = false
                    var seenDot = false

                    var currentEndPosition = startPosition
                    while (currentEndPosition < s.length) {
                        val currentChar = s[currentEndPosition]
                        val isPrevExponential = isExponential
                        isExponential = false
                        // A minus at the start of a number is its sign, and one right after e or E
                        // is the exponent's sign; only other minus signs split numbers, so "1e-3"
                        // stays a single value.
                        when (currentChar) {
                            ' ', ',' -> break
                            '-' -> if ((currentEndPosition != startPosition) && !isPrevExponential) {
                                endWithNegOrDot.endWithNegOrDot = true
                                break
                            }
                            '.' -> if (!seenDot) {
                                seenDot = true
                            } else {
                                endWithNegOrDot.endWithNegOrDot = true
                                break
                            }
                            'e', 'E' -> isExponential = true
                        }
                        currentEndPosition++
                    }

                    endPosition = currentEndPosition
                    endWithNegOrDot.endPosition = endPosition
                    // Consecutive separators such as ", " give an empty span, which is skipped
                    // instead of parsed.
                    if (startPosition < endPosition) {
                        results[count++] = s.substring(startPosition, endPosition).toFloat()
                    }
                    // A separator is stepped over, while a minus or dot that ended the number
                    // becomes the first character of the next one.
                    startPosition = if (endWithNegOrDot.endWithNegOrDot) endPosition else endPosition + 1
                }
                return copyFloatArray(results, count)
            } catch (e: NumberFormatException) {
                // Wraps the NumberFormatException with the text of the whole command segment.
                throw RuntimeException("error in parsing \"$s\"", e)
            }
        }

        /**
         * Errors from getFloats surface in parsePathData before the try block, so only failures
         * from PathNode.nodesToPath get this extra wrapper carrying the full path data.
         */
        @JvmStatic
        fun createPathFromData(pathData: String): Path {
            val path = Path()
            val nodes = parsePathData(pathData)
            try {
                PathNode.nodesToPath(nodes, path)
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing $pathData", e)
            }
            return path
        }

        /**
         * Uses the framework tooltip on API 26 and up. Older versions go through TooltipHandler: a
         * pending handler anchored to this view is cleared first. Empty or null text hides an
         * active tooltip on this view and removes the long-click and hover listeners; other text
         * builds a new TooltipHandler for the view, whose reference is not kept here.
         */
        @JvmStatic
        fun setTooltipTextCompat(view: View, tooltipText: CharSequence?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                view.tooltipText = tooltipText
            } else {
                if (TooltipHandler.pendingHandler != null && TooltipHandler.pendingHandler!!.anchor === view) {
                    TooltipHandler.setPendingHandler(null)
                }
                if (TextUtils.isEmpty(tooltipText)) {
                    if (TooltipHandler.activeHandler != null && TooltipHandler.activeHandler!!.anchor === view) {
                        TooltipHandler.activeHandler!!.hide()
                    }
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                } else {
                    TooltipHandler(view, tooltipText)
                }
            }
        }

        /**
         * Returns the index of the next command letter at or after end, or the string length if
         * there is none. (c-A)*(c-Z) <= 0 holds exactly when c lies from A to Z inclusive, and
         * likewise for a to z; e and E are left out because they mark exponents inside numbers.
         */
        private fun nextStart(s: String, end: Int): Int {
            var end = end
            while (end < s.length) {
                val c = s[end]
                if (((c.code - 'A'.code) * (c.code - 'Z'.code) <= 0 || (c.code - 'a'.code) * (c.code - 'z'.code) <= 0) && c != 'e' && c != 'E') {
                    return end
                }
                end++
            }
            return end
        }

        /**
         * Returns true until something stores false under "firstLaunch" in "firstLaunchPref"; no
         * method in this class writes that key.
         */
        @JvmStatic
        fun isFirstLaunch(context: Context): Boolean {
            // Get the SharedPreferences for this app
            val sharedPreferences = context.getSharedPreferences("firstLaunchPref", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("firstLaunch", true)
        }

        /**
         * Stores the text in the same private "pref" file as the prayer toggles, and apply writes
         * it to disk in the background.
         */
        @JvmStatic
        fun saveDhikrCounted(context: Tasbeeh, dhikr: String) {
            val sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("dhikrCounted", dhikr)
            editor.apply()
        }

        @JvmStatic
        fun saveReminder(context: Tasbeeh, reminder: Boolean) {
            val sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("reminder", reminder)
            editor.apply()
        }

        /**
         * A valid priority carries no priority of its own and is empty, a double, a string or a
         * deferred value. A null argument throws NullPointerException at the non-null assertion.
         */
        @JvmStatic
        fun isValidPriority(priority: TreeNode?): Boolean {
            return priority!!.getPriority().isEmpty() && (
                    priority.isEmpty() || priority is DoubleValueNode || priority is StringValueNode || priority is DeferredValueNode
                    )
        }

        @JvmStatic
        fun toPriorityNode(priorityVal: Any?): TreeNode? {
            // Long values become doubles with an empty priority, so whole numbers pass the check
            // below; 5L becomes DoubleValueNode(5.0).
            var ret: TreeNode? = CommonOps.nodeFromValue(priorityVal)
            if (ret is LongValueNode) {
                val number = ret.getValue() as Long
                ret = DoubleValueNode(number.toDouble(), EmptyTreeNode.INSTANCE)
            }
            if (!isValidPriority(ret)) {
                throw InvalidNodeException(
                    Strings.concat(
                        "Node",
                        " contains invalid priority: Must be a string, double, ServerValue, or null"
                    )
                )
            }
            return ret
        }

        /**
         * Reads in chunks of 8192 characters until read returns -1, and leaves the reader open for
         * the caller to close.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllText(reader: BufferedReader): String {
            val sw = StringWriter()
            val buffer = CharArray(8192)
            var read: Int
            while (reader.read(buffer).also { read = it } >= 0) sw.write(buffer, 0, read)
            return sw.toString()
        }

        /**
         * A supplier that already is a LightCachingSupplier or CachingSupplier comes back
         * unchanged. A Serializable one is wrapped in a CachingSupplier, and any other becomes the
         * delegate of a new LightCachingSupplier.
         */
        @JvmStatic
        fun makeSerializable(inStr: ValueSupplier): ValueSupplier {
            return if (inStr is LightCachingSupplier || inStr is CachingSupplier) {
                inStr
            } else if (inStr is Serializable) {
                CachingSupplier(
                    inStr
                )
            } else {
                val supplier = LightCachingSupplier()
                supplier.delegate = inStr
                supplier
            }
        }

        /**
         * Streams the element tree through Gson's built-in JsonElement adapter, and any
         * IOException from the writer propagates.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeTo(value: JsonElement, writer: JsonWriter) {
            TypeAdapters.JSON_ELEMENT.write(writer, value)
        }

        // The result keeps the amount shifted left by one; a set low bit marks a millisecond amount.
        @JvmStatic
        fun durationOf(value: Int, unit: DurationUnit): Long {
            // Units up to SECONDS in enum order (nanoseconds, microseconds, milliseconds, seconds)
            // always go to nanoseconds, so 5 SECONDS becomes 5,000,000,000 ns and is stored as
            // 10,000,000,000. Larger units use nanoseconds only while the value lies within
            // maxMillis, and otherwise fall back to a clamped millisecond count.
            val result =
                if (unit.compareTo(
                        DurationUnit.SECONDS
                    ) <= 0
                ) CommonOps.convertDuration(
                    value.toLong(), unit, DurationUnit.NANOSECONDS
                ) shl 1 else {
                    val millis = value.toLong()
                    val maxMillis = CommonOps.convertDuration(
                        4611686018426999999L, DurationUnit.NANOSECONDS, unit
                    )
                    if (millis in -maxMillis..maxMillis) {
                        CommonOps.convertDuration(
                            millis,
                            unit,
                            DurationUnit.NANOSECONDS
                        ) shl 1
                    } else {
                        // A converted count of 1000 ms is stored as 2001: shifted left, with the
                        // low bit set.
                        val converted = DurationUnit.MILLISECONDS.toTimeUnit().convert(millis, unit.toTimeUnit())
                            .coerceIn(-4611686018427387903L, 4611686018427387903L)
                        (converted shl 1) + 1L
                    }
                }

            return result
        }

        /**
         * Relaxes this thread's StrictMode policy to allow disk reads and writes while the
         * callable runs. The finally block restores the earlier policy even when the callable
         * throws. Any throwable is logged, reported through CrashReporter and turned into null, so
         * a null result can mean either a failure or a callable that returned null.
         */
        @JvmStatic
        fun runWithLaxStrictMode(@NonNull context: Context, @NonNull callable: Callable<*>): Any? {
            var result: Any?
            try {
                val policy = StrictMode.getThreadPolicy()
                try {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder(policy)
                            .permitDiskReads()
                            .permitDiskWrites()
                            .build()
                    )
                    result = callable.call()
                } finally {
                    StrictMode.setThreadPolicy(policy)
                }
            } catch (e: Throwable) {
                AdLog.logErrorThrowable("Unexpected exception.", e)
                CrashReporter.getInstance(context)
                    .report("StrictModeUtil.runWithLaxStrictMode", e)
                result = null
            }
            return result
        }

        /**
         * Throws NullPointerException with a fixed message when reference is null, and does
         * nothing otherwise.
         */
        @JvmStatic
         fun checkProvidesNonNull(reference: Any?) {
            if (reference == null) {
                throw java.lang.NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method"
                )
            }
        }

        @JvmStatic
        fun addSuppressedSafely(
            receiver: Throwable,
            suppressed: Throwable,
        ) {
            // Skips the case where both are the same object, since Throwable.addSuppressed rejects
            // adding an exception to itself with IllegalArgumentException.
            if (receiver !== suppressed) {
                val javaLangVersion = RuntimeVersion.sdkLevel
                // An unknown level, or one of 19 or higher, calls addSuppressed directly; lower
                // levels go through the reflective method, and nothing happens when that method is
                // null.
                if (javaLangVersion == null || javaLangVersion >= 19) {
                    receiver.addSuppressed(suppressed)
                } else {
                    val method = SuppressedAccess.addSuppressedMethod
                    method?.invoke(
                        receiver, suppressed
                    )
                }
            }
        }

    }

    /**
     * Both Hook callbacks are empty, and since overrides stay open unless marked final, subclasses
     * can replace them.
     */
    override fun stop() {
    }

    override fun start() {
    }
}
