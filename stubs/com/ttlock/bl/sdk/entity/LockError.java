// Stand-in for the TTLock SDK (see README.md): simulated locks.
package com.ttlock.bl.sdk.entity;

/** The errors that the simulated locks raise. */
public enum LockError {
  BLE_SERVER_NOT_INIT("Bluetooth service is not prepared"),
  BLUETOOTH_OFF("Bluetooth is off"),
  LOCK_NOT_IN_SETTING_MODE("The lock is not in setting mode"),
  LOCK_DATA_INVALID("No lock has this lockData"),
  PASSCODE_NOT_EXIST("The passcode does not exist");

  private final String description;

  LockError(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }
}
