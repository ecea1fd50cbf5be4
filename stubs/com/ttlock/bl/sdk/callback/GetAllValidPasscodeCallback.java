// Stand-in for the TTLock SDK (see README.md): simulated locks.
package com.ttlock.bl.sdk.callback;

public interface GetAllValidPasscodeCallback extends LockCallback {
  void onGetAllValidPasscodeSuccess(String passcodes);
}
