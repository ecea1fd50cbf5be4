/*
 * Wheel picker view for React Native: the constructor sets divider type 0, turns off resetting of
 * the selected position and sound effects, and sends the position of each selected item to
 * JavaScript as an event.
 */
package lanvevia.cn.com.zallarex;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.zyyoona7.wheel.WheelView;

public class ILanveVia extends WheelView {
  /**
   * ILanveVia_OnItemSelectedListener
   */
  public final static String SELECTED_EVENT_NAME = "ILanveVia_OnItemSelectedListener";

  public ILanveVia(final ThemedReactContext context) {
    super(context);
    setDividerType(0);
    setResetSelectedPosition(false);
    setSoundEffect(false);
    setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(WheelView picker, Object data, int position) {
        WritableMap event = new WritableNativeMap();
        event.putInt("position", position);
        // getId() is the React tag of this view, so the event reaches the component that rendered
        // it.
        context.getJSModule(RCTEventEmitter.class)
            .receiveEvent(getId(), SELECTED_EVENT_NAME, event);
      }
    });
  }
}
