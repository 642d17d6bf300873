/*
 * Robolectric tests that pin down what TaggedWrapper does in each role, where the role is picked
 * by its constructor arguments. Each test builds a fresh wrapper around real Android or JDK
 * objects and asserts on the state or replies it leaves behind. Values that arrive through
 * callbacks are gathered in the got list, and the session tests trace exact millisecond
 * arithmetic.
 */
package app.wrapper;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.PointerIcon;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import billing.ProductInfo;
import embedding.CursorManager;
import embedding.ResultReply;
import intrinsics.CoroutineSingletons;
import listeners.ListenerHolder;
import measurement.AppServices;
import measurement.ConsentSource;
import measurement.ConsentType;
import measurement.ServiceHolder;
import measurement.SessionState;
import messaging.BinaryChannel;
import mousecursor.CursorState;
import persistence.EventsDatabase;
import plugin.BinaryMessenger;
import plugin.MethodCall;
import plugin.StreamSink;
import provider.ContextProvider;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric supplies the Android framework, so EditText, View, SQLite and Log run on the JVM,
 * and ShadowLog can set log levels and read logs back.
 */
@RunWith(RobolectricTestRunner.class)
public class TaggedWrapperTest {
    /**
     * A fresh list for each test, since JUnit makes a new instance per test method. Collectors,
     * fragments and the reply all append to it.
     */
    private final List<Object> got = new ArrayList<>();

    @Test
    public void timelineReturnsItsCuesFromTimeZero() {
        List cues = Arrays.asList("cue");
        TaggedWrapper timeline = new TaggedWrapper(cues, 0);
        assertEquals(1, timeline.getSize());
        // With cues at time 0, any time from 0 onward gives back the very same list object, here
        // at both 0 and 5000 ms.
        assertSame(cues, timeline.getEntries(0));
        assertSame(cues, timeline.getEntries(5000));
    }

    @Test
    public void timelineRules() {
        TaggedWrapper timeline = new TaggedWrapper(Arrays.asList("cue"), 0);
        // Before time 0 the next cue is index 0; from time 0 onward there is none, shown as -1.
        assertEquals(0, timeline.getNextEventTimeIndex(-1));
        assertEquals(-1, timeline.getNextEventTimeIndex(0));
        // requireZero accepts only index 0, returning 0, and refuses index 1 with
        // IllegalArgumentException.
        assertEquals(0L, timeline.requireZero(0));
        assertThrows(IllegalArgumentException.class, () -> timeline.requireZero(1));
        // Before time 0 no cue applies, so the list is empty.
        assertTrue(timeline.getEntries(-1).isEmpty());
    }

    @Test
    public void builtContentInfoHoldsWhatWasSet() {
        ClipData clip = ClipData.newPlainText("label", "text");
        TaggedWrapper builder = new TaggedWrapper(clip, ContentInfo.SOURCE_CLIPBOARD);
        Uri link = Uri.parse("https://example.com/");
        Bundle extras = new Bundle();
        builder.setLinkUri(link);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setExtras(extras);
        // build() wraps a platform ContentInfo, reached as compat.wrapped, which holds the very
        // objects that were set.
        ContentInfo info = builder.build().compat.wrapped;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertSame(link, info.getLinkUri());
        assertSame(extras, info.getExtras());
    }

    @Test
    public void keyEventChannelIsBoundToTheMessenger() {
        BinaryMessenger messenger = new BinaryMessenger() { };
        // Built from a messenger alone, value holds the key-event channel bound to that messenger.
        BinaryChannel channel = (BinaryChannel) new TaggedWrapper(messenger).value;
        assertSame(messenger, channel.messenger);
        assertEquals("flutter/keyevent", channel.name);
    }

