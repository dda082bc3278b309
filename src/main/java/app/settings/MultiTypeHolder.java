/*
 * Serves many unrelated roles from one class: the int `type` picked by the constructor decides
 * which branch switch-based methods take, and `target` holds the object each role works on. Each
 * method casts `target` to the class it expects, so a method only works on an instance built for
 * its role. Roles shown include Wi-Fi provisioning callbacks, a consent map that renders as a code
 * string, a compare-and-set view state holder, a big-endian byte reader, a content-provider config
 * loader, menu listener forwarding and a one-way binder call.
 */
package app.settings;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.collection.ArrayMap;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.clearcut.f3_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.y5_2;

import windowcompat.ControllerImpl30;
import windowcompat.ControllerImplBase;
import windowcompat.WindowImpl26;
import windowcompat.WindowImpl30;
import windowcompat.WindowImplBase;

import remote.ResponseCallback;
import remote.TextFormat;

import measurement.AppMeasurementBridge;
import measurement.ConfigSource;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.ErrorListener;
import measurement.MeasurementService;
import measurement.ResultListener;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import viewstate.ViewState;
import viewstate.ViewStateBase;
import viewstate.ViewStateEmpty;
import viewstate.ViewStateFinal;
import viewstate.ViewStateRoot;

import holder.HolderState;

import stateflow.AtomicStateHolder;
import stateflow.StateHolder;

import preconditions.Preconditions;
import preconditions.UnsetMarker;

import fragment.FragmentHost;
import fragment.InvalidStateException;

import wifi.WifiController;
import wifi.WifiEvent;
import wifi.WifiHolder;

import org.greenrobot.eventbus.EventBus;

import callbacks.ErrorCallback;

import menuitem.MenuItemClickListener;

import priority.Prioritized;

import items.Item;

import api.RemoteClient;
import api.RpcPayload;
import api.ServiceClient;

import rpc.RpcCallData;
import rpc.RpcContext;

import binder.RpcTarget;

import codec.ParcelCodec;

import tasks.RpcCompleter;

import delegate.Delegate;

import kotlin.jvm.internal.Intrinsics;

public class MultiTypeHolder implements ListenerHost, MenuItemClickListener, Prioritized, Observer, ErrorCallback, ResponseCallback, com.google.android.gms.internal.clearcut.f_2, ResultListener, ErrorListener {
    /**
     * Branch selector read by onException, onBytesReceived, size and toString; constructors set
     * values such as 3, 6, 7, 10, 13, 15, 16, 20, 26 and 27.
     */
    public final int type;
    /**
     * Role object; its runtime class must match the cast in whichever method is called, or a
     * ClassCastException results.
     */
    public Object target;

    /**
     * Type 19 leaves target null, 26 starts an empty ConsentType EnumMap, and every other code
     * starts an AtomicStateHolder holding ViewStateEmpty.INSTANCE.
     */
    public MultiTypeHolder(int i) {
        this.type = i;
        if (i != 19) {
            if (i != 26) {
                this.target = new AtomicStateHolder(ViewStateEmpty.INSTANCE);
                return;
            }
            this.target = new EnumMap(ConsentType.class);
        }
    }

    @Override
    public final Object a() {
        com.google.android.gms.internal.clearcut.c_2 clearcutConfig = (com.google.android.gms.internal.clearcut.c_2) this.target;
        // getClass forces a NullPointerException here when target is null, before the resolver
        // lookup runs.
        clearcutConfig.getClass();
        return f3_2.a(com.google.android.gms.internal.clearcut.c_2.h.getContentResolver(), clearcutConfig.c);
    }

    @Override
    public final void reportFailure(String str, int i, Throwable th, byte[] bArr, Map map) {
        // Only the code, throwable and body are passed on; str and map are dropped, and th must be
        // an Exception for the cast to succeed.
        MeasurementService.onFetchResult((MeasurementService) this.target, i, (Exception) th, bArr);
    }

