// Small working replacement for the com.zyyoona7.wheel picker (see README.md); draws nothing.
package com.zyyoona7.wheel;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {
  private List<T> data = new ArrayList<>();
  private int selectedItemPosition;
  private OnItemSelectedListener<T> onItemSelectedListener;
  private int dividerType;
  private boolean resetSelectedPosition;
  private boolean soundEffect;
  private boolean drawSelectedRect;
  private int selectedRectColor;
  private boolean showDivider;
  private int dividerColor;
  private int selectedItemTextColor;
  private int normalItemTextColor;
  private float textBoundaryMargin;
  private float dividerHeight;
  private int textAlign;
  private boolean autoFitTextSize;
  private boolean curved;
  private boolean cyclic;
  private int visibleItems;
  private float textSize;
  private float lineSpacing;

  public WheelView(Context context) {
    super(context);
  }

  public List<T> getData() {
    return data;
  }

  public void setData(List<T> data) {
    this.data = data;
  }

  /** Selects an in-range row and tells the listener; other positions are ignored. */
  public void setSelectedItemPosition(int position) {
    if (position < 0 || position >= data.size()) {
      return;
    }
    selectedItemPosition = position;
    if (onItemSelectedListener != null) {
      onItemSelectedListener.onItemSelected(this, data.get(position), position);
    }
  }

  public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
    this.onItemSelectedListener = onItemSelectedListener;
  }

  public void setDividerType(int dividerType) {
    this.dividerType = dividerType;
  }

  public void setResetSelectedPosition(boolean resetSelectedPosition) {
    this.resetSelectedPosition = resetSelectedPosition;
  }

  public void setSoundEffect(boolean soundEffect) {
    this.soundEffect = soundEffect;
  }

  public void setDrawSelectedRect(boolean drawSelectedRect) {
    this.drawSelectedRect = drawSelectedRect;
  }

  public int getSelectedRectColor() {
    return selectedRectColor;
  }

  public void setSelectedRectColor(int selectedRectColor) {
    this.selectedRectColor = selectedRectColor;
  }

  public void setShowDivider(boolean showDivider) {
    this.showDivider = showDivider;
  }

  public int getDividerColor() {
    return dividerColor;
  }

  public void setDividerColor(int dividerColor) {
    this.dividerColor = dividerColor;
  }

  public void setSelectedItemTextColor(int selectedItemTextColor) {
    this.selectedItemTextColor = selectedItemTextColor;
  }

  public void setNormalItemTextColor(int normalItemTextColor) {
    this.normalItemTextColor = normalItemTextColor;
  }

  /**
   * isDp is ignored here, unlike the library, which converts the margin from dp to pixels when it
   * is true.
   */
  public void setTextBoundaryMargin(float textBoundaryMargin, boolean isDp) {
    this.textBoundaryMargin = textBoundaryMargin;
  }

  public void setDividerHeight(float dividerHeight, boolean isDp) {
    this.dividerHeight = dividerHeight;
  }

  public int getTextAlign() {
    return textAlign;
  }

  public void setTextAlign(int textAlign) {
    this.textAlign = textAlign;
  }

  public void setAutoFitTextSize(boolean autoFitTextSize) {
    this.autoFitTextSize = autoFitTextSize;
  }

  public void setCurved(boolean curved) {
    this.curved = curved;
  }

  public void setCyclic(boolean cyclic) {
    this.cyclic = cyclic;
  }

  public void setVisibleItems(int visibleItems) {
    this.visibleItems = visibleItems;
  }

  /**
   * isSp is ignored and the size is stored as given; the library's WheelView converts it from sp
   * to pixels when isSp is true.
   */
  public void setTextSize(float textSize, boolean isSp) {
    this.textSize = textSize;
  }

  /**
   * isDp is ignored here too, where the library converts from dp to pixels.
   */
  public void setLineSpacing(float lineSpacing, boolean isDp) {
    this.lineSpacing = lineSpacing;
  }

  public interface OnItemSelectedListener<T> {
    void onItemSelected(WheelView<T> wheelView, T data, int position);
  }
}
