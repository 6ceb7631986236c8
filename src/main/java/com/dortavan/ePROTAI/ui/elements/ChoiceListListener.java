/*
 * Callback fired after a list choice becomes checked, with that choice's index.
 */
package com.dortavan.ePROTAI.ui.elements;

public interface ChoiceListListener {
    void onChecked(ChoiceList choiceList, int currentChecked);
}
