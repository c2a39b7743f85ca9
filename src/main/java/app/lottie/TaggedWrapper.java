/*
 * Adapts one stored target object to many unrelated callback, factory and config interfaces. Each
 * interface method casts target to the type it needs and forwards to it, so every instance must be
 * built with the target that the methods its caller uses expect, or a ClassCastException follows.
 * The kind field selects behaviour in onCloseMenu, onOpenSubMenu and toString, and most
 * constructors set it together with target. Static helpers decode base64 image data URLs, derive
 * network cache file names and start banner query-info loading. getCacheDirectory and
 * writeCacheFile work together to place a downloaded stream in a temp-named cache file.
 */
package app.lottie;

import adevents.EventForwarder;

import adlisteners.EventListener;

import adsapi.AdFormat;
import adsapi.AdRequest;

import adsconfig.FlagRegistry;

import adsinternal.AdsRuntime;

import adtypes.AdEvent;

import app.ads.util.AdLog;
import app.ads.util.AdThreadPools;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import appcompat.CompatDelegateImpl;

import boundary.BoundaryReflection;

import cache.CacheDirProvider;

import camera2.CaptureSession;
import camera2.OpenerImpl;
import camera2.OptionMatcher;
import camera2.SessionStates;

import cameracore.Config;
import cameracore.ConfigOption;
import cameracore.OptionPriority;
import cameracore.Quirks;
import cameracore.ReadableConfig;

import cameralog.CameraLogger;

import androidx.core.util.Preconditions;

import com.google.android.gms.internal.ads.ListenerSource;
import com.google.android.gms.internal.ads.SdkListener;
import com.google.android.gms.internal.ads.ClientFlags;
import com.google.android.gms.internal.ads.FixedClientFlags;
import com.google.android.gms.internal.ads.ListenerHolder;
import com.google.android.gms.internal.ads.QueryInfoGenerator;
import com.google.android.gms.internal.ads.z31;

import compat.Api28Impl;
import compat.BaseImpl;

import configs.ConfigDefaults;

import emoji.EmojiConfigHelper;

import emojiview.EmojiTextViewHelperImpl;

import futures.FutureCallback;

import inputcontent.InputContentInfoApi25;
import inputcontent.InputContentInfoBase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

import measurement.MeasurementClient;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import model.UriFetcherFactory;
import model.UriLoader;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import pooling.DigestContainer;

import pools.ObjectFactory;

import profiles.ProfileLog;

import query.QueryInfoCallback;
import query.QueryRunnable;

import quirks.DeviceQuirk;
import quirks.DeviceQuirks;
import quirks.ValueQuirk;

import signals.SignalGenerator;

import typeface.StyleExtractor;

import viewcompat.ContentInfoWrapper;

import widget.ActionMenuPresenter;

public class TaggedWrapper implements ActionBarDrawerToggle.Delegate, MenuPresenter.Callback, FutureCallback, ReadableConfig, StyleExtractor, ContentInfoWrapper, ProfileInstaller.DiagnosticsCallback, ObjectFactory, ModelLoaderFactory, UriFetcherFactory, ListenerSource, z31, EventListener {

    /**
     * Holds the object that the interface methods cast and delegate to; its runtime type must
     * match the methods in use, and it can be null, for example for kind 21 or when no ValueQuirk
     * is present.
     */
    public Object target;
    // Selects which role this instance plays for the methods that switch on it
    public int kind;

    /**
     * Kind 12 holds an Api28Impl on API level 28 and above and a BaseImpl below it.
     */
    public TaggedWrapper() {
        kind = 12;
        this.target = Build.VERSION.SDK_INT >= 28 ? new Api28Impl() : new BaseImpl();
    }

