/*
 * Drives TongtongLockModule through its JS-facing methods against TTLockClient's in-memory locks,
 * checking each promise outcome and the events sent to JS. Before each test a fresh context
 * records JS calls and startTTLock prepares the client; scan and initLock build the lock most
 * tests need. Every check reads the promise right after the call, relying on the client settling
 * it before returning.
 */
package cn.com.zallarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.ttlock.bl.sdk.entity.LockError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TongtongLockModuleTest {
    /**
     * Static because the lock client is one shared instance whose initialised locks outlive each
     * test; a fresh address per scan keeps initLock$$ from refusing it, and %02X fits 1 to 255.
     */
    private static int lastAddress;
    private final List<List<Object>> events = new ArrayList<>();
    private TongtongLockModule module;
    private BluetoothAdapter adapter;

    /**
     * Runs before every test, so a test that stopped the client, as stopTTLockForgetsScannedLocks
     * does, leaves the next one a prepared client again.
     */
    @Before
    public void startTTLock() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.initializeWithInstance((jsModule, method, arguments) ->
                events.add(Arrays.asList(jsModule, method, arguments.toArrayList())));
        module = (TongtongLockModule) new TongtongLockPackage().createNativeModules(context).get(0);
        adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        module.startTTLock();
    }

    /**
     * Returns the promise once the method returns; a method settling later would leave every field
     * null.
     */
    private static RecordingPromise call(Consumer<Promise> method) {
        RecordingPromise promise = new RecordingPromise();
        method.accept(promise);
        return promise;
    }

    /** Scans while the radio reports a new lock, and gives its address. */
    private String scan() {
        module.startScanLock(new RecordingPromise());
        BluetoothDevice device = adapter.getRemoteDevice(String.format("AA:BB:CC:DD:EE:%02X", ++lastAddress));
        shadowOf(device).setName("Lock " + lastAddress);
        // Only one callback is registered, since the last scan was stopped, and its result makes
        // the module emit the lock.
        shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next()
                .onScanResult(1, new ScanResult(device, null, -60, 0L));
        // Stopping keeps the found lock with the module, so initLock$$ can still take its address.
        module.stopScanLock();
        return device.getAddress();
    }

    private String initLock() {
        String address = scan();
        // Only lockData is kept; tests pass an empty string where HostExample passes specialValue.
        return (String) call(p -> module.initLock$$(address, p)).map().get("lockData");
    }

    /**
     * A module rejection is expected to carry the LockError's toString as code and its description
     * as message.
     */
    private static void assertRejected(LockError error, RecordingPromise promise) {
        assertEquals(error.toString(), promise.code);
        assertEquals(error.getDescription(), promise.message);
    }

    /**
     * After stopTTLock the module has forgotten the scan, so initLock$$ rejects with code 10001 as
     * for an unscanned address, and startScanLock fails since the client's adapter is gone.
     */
    @Test
    public void stopTTLockForgetsScannedLocks() {
        String address = scan();
        module.stopTTLock();
        assertEquals("10001", call(p -> module.initLock$$(address, p)).code);
        assertRejected(LockError.BLE_SERVER_NOT_INIT, call(module::startScanLock));
    }

    @Test
    public void isBLEEnabledResolvesTheBluetoothState() {
        assertEquals(true, call(module::isBLEEnabled).value);
        shadowOf(adapter).setEnabled(false);
        assertEquals(false, call(module::isBLEEnabled).value);
    }

    /**
     * events.get(0) is the scan's event; isSettingMode is true since no stored lock has the new
     * address, and rssi is the scan result's -60.
     */
    @Test
    public void scanEmitsEachLockAndRejectsWithBluetoothOff() {
        String address = scan();
        assertEquals(Arrays.asList("RCTDeviceEventEmitter", "emit"), events.get(0).subList(0, 2));
        List<?> arguments = (List<?>) events.get(0).get(2);
        assertEquals("TTLock_onScanLockSuccess", arguments.get(0));
        Map<String, Object> lock = ((WritableNativeMap) arguments.get(1)).toHashMap();
        assertEquals(Arrays.asList(address, "Lock " + lastAddress, -60, true), Arrays.asList(
                lock.get("address"), lock.get("name"), lock.get("rssi"), lock.get("isSettingMode")));
        shadowOf(adapter).setEnabled(false);
        assertRejected(LockError.BLUETOOTH_OFF, call(module::startScanLock));
    }

    /**
     * The first initLock$$ stores the lock, so the same address is then refused as not in setting
     * mode; an address never scanned gets code 10001.
     */
    @Test
    public void initLockResolvesOnceAndRejectsAnAddressNotScanned() {
        String address = scan();
        Map<String, Object> lock = call(p -> module.initLock$$(address, p)).map();
        assertTrue(lock.get("lockData") instanceof String && lock.get("specialValue") instanceof Integer);
        assertRejected(LockError.LOCK_NOT_IN_SETTING_MODE, call(p -> module.initLock$$(address, p)));
        assertEquals("10001", call(p -> module.initLock$$("AA:BB:CC:DD:EE:FF", p)).code);
    }

    /**
     * resetLock$$ drops the lock from the client, so the same lockData then fails with
     * LOCK_DATA_INVALID.
     */
    @Test
    public void resetLockForgetsItsLockData() {
        String lockData = initLock();
        assertEquals(true, call(p -> module.resetLock$$(lockData, "", p)).value);
        assertRejected(LockError.LOCK_DATA_INVALID, call(p -> module.openLock(lockData, "", p)));
    }

    /**
     * Battery starts at 100 and each control takes one point: 99 after opening, 98 after closing.
     */
    @Test
    public void openAndCloseResolveBattery() {
        String lockData = initLock();
        assertEquals(99, call(p -> module.openLock(lockData, "", p)).map().get("battery"));
        Map<String, Object> closed = call(p -> module.closeLock(lockData, "", p)).map();
        assertEquals(98, closed.get("battery"));
        assertTrue(closed.containsKey("uniqueId"));
    }

    @Test
    public void resetEKeyResolvesTrue() {
        String lockData = initLock();
        assertEquals(true, call(p -> module.resetEKey$$(lockData, "", p)).value);
    }

    /**
     * The module resolves the opposite of the client's soundOn: a new lock has sound on and reads
     * as not muted, and setMuteMode(true) stores soundOn false, read back as true.
     */
    @Test
    public void muteModeKeepsJsSenseOfMuted() {
        String lockData = initLock();
        assertEquals(false, call(p -> module.getMuteModeState(lockData, "", p)).value);
        assertEquals(true, call(p -> module.setMuteMode(true, lockData, "", p)).value);
        assertEquals(true, call(p -> module.getMuteModeState(lockData, "", p)).value);
    }

    /**
     * The client keeps the time as an offset from the system clock: set t at clock c gives offset
     * t minus c, and a read at c plus 5 gives t plus 5, within the 1000 ms delta.
     */
    @Test
    public void getLockTimeGivesBackTheMillisecondsSet() {
        String lockData = initLock();
        assertEquals(true, call(p -> module.setLockTime(1765843200123d, lockData, "", p)).value);
        assertEquals(1765843200123d, (double) call(p -> module.getLockTime(lockData, "", p)).value, 1000);
    }

    /**
     * Reading all (true) returns open and close and marks both read; after another open, reading
     * only unread (false) returns that one record, logged with action 3.
     */
    @Test
    public void operationLogGivesAllRecordsOrOnlyUnreadOnes() throws Exception {
        String lockData = initLock();
        call(p -> module.openLock(lockData, "", p));
        call(p -> module.closeLock(lockData, "", p));
        Object all = call(p -> module.getOperationLog(true, lockData, "", p)).value;
        assertEquals(2, new JSONArray((String) all).length());
        call(p -> module.openLock(lockData, "", p));
        JSONArray unread = new JSONArray((String) call(p -> module.getOperationLog(false, lockData, "", p)).value);
        assertEquals(1, unread.length());
        assertEquals(3, unread.getJSONObject(0).getInt("recordType"));
    }

    @Test
    public void getBatteryLevelResolvesTheLevel() {
        String lockData = initLock();
        assertEquals(100, call(p -> module.getBatteryLevel(lockData, "", p)).value);
    }

    /**
     * Passcodes are keyed by their text: modifying 123456 replaces it with 654321 and the new
     * dates, so 123456 is then gone and a second delete finds nothing. deleteAllPasscode$$ gives
     * the lock time as text and number and leaves none.
     */
    @Test
    public void passcodesAreCreatedModifiedDeletedAndCleared() throws Exception {
        String lockData = initLock();
        assertEquals("123456", call(p -> module.createPasscode$$(lockData, 1765843200000d, 1765929600000d, "123456", "", p)).value);
        assertEquals(true, call(p -> module.modifyPasscode$$(lockData, "123456", 1765843200000d, 1765929600000d, "654321", "", p)).value);
        JSONArray valid = new JSONArray((String) call(p -> module.getAllValidPasscodes(lockData, "", p)).value);
        assertEquals(1, valid.length());
        assertEquals("654321", valid.getJSONObject(0).getString("keyboardPwd"));
        assertEquals(1765929600000L, valid.getJSONObject(0).getLong("endDate"));
        assertRejected(LockError.PASSCODE_NOT_EXIST, call(p -> module.modifyPasscode$$(lockData, "123456", 0, 0, "1", "", p)));
        assertEquals(true, call(p -> module.deletePasscode$$(lockData, "654321", "", p)).value);
        assertRejected(LockError.PASSCODE_NOT_EXIST, call(p -> module.deletePasscode$$(lockData, "654321", "", p)));

        call(p -> module.createPasscode$$(lockData, 0, 0, "222222", "", p));
        Map<String, Object> reset = call(p -> module.deleteAllPasscode$$(lockData, "", p)).map();
        assertTrue(reset.get("pwdInfo") instanceof String);
        assertEquals(Long.parseLong((String) reset.get("timestamp")), (double) reset.get("timestampWithNumber"), 0);
        assertEquals("[]", call(p -> module.getAllValidPasscodes(lockData, "", p)).value);
    }

    /**
     * A new lock gets a random seven-digit admin passcode; the modified one is stored and read
     * back.
     */
    @Test
    public void adminPasscodeIsKeptAndModified() {
        String lockData = initLock();
        assertTrue(((String) call(p -> module.getAdminPasscode(lockData, "", p)).value).matches("\\d{7}"));
        assertEquals("7654321", call(p -> module.modifyAdminPasscode$$(lockData, "", "7654321", p)).value);
        assertEquals("7654321", call(p -> module.getAdminPasscode(lockData, "", p)).value);
    }

    @Test
    public void setAutoLockingPeriodResolvesTrueAndRejectsUnknownLockData() {
        String lockData = initLock();
        assertEquals(true, call(p -> module.setAutoLockingPeriod(5, lockData, "", p)).value);
        assertRejected(LockError.LOCK_DATA_INVALID, call(p -> module.setAutoLockingPeriod(5, "unknown", "", p)));
    }
}
