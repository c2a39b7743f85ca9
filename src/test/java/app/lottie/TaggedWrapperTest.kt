package app.lottie

import adsconfig.FlagRegistry
import android.R.string.cancel
import android.R.string.ok
import android.app.Activity
import android.content.*
import android.content.pm.*
import android.net.Uri
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.appcompat.view.menu.ListMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.profileinstaller.ProfileInstallReceiver
import camera2.*
import cameracore.*
import com.google.android.gms.internal.ads.ri
import com.sun.net.httpserver.HttpServer
import menu.MenuItemImpl
import menu.MenuPresenterCallback
import menu.SubMenuBuilder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import pooling.DigestContainer
import signals.*
import java.io.*
import java.net.*
import java.util.concurrent.*
import app.lottie.TaggedWrapper as W
import menu.MenuBuilder as M

@RunWith(RobolectricTestRunner::class)
class TaggedWrapperTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private fun activity() = Robolectric.buildActivity(Activity::class.java).also { it.get().setTheme(android.R.style.Theme_Material_Light) }.setup().get()

    @Test fun networkCache() {
        assertArrayEquals(byteArrayOf(1, 2, 3), W.decodeImageDataUrl("data:image/png;base64,AQID").readBytes())
        for (u in listOf("x;base64,AQ", "data:image;base64", "data:image,AQ"))
            assertThrows(IllegalArgumentException::class.java) { W.decodeImageDataUrl(u) }
        assertEquals("lottie_cache_httpsab_cd.temp.json", W.buildCacheFileName("https://a.b/_c-d", CacheFormat.JSON, true))
        assertEquals("lottie_cache_ab.zip", W.buildCacheFileName("a?b", CacheFormat.ZIP, false))
        File(ctx.cacheDir, "lottie_network_cache").writeText("x")
        val w = W(0, cache.CacheDirProvider(ctx))
        val data = ByteArray(3000) { it.toByte() }
        var closed = 0
        val input = object : ByteArrayInputStream(data) { override fun close() { closed++ } }
        assertArrayEquals(data, w.writeCacheFile("u", input, CacheFormat.ZIP).readBytes())
        assertEquals(listOf("lottie_cache_u.temp.zip", 1), w.cacheDirectory.list()!!.toList() + closed)
    }

    @Test fun readError() {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { x ->
            x.sendResponseHeaders(x.requestURI.path.drop(1).toInt(), 0)
            x.responseBody.write("e\nf".toByteArray())
            x.close()
        }
        s.start()
        val url = "http://127.0.0.1:${s.address.port}/"
        fun read(c: Int) = ResponseErrorReader(URL("$url$c").openConnection() as HttpURLConnection).use { it.readError() }
        assertNull(read(200))
        assertEquals("Unable to fetch ${url}404. Failed with 404\ne\nf\n", read(404))
        s.stop(0)
    }

    @Test fun drawerToggleDelegate() {
        val a = activity()
        val w = W(0, a)
        assertFalse(w.isNavigationVisible)
        a.actionBar!!.setDisplayHomeAsUpEnabled(true)
        assertTrue(w.isNavigationVisible)
        assertSame(a.actionBar!!.themedContext, w.actionBarThemedContext)
        assertNotNull(w.themeUpIndicator)
        val arrow = drawables.ArrowDrawable(a)
        w.setActionBarUpIndicator(arrow, ok)
        val tb = a.findViewById<Toolbar>(a.resources.getIdentifier("action_bar", "id", "android"))
        assertEquals(arrow to a.getString(ok), tb.navigationIcon to tb.navigationContentDescription)
        w.setActionBarDescription(cancel)
        assertEquals(a.getString(cancel), tb.navigationContentDescription)
    }

    @Test fun menuPresenterCallbacks() {
        val a = activity()
        val log = mutableListOf<Any>()
        a.window.callback = object : Window.Callback by a {
            override fun onMenuOpened(f: Int, m: Menu) = log.add("open$f")
            override fun onPanelClosed(f: Int, m: Menu) { log += "closed$f" }
        }
        val root = M(a)
        W(2, appcompat.CompatDelegateImpl(a.window)).run { assertTrue(onOpenSubMenu(root)); onCloseMenu(root, true) }
        root.addMenuPresenter(ListMenuPresenter(a, 0).apply {
            setCallback(object : MenuPresenter.Callback {
                override fun onCloseMenu(m: MenuBuilder, all: Boolean) { log += "root" }
                override fun onOpenSubMenu(m: MenuBuilder) = false
            })
        })
        val sub = SubMenuBuilder(a, root, MenuItemImpl(7))
        val p = widget.ActionMenuPresenter(root, object : MenuPresenterCallback {
            override fun onCloseMenu(m: M, all: Boolean) { log += m to all }
            override fun onOpenSubMenu(m: M) = true
        })
        val k = W(0, p)
        assertFalse(k.onOpenSubMenu(root))
        assertTrue(k.onOpenSubMenu(sub))
        k.onCloseMenu(sub, false)
        k.onCloseMenu(root, true)
        assertEquals(listOf("open108", "closed108", "root", sub to false, root to true, 7), log + p.openSubMenuId)
    }

    @Test fun cameraConfig() {
        val o = ConfigOption("o")
        val w = W(0, object : Config {
            override fun containsOption(k: ConfigOption) = k == o
            override fun retrieveOption(k: ConfigOption) = k
            override fun retrieveOptionOrDefault(k: ConfigOption, d: Any?) = d
            override fun retrieveOptionWithPriority(k: ConfigOption, p: OptionPriority) = p
            override fun getOptionPriority(k: ConfigOption) = OptionPriority.REQUIRED
            override fun listOptions() = setOf(o)
            override fun findOptions(m: OptionMatcher) { m.onOptionMatched(o) }
            override fun getPriorities(k: ConfigOption) = setOf(k)
        })
        val found = mutableListOf<Any>()
        w.findOptions { found += it; true }
        assertEquals("[true, o, 7, OPTIONAL, REQUIRED, [o], [o], [o]]", "${listOf(w.containsOption(o), w.retrieveOption(o), w.retrieveOptionOrDefault(o, 7),
            w.retrieveOptionWithPriority(o, OptionPriority.OPTIONAL), w.getOptionPriority(o), w.listOptions(), w.getPriorities(o), found)}")
        for (s in SessionStates.values()) for (e in listOf(IOException(), CancellationException())) {
            val opener = OpenerImpl()
            val cs = CaptureSession(SessionOpener(opener)).apply { state = s }
            W(0, cs).onFailure(e)
            assertFalse(opener.stop())
            assertEquals(s.ordinal in listOf(3, 5, 6) && e is IOException, cs.state != s)
        }
    }

    @Test fun smallRoles() {
        val w = W(0, ctx.contentResolver)
        assertEquals("SHA-256", (w.create() as DigestContainer).messageDigest.algorithm)
        val font = fonts.FontInfo(Uri.EMPTY, 700, true)
        assertEquals(700 to true, w.getWeight(font) to w.isItalic(font))
        val info = ContentInfo.Builder(ClipData.newPlainText("l", "t"), 3).setFlags(1).build()
        assertEquals("ContentInfoCompat{$info}", "${W(info)}")
        assertFalse("$w".startsWith("ContentInfoCompat"))
        var code = 0
        ctx.sendOrderedBroadcast(Intent("t13"), null, object : ProfileInstallReceiver() {
            override fun onReceive(c: Context, i: Intent?) { W(0, this).onResultReceived(7, null); code = resultCode }
        }, null, 0, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, code)
        val uri = Uri.fromFile(File(ctx.cacheDir, "m").apply { writeText("hi") })
        assertEquals("hi", (w.buildLoader(model.MultiModelLoaderFactory()).buildFetcher(uri).loadData() as InputStream).reader().readText())
    }

    @Test fun adsCallbacks() {
        val flags = FlagRegistry.instance.store
        val q = LinkedBlockingQueue<String>()
        val cb = query.QueryInfoCallback { q += Thread.currentThread().name }
        fun gen() = SignalGenerator(SignalEventLogger()).also { it.initCallback = W(0, it) }
        val g = gen()
        val off = gen()
        g.initCallback.M(Exception())
        g.initCallback.e(null)
        g.initCallback.M(Exception())
        try {
            flags.set(ri.ka, false)
            flags.set(ri.O8, false)
            W.loadBanner(ctx, null, cb)
            assertEquals(Thread.currentThread().name, q.poll())
            off.initCallback.M(Exception())
            off.initCallback.e(null)
        } finally { flags.set(ri.ka, true); flags.set(ri.O8, true) }
        W.loadBanner(ctx, adsapi.AdRequest(), cb)
        assertTrue(q.poll(5, TimeUnit.SECONDS)!!.startsWith("AdWorker(ClientSingle)"))
        assertEquals("4 true 0 false", "${g.retryCount} ${g.initialized} ${off.retryCount} ${off.initialized}")
    }

    @Test fun fontRequestAndKinds() {
        val pm = ctx.packageManager
        shadowOf(pm).installPackage(PackageInfo().apply { packageName = "f.p"; signatures = arrayOf(Signature(byteArrayOf(1, 2))) })
        val r = W().createFontRequest(ProviderInfo().apply { authority = "f.a"; packageName = "f.p" }, pm).request
        assertEquals("f.a f.p emojicompat-emoji-font", "${r.providerAuthority} ${r.providerPackage} ${r.query}")
        assertArrayEquals(byteArrayOf(1, 2), r.certificates!!.single().single())
        val all = listOf(W(), W(21), W(3), W(Uri.parse("content://a/b"), ClipDescription("l", arrayOf("image/png")), null), W(TextView(ctx)),
            W(Quirks(listOf(quirks.ValueQuirk("v")))), W(measurement.MeasurementClient()), W("x"), W { _, _, _ -> null })
        assertEquals(listOf(12, 21, 7, 11, 13, 6, 29, 27, 16), all.map { it.kind })
        assertEquals(listOf("Api28Impl", null, null, "InputContentInfoApi25", "EmojiTextViewHelperImpl", "v", "MeasurementClient", null),
            all.dropLast(1).map { it.target as? String ?: it.target?.javaClass?.simpleName })
        assertTrue(all[8].target is org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface)
    }
}
