// Stand-in for the wheel view library's listener, which no registry serves: only what the app calls.
package com.contrarywind.listener;

/** Told the position of the item a user turned the wheel to. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
