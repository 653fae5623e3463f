// Stand-in for Android-PickerView's ArrayWheelAdapter: the items a WheelView shows.
package com.bigkoo.pickerview.adapter

/**
 * Only holds items; the library's class implements WheelAdapter with count and lookup.
 */
class ArrayWheelAdapter<T>(val items: List<T>)
