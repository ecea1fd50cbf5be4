// Stand-in for React Native, whose AAR needs dependencies out of reach here and whose bridge needs a device.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
  /** The elements, JS objects as Maps. */
  ArrayList<Object> toArrayList();
}