    @Test
    public void typedTextsReachTheCollectorAsStrings() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // The lambda stores each value. collect returns the suspension marker at once instead of
        // waiting for text.
        Object result = new TaggedWrapper(editText).collect((value, continuation) -> got.add(value), null);
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, result);
        // Each setText fires afterTextChanged once. The list equals plain Strings only if each
        // Editable was turned into its text, since String.equals is false for an Editable.
        editText.setText("a");
        editText.setText("ab");
        assertEquals(Arrays.asList("a", "ab"), got);
    }

    @Test
    public void cipherComesFromAnInstalledProvider() throws Exception {
        // Kind 1 yields a Cipher that completes an encrypt-then-decrypt round trip, so the engine
        // works and does not merely exist.
        Cipher cipher = (Cipher) new TaggedWrapper(1).getCipherInstance("AES/ECB/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] sealed = cipher.doFinal("secret".getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key);
        assertEquals("secret", new String(cipher.doFinal(sealed)));
    }

    @Test
    public void unknownTransformationKeepsTheFirstFailure() {
        // Every provider fails for an unknown name. The thrown exception has a fixed message and
        // keeps a provider's failure as its cause.
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> new TaggedWrapper(1).getCipherInstance("NoSuchCipher"));
        assertEquals("No good Provider found.", e.getMessage());
        assertTrue(e.getCause() instanceof GeneralSecurityException);
    }

    @Test
    public void consentCodesComeOutInTypeOrder() {
        TaggedWrapper consent = new TaggedWrapper(5);
        // Code -30 stores TCF for analytics storage, as the next test shows.
        consent.setConsentStatusFromCode(ConsentType.ANALYTICS_STORAGE, -30);
        consent.setConsentEntry(ConsentType.AD_PERSONALIZATION, ConsentSource.MANIFEST);
        char unset = ConsentSource.UNSET.code;
        // The text is a leading 1 followed by one code per ConsentType in enum order: '0' for the
        // unset ad storage, '1' (TCF) for analytics, '0' for user data and '3' (MANIFEST) for
        // personalization, giving 10103.
        assertEquals("1" + unset + ConsentSource.TCF.code + unset + ConsentSource.MANIFEST.code, consent.toString());
    }

    @Test
    public void consentStatusCodesAndCopying() {
        // Codes and sources pair by index, so both -20 and 0 give API, and 10 gives UNSET.
        int[] codes = {-30, -20, -10, 0, 30, 10};
        ConsentSource[] sources = {ConsentSource.TCF, ConsentSource.API, ConsentSource.MANIFEST, ConsentSource.API,
                ConsentSource.INITIALIZATION, ConsentSource.UNSET};
        TaggedWrapper consent = new TaggedWrapper(5);
        for (int i = 0; i < codes.length; i++) {
            consent.setConsentStatusFromCode(ConsentType.AD_STORAGE, codes[i]);
            // Each call replaces the single entry for ad storage, so only the latest code counts.
            assertEquals(sources[i], ((EnumMap) consent.value).get(ConsentType.AD_STORAGE));
        }
        EnumMap<ConsentType, ConsentSource> given = new EnumMap<>(ConsentType.class);
        // A wrapper built on a given EnumMap writes to its own copy, so the caller's map stays
        // empty.
        TaggedWrapper copy = new TaggedWrapper(given);
        copy.setConsentEntry(ConsentType.AD_USER_DATA, ConsentSource.TCF);
        assertTrue(given.isEmpty());
    }

    /**
     * The services are created here on the test thread, which the holder records as its worker
     * thread.
     */
    private static ServiceHolder holder() {
        ServiceHolder holder = new ServiceHolder();
        holder.services = new AppServices();
        return holder;
    }

    private static Object[] event(ServiceHolder holder, int i) {
        return holder.services.eventSink.events.get(i);
    }

    @Test
    public void startSessionSetsTheIdAndLogsTheEvents() {
        ServiceHolder holder = holder();
        SessionState state = holder.services.sessionState;
        state.ffr.set("referrer");
        state.startNewSession.set(true);
        // 90500 ms gives session id 90500 / 1000 = 90, because integer division drops the 500.
        new TaggedWrapper(holder, 0).startSession(90500);
        assertFalse(state.startNewSession.get());
        assertEquals(90L, state.sessionId.get());
        // The _sid user property is written with the start time, the id, origin auto and its name,
        // in EventSink's {time, value, origin, name} order.
        assertEquals(Arrays.asList(90500L, 90L, "auto", "_sid"), Arrays.asList(holder.services.eventSink.userProperties.get(0)));
        assertEquals("_s", event(holder, 0)[3]);
        assertEquals(90L, ((Bundle) event(holder, 0)[1]).getLong("_sid"));
        // A second event carries the first-open referrer that was stored in the state before the
        // start.
        assertEquals("_ssr", event(holder, 1)[3]);
        assertEquals("referrer", ((Bundle) event(holder, 1)[1]).getString("_ffr"));
    }

    @Test
    public void sessionTimeoutStartsANewSessionOnlyOnceExpired() {
        ServiceHolder holder = holder();
        SessionState state = holder.services.sessionState;
        TaggedWrapper sessions = new TaggedWrapper(holder, 0);
        // At exactly one timeout after a last time of 0, the difference of 1,800,000 is not
        // greater than the timeout, so nothing expires. The last session time still moves to now.
        sessions.checkSessionTimeout(state.sessionTimeout);
        assertEquals(0, holder.services.getSessionTracker().expiredSessions);
        assertEquals(state.sessionTimeout, state.lastSessionTime.get());
        assertTrue(holder.services.eventSink.events.isEmpty());
        // 2 * 1,800,000 + 1000 = 3,601,000, which is 1,801,000 ms past the last time and therefore
        // expired, so the new id is 3601.
        long later = 2 * state.sessionTimeout + 1000;
        sessions.checkSessionTimeout(later);
        assertEquals(1, holder.services.getSessionTracker().expiredSessions);
        assertEquals(later / 1000, state.sessionId.get());
    }

    @Test
    public void foregroundCheckStartsAnExpiredSession() {
        ServiceHolder holder = holder();
        // A fresh state has a last time of 0, so the current clock time is far past the timeout
        // and a session starts.
        new TaggedWrapper(holder, 0).checkForegroundState();
        assertEquals("_s", event(holder, 0)[3]);
    }

    @Test
    public void disabledServicesLeaveTheSessionPending() {
        ServiceHolder holder = holder();
        holder.services.enabled = false;
        // With services disabled, the expired session is only marked pending: the flag stays true
        // and no event is logged.
        new TaggedWrapper(holder, 0).checkSessionTimeout(System.currentTimeMillis());
        assertTrue(holder.services.sessionState.startNewSession.get());
        assertTrue(holder.services.eventSink.events.isEmpty());
    }

    @Test
    public void sessionsNeedTheWorkerThreadAndServices() throws Exception {
        // A holder without services fails with IllegalStateException even on the worker thread.
        assertThrows(IllegalStateException.class, () -> new TaggedWrapper(new ServiceHolder(), 0).checkSessionTimeout(0));
        TaggedWrapper sessions = new TaggedWrapper(holder(), 0);
        // Run on another thread, the call fails the worker-thread check, and FutureTask.get
        // rethrows that failure wrapped in ExecutionException.
        FutureTask<Void> other = new FutureTask<>(() -> sessions.startSession(0), null);
        new Thread(other).start();
        assertTrue(assertThrows(ExecutionException.class, other::get).getCause() instanceof IllegalStateException);
    }

    @Test
    public void debugLoggingFollowsTheTagsLevel() {
        AppServices services = new AppServices();
        TaggedWrapper logging = new TaggedWrapper(null, services);
        // ShadowLog sets the level for the logger's tag. Debug logging holds at DEBUG and does not
        // hold at INFO.
        ShadowLog.setLoggable(services.logger.getTag(), Log.DEBUG);
        assertTrue(logging.isDebugLoggable());
        ShadowLog.setLoggable(services.logger.getTag(), Log.INFO);
        assertFalse(logging.isDebugLoggable());
    }

    @Test
    public void getOpensANewEventsDatabase() {
        // get opens a helper on the provider's context. Opening it runs onCreate at the schema
        // version, and the insert shows that the events table exists.
        EventsDatabase db = (EventsDatabase) new TaggedWrapper(new ContextProvider(RuntimeEnvironment.getApplication()), 0).get();
        assertEquals("com.google.android.datatransport.events", db.getDatabaseName());
        assertEquals(EventsDatabase.schemaVersion.intValue(), db.getWritableDatabase().getVersion());
        db.getWritableDatabase().execSQL("INSERT INTO events (timestamp_ms) VALUES (?)", new Object[] {1L});
        db.close();
    }

    @Test
    public void productListOfOneTypeIsKept() {
        TaggedWrapper billing = new TaggedWrapper(0);
        ArrayList products = new ArrayList(Arrays.asList(new ProductInfo("subs"), new ProductInfo("play_pass_subs")));
        // subs and play_pass_subs are taken as one type here, so the list is kept. assertEquals
        // compares element by element, so an unmodifiable copy also passes.
        billing.setProductList(products);
        assertEquals(products, billing.value);
    }

    @Test
    public void emptyOrMixedProductListsAreRefused() {
        TaggedWrapper billing = new TaggedWrapper(0);
        // An empty list, and a list mixing subs with inapp, are both refused by argument checks.
        assertThrows(IllegalArgumentException.class, () -> billing.setProductList(new ArrayList()));
        ArrayList mixed = new ArrayList(Arrays.asList(new ProductInfo("subs"), new ProductInfo("inapp")));
        assertThrows(IllegalArgumentException.class, () -> billing.setProductList(mixed));
    }

    @Test
    public void listenerIsSetThenCancelled() {
        ListenerHolder holder = new ListenerHolder();
        TaggedWrapper stream = new TaggedWrapper(holder, 0);
        StreamSink sink = new StreamSink() { };
        // setListener writes the sink into the holder's target, and onCancel clears it back to
        // null.
        stream.setListener(sink);
        assertSame(sink, holder.target.listener);
        stream.onCancel();
        assertNull(holder.target.listener);
    }

    @Test
    public void oldestRequestsFragmentGetsTheResults() {
        // The store maps ids to fragments, and the deque holds pending requests with the oldest
        // first.
        FragmentManager fragments = new FragmentManager();
        fragments.mFragmentStore.active.put("asker", new Fragment() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                got.addAll(Arrays.asList(requestCode, Arrays.asList(permissions), Arrays.toString(grantResults)));
            }
        });
        // The oldest entry, asker with request code 7, is the one that receives the results.
        fragments.mLaunchedFragments.add(new FragmentManager.LaunchedFragmentInfo("asker", 7));
        fragments.mLaunchedFragments.add(new FragmentManager.LaunchedFragmentInfo("later", 8));
        LinkedHashMap<String, Boolean> results = new LinkedHashMap<>();
        results.put("camera", true);
        results.put("mic", false);
        // Permission names arrive in the map's insertion order. Each true becomes
        // PERMISSION_GRANTED (0) and each false PERMISSION_DENIED (-1), so the grants read [0,
        // -1].
        new TaggedWrapper(fragments, 0).onPermissionsResult(results);
        assertEquals(Arrays.asList(7, Arrays.asList("camera", "mic"), "[0, -1]"), got);
    }

    @Test
    public void resultsWithNoKnownRequesterAreLoggedAndDropped() {
        FragmentManager fragments = new FragmentManager();
        TaggedWrapper permissions = new TaggedWrapper(fragments, 0);
        // With no pending request, the result is logged under the FragmentManager tag and dropped.
        permissions.onPermissionsResult(new HashMap());
        fragments.mLaunchedFragments.add(new FragmentManager.LaunchedFragmentInfo("gone", 1));
        // The pending request names a fragment that is not in the store, so the request is
        // removed, logged and dropped, which makes two logs in all.
        permissions.onPermissionsResult(new HashMap());
        assertEquals(2, ShadowLog.getLogsForTag("FragmentManager").size());
        assertTrue(fragments.mLaunchedFragments.isEmpty());
    }

    /**
     * Collects success results and error messages into got, so tests can check both the replies
     * and their order.
     */
    private final ResultReply reply = new ResultReply() {
        @Override
        public void success(Object result) {
            got.add(result);
        }

        @Override
        public void error(String code, String message, Object details) {
            got.add(message);
        }
    };

    /**
     * Builds the activateSystemCursor call with its kind in an argument map, as the engine sends
     * it.
     */
    private static MethodCall cursorCall(String kind) {
        HashMap arguments = new HashMap();
        arguments.put("kind", kind);
        return new MethodCall("activateSystemCursor", arguments);
    }

    @Test
    public void clickCursorShowsTheHand() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A known kind sets the view's pointer icon and replies success with true.
        new TaggedWrapper(new CursorState(new CursorManager(view)), 0).onMethodCall(cursorCall("click"), reply);
        assertEquals(PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_HAND), view.getPointerIcon());
        assertEquals(Arrays.asList(true), got);
    }

    @Test
    public void cursorErrorsAreReplied() {
        TaggedWrapper cursor = new TaggedWrapper(new CursorState(new CursorManager(new View(RuntimeEnvironment.getApplication()))), 0);
        // An unknown kind, null arguments and a missing manager are tried in turn. Only two
        // replies arrive, an error about setting cursors and then an unhandled error, so one of
        // the three calls gives no reply.
        cursor.onMethodCall(cursorCall("sparkle"), reply);
        cursor.onMethodCall(new MethodCall("activateSystemCursor", null), reply);
        new TaggedWrapper(new CursorState(null), 0).onMethodCall(cursorCall("click"), reply);
        assertEquals(2, got.size());
        assertTrue(((String) got.get(0)).startsWith("Error when setting cursors: "));
        assertTrue(((String) got.get(1)).startsWith("Unhandled error: "));
    }
}
