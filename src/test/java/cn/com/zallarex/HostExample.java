/*
 * Runs one lock session and one picker setup on Robolectric, printing each outcome instead of
 * asserting it. The two packages supply the lock module and the view manager, a lambda on the
 * context prints every call meant for JS, and Robolectric's shadows provide the Bluetooth adapter
 * and a scan result. The lock calls depend on order: startTTLock, then a scan, then initLock$$,
 * whose lockData openLock needs.
 */
package cn.com.zallarex;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.zyyoona7.wheel.IWheelEntity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import lanvevia.cn.com.zallarex.ILanveVia;
import lanvevia.cn.com.zallarex.LanveViaAndroidManager;
import lanvevia.cn.com.zallarex.LanveViaAndroidPackage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's part, run under Robolectric by the README's start command: registers both packages and calls them as JS would. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Every event sent to JS lands here as module, method and arguments; without it,
        // getJSModule's proxy has no instance to call.
        context.initializeWithInstance((module, method, arguments) ->
                System.out.println("to JS: " + module + "." + method + arguments.toArrayList()));
        TongtongLockModule lock = (TongtongLockModule) new TongtongLockPackage().createNativeModules(context).get(0);
        LanveViaAndroidManager picker = (LanveViaAndroidManager) new LanveViaAndroidPackage().createViewManagers(context).get(0);

        // Bluetooth must be on before scanning, or startScanLock rejects with BLUETOOTH_OFF.
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        lock.startTTLock();
        RecordingPromise enabled = new RecordingPromise();
        lock.isBLEEnabled(enabled);
        System.out.println("isBLEEnabled: " + enabled);
        // Found locks come as events printed by the lambda, not through this promise.
        lock.startScanLock(new RecordingPromise());
        // The radio reports a lock near by.
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(device).setName("Front door");
        // Robolectric keeps the callback the scan registered; feeding it a result with RSSI -60
        // makes the module emit this lock.
        shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next()
                .onScanResult(1, new ScanResult(device, null, -60, 0L));
        lock.stopScanLock();
        RecordingPromise init = new RecordingPromise();
        lock.initLock$$("AA:BB:CC:DD:EE:01", init);
        System.out.println("initLock$$: " + init);
        RecordingPromise open = new RecordingPromise();
        // specialValue comes back as an Integer, so String.valueOf gives the text openLock takes.
        lock.openLock((String) init.map().get("lockData"), String.valueOf(init.map().get("specialValue")), open);
        System.out.println("openLock: " + open);

        ILanveVia view = picker.createView(7, new ThemedReactContext(context));
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("data", JavaOnlyArray.of(Collections.singletonMap("label", "Front door"), null, 42.0));
        // Put after data in the LinkedHashMap, so 2.0 picks the third row, the 42.0 one, once the
        // rows exist.
        props.put("selectedIndex", 2.0);
        picker.updateProperties(view, props);
        for (Object row : view.getData()) {
            System.out.println(picker.getName() + " row: " + ((IWheelEntity) row).getWheelText());
        }
    }
}
