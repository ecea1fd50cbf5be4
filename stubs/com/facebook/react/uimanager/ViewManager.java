// Stand-in for React Native, whose AAR needs dependencies out of reach here and whose bridge needs a device.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View> {
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
    return null;
  }

  /** Creates the view for a component; its id is the component's React tag. */
  public T createView(int reactTag, ThemedReactContext reactContext) {
    T view = createViewInstance(reactContext);
    view.setId(reactTag);
    return view;
  }

  /** Calls the @ReactProp setter of each prop in order; JS numbers come as Double, null is a removed prop. */
  public void updateProperties(T view, Map<String, Object> props) {
    for (Map.Entry<String, Object> prop : props.entrySet()) {
      for (Method method : getClass().getMethods()) {
        ReactProp annotation = method.getAnnotation(ReactProp.class);
        if (annotation != null && annotation.name().equals(prop.getKey())) {
          try {
            method.invoke(this, view, toType(method.getParameterTypes()[1], prop.getValue(), annotation));
          } catch (ReflectiveOperationException e) {
            throw new RuntimeException(prop.getKey(), e);
          }
        }
      }
    }
  }

  /**
   * A removed float or boolean prop becomes 0 or false here, with no defaultFloat or
   * defaultBoolean as React Native's ReactProp has and honours.
   */
  private static Object toType(Class<?> type, Object value, ReactProp annotation) {
    if (type == int.class) {
      return value == null ? annotation.defaultInt() : ((Number) value).intValue();
    }
    if (type == float.class) {
      return value == null ? 0f : ((Number) value).floatValue();
    }
    if (type == boolean.class) {
      return value != null && (Boolean) value;
    }
    return value;
  }
}
