/*
 * Wraps one object per instance and implements many small callback and builder interfaces over it,
 * with the constructor deciding both the object and the kind code. Several roles stand on their
 * own: a content-info builder, a listener holder for an event stream, a cursor method handler, a
 * cipher lookup, a database supplier, a flow over text input and a single-event timeline. The
 * consent roles keep an EnumMap from consent type to source and serialize it in toString. The
 * session roles work on a ServiceHolder: checkForegroundState and checkSessionTimeout decide
 * whether a session has expired, and both hand off to startSession.
 */
package app.wrapper;

import messaging.BinaryChannel;

import measurement.ServiceHolder;
import measurement.ConsentType;
import measurement.TextInput;
import measurement.AppLogger;
import measurement.EventSink;
import measurement.SessionState;
import measurement.AppServices;
import measurement.ConsentSource;

import adapter.EventAdapter;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.play_billing.C_2;

import billing.ProductInfo;
import compat.ContentInfoWrapper;
import content.ContentInfoCompat;
import content.ContentInfoUtils;
import coroutines.Continuation;
import embedding.ResultReply;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import listeners.ListenerHolder;
import mousecursor.CursorState;
import persistence.EventsDatabase;
import provider.ContextProvider;
import scope.ScopeOwner;
import time.TimeSource;
import util.Checks;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import plugin.BinaryMessenger;
import plugin.MethodCall;
import plugin.MethodCallHandler;
import plugin.Result;
import plugin.StandardCodec;
import plugin.StreamSink;

import support.ValueSupplier;
import support.CloseHandler;

/**
 * One value field serves whichever role the constructor chose, and kind records that role.
 * Each method casts value to the type its role needs, so calling a method meant for another kind
 * throws ClassCastException.
 */
public final class TaggedWrapper implements timeline.EventTimeline, content.BuilderCompat, plugin.EventStreamHandler, flow.Flow, inject.InstanceFactory, result.ResultCallback, crypto.EngineSource, callback.Callback, ValueSupplier, CloseHandler, mousecursor.CursorHandler, MethodCallHandler {
    /**
     * Shared by all instances; volatile, so a write made on one thread is seen by reads on other
     * threads.
     */
    public static volatile TaggedWrapper instance;
    /**
     * Not final: setProductList replaces it after construction, so its type can change after the
     * constructor runs.
     */
    public Object value;
    /**
     * Set once in every constructor; among the methods shown, only toString reads it, to pick the
     * consent serialization for kind 5.
     */
    public final int kind;

    public TaggedWrapper(Object value, int kind) {
        this.kind = kind;

        this.value = value;
    }

    /**
     * Kind 28 opens a binary channel named "flutter/keyevent" on the given messenger, using the
     * standard codec and no handler.
     */
    public TaggedWrapper(BinaryMessenger messenger) {
        this.kind = 28;

        this.value = new BinaryChannel(messenger, "flutter/keyevent", StandardCodec.INSTANCE, null);
    }

    /**
     * The chosen kind decides the value: 1 gets a CipherFactory, 5 an empty consent EnumMap and 14
     * leaves value null. Any other kind, even though default is listed before case 5, gets a
     * HashMap.
     */
    public TaggedWrapper(int i) {
        this.kind = i;

        switch (i) {
            case 1:
                this.value = new CipherFactory(6);
                break;
            default:
                this.value = new HashMap();
                break;
            case 5:
                this.value = new EnumMap(ConsentType.class);
                break;
            case 14:
                break;
        }
    }

    /**
     * Copies the entries into a new EnumMap, so later puts through setConsentStatusFromCode or
     * setConsentEntry do not change the caller's map.
     */
    public TaggedWrapper(EnumMap enumMap) {
        this.kind = 5;

        EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
        this.value = enumMap2;
        enumMap2.putAll(enumMap);
    }