    /**
     * Requires the data:image prefix, splits at the comma, and requires the part before it to end
     * in ;base64 before decoding the rest with Android's Base64 default flags. For
     * data:image/png;base64,XYZ the prefix is data:image/png;base64 and only XYZ is decoded. Text
     * that is not valid base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String imageDataUrl) {
        if (!imageDataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }

        // indexOf finds the first comma, so any later commas stay in the data part.
        int commaIndex = imageDataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        String prefix = imageDataUrl.substring(0, commaIndex);
        String data = imageDataUrl.substring(commaIndex + 1);

        if (!prefix.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }

        byte[] imageData = Base64.decode(data, Base64.DEFAULT);
        return new ByteArrayInputStream(imageData);
    }

    public static String buildCacheFileName(String url, CacheFormat format, boolean isTemp) {
        StringBuilder name = new StringBuilder();
        name.append("lottie_cache_");
        name.append(url.replaceAll("\\W+", ""));
        // Both branches depend on CacheFormat.toString returning the extension, because string
        // concatenation and StringBuilder.append(Object) both call it.
        name.append(isTemp ? ".temp" + format : format);
        return name.toString();
    }

    /**
     * Client flags are loaded before they are read. Banner query info is then generated either on
     * the single executor or directly.
     */
    public static void loadBanner(Context context, AdRequest request, QueryInfoCallback adLoadCallback) {
        AdFormat size = AdFormat.BANNER;
        ClientFlags.load(context);
        // Both flags must be true to run the query on the single executor. Otherwise the request
        // goes straight to QueryInfoGenerator.
        if (((Boolean) FixedClientFlags.QUERY_INFO_BACKGROUND.get()).booleanValue() && ((Boolean) FlagRegistry.instance.store.get(ClientFlags.QUERY_INFO_SINGLE_EXECUTOR)).booleanValue()) {
            AdThreadPools.singleExecutor.execute(new QueryRunnable(context, size, request, null, adLoadCallback, 2));
            return;
        }
        // A null request passes a null internal request instead of failing on the field read.
        new QueryInfoGenerator(context, size, request == null ? null : request.internalRequest, null, 0).generate(adLoadCallback);
    }

