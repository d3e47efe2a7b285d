/*
 * Backs a pinned-header list of app categories in which each list row holds up to four items.
 * Callers add items per category with addCategory, then call makeSections to freeze the category
 * names and their starting rows into the arrays the section-indexer methods read.
 * setCellDimensions supplies grid, sizes and margin and has to run before getView. getView fills a
 * row's four fixed-id slots with app icons, folder icons or blank icons, then binds the category
 * header for that row.
 */
package com.model.s.launcher;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.s.launcher.list.IndexedPinnedHeaderListViewAdapter;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CategoryAdapter extends IndexedPinnedHeaderListViewAdapter {

	/**
	 * Each inner list is one list row of at most defaultNumColumn items; every category starts on
	 * a new row.
	 */
	private ArrayList<ArrayList<ItemInfo>> mData = new ArrayList<ArrayList<ItemInfo>>();

	private AppsCustomizePagedView mParent;

	private ViewGroup mShortcutsAndWidgets;

	private Launcher mLauncher;

	/**
	 * Starting row of each category, copied from indexList by makeSections; ascending because
	 * categories are appended in order, which the binary search in getSectionForPosition relies
	 * on.
	 */
	private Integer[] indexs;

	private int mChildheight;
	private int mChildWidth;
	private String[] mSections;

	private List<String> categories = new ArrayList<String>();

	/**
	 * Row index in mData where each category begins, parallel to categories.
	 */
	private List<Integer> indexList = new ArrayList<Integer>();
	private int rightMargin = 0;

	DeviceProfile grid;

	 private int defaultNumColumn = 4;

	public CategoryAdapter(Launcher launcher, ViewGroup shortcutsAndWidgets) {
		new HashMap<String, Integer>();
		this.mLauncher = launcher;
		this.mShortcutsAndWidgets = shortcutsAndWidgets;
		mParent = launcher.mAppsCustomizeContent;
		SettingData.getDrawerDisplayLabelAsTwoLines(launcher);
	}

	/**
	 * Items of one category must be added one after another, because an existing category only
	 * appends to the last row, opening a new row once it holds four items.
	 */
	public void addCategory(String category, ItemInfo itemInfo) {
		if (mData.size() == 0 || !categories.contains(category)) {
			// 添加分类
			categories.add(category);

			ArrayList<ItemInfo> rowData = new ArrayList<ItemInfo>();
			rowData.add(itemInfo);
			mData.add(rowData);
			// After the add, size - 1 is the index of the row just created.
			indexList.add(mData.size() - 1);
		} else {
			ArrayList<ItemInfo> lastRow = mData.get(mData.size() - 1);
			if (lastRow.size() < defaultNumColumn) {
				lastRow.add(itemInfo);
			} else {
				ArrayList<ItemInfo> newArrayList = new ArrayList<ItemInfo>();
				newArrayList.add(itemInfo);
				mData.add(newArrayList);
			}
		}
	}

	/**
	 * An empty list adds nothing, so an empty category gets no header. A new category is cut into
	 * rows of four: 9 items run the loop 9/4+1 = 3 times for rows of 4, 4 and 1; with 8 items the
	 * third pass is empty and the size check drops it.
	 */
	public void addCategory(String category, ArrayList<ItemInfo> itemInfos) {
		if (itemInfos.size() <= 0) {
			return;
		}
		if (mData.size() == 0 || !categories.contains(category)) {
			// 添加分类
			categories.add(category);
			// Recorded before any rows are added, so it equals the index of the category's first
			// row.
			indexList.add(mData.size());
			int count = itemInfos.size();

			for (int i = 0; i < (count / defaultNumColumn + 1); i++) {
				ArrayList<ItemInfo> rowData = new ArrayList<ItemInfo>();
				// 每行四列
				for (int j = 0; j < defaultNumColumn; j++) {
					if ((defaultNumColumn * i + j) < itemInfos.size()) {
						rowData.add(itemInfos.get(defaultNumColumn * i
								+ j));
					}
				}
				if (rowData.size() > 0) {
					mData.add(rowData);
				}
			}
		} else {
			// Items for the current category top up its last row first and then open new rows.
			for (int i = 0; i < itemInfos.size(); i++) {
				ItemInfo itemInfo = itemInfos.get(i);
				ArrayList<ItemInfo> lastRow = mData.get(mData.size() - 1);
				if (lastRow.size() < defaultNumColumn) {
					lastRow.add(itemInfo);
				} else {
					ArrayList<ItemInfo> newArrayList = new ArrayList<ItemInfo>();
					newArrayList.add(itemInfo);
					mData.add(newArrayList);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	protected Drawable getIconByTitle(CharSequence title) {
		// Matches the header title against four install-age strings; any other title gets no icon.
		Drawable icon = null;
		Resources res = mLauncher.getResources();
		if (TextUtils.equals(title, res.getString(R.string.category_installed_today))) {
			icon = res.getDrawable(R.drawable.sort_today);
		} else if (TextUtils.equals(title, res.getString(R.string.category_installed_one_week))) {
			icon = res.getDrawable(R.drawable.sort_one_week);
		} else if (TextUtils.equals(title, res.getString(R.string.category_installed_one_month))) {
			icon = res.getDrawable(R.drawable.sort_one_month);
		} else if (TextUtils.equals(title, res.getString(R.string.category_installed_long_ago))) {
			icon = res.getDrawable(R.drawable.sort_a_month_later);
		}

		return icon;
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Sections outside the recorded range map to row 1.
		return (section < 0 || section >= indexs.length) ? 1
				: indexs[section];
	}

	/**
	 * Walks the items in row order and returns the index of the row holding the childPosition-th
	 * item; with rows of 4, 4 and 1, child 5 gives row 1. An empty adapter gives 0, and a child
	 * past the end gives the total item count.
	 */
	public int getSectionForChild(int childPosition) {

		int position = childPosition;
		int headerPosition = 0;
		if (mData.size() <= 0) {
			return 0;
		}
		for (int i = 0; i < mData.size(); i++) {
			ArrayList<ItemInfo> headInfos = mData.get(i);
			for (int j = 0; j < headInfos.size(); j++, headerPosition += 1) {
				if (position == headerPosition) {
					return i;
				}
			}
		}
		return headerPosition;
	}

	@Override
	public int getSectionForPosition(int position) {

		if (position < 0 || position >= mData.size()) {
			return -1;
		}
		// An exact hit means the row starts a category; otherwise binarySearch returns -(insertion
		// point)-1, and -index-2 picks the category that began before it. With indexs {0, 3, 5}
		// and position 4, the search returns -3, giving category 1.
		int index = Arrays.binarySearch(indexs, position);

		return index >= 0 ? index : -index - 2;
	}

	public int getSectionForString(String str) {

		// Unknown names give -1 from indexOf and therefore -1 overall; otherwise the category's
		// first row is returned.
		int position = categories != null ? categories.indexOf(str) : 0;
		if (position < 0 || position >= indexs.length) {
			return -1;
		}
		return indexs[position];
	}

	@Override
	public Object[] getSections() {
		return mSections;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row gets four icon slots of equal weight, each with the same size and right
		// margin.
		if (convertView == null) {
			convertView = mLauncher.getLayoutInflater().inflate(
					R.layout.category_list_item, null);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					mChildWidth,
					mChildheight);
			linearParams.weight = 1;
			linearParams.rightMargin = rightMargin;
			for (int i = 0; i < defaultNumColumn; i++) {
				PagedViewIcon icon = (PagedViewIcon) mLauncher
						.getLayoutInflater().inflate(
								R.layout.apps_customize_application, null);
				// Ids 1000 to 1003 let later calls find slot i in a recycled row without keeping
				// references.
				icon.setId(1000 + i);
				((ViewGroup) convertView).addView(icon, linearParams);
			}
		}
		ArrayList<ItemInfo> infos = mData.get(position);
		for (int i = 0; i < defaultNumColumn; i++) {
			View view = convertView.findViewById(1000 + i);
			if (i < infos.size()) {
				ItemInfo info = infos.get(i);
				if (info instanceof AppInfo) {
					// A slot that held a folder from an earlier row is swapped back for an app
					// icon.
					if (!(view instanceof PagedViewIcon)) {
						((ViewGroup) convertView).removeView(view);
						LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
								mChildWidth,
								mChildheight);
						linearParams.weight = 1;
						linearParams.rightMargin = rightMargin;
						view = mLauncher.getLayoutInflater().inflate(
								R.layout.apps_customize_application, null);
						view.setId(1000 + i);
						((ViewGroup) convertView).addView(view, i + 1,
								linearParams);
					}

					((PagedViewIcon) view).applyFromApplicationInfo(
							(AppInfo) info, true, mParent);

					view.setOnClickListener(mParent);

				} else {

					((ViewGroup) convertView).removeView(view);
					// Folder slots are always rebuilt, so a recycled row never shows another row's
					// folder contents.
					FolderIcon newFolder = FolderIcon.fromXml(
							R.layout.folder_icon, mLauncher, null,
							(FolderInfo) info, mParent.mIconCache);
					newFolder.resetStyleIfNecessary();
					newFolder.setTextVisible(true);
					LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
							mChildWidth,
							mChildheight);
					linearParams.weight = 1;
					linearParams.rightMargin = rightMargin;
					view = newFolder;

					view.setId(1000 + i);
					if (newFolder.mPreviewStyle == 6) {
						newFolder.setPadding(0, -grid.folderBackgroundOffset, 0,
								0);
					}
					newFolder.setFolderIconNameColor(SettingData
							.getDrawerIconLabelColor(mLauncher));

					((ViewGroup) convertView).addView(view, i + 1,
							linearParams);

					// Each shortcut in the folder contributes its badge information to the folder
					// icon.
					for (ShortcutInfo shortcutInfo : ((FolderInfo) info).contents) {
						newFolder.addShortcutBadgeInfo(shortcutInfo);
					}
				}
				view.setOnLongClickListener(mParent);
				view.setOnTouchListener(mParent);
				view.setOnKeyListener(mParent);
			} else {
				// Slots past the row's items show an empty AppInfo; clearing the listeners stops a
				// recycled slot from still reacting as the app it showed before.
				if (!(view instanceof PagedViewIcon)) {
					((ViewGroup) convertView).removeView(view);
					LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
							mChildWidth,
							mChildheight);
					linearParams.weight = 1;
					linearParams.rightMargin = rightMargin;
					view = mLauncher.getLayoutInflater().inflate(
							R.layout.apps_customize_application, null);
					view.setId(1000 + i);
					((ViewGroup) convertView).addView(view, i + 1, linearParams);

				}
				((PagedViewIcon) view).applyFromApplicationInfo(new AppInfo(),
						true, mParent);
				view.setOnClickListener(null);
				view.setOnLongClickListener(null);
				view.setOnTouchListener(null);
				view.setOnKeyListener(null);
			}
		}

		TextView view = (TextView) convertView
				.findViewById(R.id.title);
		// find the right width for the text
		view.setWidth(grid.cellWidthPx * 3 / 5);
		view.setMinimumWidth(150);
		view.setHeight(grid.cellHeightPx);
		// Night drawer gets black text, any background style other than Light gets white, and
		// Light keeps the layout's color.
		if (Launcher.DRAWER_NIGHT_MODE) {
			// 如果是夜间模式
			view.setTextColor(Color.BLACK);
		} else if(!TextUtils.equals("Light", SettingData.getDrawerBgColorStyle(parent.getContext()))) {
			view.setTextColor(Color.WHITE);
		}

		bindSectionHeader(view, null, position);

		return convertView;
	}

	/**
	 * Must run after all addCategory calls: until then indexs is null, so the section methods that
	 * read it fail.
	 */
	public void makeSections() {
		mSections = new String[categories.size()];
		for (int i = 0; i < categories.size(); i++) {
			mSections[i] = categories.get(i);
		}

		indexs = new Integer[indexList.size()];
		for (int i = 0; i < indexList.size(); i++) {
			indexs[i] = indexList.get(i);
		}
		setSectionIndexer(this);
	}
	/**
	 * Slot width is the larger side of a cell and slot height is 1.3 times the cell height plus a
	 * resource padding, so a 100 px cell with padding 10 gives 140 px. The right margin is the
	 * absolute gap between a dummy icon's right bound and the slot width less 50, halved when the
	 * desktop grid has 4 rows.
	 */
	public void setCellDimensions(int cellwidth, int cellheight,DeviceProfile grid){
		this.grid=grid;
		mChildWidth = Math.max(grid.cellHeightPx, grid.cellWidthPx);
		int value=(int) mLauncher.getResources().getInteger(
				R.integer.drawer_vertical_cate_padding);

		mChildheight = (int) ((grid.cellHeightPx * 1.3) + value);
		FastBitmapDrawable iconDummyDrawable = Utilities.createIconDrawable(mLauncher, null, 2);
		rightMargin = iconDummyDrawable.getBounds().right - mChildWidth -50;
		rightMargin=Math.abs(rightMargin);
		if (mLauncher.getResources().getInteger(R.integer.config_desktop_grid_row) == 4) {
			rightMargin = rightMargin/2;
		}
	}

}
