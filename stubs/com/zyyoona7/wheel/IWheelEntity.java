// Small working replacement for the com.zyyoona7.wheel picker (see README.md); draws nothing.
package com.zyyoona7.wheel;

/** A row that gives the wheel its text. */
public interface IWheelEntity {
  String getWheelText();
}
