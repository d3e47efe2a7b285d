package com.model.s.launcher.setting.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

/**
 * List preference whose choice dialog can also be shown on its own, outside a preference screen,
 * and whose entries can be marked as prime features.
 */
public class IconListPreference extends ListPreference {

    private CharSequence[] mEntryPrimes;

    public IconListPreference(Context context) {
        super(context);
    }

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One "true"/"false" per entry; prime entries cannot be picked, as no purchase is made. */
    public void setEntryPrimes(CharSequence[] entryPrimes) {
        mEntryPrimes = entryPrimes;
    }

    private boolean isPrime(int index) {
        return mEntryPrimes != null && index < mEntryPrimes.length
                && Boolean.parseBoolean(String.valueOf(mEntryPrimes[index]));
    }

    /**
     * Shows the single-choice dialog of the sort and style entries with the current value checked.
     * A pick goes through the change listener and, if accepted, becomes the value.
     */
    public void showDialogSortAndStyle() {
        final CharSequence[] entries = getEntries();
        final CharSequence[] values = getEntryValues();
        if (entries == null || values == null) {
            return;
        }
        ListAdapter adapter = new ArrayAdapter<CharSequence>(getContext(),
                android.R.layout.simple_list_item_single_choice, entries) {
            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return !isPrime(position);
            }
        };
        new AlertDialog.Builder(getContext())
                .setTitle(getDialogTitle())
                .setSingleChoiceItems(adapter, findIndexOfValue(getValue()), (dialog, which) -> {
                    dialog.dismiss();
                    if (which < 0 || which >= values.length || isPrime(which)) {
                        return;
                    }
                    String value = values[which].toString();
                    if (callChangeListener(value)) {
                        setValue(value);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
