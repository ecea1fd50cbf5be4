// Stand-in for the TTLock SDK (see README.md): simulated locks.
package com.ttlock.bl.sdk.callback;

public interface InitLockCallback extends LockCallback {
  void onInitLockSuccess(String lockData, int uniqueId);
}
