/*
 * Stand-in for NiceSpinner's OnSpinnerItemSelectedListener (not served): told the item picked
 * from the drop-down (position in the list given to attachDataSource).
 */
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
