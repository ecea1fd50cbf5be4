/*
 * Checks LanveViaAndroidManager through the calls React Native makes on it: its name and exported
 * event, how the data prop becomes wheel rows, how colour and alignment props are read, and what a
 * selection sends to JS. A fresh context records every JS call into events, and each test starts
 * from view 5.
 */
package lanvevia.cn.com.zallarex;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.zyyoona7.wheel.IWheelEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanveViaAndroidManagerTest {
  private final List<List<Object>> events = new ArrayList<>();
  private LanveViaAndroidManager manager;
  private ILanveVia view;

  @Before
  public void createView() {
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    context.initializeWithInstance((module, method, arguments) ->
        events.add(Arrays.asList(module, method, arguments.toArrayList())));
    manager = (LanveViaAndroidManager) new LanveViaAndroidPackage().createViewManagers(context).get(0);
    // Tag 5 becomes the view's id, the target of selection events.
    view = manager.createView(5, new ThemedReactContext(context));
  }

  /**
   * One prop per call, so map order does not matter; tests needing order build a LinkedHashMap.
   */
  private void setProp(String name, Object value) {
    Map<String, Object> props = new HashMap<>();
    props.put(name, value);
    manager.updateProperties(view, props);
  }

  /**
   * onItemSelected is the JS prop that gets the bubbled selection event.
   */
  @Test
  public void exportsTheWheelAndItsBubblingEvent() {
    assertEquals("LanveViaAndroid", manager.getName());
    assertEquals(5, view.getId());
    assertEquals(
        Collections.singletonMap(ILanveVia.SELECTED_EVENT_NAME, Collections.singletonMap(
            "phasedRegistrationNames", Collections.singletonMap("bubbled", "onItemSelected"))),
        manager.getExportedCustomBubblingEventTypeConstants());
  }

  /**
   * A row shows its label, even a numeric one as 7.0; a map with no label and a null row both show
   * NULL; any other value shows its Java text, 3.5.
   */
  @Test
  public void dataRowsShowLabelOrNullOrText() {
    Map<String, Object> unlabelled = Collections.singletonMap("value", "x");
    setProp("data", JavaOnlyArray.of(Collections.singletonMap("label", "label"), unlabelled, null, 3.5,
        Collections.singletonMap("label", 7.0)));
    List<String> rows = new ArrayList<>();
    for (Object row : view.getData()) {
      rows.add(((IWheelEntity) row).getWheelText());
    }
    assertEquals(Arrays.asList("label", "NULL", "NULL", "3.5", "7.0"), rows);
  }

  /**
   * Colours come as #AARRGGBB or #RRGGBB text, and a removed dividerColor keeps the last one;
   * textAlign 5 leaves the earlier 2, and a removed textAlign gives 1.
   */
  @Test
  public void styleColoursAndTextAlign() {
    setProp("selectedRectColor", "#80FF0000");
    setProp("dividerColor", "#00FF00");
    assertEquals(Color.argb(0x80, 0xFF, 0, 0), view.getSelectedRectColor());
    assertEquals(Color.GREEN, view.getDividerColor());
    setProp("dividerColor", null);
    assertEquals(Color.GREEN, view.getDividerColor());
    setProp("textAlign", 2.0);
    setProp("textAlign", 5.0);
    assertEquals(2, view.getTextAlign());
    setProp("textAlign", null);
    assertEquals(1, view.getTextAlign());
  }

  /**
   * data precedes selectedIndex so the index has rows; the one event goes through receiveEvent to
   * view 5, the Double 1.0 arriving as Integer position 1.
   */
  @Test
  public void selectionSendsItsPositionToTheViewTag() {
    Map<String, Object> props = new LinkedHashMap<>();
    props.put("data", JavaOnlyArray.of("a", "b", "c"));
    props.put("selectedIndex", 1.0);
    manager.updateProperties(view, props);
    assertEquals(1, events.size());
    List<?> arguments = (List<?>) events.get(0).get(2);
    assertEquals(Arrays.asList("RCTEventEmitter", "receiveEvent"), events.get(0).subList(0, 2));
    assertEquals(Arrays.asList(5, ILanveVia.SELECTED_EVENT_NAME), arguments.subList(0, 2));
    assertEquals(Collections.singletonMap("position", 1), ((WritableNativeMap) arguments.get(2)).toHashMap());
  }
}
