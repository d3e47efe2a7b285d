package com.model.s.launcher.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * List adapter whose rows are grouped into sections; the first row of each section shows the
 * section title (and its icon, if any) in its header view.
 */
public abstract class IndexedPinnedHeaderListViewAdapter extends BaseAdapter implements SectionIndexer {

    private SectionIndexer mIndexer;

    /** Sets the indexer that maps rows to sections for the headers. */
    public void setSectionIndexer(SectionIndexer indexer) {
        mIndexer = indexer;
        notifyDataSetChanged();
    }

    /** Icon shown above a section title; none by default. */
    protected Drawable getIconByTitle(CharSequence title) {
        return null;
    }

    /**
     * Shows the section title in headerView when position is the first row of its section, and
     * leaves it blank otherwise; the optional divider is shown only above a section's first row.
     */
    protected void bindSectionHeader(TextView headerView, View dividerView, int position) {
        int section = mIndexer.getSectionForPosition(position);
        boolean first = section >= 0 && mIndexer.getPositionForSection(section) == position;
        if (first) {
            CharSequence title = String.valueOf(mIndexer.getSections()[section]);
            headerView.setText(title);
            headerView.setCompoundDrawablesWithIntrinsicBounds(null, getIconByTitle(title), null, null);
        } else {
            headerView.setText(null);
            headerView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (dividerView != null) {
            dividerView.setVisibility(first ? View.VISIBLE : View.GONE);
        }
    }
}
