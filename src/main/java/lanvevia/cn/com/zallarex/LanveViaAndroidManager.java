/*
 * Exposes ILanveVia to React Native as the native component LanveViaAndroid. React Native creates
 * one view per mounted component through createViewInstance, then calls the @ReactProp setters
 * whenever a prop changes. Each setter forwards its value to the wheel, parsing color strings or
 * wrapping data items first. getExportedCustomBubblingEventTypeConstants maps the selection event
 * the view emits to the onItemSelected prop.
 */
package lanvevia.cn.com.zallarex;

import android.graphics.Color;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.zyyoona7.wheel.IWheelEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LanveViaAndroidManager extends SimpleViewManager<ILanveVia> {

  public static final String REACT_CLASS = "LanveViaAndroid";

  /**
   * Registers the native event under its JS prop name, onItemSelected, in the bubbling phase. The
   * key must equal ILanveVia.SELECTED_EVENT_NAME, or emitted events reach no handler.
   */
  @Override public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
    return MapBuilder.<String, Object>builder()
        .put(ILanveVia.SELECTED_EVENT_NAME,
            MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onItemSelected")))
        .build();
  }

  @Override public ILanveVia createViewInstance(ThemedReactContext reactContext) {
    return new ILanveVia(reactContext);
  }

  @ReactProp(
      name = "data"
  )
  public void setData(ILanveVia view, ReadableArray data) {
    // Each element becomes one ItemEntity row in order, so row i of the wheel shows element i of
    // the array; an element that converts to a Map shows its "label" value, anything else its
    // toString().
    List<Object> itemList = ConversionUtil.toArray(data);
    List<IWheelEntity> entities = new ArrayList<>(itemList.size());
    for (int i=0;i<itemList.size();i++) {
      entities.add(new ItemEntity(itemList.get(i)));
    }
    view.setData(entities);
  }
  /**
   * When a boolean prop is removed in JavaScript, React Native passes false, its default; the same
   * applies to the other boolean props below.
   */
  @ReactProp(
      name = "isDrawSelectedRect"
  )
  public void setDrawSelectedRect(ILanveVia view, boolean value) {
    view.setDrawSelectedRect(value);
  }
  @ReactProp(
      name = "selectedRectColor"
  )
  public void setSelectedRectColor(ILanveVia view, String value) {
    // The value must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB"; other
    // strings throw IllegalArgumentException; null (a removed prop) keeps the current color. The same
    // holds for every color prop below.
    if (value != null) {
      view.setSelectedRectColor(Color.parseColor(value));
    }
  }
  @ReactProp(
      name = "isShowDivider"
  )
  public void setShowDivider(ILanveVia view, boolean value) {
    view.setShowDivider(value);
  }
  @ReactProp(
      name = "dividerColor"
  )
  public void setDividerColor(ILanveVia view, String value) {
    if (value != null) {
      view.setDividerColor(Color.parseColor(value));
    }
  }
  @ReactProp(
      name = "selectedItemTextColor"
  )
  public void setSelectedItemTextColor(ILanveVia view, String value) {
    if (value != null) {
      view.setSelectedItemTextColor(Color.parseColor(value));
    }
  }
  @ReactProp(
      name = "textColor"
  )
  public void setNormalItemTextColor(ILanveVia view, String value) {
    if (value != null) {
      view.setNormalItemTextColor(Color.parseColor(value));
    }
  }
  @ReactProp(
      name = "textBoundaryMargin"
  )
  public void setTextBoundaryMargin(ILanveVia view, float value) {
    // The true flag has the wheel read the value as dp rather than pixels; dividerHeight and
    // lineSpacing do the same, and textSize reads it as sp.
    view.setTextBoundaryMargin(value, true);
  }
  @ReactProp(
      name = "dividerHeight"
  )
  public void setDividerHeight(ILanveVia view, float value) {
    view.setDividerHeight(value, true);
  }
  /**
   * defaultInt = 1 is what React Native passes when the prop is absent or removed, so clearing
   * textAlign restores alignment 1; an out-of-range value such as 5 skips the call and keeps the
   * previous alignment.
   */
  @ReactProp(
      name = "textAlign",
      defaultInt = 1
  )
  public void setTextAlign(ILanveVia view, int value) {
    // only the alignments 0, 1 and 2 are accepted
    if (value == 0 || value == 1 ||value == 2) {
      view.setTextAlign(value);
    }
  }
  @ReactProp(
      name = "isAutoFitTextSize"
  )
  public void setAutoFitTextSize(ILanveVia view, boolean value) {
    view.setAutoFitTextSize(value);
  }
  @ReactProp(
      name = "isCurved"
  )
  public void setCurved(ILanveVia view, boolean value) {
    view.setCurved(value);
  }
  @ReactProp(
      name = "isCyclic"
  )
  public void setCyclic(ILanveVia view, boolean value) {
    view.setCyclic(value);
  }
  /**
   * Removing an int or float prop sends 0, so an unset selectedIndex selects the first row;
   * out-of-range positions are left to the wheel.
   */
  @ReactProp(
      name = "selectedIndex"
  )
  public void setSelectedItemPosition(ILanveVia view, int value) {
    view.setSelectedItemPosition(value);
  }
  @ReactProp(
      name = "visibleItems"
  )
  public void setVisibleItems(ILanveVia view, int value) {
    view.setVisibleItems(value);
  }
  @ReactProp(
      name = "textSize"
  )
  public void setTextSize(ILanveVia view, float value) {
    view.setTextSize(value, true);
  }
  @ReactProp(
      name = "lineSpacing"
  )
  public void setLineSpacing(ILanveVia view, float value) {
    view.setLineSpacing(value, true);
  }

  /**
   * Must match the name the JavaScript side passes to requireNativeComponent, or the component is
   * not found.
   */
  @Override public String getName() {
    return REACT_CLASS;
  }
}
