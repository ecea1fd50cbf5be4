/*
 * Bridges JavaScript calls from React Native to the TTLock SDK's Bluetooth lock client, registered
 * under the module name returned by getName. Each exposed method forwards its arguments to the
 * client singleton and settles the JS promise from the SDK callback. Success values are turned
 * into booleans, numbers, strings or maps, and each SDK failure is rejected with the error's
 * string form as code and its description as message. Scanning works differently: each lock found
 * is cached by address in a shared static map and pushed to JS as an event. initLock$$ reads that
 * map, so JS must call startTTLock, then startScanLock, and receive a lock's event before
 * initializing it; later calls work from the returned lockData string instead.
 */
package cn.com.zallarex;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.callback.ControlLockCallback;
import com.ttlock.bl.sdk.callback.CreateCustomPasscodeCallback;
import com.ttlock.bl.sdk.callback.DeletePasscodeCallback;
import com.ttlock.bl.sdk.callback.GetAdminPasscodeCallback;
import com.ttlock.bl.sdk.callback.GetAllValidPasscodeCallback;
import com.ttlock.bl.sdk.callback.GetBatteryLevelCallback;
import com.ttlock.bl.sdk.callback.GetLockMuteModeStateCallback;
import com.ttlock.bl.sdk.callback.GetLockTimeCallback;
import com.ttlock.bl.sdk.callback.GetOperationLogCallback;
import com.ttlock.bl.sdk.callback.InitLockCallback;
import com.ttlock.bl.sdk.callback.ModifyAdminPasscodeCallback;
import com.ttlock.bl.sdk.callback.ModifyPasscodeCallback;
import com.ttlock.bl.sdk.callback.ResetKeyCallback;
import com.ttlock.bl.sdk.callback.ResetLockCallback;
import com.ttlock.bl.sdk.callback.ResetPasscodeCallback;
import com.ttlock.bl.sdk.callback.ScanLockCallback;
import com.ttlock.bl.sdk.callback.SetAutoLockingPeriodCallback;
import com.ttlock.bl.sdk.callback.SetLockMuteModeCallback;
import com.ttlock.bl.sdk.callback.SetLockTimeCallback;
import com.ttlock.bl.sdk.entity.LockError;

import java.util.HashMap;

