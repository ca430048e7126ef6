// Stand-in for the Android-PickerView 3.x library (not served): an item that gives its own label in a picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
