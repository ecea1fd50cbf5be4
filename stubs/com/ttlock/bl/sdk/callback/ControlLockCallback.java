// Stand-in for the TTLock SDK (see README.md): simulated locks.
package com.ttlock.bl.sdk.callback;

public interface ControlLockCallback extends LockCallback {
  void onControlLockSuccess(int lockAction, int battery, int timestamp);
}