    @Override
    public final void onException(Exception exc) {
        // Type 17 treats target as a WifiHolder; every other type treats it as a HolderState.
        switch (this.type) {
            case 17:
                exc.printStackTrace();
                WifiController wifiController = ((WifiHolder) this.target).controller;
                int priority = wifiController.priority;
                WifiHolder pollTask = wifiController.pollTask;
                Handler handler = wifiController.handler;
                // Removing the pending poll before posting keeps a single queued copy; priority 3
                // switches to retryTask after 1000 ms, otherwise polling resumes after 100 ms.
                if (priority == 3) {
                    handler.removeCallbacks(pollTask);
                    handler.postDelayed(wifiController.retryTask, 1000L);
                    return;
                }
                handler.removeCallbacks(pollTask);
                handler.postDelayed(pollTask, 100L);
                return;
            default:
                HolderState holderState = (HolderState) this.target;
                // The state is marked disconnected before the callback runs, so the callback
                // already sees connected == false.
                holderState.wifiState.connected = false;
                ErrorCallback errorCallback = holderState.callback;
                if (errorCallback != null) {
                    errorCallback.onException(exc);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onBytesReceived(byte[] bArr) {
        switch (this.type) {
            case 17:
                // Bytes are decoded as UTF-8 and kept as the raw response; capabilities is
                // replaced with a fresh list so entries from an earlier response never carry over.
                String str = new String(bArr, StandardCharsets.UTF_8);
                Log.d(WifiController.TAG, "Value : ".concat(str));
                WifiController wifiController = ((WifiHolder) this.target).controller;
                wifiController.rawResponse = str;
                wifiController.capabilities = new ArrayList();
                try {
                    // Expects {"prov":{"ver":...,"cap":[...]}}; for
                    // {"prov":{"ver":"v1","cap":["scan"]}} capabilities becomes ["scan"]. A
                    // missing key throws JSONException, which is logged, leaving whatever entries
                    // were added before the throw.
                    JSONObject jSONObject = new JSONObject(str).getJSONObject("prov");
                    Log.d(WifiController.TAG, "Device Version : " + jSONObject.getString("ver"));
                    JSONArray jSONArray = jSONObject.getJSONArray("cap");
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        String string = jSONArray.getString(i2);
                        wifiController.capabilities.add(string);
                    }
                    Log.d(WifiController.TAG, "Capabilities : " + wifiController.capabilities);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(WifiController.TAG, "Capabilities JSON not available.");
                }
                WifiInfo connectionInfo = wifiController.wifiManager.getConnectionInfo();
                // The SSID is read only when the supplicant state is COMPLETED, with quotes
                // stripped, so "\"Home\"" becomes Home; otherwise null. The value is only logged.
                String replace = connectionInfo.getSupplicantState() == SupplicantState.COMPLETED ? connectionInfo.getSSID().replace("\"", "") : null;
                Log.d(WifiController.TAG, TextFormat.concat("Returning ssid : ", replace));
                // The timeout is cancelled before the event is posted, so a completed exchange
                // does not also time out.
                wifiController.handler.removeCallbacks(wifiController.timeoutTask);
                EventBus.getDefault().post(new WifiEvent((short) 1));
                return;
            default:
                // Non-Wi-Fi types just forward the bytes when a callback is set.
                ErrorCallback errorCallback = ((HolderState) this.target).callback;
                if (errorCallback != null) {
                    errorCallback.onBytesReceived(bArr);
                    return;
                }
                return;
        }
    }

    @Override
    public final void writeToRemote(RemoteClient remoteClient, Object obj) {
        try {
            ServiceClient serviceClient = (RpcContext) remoteClient;
            RpcCompleter rpcCompleter = (RpcCompleter) obj;
            RpcTarget rpcTarget = (RpcCallData) serviceClient.getService();
            Parcelable payload = (RpcPayload) this.target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(rpcTarget.descriptor);
            if (payload == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(ParcelCodec.marker);
                payload.writeToParcel(parcel, 0);
            }
            try {
                rpcTarget.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }
            rpcCompleter.setResult(null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void logErrorEvent(String str, String str2, Bundle bundle) {
        // A non-empty origin string is refused; null or empty logs an "_err" event under origin
        // "auto" with the current wall-clock time.
        if (!TextUtils.isEmpty(str)) {
            ((AppMeasurementBridge) this.target).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        AppMeasurementBridge appMeasurementBridge = (AppMeasurementBridge) this.target;
        appMeasurementBridge.owner.logger.getClass();
        appMeasurementBridge.logInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void onChanged(Object obj) {
        // Null owners and hosts that do not show a dialog return without touching the view.
        if (((LifecycleOwner) obj) == null) {
            return;
        }
        FragmentHost fragmentHost = (FragmentHost) this.target;
        if (!fragmentHost.showsDialog) {
            return;
        }
        fragmentHost.requireView();
        throw null;
    }

    public final ViewState currentState() {
        // A stored value identical to y5_2.u is returned as null, so callers never see that
        // marker.
        AtomicStateHolder atomicStateHolder = (AtomicStateHolder) this.target;
        atomicStateHolder.getClass();
        UnsetMarker unsetMarker = y5_2.u;
        Object obj = AtomicStateHolder.stateUpdater.get(atomicStateHolder);
        if (obj == unsetMarker) {
            obj = null;
        }
        return (ViewState) obj;
    }

    public final long readUnsignedInt() {
        // Reads four bytes in the buffer's order (big-endian when built by the ByteBuffer
        // constructor) and masks to unsigned; bytes FF FF FF FE give getInt -2, returned as
        // 4294967294. Throws BufferUnderflowException if fewer than four bytes remain.
        return ((ByteBuffer) this.target).getInt() & 4294967295L;
    }

    public final int size() {
        // Type 11 measures a datastore j_2 target; every other type a clearcut n_2 target.
        switch (this.type) {
            case 11:
                return ((androidx.datastore.preferences.protobuf.j_2) this.target).size();
            default:
                return ((com.google.android.gms.internal.clearcut.n_2) this.target).size();
        }
    }

    public final void skipBytes(int i) {
        // Moves the position by i relative to the current one; a negative i moves back, and a
        // result below zero or past the limit makes Buffer.position throw
        // IllegalArgumentException.
        Object obj = this.target;
        ((Buffer) obj).position(((ByteBuffer) obj).position() + i);
    }

    @Override
    public final void setListener(ListenerCallback listenerCallback) {
        // Forwards to the ActionMenuView's H when it is set and does nothing otherwise.
        ListenerHost listenerHost = ((ActionMenuView) this.target).H;
        if (listenerHost != null) {
            listenerHost.setListener(listenerCallback);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Returns false when no M listener is set; otherwise M is assumed to be a MultiTypeHolder
        // wrapping a Toolbar, and the Toolbar's T.C() result is returned.
        MenuItemClickListener menuItemClickListener = ((ActionMenuView) this.target).M;
        if (menuItemClickListener == null) {
            return false;
        }
        MultiTypeHolder multiTypeHolder = (MultiTypeHolder) menuItemClickListener;
        return ((Toolbar) multiTypeHolder.target).T.C();
    }

    @Override
    public final int getPriority(Object obj) {
        return ((Item) obj).priority;
    }

    @Override
    public final boolean isEnabled(Object obj) {
        return ((Item) obj).enabled;
    }

    public final void updateState(ViewState viewState) {
        // Retries until compareAndSet succeeds, so a concurrent writer forces a fresh read and
        // decision. Root or Empty current states are replaced; a Base state is replaced only by a
        // strictly higher level (level 2 to 3 replaces, 2 to 2 keeps); Final is kept. Any other
        // current value, including null, throws InvalidStateException.
        Intrinsics.checkNotNullParameter(viewState, "newState");
        StateHolder stateHolder = (StateHolder) this.target;
        AtomicStateHolder atomicStateHolder;
        Object unsetMarker;
        Object obj;
        do {
            atomicStateHolder = (AtomicStateHolder) stateHolder;
            atomicStateHolder.getClass();
            unsetMarker = y5_2.u;
            obj = AtomicStateHolder.stateUpdater.get(atomicStateHolder);
            if (obj == unsetMarker) {
                obj = null;
            }
            ViewState viewState3 = (ViewState) obj;
            if (viewState3 instanceof ViewStateRoot ? false : !Intrinsics.areEqual(viewState3, ViewStateEmpty.INSTANCE)) {
                if (!(viewState3 instanceof ViewStateBase)) {
                    if (!(viewState3 instanceof ViewStateFinal)) {
                        throw new InvalidStateException();
                    }
                } else {
                    int level = viewState3.level;
                    if (viewState.level > level) {
                        viewState3 = viewState;
                    }
                }
            } else {
                viewState3 = viewState;
            }
            // Null is translated back to the marker so compareAndSet compares against what the
            // field actually stores.
            if (obj == null) {
                obj = unsetMarker;
            }
            if (viewState3 != null) {
                unsetMarker = viewState3;
            }
        } while (!atomicStateHolder.compareAndSet(obj, unsetMarker));
    }

    public final Object loadConfiguration() {
        // Every failure path (no client, null cursor, RemoteException, incomplete read) returns an
        // empty map instead of throwing, and the finally block releases the client on all of them,
        // early returns included.
        r4_2 configLoaderState = (r4_2) this.target;
        ContentResolver contentResolver = configLoaderState.a;
        Uri uri = configLoaderState.b;
        ContentProviderClient acquireUnstableContentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
        if (acquireUnstableContentProviderClient == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
            return Collections.emptyMap();
        }
        try {
            // Column 0 is the key and column 1 the value; a repeated key keeps the later row's
            // value.
            Cursor query = acquireUnstableContentProviderClient.query(uri, r4_2.i, null, null, null);
            Map result;
            try {
                if (query == null) {
                    Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                    return Collections.emptyMap();
                }
                int count = query.getCount();
                if (count == 0) {
                    result = Collections.emptyMap();
                } else {
                    Map map;
                    // Up to 256 rows use a compact ArrayMap; larger counts use a HashMap sized to
                    // the count with load factor 1.0, so 300 rows fill it without a resize.
                    if (count <= 256) {
                        map = new ArrayMap(count);
                    } else {
                        map = new HashMap(count, 1.0f);
                    }
                    while (query.moveToNext()) {
                        map.put(query.getString(0), query.getString(1));
                    }
                    // If iteration stopped before passing the last row, the partial map is
                    // discarded and an empty one returned.
                    if (query.isAfterLast()) {
                        result = map;
                    } else {
                        Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
                        result = Collections.emptyMap();
                    }
                }
            } catch (Throwable th) {
                // The cursor is closed before rethrowing, and a failure while closing is attached
                // as suppressed so the original error survives.
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            query.close();
            return result;
        } catch (RemoteException e) {
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
            return Collections.emptyMap();
        } finally {
            acquireUnstableContentProviderClient.release();
        }
    }

    public final void setConsentFromCode(ConsentType consentType, int i) {
        // Codes map as -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION, and
        // any other value to UNSET; the entry for consentType is overwritten.
        ConsentStatus consentStatus = ConsentStatus.UNSET;
        if (i != -30) {
            if (i != -20) {
                if (i != -10) {
                    if (i == 0) {
                        consentStatus = ConsentStatus.API;
                    } else if (i == 30) {
                        consentStatus = ConsentStatus.INITIALIZATION;
                    }
                } else {
                    consentStatus = ConsentStatus.MANIFEST;
                }
            } else {
                consentStatus = ConsentStatus.API;
            }
        } else {
            consentStatus = ConsentStatus.TCF;
        }
        ((EnumMap) this.target).put(consentType, consentStatus);
    }

    public final void putConsent(ConsentType consentType, ConsentStatus consentStatus) {
        ((EnumMap) this.target).put(consentType, consentStatus);
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 26:
                // Type 26 renders "1" followed by one status code per ConsentType in declaration
                // order, with absent entries written as UNSET's code.
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.target).get(consentType);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb.append(consentStatus.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Stores obj unchanged; the caller picks a type that matches the object's class.
     */
    public MultiTypeHolder(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    public MultiTypeHolder(ViewGroup viewGroup) {
        // Keeps the group's overlay, not the group itself.
        this.type = 15;
        this.target = viewGroup.getOverlay();
    }

    public MultiTypeHolder(Window window) {
        this.type = 7;
        // the instance built here is not kept
        new MultiTypeHolder((Object) null);
        // SDK 30 and up uses WindowImpl30, 26 through 29 WindowImpl26, and older releases
        // WindowImplBase.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.target = new WindowImpl30(window);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.target = new WindowImpl26(window);
        } else {
            this.target = new WindowImplBase(window);
        }
    }

    public MultiTypeHolder(SignInHubActivity signInHubActivity) {
        this.type = 20;
        this.target = signInHubActivity;
    }

    public MultiTypeHolder(Delegate delegate) {
        this.type = 3;
        this.target = delegate;
    }

    public MultiTypeHolder(ConfigSource configSource) {
        this.type = 27;
        // Rejects a null source before it is stored.
        Preconditions.checkNotNull(configSource);
        this.target = configSource;
    }

    public MultiTypeHolder(ClassLoader classLoader) {
        this.type = 16;
        this.target = classLoader;
    }

    public MultiTypeHolder(Object obj) {
        // The argument is ignored; only the SDK level chooses ControllerImpl30 or
        // ControllerImplBase.
        this.type = 6;
        this.target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new ControllerImpl30() : new ControllerImplBase();
    }

    public MultiTypeHolder(ByteBuffer byteBuffer) {
        this.type = 13;
        this.target = byteBuffer;
        // Sets big-endian on the caller's own buffer, so other holders of that buffer see the
        // changed order too.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public MultiTypeHolder(EnumMap enumMap) {
        this.type = 26;
        // Copies the entries into a new EnumMap, so later changes to the argument do not reach
        // this holder.
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        this.target = enumMap2;
        enumMap2.putAll(enumMap);
    }

    public MultiTypeHolder(boolean z) {
        this.type = 10;
        // Wraps the flag in an AtomicBoolean for thread-safe reads and updates.
        this.target = new AtomicBoolean(z);
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked ones included, is rethrown
     * unchanged without being declared; the return type lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
