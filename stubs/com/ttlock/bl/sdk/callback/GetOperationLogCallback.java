// Stand-in for the TTLock SDK (see README.md): simulated locks.
package com.ttlock.bl.sdk.callback;

public interface GetOperationLogCallback extends LockCallback {
  void onGetLogSuccess(String log);
}