    @Override
    public int getSize() {
        // A timeline with exactly one event, which is why requireZero accepts only index 0.
        return 1;
    }

    public TaggedWrapper(EditText editText) {
        this.kind = 13;

        this.value = new TextInput(editText);
    }

    public TaggedWrapper(boolean z) {
        this.kind = 11;

        AtomicBoolean atomicBoolean = new AtomicBoolean();
        atomicBoolean.set(z);
        this.value = atomicBoolean;
    }

    @Override
    public int getNextEventTimeIndex(long j) {
        // The single event is at time 0: any time before it has event 0 next, and from time 0 on
        // there is no next event (-1).
        return j < 0 ? 0 : -1;
    }

    /**
     * Kind 2 wraps a platform ContentInfo.Builder made from the clip data and source i;
     * setLinkUri, setFlags, setExtras and build all cast value back to that builder.
     */
    public TaggedWrapper(ClipData clipData, int i) {
        this.kind = 2;

        this.value = ContentInfoUtils.createBuilder(clipData, i);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoUtils.setLinkUri((ContentInfo.Builder) this.value, uri);
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat(new ContentInfoWrapper(((ContentInfo.Builder) this.value).build()));
    }

    @Override
    public void setFlags(int i) {
        ContentInfoUtils.setFlags((ContentInfo.Builder) this.value, i);
    }

    /**
     * Kind 7 stores only the services object; isDebugLoggable reads its logger.
     */
    public TaggedWrapper(ScopeOwner owner, AppServices services) {
        this.kind = 7;

        this.value = services;
    }

