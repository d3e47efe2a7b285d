/*
 * Tidies the current workspace page from the overview, but only while the drag-page tip is
 * visible. Successive taps alternate through the shared leftUp flag: one tap packs items toward
 * the top-left, and the next pushes icons, folders and shortcut-style widgets toward the
 * bottom-right. Each item is animated with staggered delays, and the moved positions are then
 * saved to the database.
 */
package com.model.s.launcher;

import android.view.View;
import android.widget.Toast;

import com.model.s.widget.ShortcutStyleWidgetView;
import com.model.s10.launcher.R;

import java.util.ArrayList;

class TidyPageClickListener implements View.OnClickListener {
	final Launcher launcher;

	TidyPageClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	public void onClick(View v) {
		if (launcher.mOverviewDragPageTip.getVisibility() != View.VISIBLE) {
			return;
		}
		// leftUp[0] flips on every tap that gets past the tip check, so the two tidy directions
		// take turns.
		if (launcher.leftUp[0]) {
			launcher.mWorkspace.tidyByShakeLeftUp();
			launcher.leftUp[0] = false;
		} else {
			CellLayout layout = (CellLayout) launcher.mWorkspace.getChildAt(launcher.mWorkspace.mCurrentPage);
			if (layout != null && layout.getChildAt(0) instanceof ShortcutAndWidgetContainer) {
				int spanX = 1, spanY = 1;
				int magicDelay = 150;
				int animDelay = 0;
				float deltaDelay = 30.0f;

				int[] outCell = new int[2];
				// With no free 1x1 cell there is nowhere to move anything, so only an out-of-space
				// toast is shown, and the flag still flips below.
				if (!layout.findCellForSpan(null, spanX, spanY)) {
					Toast.makeText(launcher.mWorkspace.mLauncher, R.string.out_of_space, Toast.LENGTH_SHORT).show();
				} else {
					ArrayList<View> attachedViews = layout.getAllChildInReadingOrder();
					int size = attachedViews.size();
					// Walks children from last to first in reading order, so later items claim the
					// bottom-right cells first.
					for (int i = size - 1; i >= 0; i--) {
						View child = attachedViews.get(i);
						if ((child instanceof BubbleTextView)
								|| (child instanceof FolderIcon)
								|| (child instanceof ShortcutStyleWidgetView)) {
							CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
							// This is the layout's own occupancy grid, not a copy; it is unmarked
							// before the scan and marked again after it.
							boolean[][] mOccupied = layout.mOccupied;
							layout.markCellsAsUnoccupiedForView(null, mOccupied);

							// Scan from the bottom-right corner for the last free cell
							int shift = 0;
							int countX = layout.mCountX - shift;
							int countY = layout.mCountY - shift;
							boolean found = false;

							for (int y = countY - 1; y >= 0; y--) {
								if (found) break;

								for (int x = countX - 1; x >= 0; x--) {
									boolean fit = true;
									for (int i1 = 0; fit && i1 < spanX; i1++) {
										for (int j1 = 0; fit && j1 < spanY; j1++) {
											fit = !mOccupied[x + i1][y + j1];
										}
									}
									if (fit) {
										outCell[0] = x;
										outCell[1] = y;
										found = true;
										break;
									}
								}
							}

							layout.markCellsAsOccupiedForView(null, mOccupied);

							// Moves a child only when the free cell comes later in reading order
							// (y*countX+x). With 4 columns, cell (3,4) is index 19 and a child at
							// (1,2) is index 9, so it moves.
							if (outCell[1] * layout.mCountX + outCell[0]
									> layout.mCountX * ((CellLayout.LayoutParams) child.getLayoutParams()).cellY
									+ ((CellLayout.LayoutParams) child.getLayoutParams()).cellX) {
								layout.animateChildToPosition(child, outCell[0], outCell[1], magicDelay, animDelay, true, true);
								// The delays grow 0, 30, 57, 81 ms, because each gap shrinks by a
								// factor of 0.9.
								animDelay = (int) (animDelay + deltaDelay);
								deltaDelay = (float) (deltaDelay * 0.9);
								((ItemInfo) child.getTag()).requiresDbUpdate = true;
							}
						}
					}

					// Writes the new positions of the children flagged for update.
					launcher.mWorkspace.updateItemLocationsInDatabase(layout);
				}
			}
			launcher.leftUp[0] = true;
		}
	}
}
