// Stand-in for the TTLock SDK (see README.md): simulated locks.
package com.ttlock.bl.sdk.callback;

public interface ResetPasscodeCallback extends LockCallback {
  void onResetPasscodeSuccess(String pwdInfo, long timestamp);
}
