// Stand-in for the TTLock SDK (see README.md): simulated locks.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.LockError;

public interface LockCallback {
  void onFail(LockError error);
}
