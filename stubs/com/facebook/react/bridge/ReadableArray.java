// Stand-in for React Native (see README.md): plain Java, no bridge, no JS engine.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
  /** The elements, JS objects as Maps. */
  ArrayList<Object> toArrayList();
}