public class TongtongLockModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;
    /**
     * Event name JS must subscribe to through the device event emitter to receive scan results.
     */
    private static final String SCAN_LOCK_EVENT_NAME = "TTLock_onScanLockSuccess";
    private static final String SCAN_LOCK_ERROR = "SCAN_LOCK_ERROR";
    private static final String ERROR_CODE = "10001";
    /**
     * Static, so every instance of this module shares one cache for the whole process. It is keyed
     * by the device address as the SDK reports it, so a lock seen again in a later scan replaces
     * its earlier entry. Only stopTTLock empties it.
     */
    private static HashMap<String, ExtendedBluetoothDevice> devices = new HashMap<>();

    public TongtongLockModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void startTTLock() {
        // Hands the SDK the application context rather than the React context, so the Bluetooth
        // service is tied to the app and not to one React instance.
        TTLockClient.getDefault().prepareBTService(reactContext.getApplicationContext());
    }

    @ReactMethod
    public void stopTTLock() {
        TTLockClient.getDefault().stopBTService();
        // After clearing, initLock$$ rejects every address until a new scan reports the lock
        // again.
        devices.clear();
    }

    @ReactMethod
    public void isBLEEnabled(Promise promise) {
        // Resolves the boolean from the client as is; the promise is never rejected here.
        promise.resolve(TTLockClient.getDefault().isBLEEnabled(reactContext.getApplicationContext()));
    }

    /**
     * Locks are delivered as events, one per callback, and not through the promise. This code
     * settles the promise only in onFail, with a rejection.
     */
    @ReactMethod
    public void startScanLock(final Promise promise) {
        TTLockClient.getDefault().startScanLock(new ScanLockCallback() {
            @Override
            public void onScanLockSuccess(ExtendedBluetoothDevice device) {
                WritableNativeMap map = new WritableNativeMap();
                map.putString("name", device.getName());
                map.putInt("rssi", device.getRssi());
                map.putString("address", device.getAddress());
                map.putBoolean("isSettingMode", device.isSettingMode());
                // The device is cached before the event is emitted, so a JS handler that calls
                // initLock$$ with this address right away finds it in the map.
                devices.put(device.getAddress(), device);
                // Event payload keys are name, rssi, address and isSettingMode; JS should pass the
                // address value back to initLock$$.
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(SCAN_LOCK_EVENT_NAME, map);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    @ReactMethod
    public void stopScanLock() {
        TTLockClient.getDefault().stopScanLock();
    }

    /**
     * 初始化锁
     *
     * @param address ExtendedBluetoothDevice对象的mac信息
     * @param promise 返回锁配置信息
     */
    @ReactMethod
    public void initLock$$(String address, final Promise promise) {
        // The lookup needs the exact address string from a scan event. An address never scanned,
        // or one dropped by stopTTLock, gives null.
        ExtendedBluetoothDevice device = devices.get(address);
        if (device == null) {
            // This is the only rejection that uses this module's own ERROR_CODE instead of an SDK
            // error.
            promise.reject(ERROR_CODE, "初始化锁失败，未找到该锁");
        } else {
            TTLockClient.getDefault().initLock(device, new InitLockCallback() {
                @Override
                public void onInitLockSuccess(String lockData, int uniqueId) {
                    WritableNativeMap map = new WritableNativeMap();
                    map.putString("lockData", lockData);
                    // The SDK's uniqueId comes out under the key specialValue. The Javadoc of the
                    // later methods names this as the value their uniqueId string parameter
                    // expects.
                    map.putInt("specialValue", uniqueId);
                    promise.resolve(map);
                }

                @Override
                public void onFail(LockError error) {
                    promise.reject(error.toString(), error.getDescription());
                }
            });
        }
    }

    /**
     * 重置锁
     *
     * @param lockData 锁的lockData
     * @param uniqueId 锁的specialValue
     * @param promise  返回重置结果
     */
    @ReactMethod
    public void resetLock$$(String lockData, String uniqueId, final Promise promise) {
        TTLockClient.getDefault().resetLock(lockData, uniqueId, new ResetLockCallback() {
            @Override
            public void onResetLockSuccess() {
                // Resolves with a plain true; the lock sends no data back through this callback.
                promise.resolve(true);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 开启门锁
     *
     * @param lockData 锁配置信息
     * @param uniqueId 锁specialValue
     * @param promise  返回电量battery和uniqueId
     */
    @ReactMethod
    public void openLock(String lockData, String uniqueId, final Promise promise) {
        // 3: unlock
        controlLock(lockData, uniqueId, promise, 3);
    }

    /**
     * closeLock shares controlLock with openLock; only the action code passed to it differs, so
     * both resolve with the same map shape.
     */
    @ReactMethod
    public void closeLock(String lockData, String uniqueId, final Promise promise) {
        // 6: lock
        controlLock(lockData, uniqueId, promise, 6);
    }

    /**
     * 重置ekey
     *
     * @param lockData 锁的lockData
     * @param uniqueId 锁的specialValue
     * @param promise  返回重置结果
     */
    @ReactMethod
    public void resetEKey$$(String lockData, String uniqueId, final Promise promise) {
        TTLockClient.getDefault().resetEkey(lockData, uniqueId, new ResetKeyCallback() {
            @Override
            public void onResetKeySuccess(int specialValue) {
                // The specialValue the callback delivers is dropped; JS receives only true.
                promise.resolve(true);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 查看蓝牙门锁是否静音
     *
     * @param lockData 锁的配置数据
     * @param uniqueId 锁的specialValue
     * @param promise  返回获取结果，状态信息
     */
    @ReactMethod
    public void getMuteModeState(String lockData, String uniqueId, final Promise promise) {
        TTLockClient.getDefault().getMuteModeState(lockData, uniqueId, new GetLockMuteModeStateCallback() {
            @Override
            public void onGetMuteModeStateSuccess(boolean isOn) {
                // The SDK flag is inverted before it reaches JS. If the SDK reports isOn as true,
                // JS receives false, and the reverse.
                promise.resolve(!isOn);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 设置静音/非静音
     *
     * @param muteMode 希望是否静音
     * @param lockData 锁的配置数据
     * @param uniqueId 锁的specialValue
     * @param promise  返回设置结果信息
     */
    @ReactMethod
    public void setMuteMode(boolean muteMode, String lockData, String uniqueId, final Promise promise) {
        // The requested value is inverted on the way in and the reported value on the way back.
        // For example, setMuteMode(true) sends false to the SDK; if the callback then reports
        // false, JS receives true, matching the value it asked for.
        TTLockClient.getDefault().setMuteMode(!muteMode, lockData, uniqueId, new SetLockMuteModeCallback() {
            @Override
            public void onSetMuteModeSuccess(boolean isOn) {
                promise.resolve(!isOn);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 设置锁时间
     */
    @ReactMethod
    public void setLockTime(double timestamp, String lockData, String uniqueId, final Promise promise) {
        // The JS bridge passes numbers as double, so the cast to long drops any fraction; for
        // example, 1700.9 becomes 1700. No unit conversion happens here.
        TTLockClient.getDefault().setLockTime((long) timestamp, lockData, uniqueId, new SetLockTimeCallback() {
            @Override
            public void onSetTimeSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 获取锁时间
     */
    @ReactMethod
    public void getLockTime(String lockData, String uniqueId, final Promise promise) {
        TTLockClient.getDefault().getLockTime(lockData, uniqueId, new GetLockTimeCallback() {
            @Override
            public void onGetLockTimeSuccess(long lockTimestamp) {
                // The bridge has no long type, so the value goes back as a double. This is exact
                // only up to 2^53.
                promise.resolve((double) lockTimestamp);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 获取锁开关门记录
     *
     * @param cycle    获取的记录范围
     * @param lockData 锁的配置参数
     * @param uniqueId 锁的specialValue
     * @param promise  返回获取到的记录信息
     */
    @ReactMethod
    public void getOperationLog(boolean cycle, String lockData, String uniqueId, final Promise promise) {
        // true passes 11 and false passes 12 as the SDK's first argument. The log string is
        // resolved exactly as the SDK returns it, without parsing.
        TTLockClient.getDefault().getOperationLog(cycle ? 11 : 12, lockData, uniqueId, new GetOperationLogCallback() {
            @Override
            public void onGetLogSuccess(String data) {
                promise.resolve(data);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 获取锁电量
     *
     * @param lockData 锁的配置信息
     * @param uniqueId 锁的specialValue
     * @param promise  返回获取到的电量信息
     */
    @ReactMethod
    public void getBatteryLevel(String lockData, String uniqueId, final Promise promise) {
        TTLockClient.getDefault().getBatteryLevel(lockData, uniqueId, new GetBatteryLevelCallback() {
            @Override
            public void onGetBatteryLevelSuccess(int electricQuantity) {
                // The SDK's int reading is forwarded to JS unchanged.
                promise.resolve(electricQuantity);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 创建密码
     *
     * @param lockData            锁的配置信息
     * @param startTimeWithNumber 密码开始时间
     * @param endTimeWithNumber   密码结束时间
     * @param passcode            密码字符串
     * @param uniqueId            锁的specialValue
     * @param promise             返回创建成功的密码字符串
     */
    @ReactMethod
    public void createPasscode$$(String lockData, double startTimeWithNumber, double endTimeWithNumber, String passcode, String uniqueId, final Promise promise) {
        // Both time bounds are truncated from double to long, as in setLockTime. The promise
        // resolves with the passcode string from the callback, not the passcode argument.
        TTLockClient.getDefault().createCustomPasscode(lockData, (long) startTimeWithNumber, (long) endTimeWithNumber, passcode, uniqueId, new CreateCustomPasscodeCallback() {
            @Override
            public void onCreateCustomPasscodeSuccess(String password) {
                promise.resolve(password);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 修改密码
     *
     * @param lockData                  锁配置信息
     * @param passwordOrVerificationCode 修改前的密码
     * @param startTimeWithNumber       密码开始时间
     * @param endTimeWithNumber         密码结束时间
     * @param newPasscode                新创建的密码
     * @param uniqueId                  锁的specialValue
     * @param promise                   返回是否修改成功
     */
    @ReactMethod
    public void modifyPasscode$$(String lockData, String passwordOrVerificationCode, double startTimeWithNumber, double endTimeWithNumber, String newPasscode, String uniqueId, final Promise promise) {
        // The current passcode and the new one are passed separately, and the time bounds are
        // truncated to long. Only success is reported; the new passcode is not echoed back.
        TTLockClient.getDefault().modifyPasscode(lockData, passwordOrVerificationCode, (long) startTimeWithNumber, (long) endTimeWithNumber, newPasscode, uniqueId, new ModifyPasscodeCallback() {
            @Override
            public void onModifyPasscodeSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    @ReactMethod
    public void deletePasscode$$(String lockData, String password, String adminPasscode, final Promise promise) {
        // Unlike most methods here, this one takes an admin passcode instead of a uniqueId. Its
        // arguments go to the SDK in the order they arrive.
        TTLockClient.getDefault().deletePasscode(lockData, password, adminPasscode, new DeletePasscodeCallback() {
            @Override
            public void onDeletePasscodeSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 清空密码
     *
     * @param adminPasscode 管理员密码
     */
    @ReactMethod
    public void deleteAllPasscode$$(String lockData, String adminPasscode, final Promise promise) {
        // JS calls this deleteAllPasscode$$, but it goes to the SDK's resetPasscode. It resolves
        // with a map built from the reset result rather than a plain boolean.
        TTLockClient.getDefault().resetPasscode(lockData, adminPasscode, new ResetPasscodeCallback() {
            @Override
            public void onResetPasscodeSuccess(String pwdInfo, long timestamp) {
                WritableNativeMap map = new WritableNativeMap();
                map.putString("pwdInfo", pwdInfo);
                // The string form keeps every digit of the long timestamp, while the numeric copy
                // on the next line can round values above 2^53. Callers that need exactness should
                // read the string key.
                map.putString("timestamp", timestamp + "");
                map.putDouble("timestampWithNumber", timestamp);
                promise.resolve(map);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 查询有效密码
     */
    @ReactMethod
    public void getAllValidPasscodes(String lockData, String adminPasscode, final Promise promise) {
        // The passcode list comes back as the SDK's raw string; any parsing is up to JS.
        TTLockClient.getDefault().getAllValidPasscodes(lockData, adminPasscode, new GetAllValidPasscodeCallback() {
            @Override
            public void onGetAllValidPasscodeSuccess(String passcodes) {
                promise.resolve(passcodes);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 获取锁管理密码
     */
    @ReactMethod
    public void getAdminPasscode(String lockData, String uniqueId, final Promise promise) {
        // Resolves with the admin passcode string from the callback unchanged.
        TTLockClient.getDefault().getAdminPasscode(lockData, uniqueId, new GetAdminPasscodeCallback() {
            @Override
            public void onGetAdminPasscodeSuccess(String adminPasscode) {
                promise.resolve(adminPasscode);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 修改管理员密码
     *
     * @param lockData         锁数据信息
     * @param uniqueId         锁的specialValue
     * @param newAdminPasscode 新管理员密码
     */
    @ReactMethod
    public void modifyAdminPasscode$$(String lockData, String uniqueId, String newAdminPasscode, final Promise promise) {
        // Resolves with the admin passcode the callback reports, not the newAdminPasscode
        // argument.
        TTLockClient.getDefault().modifyAdminPasscode(lockData, uniqueId, newAdminPasscode, new ModifyAdminPasscodeCallback() {
            @Override
            public void onModifyAdminPasscodeSuccess(String adminPasscode) {
                promise.resolve(adminPasscode);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * 设置锁自动锁门时间间隔
     */
    @ReactMethod
    public void setAutoLockingPeriod(int seconds, String lockData, String uniqueId, final Promise promise) {
        // The seconds value goes to the SDK as an int, unchanged; any range checks are left to the
        // SDK.
        TTLockClient.getDefault().setAutomaticLockingPeriod(seconds, lockData, uniqueId, new SetAutoLockingPeriodCallback() {
            @Override
            public void onSetAutoLockingPeriodSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    /**
     * Runs the shared work for openLock and closeLock. The action code is forwarded as the SDK's
     * first argument, and the lockAction echoed in the callback is ignored.
     */
    private void controlLock(String lockData, String uniqueId, final Promise promise, int action) {
        TTLockClient.getDefault().controlLock(action, lockData, uniqueId, new ControlLockCallback() {
            @Override
            public void onControlLockSuccess(int lockAction, int battery, int timestamp) {
                WritableNativeMap map = new WritableNativeMap();
                map.putInt("battery", battery);
                // The callback's third value, named timestamp, is published under the key
                // uniqueId; openLock's Javadoc describes this as the uniqueId it returns.
                map.putInt("uniqueId", timestamp);
                promise.resolve(map);
            }

            @Override
            public void onFail(LockError error) {
                promise.reject(error.toString(), error.getDescription());
            }
        });
    }

    @Override
    public String getName() {
        // JavaScript reaches this module through NativeModules under this exact name, so renaming
        // it breaks every JS caller.
        return "TongtongLock";
    }
}