    public void setProductList(ArrayList arrayList) {
        // Products are checked before value is replaced, so a rejected list leaves the old value
        // in place.
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        Iterator it = arrayList.iterator();
        HashSet hashSet = new HashSet();
        while (it.hasNext()) {
            ProductInfo product = (ProductInfo) it.next();
            // Entries of type "play_pass_subs" are left out of the type check. For example, types
            // subs, subs and play_pass_subs give the set {subs} and pass, while inapp and subs
            // give two types and throw.
            if (!"play_pass_subs".equals(product.productType)) {
                hashSet.add(product.productType);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.value = C_2.s(arrayList);
    }

    @Override
    public void setListener(StreamSink listener) {
        ((ListenerHolder) this.value).target.listener = listener;
    }

    @Override
    public void onPermissionsResult(Object obj) {
        // Builds parallel arrays from the result map and relies on keySet and values iterating in
        // the same order, so that strArr[i] pairs with iArr[i]. A true value becomes
        // PERMISSION_GRANTED and a false one PERMISSION_DENIED.
        Map map = (Map) obj;
        FragmentManager fragmentManager = (FragmentManager) this.value;
        Set resultValue = map.keySet();
        String[] strArr = (String[]) resultValue.toArray(new String[0]);
        ArrayList arrayList = new ArrayList(map.values());
        int[] iArr = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            iArr[i] = ((Boolean) arrayList.get(i)).booleanValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Removes the oldest pending launch, so results are matched to permission requests in the
        // order they were started.
        FragmentManager.LaunchedFragmentInfo launchInfo = fragmentManager.mLaunchedFragments.pollFirst();
        if (launchInfo == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String requestedPermissionsFragmentId = launchInfo.mWho;
        Fragment fragment = fragmentManager.mFragmentStore.findFragmentByWho(requestedPermissionsFragmentId);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + requestedPermissionsFragmentId);
            return;
        }
        // The request code and fragment identity come from the stored launch info, not from the
        // result map.
        fragment.onRequestPermissionsResult(launchInfo.mRequestCode, strArr, iArr);
    }

    public void checkForegroundState() {
        // Reads the wall clock directly. If the session has expired, it marks that a new session
        // is needed but starts one at once only when the process is in the foreground; otherwise
        // the flag waits for checkSessionTimeout.
        ServiceHolder holder = (ServiceHolder) this.value;
        holder.checkOnWorkerThread();
        AppServices services = holder.services;
        SessionState state = services.sessionState;
        AppServices.ensureStateInitialized(state);
        TimeSource clock = services.clock;
        // The getClass call fails fast if clock is null; the time itself comes from
        // System.currentTimeMillis.
        clock.getClass();
        boolean expired = state.isSessionExpired(System.currentTimeMillis());
        if (expired) {
            SessionState state2 = services.sessionState;
            AppServices.ensureStateInitialized(state2);
            state2.startNewSession.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                AppLogger logger = services.logger;
                AppServices.ensureLoggerInitialized(logger);
                logger.verbose.log("Detected application was in foreground");
                clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    @Override
    public Object get() {
        ContextProvider contextProvider = (ContextProvider) this.value;
        Context context = (Context) contextProvider.get();
        Integer num = EventsDatabase.schemaVersion;
        // Each call builds a new EventsDatabase from the provider's current context and the shared
        // schema version.
        return new EventsDatabase(num.intValue(), context, "com.google.android.datatransport.events");
    }

    public boolean isDebugLoggable() {
        AppLogger logger = ((AppServices) this.value).logger;
        AppServices.ensureLoggerInitialized(logger);
        // True only when the platform log level for the logger's tag allows DEBUG.
        return Log.isLoggable(logger.getTag(), Log.DEBUG);
    }

    @Override
    public Object getCipherInstance(String str) throws GeneralSecurityException {
        // Providers are tried in this order; the first one that works wins.
        String[] providerSoftwarePriority = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        List arrayList = new ArrayList();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(providerSoftwarePriority[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Iterator it = arrayList.iterator();
        // Keeps only the first failure, as the cause of the final exception. If none of the three
        // providers is installed, the loop never runs and the exception has a null cause.
        Exception exc = null;
        while (it.hasNext()) {
            Provider provider2 = (Provider) it.next();
            try {
                return ((CipherFactory) this.value).create(str, provider2);
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", exc);
    }

    /**
     * Unlike checkForegroundState, this also requires the holder to be initialized and takes the
     * time as j.
     */
    public void checkSessionTimeout(long j) {
        ServiceHolder holder = (ServiceHolder) this.value;
        holder.checkOnWorkerThread();
        holder.checkInitialized();
        AppServices services = holder.services;
        SessionState state = services.sessionState;
        AppServices.ensureStateInitialized(state);
        boolean expired = state.isSessionExpired(j);
        if (expired) {
            AppServices.ensureStateInitialized(state);
            state.startNewSession.set(true);
            // The session tracker is told about the expiry before the new session time is stored.
            services.getSessionTracker().onSessionExpired();
        }
        AppServices.ensureStateInitialized(state);
        // lastSessionTime is updated to j whether or not the session expired.
        state.lastSessionTime.set(j);
        // The flag may also have been set earlier, by checkForegroundState or by a startSession
        // that did nothing while services were disabled, so a pending session start is also picked
        // up here.
        if (state.startNewSession.get()) {
            startSession(j);
        }
    }

    public void setConsentStatusFromCode(ConsentType consentType, int i) {
        // Maps a numeric status code to the consent source it stands for.
        ConsentSource consentStatus;
        if (i != -30) {
            if (i != -20) {
                if (i != -10) {
                    // Traced codes: -30 gives TCF, -20 and 0 both give API, -10 gives MANIFEST, 30
                    // gives INITIALIZATION, and any other value, such as 10, gives UNSET.
                    consentStatus = i != 0 ? i != 30 ? ConsentSource.UNSET : ConsentSource.INITIALIZATION : ConsentSource.API;
                } else {
                    consentStatus = ConsentSource.MANIFEST;
                }
            } else {
                consentStatus = ConsentSource.API;
            }
        } else {
            consentStatus = ConsentSource.TCF;
        }
        ((EnumMap) this.value).put(consentType, consentStatus);
    }

    @Override
    public long requireZero(int i) {
        // Only index 0 exists, and its event time is 0.
        Checks.checkArgument(i == 0);
        return 0L;
    }

    public void startSession(long j) {
        ServiceHolder holder = (ServiceHolder) this.value;
        holder.checkOnWorkerThread();
        AppServices services = holder.services;
        boolean enabled = services.isEnabled();
        // When services are disabled nothing is recorded and startNewSession stays set, so a later
        // check retries.
        if (enabled) {
            SessionState state = services.sessionState;
            AppServices.ensureStateInitialized(state);
            state.lastSessionTime.set(j);
            TimeSource clock = services.clock;
            clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AppLogger logger = services.logger;
            AppServices.ensureLoggerInitialized(logger);
            logger.verbose.logValue("Session started, time", elapsedRealtime);
            // Session id is j in whole seconds, truncated; for example, j = 5,999 ms gives id 5.
            long j2 = j / 1000;
            Long sessionIdValue = j2;
            EventSink sink = services.eventSink;
            AppServices.ensureSinkInitialized(sink);
            sink.setUserProperty(j, sessionIdValue, "auto", "_sid");
            AppServices.ensureStateInitialized(state);
            state.sessionId.set(j2);
            // Clearing the flag here stops checkSessionTimeout from starting a second session for
            // the same expiry.
            state.startNewSession.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", j2);
            AppServices.ensureSinkInitialized(sink);
            // Every started session logs "_s" carrying the id, and logs "_ssr" only when a
            // non-empty stored "_ffr" value exists.
            sink.logEvent(j, bundle, "auto", "_s");
            String referrer = state.ffr.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", referrer);
                AppServices.ensureSinkInitialized(sink);
                sink.logEvent(j, bundle2, "auto", "_ssr");
            }
        }
    }

    public void setConsentEntry(ConsentType consentType, ConsentSource source) {
        ((EnumMap) this.value).put(consentType, source);
    }

    @Override
    public void onCancel() {
        ((ListenerHolder) this.value).target.listener = null;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, Result result) {
        CursorState cursorState = (CursorState) this.value;
        // Without a cursor manager the call returns at once and result is never answered.
        if (cursorState.cursorManager == null) {
            return;
        }
        String method = methodCall.method;
        try {
            // Only activateSystemCursor is acted on; it reads the "kind" argument from a HashMap
            // of arguments and replies true once the cursor is set.
            if (method.equals("activateSystemCursor")) {
                String str = (String) ((HashMap) methodCall.arguments).get("kind");
                try {
                    cursorState.cursorManager.activateSystemCursor(str);
                } catch (Exception e) {
                    ((ResultReply) result).error("error", "Error when setting cursors: " + e.getMessage(), null);
                    return;
                }
                ((ResultReply) result).success(true);
            }

        } catch (Exception e2) {
            ((ResultReply) result).error("error", "Unhandled error: " + e2.getMessage(), null);
        }
    }

    @Override
    public String toString() {
        // Only kind 5 has a custom form; every other kind keeps Object's default string.
        switch (this.kind) {
            case 5:
                // Version prefix followed by one source code per consent type.
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.value).get(consentType);
                    if (source == null) {
                        // Types with no entry serialize as UNSET, so the string always has one
                        // code per ConsentType, in declaration order, after the "1".
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }

    }

    @Override
    public List getEntries(long j) {
        // The stored list is the whole timeline, returned for any time from 0 on; earlier times
        // get an empty list.
        return j >= 0 ? (List) this.value : Collections.EMPTY_LIST;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoUtils.setExtras((ContentInfo.Builder) this.value, bundle);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Adapts the collector and delegates to the text input. A suspension marker is passed
        // straight back, and any other completed result is turned into Unit.
        Object result = ((TextInput) this.value).collect(new EventAdapter(collector, 0), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

}
