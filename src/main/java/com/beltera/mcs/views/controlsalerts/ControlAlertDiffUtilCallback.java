/*
 * Lets DiffUtil compare two lists of ControlAlertTab. Rows match when their type values are equal,
 * contents match through ControlAlertTab.equals, and a change carries the new row's alert data as
 * its payload. A null list is reported as size 0 because the size methods catch the exception.
 */
package com.beltera.mcs.views.controlsalerts;

import androidx.recyclerview.widget.DiffUtil;

import com.beltera.mcs.views.controlsalerts.model.ControlAlertTab;

import java.util.List;

public class ControlAlertDiffUtilCallback extends DiffUtil.Callback {

    private final List<ControlAlertTab> oldList;
    private final List<ControlAlertTab> newList;

    public ControlAlertDiffUtilCallback(List<ControlAlertTab> oldList, List<ControlAlertTab> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        try {
            return oldList.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getNewListSize() {
        try {
            return newList.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Matching on type alone means a tab keeps its row identity when its position changes, as
        // long as its type is unchanged.
        return oldList.get(oldItemPosition).getType() == (newList.get(newItemPosition).getType());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Relies entirely on ControlAlertTab.equals; without an override this is reference
        // equality and every row would be seen as changed.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        try {
            // On failure this returns null, and DiffUtil then reports the change without a
            // payload, so the adapter rebinds the whole row.
            return newList.get(newItemPosition).getControlAlertData();
        } catch (Exception e) {
            return null;
        }
    }
}
