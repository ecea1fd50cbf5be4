// Stand-in for the TTLock SDK (see README.md): simulated locks.
package com.ttlock.bl.sdk.api;

import android.bluetooth.le.ScanResult;

/** A lock seen by a scan. */
public class ExtendedBluetoothDevice {
  private final ScanResult scanResult;
  private final boolean settingMode;

  public ExtendedBluetoothDevice(ScanResult scanResult, boolean settingMode) {
    this.scanResult = scanResult;
    this.settingMode = settingMode;
  }

  public String getName() {
    return scanResult.getDevice().getName();
  }

  public String getAddress() {
    return scanResult.getDevice().getAddress();
  }

  public int getRssi() {
    return scanResult.getRssi();
  }

  public boolean isSettingMode() {
    return settingMode;
  }
}
