/*
 * Holds one static helper that turns a ReadableArray into a Java List through the array's own
 * toArrayList, so callers get an ArrayList in every case.
 */
package lanvevia.cn.com.zallarex;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.List;

public class ConversionUtil {

  /**
   * The JS array's elements, JS objects as Maps; a null array, as for a removed prop, gives no
   * elements.
   */
  public static List<Object> toArray(ReadableArray array) {
    return array == null ? new ArrayList<>() : array.toArrayList();
  }
}
