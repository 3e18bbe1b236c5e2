// Stand-in for the wheel view library's adapter type, which no registry serves: only what the app calls.
package com.contrarywind.adapter;

/** The items a wheel shows, by position. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
