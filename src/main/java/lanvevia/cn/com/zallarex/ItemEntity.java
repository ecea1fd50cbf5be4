package lanvevia.cn.com.zallarex;

import com.zyyoona7.wheel.IWheelEntity;

import java.util.Map;

public class ItemEntity implements IWheelEntity {

  private Object item;

  public ItemEntity(Object item) {
    this.item = item;
  }

  /**
   * Row text: a null item, or a map without "label", shows "NULL"; a label and any other object use
   * toString().
   */
  @Override
  public String getWheelText() {
    if (item == null) {
      return "NULL";
    }
    if (item instanceof Map) {
      // 如果 item 是 map, 则 取label
      Object label = ((Map<String, Object>) item).get("label");
      if (label == null) {
        label = "NULL";
      }
      return label.toString();
    }
    return item.toString();
  }
}