    /**
     * True only when the target Activity has a framework action bar whose display options include
     * DISPLAY_HOME_AS_UP; no action bar gives false.
     */
    @Override
    public final boolean isNavigationVisible() {
        android.app.ActionBar ab = ((Activity)target).getActionBar();
        return ab != null && ((ab.getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    /**
     * The ReadableConfig methods here pass this wrapper to ConfigDefaults rather than reading
     * target themselves; only this method casts target to Config.
     */
    @Override
    public final Config getConfig() {
        return (Config) target;
    }

    @Override
    public final Object retrieveOptionWithPriority(ConfigOption key, OptionPriority priority) {
        return ConfigDefaults.retrieveOptionWithPriority(this, key, priority);
    }

    /**
     * Under the session lock, the session opener is stopped first. The session is then closed only
     * when its state ordinal is 3, 5 or 6 and the error is not a CancellationException. A
     * cancelled future leaves the session alone apart from the stopped opener.
     */
    @Override
    public final void onFailure(Throwable error) {
        synchronized (((CaptureSession) target).sessionLock) {
            ((OpenerImpl) ((CaptureSession) target).sessionOpener.impl).stop();
            int state = SessionStates.ordinalOf(((CaptureSession) target).state);
            if ((state == 3 || state == 5 || state == 6) && !(error instanceof CancellationException)) {
                CameraLogger.warn("CaptureSession", "Opening session with fail ".concat(SessionStates.nameOf(((CaptureSession) target).state)), error);
                ((CaptureSession) target).finishClose();
            }
        }
    }

    /**
     * Each call makes a fresh SHA-256 digest inside a DigestContainer. A missing algorithm is
     * rethrown unchecked because this override cannot declare a checked exception.
     */
    @Override
    public final Object create() {
        try {
            return new DigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The item must be a FontsContractCompat FontInfo, here and in isItalic.
     */
    @Override
    public final int getWeight(Object item) {
        return ((FontInfo) item).getWeight();
    }

    /**
     * Resolves homeAsUpIndicator from the action bar style in the action bar's themed context. The
     * TypedArray is recycled once the drawable has been read.
     */
    @Override
    public final Drawable getThemeUpIndicator() {
        TypedArray a = getActionBarThemedContext()
                .obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable result = a.getDrawable(0);
        a.recycle();
        return result;
    }

    @Override
    public final boolean isItalic(Object item) {
        return ((FontInfo) item).isItalic();
    }

    /**
     * Handles a failed signal webview setup. It reports and logs the failure with the retry count
     * before any increment. Then, when the retry flag is on and e has not recorded success, it
     * retries while the pre-increment count is below the configured limit. With a limit of 2,
     * failures seen at counts 0 and 1 retry, and the third failure, at count 2, stops.
     */
    @Override
    public final void M(Throwable error) {

        AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        signals.SignalEvents.log(((SignalGenerator) target).eventLogger, "sgf", new Pair<>("sgf_reason", error.getMessage()), new Pair<>("se", "query_g"), new Pair<>("ad_format", "BANNER"), new Pair<>("rtype", Integer.toString(6))
                , new Pair<>("scar", "true"),
                new Pair<>("sgi_rn", Integer.toString(((SignalGenerator) target).retryCount.get())));
        AdLog.logErrorThrowable("Failed to initialize webview for loading SDKCore. ", error);

        // initialized is set only by e, and only while this same flag is on, so a recorded success
        // ends further retries.
        if (((Boolean) FlagRegistry.instance.store.get(ClientFlags.SIGNALS_WEBVIEW_RETRY)).booleanValue() && !((SignalGenerator) target).initialized.get()) {
            if(((SignalGenerator) target).retryCount.getAndIncrement() < (int) (FlagRegistry.instance.store.get(ClientFlags.SIGNALS_WEBVIEW_RETRY_LIMIT))){
                ((SignalGenerator) target).initializeWebView();
            }
        }
    }

    /**
     * Does nothing when the activity has no action bar; setActionBarUpIndicator behaves the same
     * way.
     */
    @Override
    public final void setActionBarDescription(int contentDescriptionRes) {
        android.app.ActionBar ab = ((Activity)target).getActionBar();
        if (ab != null) {
            ab.setHomeActionContentDescription(contentDescriptionRes);
        }
    }

    @Override
    public final boolean containsOption(ConfigOption key) {
        return ConfigDefaults.containsOption(this, key);
    }

    @Override
    public final Set listOptions() {
        return ConfigDefaults.listOptions(this);
    }

    @Override
    public final void onDiagnosticReceived(int code, Object data) {
        ProfileLog.diagnostics.onDiagnosticReceived(code, data);
    }

    /**
     * Kind 10 instances hold a ContentInfo here; getClip, getSource and getFlags read the same
     * object.
     */
    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) target;
    }

    /**
     * Besides logging, the result is stored as the receiver's result code, so target must be a
     * ProfileInstallReceiver for this callback.
     */
    @Override
    public final void onResultReceived(int result, Object argument) {
        ProfileLog.diagnostics.onResultReceived(result, argument);
        ((ProfileInstallReceiver) target).setResultCode(result);
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo)target).getClip();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo)target).getSource();
    }

    @Override
    public final void onEvent(AdEvent appEventListener) {
        ((EventForwarder) target).onEvent(appEventListener);
    }

    /**
     * Kind 2 hands the menu to the CompatDelegateImpl target. Every other kind treats target as an
     * ActionMenuPresenter: when a submenu closes, the root menu is closed as well, and the close
     * is then passed to the presenter's callback if one is set.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean b) {
        switch (kind) {
            case 2:
                ((CompatDelegateImpl) target).checkCloseActionMenu(menuBuilder);
                break;
            default:
                if (menuBuilder instanceof SubMenuBuilder) {
                    menuBuilder.getRootMenu().close(false);
                }
                MenuPresenter.Callback callback = ((ActionMenuPresenter) target).callback;
                if (callback != null) {
                    callback.onCloseMenu(menuBuilder, b);
                }
                break;
        }
    }

    /**
     * Falls back to the activity itself when there is no action bar, so getThemeUpIndicator still
     * gets a context to resolve attributes from.
     */
    @Override
    public final Context getActionBarThemedContext() {
        android.app.ActionBar ab = ((Activity)target).getActionBar();
        return ab != null ? ab.getThemedContext() : (Activity)target;
    }

    /**
     * Marks the signal webview as initialized only while the retry flag is on, and that mark is
     * what stops M from retrying. With the flag off, only the debug log runs.
     */
    @Override
    public final void e(Object newChild) {
        AdLog.logDebug("Initialized webview successfully for SDKCore.");
        if (((Boolean) FlagRegistry.instance.store.get(ClientFlags.SIGNALS_WEBVIEW_RETRY)).booleanValue()) {
            signals.SignalEvents.log(
                    ((SignalGenerator) target).eventLogger,
                    "sgs",
                    new Pair<>("se", "query_g"),
                    new Pair<>("ad_format", "BANNER"),
                    new Pair<>("rtype", Integer.toString(6)),
                    new Pair<>("scar", "true"),
                    new Pair<>("sgi_rn",
                            Integer.toString(((SignalGenerator) target).retryCount.get())));
            ((SignalGenerator) target).initialized.set(true);
        }
    }

    /**
     * A successful future needs no handling; only onFailure acts on the session.
     */
    @Override
    public final void onSuccess(Object newChild) {}

    @Override
    public final OptionPriority getOptionPriority(ConfigOption priority) {
        return ConfigDefaults.getOptionPriority(this, priority);
    }

    @Override
    public final void addListener(SdkListener listener) {
        ((ListenerHolder) target).add(listener);
    }

    @Override
    public final Object retrieveOptionOrDefault(ConfigOption key, Object valueIfAbsent) {
        return ConfigDefaults.retrieveOptionOrDefault(this, key, valueIfAbsent);
    }

    /**
     * Builds the emoji font request from the provider's authority and package. The package's
     * signing signatures are converted to raw bytes and placed in a single certificate set.
     * NameNotFoundException from the signature lookup propagates to the caller.
     */
    public final FontRequest createFontRequest(ProviderInfo provider, PackageManager pm) throws PackageManager.NameNotFoundException {
        String providerAuthority = provider.authority;
        String providerPackage = provider.packageName;
        Signature[] signatures = ((EmojiConfigHelper) target).getSigningSignatures(pm, providerPackage);
        List<byte[]> byteSignatures = new ArrayList<>();
        for (Signature signature : signatures) {
            byteSignatures.add(signature.toByteArray());
        }
        List<List<byte[]>> signatureListList = Collections.singletonList(byteSignatures);
        return new FontRequest(providerAuthority, providerPackage, "emojicompat-emoji-font", signatureListList);
    }

    /**
     * Returns lottie_network_cache under the app cache directory. A plain file with that name is
     * deleted first, because mkdirs cannot create a directory over it. Each call repeats both
     * checks.
     */
    public final File getCacheDirectory() {
        CacheDirProvider provider = (CacheDirProvider) this.target;
        File file = new File(provider.context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }

        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    /**
     * Kind 2 reports a support action bar menu opening to the window callback, if there is one,
     * and returns true. Other kinds return false for the presenter's own root menu. For a submenu
     * they record its item id and return the presenter callback's answer, or false when there is
     * no callback.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        boolean z = true;
        switch (kind) {
            case 2:
                Window.Callback window$Callback = ((CompatDelegateImpl) target).window.getCallback();
                if (window$Callback != null) {
                    window$Callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
                }
                break;
            default:
                if (menuBuilder != ((ActionMenuPresenter) target).menu) {
                    ((ActionMenuPresenter) target).openSubMenuId = ((SubMenuBuilder) menuBuilder).getItem().getItemId();
                    MenuPresenter.Callback callback = ((ActionMenuPresenter) target).callback;
                    boolean result = callback != null && callback.onOpenSubMenu(menuBuilder);
                    z = result;
                } else {
                    z = false;
                }
                break;
        }
        return z;
    }

    public final File writeCacheFile(String cacheKey, InputStream inputStream, CacheFormat extension) throws IOException {
        String filename = buildCacheFileName(cacheKey, extension, true);
        File file = new File(this.getCacheDirectory(), filename);

        try {
            FileOutputStream output = new FileOutputStream(file);

            try {
                byte[] buffer = new byte[1024];

                int read;
                while((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }

                output.flush();
            } finally {
                output.close();
            }
        } finally {
            // The input stream is closed even when the output file cannot be opened or the copy
            // fails, so callers must not reuse it.
            inputStream.close();
        }

        return file;
    }

    @Override
    public final void findOptions(OptionMatcher owner) {
        ConfigDefaults.findOptions(this, owner);
    }

    @Override
    public final Set getPriorities(ConfigOption priority) {
        return ConfigDefaults.getPriorities(this, priority);
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo)target).getFlags();
    }

    /**
     * Passes this wrapper, which is also a UriFetcherFactory, to the new loader.
     */
    @Override
    public final ModelLoader buildLoader(MultiModelLoaderFactory owner) {
        return new UriLoader(this);
    }

    @Override
    public final Object retrieveOption(ConfigOption key) {
        return ConfigDefaults.retrieveOption(this, key);
    }

    /**
     * Only kind 10 prints the wrapped ContentInfo; other kinds use Object's default form.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 10:
                return "ContentInfoCompat{" + target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final com.bumptech.glide.load.data.DataFetcher buildFetcher(Uri model) {
        // target must be a ContentResolver; the fetcher reads the given uri through it.
        return new com.bumptech.glide.load.data.LocalUriFetcher(1, (ContentResolver) target, model);
    }

    @Override
    public final void setActionBarUpIndicator(Drawable drawable, int contentDescRes) {
        android.app.ActionBar ab = ((Activity)target).getActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(drawable);
            ab.setHomeActionContentDescription(contentDescRes);
        }
    }

    // Kind 21 carries no target; every other kind becomes kind 7 holding the device quirk
    public TaggedWrapper(int kind) {
        // Because this(...) must come first, the kind and target choices are made inline with two
        // conditionals on the same test. The quirk lookup can still yield null.
        this(kind == 21 ? kind : 7, kind == 21 ? null : (DeviceQuirk) DeviceQuirks.all.get(DeviceQuirk.class));
    }

    /**
     * Stores kind and target without any check, so the pair must suit the methods the caller will
     * use.
     */
    public TaggedWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 11 wraps the content, description and link URIs in the API 25 implementation from API
     * level 25 and in the base implementation below it.
     */
    public TaggedWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 11;
        this.target = Build.VERSION.SDK_INT >= 25 ? new InputContentInfoApi25(contentUri, description, linkUri) : new InputContentInfoBase(contentUri, description, linkUri, 16, 0);
    }

    /**
     * Kind 10; a null ContentInfo throws NullPointerException here rather than later in getClip or
     * toString.
     */
    public TaggedWrapper(ContentInfo contentInfo) {
        kind = 10;
        this.target = Objects.requireNonNull(contentInfo);
    }

    /**
     * Kind 13 checks the view before creating the helper, so a null TextView fails with the given
     * message.
     */
    public TaggedWrapper(TextView textView) {
        kind = 13;
        androidx.core.util.Preconditions.checkNotNull(textView, "textView cannot be null");
        this.target = new EmojiTextViewHelperImpl(textView);

    }

    /**
     * Kind 6 stores the ValueQuirk's value, or null when the quirks hold no ValueQuirk.
     */
    public TaggedWrapper(Quirks cdi) {
        kind = 6;
        ValueQuirk quirk = (ValueQuirk) cdi.get(ValueQuirk.class);
        target = quirk == null ? null : quirk.value;
    }


    /**
     * Kind 29 rejects a null client before storing it.
     */
    public TaggedWrapper(MeasurementClient cdi) {
        kind = 29;
        Preconditions.checkNotNull(cdi);
        this.target = cdi;
    }

    public TaggedWrapper(Object otherTarget) {
        kind = 27;
    }

    /**
     * Kind 16 converts the invocation handler to the support library's
     * WebMessagePortBoundaryInterface through BoundaryReflection.castToSupportLibClass.
     */
    public TaggedWrapper(InvocationHandler invocationHandler) {
        kind = 16;
        this.target = (WebMessagePortBoundaryInterface) BoundaryReflection.castToSupportLibClass(WebMessagePortBoundaryInterface.class, (InvocationHandler) invocationHandler);
    }
}
