// Stand-in for the TTLock SDK (see README.md): simulated locks.
package com.ttlock.bl.sdk.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.ttlock.bl.sdk.callback.*;
import com.ttlock.bl.sdk.entity.LockError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** Callbacks run at once on the caller's thread; every lock call finds its lock by lockData. */
public class TTLockClient {
  private static final TTLockClient DEFAULT = new TTLockClient();

  /**
   * Locks live only in this map, keyed by lockData, unlike the TTLock SDK, which reaches physical
   * locks over Bluetooth.
   */
  private final Map<String, Lock> locks = new HashMap<>();
  private final Random random = new Random();
  private BluetoothAdapter adapter;
  private ScanCallback scanCallback;

  public static TTLockClient getDefault() {
    return DEFAULT;
  }

  public void prepareBTService(Context context) {
    adapter = adapterOf(context);
  }

  public void stopBTService() {
    stopScanLock();
    adapter = null;
  }

  public boolean isBLEEnabled(Context context) {
    BluetoothAdapter adapter = adapterOf(context);
    return adapter != null && adapter.isEnabled();
  }

  public void startScanLock(final ScanLockCallback callback) {
    if (adapter == null) {
      callback.onFail(LockError.BLE_SERVER_NOT_INIT);
    } else if (!adapter.isEnabled()) {
      callback.onFail(LockError.BLUETOOTH_OFF);
    } else {
      stopScanLock();
      scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
          // Setting mode here only means no stored lock has this address; the SDK reads it from
          // what the lock advertises.
          callback.onScanLockSuccess(
              new ExtendedBluetoothDevice(result, !initialised(result.getDevice().getAddress())));
        }
      };
      adapter.getBluetoothLeScanner().startScan(scanCallback);
    }
  }

  public void stopScanLock() {
    if (adapter != null && scanCallback != null) {
      adapter.getBluetoothLeScanner().stopScan(scanCallback);
    }
    scanCallback = null;
  }

  public void initLock(ExtendedBluetoothDevice device, InitLockCallback callback) {
    if (initialised(device.getAddress())) {
      callback.onFail(LockError.LOCK_NOT_IN_SETTING_MODE);
      return;
    }
    Lock lock = new Lock(device.getAddress(), random.nextInt(Integer.MAX_VALUE),
        String.format("%07d", random.nextInt(10000000)));
    // A random UUID that only finds the map entry, unlike the SDK's lockData, which carries data
    // from the lock.
    String lockData = UUID.randomUUID().toString();
    locks.put(lockData, lock);
    callback.onInitLockSuccess(lockData, lock.uniqueId);
  }

  public void resetLock(String lockData, String uniqueId, ResetLockCallback callback) {
    withLock(lockData, callback, lock -> {
      locks.remove(lockData);
      callback.onResetLockSuccess();
    });
  }

  public void resetEkey(String lockData, String uniqueId, ResetKeyCallback callback) {
    withLock(lockData, callback, lock -> callback.onResetKeySuccess(lock.uniqueId));
  }

  public void getMuteModeState(String lockData, String uniqueId,
      GetLockMuteModeStateCallback callback) {
    withLock(lockData, callback, lock -> callback.onGetMuteModeStateSuccess(lock.soundOn));
  }

  /** soundOn false mutes the lock. */
  public void setMuteMode(boolean soundOn, String lockData, String uniqueId,
      SetLockMuteModeCallback callback) {
    withLock(lockData, callback, lock -> {
      lock.soundOn = soundOn;
      callback.onSetMuteModeSuccess(lock.soundOn);
    });
  }

  public void setLockTime(long timestamp, String lockData, String uniqueId,
      SetLockTimeCallback callback) {
    withLock(lockData, callback, lock -> {
      lock.clockOffset = timestamp - System.currentTimeMillis();
      callback.onSetTimeSuccess();
    });
  }

  public void getLockTime(String lockData, String uniqueId, GetLockTimeCallback callback) {
    withLock(lockData, callback, lock -> callback.onGetLockTimeSuccess(lock.now()));
  }

  /** logType 11 answers every record, 12 only those not read before, as JSON array text. */
  public void getOperationLog(int logType, String lockData, String uniqueId,
      GetOperationLogCallback callback) {
    withLock(lockData, callback, lock -> {
      String log = lock.log.subList(logType == 11 ? 0 : lock.logRead, lock.log.size()).stream()
          .map(record -> "{\"recordType\":" + record[0] + ",\"operateDate\":" + record[1] + "}")
          .collect(Collectors.joining(",", "[", "]"));
      lock.logRead = lock.log.size();
      callback.onGetLogSuccess(log);
    });
  }

  public void getBatteryLevel(String lockData, String uniqueId, GetBatteryLevelCallback callback) {
    withLock(lockData, callback, lock -> callback.onGetBatteryLevelSuccess(lock.battery));
  }

  public void controlLock(int action, String lockData, String uniqueId,
      ControlLockCallback callback) {
    withLock(lockData, callback, lock -> {
      long now = lock.now();
      lock.log.add(new long[] {action, now});
      // One battery point per control is made up here; the SDK reports the level the lock sends.
      lock.battery = Math.max(0, lock.battery - 1);
      callback.onControlLockSuccess(action, lock.battery, (int) (now / 1000));
    });
  }

  public void createCustomPasscode(String lockData, long startDate, long endDate, String passcode,
      String uniqueId, CreateCustomPasscodeCallback callback) {
    withLock(lockData, callback, lock -> {
      lock.passcodes.put(passcode, new long[] {startDate, endDate});
      callback.onCreateCustomPasscodeSuccess(passcode);
    });
  }

  public void modifyPasscode(String lockData, String passcode, long startDate, long endDate,
      String newPasscode, String uniqueId, ModifyPasscodeCallback callback) {
    withLock(lockData, callback, lock -> {
      if (lock.passcodes.remove(passcode) == null) {
        callback.onFail(LockError.PASSCODE_NOT_EXIST);
      } else {
        lock.passcodes.put(newPasscode, new long[] {startDate, endDate});
        callback.onModifyPasscodeSuccess();
      }
    });
  }

  public void deletePasscode(String lockData, String passcode, String adminPasscode,
      DeletePasscodeCallback callback) {
    withLock(lockData, callback, lock -> {
      if (lock.passcodes.remove(passcode) == null) {
        callback.onFail(LockError.PASSCODE_NOT_EXIST);
      } else {
        callback.onDeletePasscodeSuccess();
      }
    });
  }

  /** Clears every passcode and reports the lock's new pwdInfo and the lock's time. */
  public void resetPasscode(String lockData, String adminPasscode, ResetPasscodeCallback callback) {
    withLock(lockData, callback, lock -> {
      lock.passcodes.clear();
      callback.onResetPasscodeSuccess(UUID.randomUUID().toString(), lock.now());
    });
  }

  public void getAllValidPasscodes(String lockData, String adminPasscode,
      GetAllValidPasscodeCallback callback) {
    withLock(lockData, callback, lock -> {
      callback.onGetAllValidPasscodeSuccess(lock.passcodes.entrySet().stream()
          .map(passcode -> "{\"keyboardPwd\":\"" + passcode.getKey() + "\",\"startDate\":"
              + passcode.getValue()[0] + ",\"endDate\":" + passcode.getValue()[1] + "}")
          .collect(Collectors.joining(",", "[", "]")));
    });
  }

  public void getAdminPasscode(String lockData, String uniqueId,
      GetAdminPasscodeCallback callback) {
    withLock(lockData, callback, lock -> callback.onGetAdminPasscodeSuccess(lock.adminPasscode));
  }

  public void modifyAdminPasscode(String lockData, String uniqueId, String newAdminPasscode,
      ModifyAdminPasscodeCallback callback) {
    withLock(lockData, callback, lock -> {
      lock.adminPasscode = newAdminPasscode;
      callback.onModifyAdminPasscodeSuccess(lock.adminPasscode);
    });
  }

  public void setAutomaticLockingPeriod(int seconds, String lockData, String uniqueId,
      SetAutoLockingPeriodCallback callback) {
    withLock(lockData, callback, lock -> {
      lock.autoLockingPeriod = seconds;
      callback.onSetAutoLockingPeriodSuccess();
    });
  }

  private static BluetoothAdapter adapterOf(Context context) {
    return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
  }

  private boolean initialised(String address) {
    return locks.values().stream().anyMatch(lock -> lock.address.equals(address));
  }

  /** Runs the action on the lock with this lockData, or tells the callback that there is none. */
  private void withLock(String lockData, LockCallback callback, Consumer<Lock> action) {
    Lock lock = locks.get(lockData);
    if (lock == null) {
      callback.onFail(LockError.LOCK_DATA_INVALID);
    } else {
      action.accept(lock);
    }
  }

  private static class Lock {
    final String address;
    final int uniqueId;
    String adminPasscode;
    boolean soundOn = true;
    int battery = 100;
    long clockOffset;
    int autoLockingPeriod;
    final Map<String, long[]> passcodes = new LinkedHashMap<>();
    /** Records of (action, time); those before logRead were read already. */
    final List<long[]> log = new ArrayList<>();
    int logRead;

    Lock(String address, int uniqueId, String adminPasscode) {
      this.address = address;
      this.uniqueId = uniqueId;
      this.adminPasscode = adminPasscode;
    }

    long now() {
      return System.currentTimeMillis() + clockOffset;
    }
  }
}
