// Stand-in for the TTLock SDK (see README.md): simulated locks.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice;

public interface ScanLockCallback extends LockCallback {
  void onScanLockSuccess(ExtendedBluetoothDevice device);
}
