/*
 * Robolectric tests for MultiTypeHolder, which is built from a type code and a target object and
 * then used through one of several interfaces. Each test checks one of these uses: consent
 * strings, view-state updates, unsigned buffer reads, Wi-Fi responses and failures, one-way binder
 * calls, measurement logging, provider-backed configuration, and menu or dialog listeners. Shared
 * fields record what callbacks, the EventBus subscriber and handler tasks produce, so assertions
 * can check their order and count. Delayed work runs only when a test advances the main looper's
 * clock.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Window;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.j_2;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.clearcut.c_2;
import com.google.android.gms.internal.clearcut.f3_2;
import com.google.android.gms.internal.clearcut.n_2;
import com.google.android.gms.internal.measurement.r4_2;

import api.RpcPayload;
import callbacks.ErrorCallback;
import fragment.FragmentHost;
import fragment.InvalidStateException;
import holder.HolderState;
import items.Item;
import measurement.AppMeasurementBridge;
import measurement.ConfigSource;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.MeasurementService;
import rpc.RpcCallData;
import rpc.RpcContext;
import tasks.RpcCompleter;
import viewstate.ViewState;
import viewstate.ViewStateBase;
import viewstate.ViewStateEmpty;
import viewstate.ViewStateFinal;
import viewstate.ViewStateRoot;
import wifi.WifiCallbackState;
import wifi.WifiController;
import wifi.WifiEvent;
import windowcompat.ControllerImpl30;
import windowcompat.WindowImpl30;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {
    /**
     * Interface token that RecordingBinder enforces, so RpcCallData must carry the same string.
     */
    private static final String DESCRIPTOR = "app.settings.IRemote";
    /**
     * Records callbacks, events and handler tasks in arrival order; JUnit makes a new test
     * instance per method, so each test starts with an empty list.
     */
    private final List<Object> received = new ArrayList<>();
    /**
     * Posts to the main looper, whose clock the tests advance with idleFor to run delayed tasks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so a test can post it and later check by identity whether it was removed.
     */
    private final Runnable timeoutTask = () -> received.add("timeout");

    /**
     * EventBus calls this only while the instance is registered.
     */
    @Subscribe
    public void onWifiEvent(WifiEvent event) {
        received.add(event);
    }

    /**
     * Joins every message logged under the tag, one per line, so tests can search the text and
     * count lines.
     */
    private static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    /**
     * Builds a controller over Robolectric's WifiManager, which reports a completed connection to
     * the quoted SSID "Home", with poll and retry tasks that record their names.
     */
    private WifiController wifiController() {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"Home\"");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifiManager).setConnectionInfo(info);
        return new WifiController(wifiManager, handler, () -> received.add("poll"), () -> received.add("retry"), timeoutTask);
    }

    @Test
    public void consentStringFollowsCodesAndStatuses() {
        MultiTypeHolder holder = new MultiTypeHolder(26);
        // A leading 1 is followed by one status code per ConsentType in declared order, and '-'
        // means UNSET.
        assertEquals("1--", holder.toString());
        // As the next assertion shows, -30 gives TCF ('t') and 30 gives INITIALIZATION ('i').
        holder.setConsentFromCode(ConsentType.AD_STORAGE, -30);
        holder.setConsentFromCode(ConsentType.ANALYTICS_STORAGE, 30);
        assertEquals("1ti", holder.toString());
        // Code 7 puts AD_STORAGE back to UNSET, and putConsent sets a status directly.
        holder.setConsentFromCode(ConsentType.AD_STORAGE, 7);
        holder.putConsent(ConsentType.ANALYTICS_STORAGE, ConsentStatus.MANIFEST);
        assertEquals("1-m", holder.toString());

        EnumMap<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        map.put(ConsentType.AD_STORAGE, ConsentStatus.API);
        MultiTypeHolder copy = new MultiTypeHolder(map);
        // The map changes after construction, so the expected "1a-" shows that the holder copied
        // it.
        map.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.TCF);
        assertEquals("1a-", copy.toString());
    }

    @Test
    public void viewStateRisesByLevelUntilFinal() {
        MultiTypeHolder holder = new MultiTypeHolder(0);
        // A new holder starts from the shared empty state.
        assertSame(ViewStateEmpty.INSTANCE, holder.currentState());
        holder.updateState(new ViewStateRoot());
        holder.updateState(new ViewStateBase(2));
        // After levels 2 then 1 the level is still 2, so a lower level does not replace a higher
        // one.
        holder.updateState(new ViewStateBase(1));
        assertEquals(2, holder.currentState().level);
        holder.updateState(new ViewStateBase(5));
        assertEquals(5, holder.currentState().level);

        MultiTypeHolder finished = new MultiTypeHolder(0);
        ViewStateFinal last = new ViewStateFinal();
        finished.updateState(last);
        // Once a ViewStateFinal is set, even level 9 leaves it in place.
        finished.updateState(new ViewStateBase(9));
        assertSame(last, finished.currentState());
    }

    @Test
    public void viewStateRejectsNullAndUnknownStates() {
        MultiTypeHolder holder = new MultiTypeHolder(0);
        NullPointerException npe = assertThrows(NullPointerException.class, () -> holder.updateState(null));
        // The NullPointerException message names the parameter newState.
        assertTrue(npe.getMessage().contains("newState"));
        // An unknown ViewState subclass is accepted once, and the update after it throws
        // InvalidStateException.
        holder.updateState(new ViewState(1) { });
        assertThrows(InvalidStateException.class, () -> holder.updateState(new ViewStateBase(2)));
    }

    @Test
    public void bufferReadsUnsignedBigEndian() {
        // Little-endian order is set on the buffer, yet the reads come back big-endian. Four 0xFF
        // bytes give 4294967295 with no sign. After skipping 9 and 9, the bytes 0,0,1,2 give
        // 1*256+2 = 258, where little-endian would give 33619968.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {-1, -1, -1, -1, 9, 9, 0, 0, 1, 2}).order(ByteOrder.LITTLE_ENDIAN);
        MultiTypeHolder holder = new MultiTypeHolder(buffer);
        assertEquals(4294967295L, holder.readUnsignedInt());
        holder.skipBytes(2);
        assertEquals(258L, holder.readUnsignedInt());
    }

    @Test
    public void deviceResponseSetsCapabilitiesAndPostsEvent() {
        WifiController controller = wifiController();
        // The timeout is posted first so the test can prove that a good response removes it.
        handler.postDelayed(timeoutTask, 5000);
        EventBus.getDefault().register(this);
        try {
            // Type 17 over pollTask turns the prov.cap array into the capability list and keeps
            // the raw text.
            new MultiTypeHolder(17, controller.pollTask).onBytesReceived(
                    "{\"prov\":{\"ver\":\"v1.1\",\"cap\":[\"wifi_scan\",\"no_pop\"]}}".getBytes(StandardCharsets.UTF_8));
            assertEquals(Arrays.asList("wifi_scan", "no_pop"), controller.capabilities);
            assertTrue(controller.rawResponse.contains("wifi_scan"));
            // The log shows the SSID without the quotes that wifiController set.
            assertTrue(logs(WifiController.TAG).contains("Returning ssid : Home"));
            assertFalse(handler.hasCallbacks(timeoutTask));

            // Bytes that do not parse empty the capabilities and log that the JSON is missing.
            new MultiTypeHolder(17, controller.pollTask).onBytesReceived("not json".getBytes(StandardCharsets.UTF_8));
            assertTrue(controller.capabilities.isEmpty());
            assertTrue(logs(WifiController.TAG).contains("Capabilities JSON not available."));
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this instance on the
            // default bus.
            EventBus.getDefault().unregister(this);
        }
        // Exactly two entries are recorded, and the first is a WifiEvent of type 1 from the first
        // response.
        assertEquals(2, received.size());
        assertEquals(1, ((WifiEvent) received.get(0)).type);
    }

    @Test
    public void deviceFailureRequeuesPollOrRetries() {
        WifiController controller = wifiController();
        MultiTypeHolder holder = new MultiTypeHolder(17, controller.pollTask);
        // At priority 0, two failures in a row lead to a single poll: nothing has run at 99 ms,
        // and after 5 more seconds exactly one "poll" is recorded.
        holder.onException(new Exception("lost"));
        holder.onException(new Exception("lost"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("poll"), received);

        received.clear();
        handler.postDelayed(controller.pollTask, 100);
        controller.priority = 3;
        // With pollTask queued and priority 3, a failure removes the queued poll and posts retry,
        // which runs at exactly 1000 ms: not after 999, but after one more.
        holder.onException(new Exception("lost"));
        assertFalse(handler.hasCallbacks(controller.pollTask));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("retry"), received);
    }

    @Test
    public void otherTypesForwardToTheCallback() {
        ErrorCallback callback = new ErrorCallback() {
            @Override
            public void onException(Exception exc) {
                received.add(exc);
            }

            @Override
            public void onBytesReceived(byte[] bytes) {
                received.add(bytes);
            }
        };
        WifiCallbackState state = new WifiCallbackState();
        state.connected = true;
        // Type 18 passes bytes and exceptions to the callback in call order and clears connected.
        MultiTypeHolder holder = new MultiTypeHolder(18, new HolderState(state, callback));
        byte[] bytes = {1, 2};
        Exception failure = new Exception("lost");
        holder.onBytesReceived(bytes);
        holder.onException(failure);
        assertEquals(Arrays.asList(bytes, failure), received);
        assertFalse(state.connected);

        WifiCallbackState alone = new WifiCallbackState();
        alone.connected = true;
        // With a null callback both calls return normally, and connected is still cleared.
        MultiTypeHolder noCallback = new MultiTypeHolder(18, new HolderState(alone, null));
        noCallback.onBytesReceived(bytes);
        noCallback.onException(failure);
        assertFalse(alone.connected);
    }

    /**
     * Local Binder that records the transaction code, flags, leading int and bundle, or throws a
     * preset RemoteException before reading anything.
     */
    static class RecordingBinder extends Binder {
        int code;
        int flags;
        int marker = -1;
        Bundle bundle;
        RemoteException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (failure != null) {
                throw failure;
            }
            this.code = code;
            this.flags = flags;
            // enforceInterface throws SecurityException when the parcel holds another token, so
            // this checks that DESCRIPTOR was written.
            data.enforceInterface(DESCRIPTOR);
            marker = data.readInt();
            // A leading 1 means a bundle follows, the same value as ParcelCodec.marker; any other
            // value stops reading.
            bundle = marker == 1 ? data.readBundle() : null;
            return true;
        }
    }

    @Test
    public void remoteCallSendsPayloadOneWayThenCompletes() {
        RecordingBinder binder = new RecordingBinder();
        Bundle data = new Bundle();
        data.putString("k", "v");
        RpcCompleter completer = new RpcCompleter();
        // Type 4 over an RpcPayload sends transaction code 1 one-way with marker 1 and the bundle,
        // then completes the completer.
        new MultiTypeHolder(4, new RpcPayload(data)).writeToRemote(new RpcContext(new RpcCallData(binder, DESCRIPTOR)), completer);
        assertEquals(1, binder.code);
        assertEquals(IBinder.FLAG_ONEWAY, binder.flags);
        assertEquals(1, binder.marker);
        assertEquals("v", binder.bundle.getString("k"));
        assertTrue(completer.isDone());

        // With a null payload, only marker 0 is written.
        new MultiTypeHolder(4, null).writeToRemote(new RpcContext(new RpcCallData(binder, DESCRIPTOR)), new RpcCompleter());
        assertEquals(0, binder.marker);
    }

    @Test
    public void remoteCallFailureLeavesCompleterOpen() {
        RecordingBinder binder = new RecordingBinder();
        binder.failure = new RemoteException("gone");
        RpcCompleter completer = new RpcCompleter();
        try {
            new MultiTypeHolder(4, null).writeToRemote(new RpcContext(new RpcCallData(binder, DESCRIPTOR)), completer);
            fail();
        } catch (Exception e) {
            // The same RemoteException instance reaches the caller, and the completer is left
            // unfinished.
            assertSame(binder.failure, e);
        }
        assertFalse(completer.isDone());
    }

    @Test
    public void errorEventIsLoggedOnlyWithoutOrigin() {
        MultiTypeHolder holder = new MultiTypeHolder(9, new AppMeasurementBridge(new MeasurementService()));
        Bundle params = new Bundle();
        params.putString("_ev", "name");
        // Null and empty origins each log one line containing _err, auto and _ev=name, while a
        // non-empty origin throws IllegalStateException.
        holder.logErrorEvent(null, "ignored", params);
        holder.logErrorEvent("", "ignored", params);
        String logged = logs("Measurement");
        // split drops the trailing empty string, so a length of 2 means exactly two log lines.
        assertEquals(2, logged.split("\n").length);
        assertTrue(logged.contains("_err") && logged.contains("auto") && logged.contains("_ev=name"));
        assertThrows(IllegalStateException.class, () -> holder.logErrorEvent("app", "ignored", params));
    }

    @Test
    public void fetchFailureIsLoggedAndNeedsAnException() {
        MultiTypeHolder holder = new MultiTypeHolder(8, new MeasurementService());
        // Type 8 logs the status, the error message and the 7-byte body length.
        holder.reportFailure("app", 503, new Exception("unavailable"), new byte[7], null);
        String logged = logs("Measurement");
        assertTrue(logged.contains("503") && logged.contains("unavailable") && logged.contains("7"));
        // An Error is not an Exception, and the call fails with ClassCastException, in line with
        // the Exception parameter of MeasurementService.onFetchResult.
        assertThrows(ClassCastException.class, () -> holder.reportFailure("app", 503, new Error("fatal"), new byte[0], null));
    }

    public static class ConfigProvider extends ContentProvider {
        /**
         * Static, so the rows a test sets reach the provider instance that Robolectric creates;
         * null makes query return no cursor.
         */
        static Cursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Adds count generated rows and then the given pairs, installs null rows when count is
     * negative, and loads through a type-5 holder over the given authority.
     */
    private static Object loadConfiguration(String authority, int count, String... keyValues) {
        MatrixCursor cursor = new MatrixCursor(r4_2.i);
        for (int i = 0; i < count; i++) {
            cursor.addRow(new Object[] {"key" + i, "value" + i});
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            cursor.addRow(new Object[] {keyValues[i], keyValues[i + 1]});
        }
        ConfigProvider.rows = count < 0 ? null : cursor;
        Uri uri = Uri.parse("content://" + authority);
        return new MultiTypeHolder(5, new r4_2(RuntimeEnvironment.getApplication().getContentResolver(), uri)).loadConfiguration();
    }

    @Test
    public void configurationLoadsProviderRows() {
        Robolectric.setupContentProvider(ConfigProvider.class, "app.settings.config");
        Map<String, String> expected = new HashMap<>();
        expected.put("a", "3");
        expected.put("b", "2");
        // Rows are read in order, so the later a=3 replaces a=1.
        assertEquals(expected, loadConfiguration("app.settings.config", 0, "a", "1", "b", "2", "a", "3"));

        Object large = loadConfiguration("app.settings.config", 300);
        assertTrue(large instanceof HashMap);
        // 300 rows come back as a HashMap holding every key.
        assertEquals(300, ((Map) large).size());
    }

    @Test
    public void configurationFallsBackToEmpty() {
        Robolectric.setupContentProvider(ConfigProvider.class, "app.settings.config");
        // An unregistered authority, a null cursor and an empty cursor each give an empty map
        // instead of an error.
        assertTrue(((Map) loadConfiguration("app.settings.none", 1)).isEmpty());
        assertTrue(((Map) loadConfiguration("app.settings.config", -1)).isEmpty());
        assertTrue(((Map) loadConfiguration("app.settings.config", 0)).isEmpty());
    }

    @Test
    public void clearcutLoaderIsOnePerUri() {
        c_2.h = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://app.settings.clearcut");
        MultiTypeHolder holder = new MultiTypeHolder(12, new c_2(uri));
        f3_2 loader = (f3_2) holder.a();
        assertEquals(uri, loader.uri);
        // A second call returns the same instance; f3_2.a caches one loader per URI in a static
        // map.
        assertSame(loader, holder.a());
    }

    @Test
    public void sizeMeasuresTheByteStringOfTheType() {
        // Types 11 and 2 report the byte length of their wrappers: 3 and 5.
        assertEquals(3, new MultiTypeHolder(11, new j_2(new byte[3])).size());
        assertEquals(5, new MultiTypeHolder(2, new n_2(new byte[5])).size());
    }

    @Test
    public void menuHandsOnListenerAndAsksTheToolbar() {
        ActionMenuView menuView = new ActionMenuView();
        MultiTypeHolder holder = new MultiTypeHolder(1, menuView);
        ListenerCallback callback = new ListenerCallback() { };
        // This call runs while H is null and records nothing; only the call after H is set passes
        // the callback on.
        holder.setListener(callback);
        menuView.H = received::add;
        holder.setListener(callback);
        assertEquals(Arrays.asList(callback), received);

        // With M unset the click returns false; once M is set, the result follows the nested
        // Toolbar host's answer.
        assertFalse(holder.onMenuItemClick(null));
        menuView.M = new MultiTypeHolder(1, new Toolbar(() -> true));
        assertTrue(holder.onMenuItemClick(null));
        menuView.M = new MultiTypeHolder(1, new Toolbar(() -> false));
        assertFalse(holder.onMenuItemClick(null));
    }

    @Test
    public void itemsGivePriorityAndEnabled() {
        MultiTypeHolder holder = new MultiTypeHolder(14);
        // Type 14 reads priority and enabled straight from Item.
        assertEquals(4, holder.getPriority(new Item(4, true)));
        assertTrue(holder.isEnabled(new Item(4, true)));
        assertFalse(holder.isEnabled(new Item(4, false)));
    }

    @Test
    public void dialogObserverNeedsTheHostView() {
        FragmentHost host = new FragmentHost();
        MultiTypeHolder holder = new MultiTypeHolder(3, host);
        LifecycleOwner owner = () -> null;
        // With showsDialog false or a null owner nothing is required; a non-null owner with
        // showsDialog true needs the view, and a null view throws IllegalStateException.
        holder.onChanged(null);
        holder.onChanged(owner);
        host.showsDialog = true;
        holder.onChanged(null);
        assertThrows(IllegalStateException.class, () -> holder.onChanged(owner));
    }

    @Test
    public void constructorsChooseOrCheckTheirTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = activity.getWindow();
        MultiTypeHolder windowHolder = new MultiTypeHolder(window);
        // A Window gives type 7 wrapped in WindowImpl30, a plain Object gives type 6 with
        // ControllerImpl30, and a ViewGroup gives type 15 over its overlay.
        assertEquals(7, windowHolder.type);
        assertSame(window, ((WindowImpl30) windowHolder.target).window);

        MultiTypeHolder controller = new MultiTypeHolder(new Object());
        assertEquals(6, controller.type);
        assertTrue(controller.target instanceof ControllerImpl30);

        FrameLayout group = new FrameLayout(activity);
        MultiTypeHolder overlay = new MultiTypeHolder(group);
        assertEquals(15, overlay.type);
        assertSame(group.getOverlay(), overlay.target);

        // The ConfigSource constructor throws NullPointerException for a null source.
        assertThrows(NullPointerException.class, () -> new MultiTypeHolder((ConfigSource) null));
    }
}
