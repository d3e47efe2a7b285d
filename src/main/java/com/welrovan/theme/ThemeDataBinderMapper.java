/*
 * Maps layout resource ids to the binding class for each layout, checks the root view's tag before
 * building one, and converts between tag strings, layout ids and binding variable ids.
 * getDataBinder turns the layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * treating 0 as not handled here. It then checks that the tag reads "layout/<name>_0" and
 * constructs the matching binding. getLayoutId runs the reverse lookup from tag string to layout
 * id, and collectDependencies lists further mappers to consult. All three lookup tables are static
 * and filled once, at class initialization.
 */
package com.welrovan.theme;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.databinding.DetailTitleBarLayoutBindingImpl;
import com.welrovan.theme.databinding.IconShapeItemBindingImpl;
import com.welrovan.theme.databinding.LayoutWallpaperNewDetailActivityBindingImpl;
import com.welrovan.theme.databinding.LayoutWpDetailFragmentBindingImpl;
import com.welrovan.theme.databinding.LayoutWpPreviewItemBindingImpl;
import com.welrovan.theme.databinding.LiveWallpaperTabActivityBindingImpl;
import com.welrovan.theme.databinding.MineTabActivityBindingImpl;
import com.welrovan.theme.databinding.PlayWallpaperActivityBindingImpl;
import com.welrovan.theme.databinding.SetWallpaperActivityBindingImpl;
import com.welrovan.theme.databinding.SimpleStoreLayoutBindingImpl;
import com.welrovan.theme.databinding.ThemeDetailLayoutBindingImpl;
import com.welrovan.theme.databinding.ThemeFeedViewBindingImpl;
import com.welrovan.theme.databinding.ThemeLatestViewItemBindingImpl;
import com.welrovan.theme.databinding.ThemeLibSearchLayoutBindingImpl;
import com.welrovan.theme.databinding.ThemeMoreItemBindingImpl;
import com.welrovan.theme.databinding.ThemePreItemBindingImpl;
import com.welrovan.theme.databinding.ThemePreviewConfigLayoutBindingImpl;
import com.welrovan.theme.databinding.ThemePreviewItemBindingImpl;
import com.welrovan.theme.databinding.ThemePreviewLayoutBindingImpl;
import com.welrovan.theme.databinding.ThemeTabActivityBindingImpl;
import com.welrovan.theme.databinding.WallpaperCategoryViewBindingImpl;
import com.welrovan.theme.databinding.WallpaperEachCategoryActivityBindingImpl;
import com.welrovan.theme.databinding.WallpaperFeedItemViewBindingImpl;
import com.welrovan.theme.databinding.WallpaperLatestViewListBindingImpl;
import com.welrovan.theme.databinding.WallpaperPreviewBottomBarLayoutBindingImpl;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemeDataBinderMapper extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key. The
   * getDataBinder methods test > 0 to tell this module's layouts from any other layout id.
   */
  private static final int LAYOUT_DETAILTITLEBARLAYOUT = 1;

  private static final int LAYOUT_ICONSHAPEITEM = 2;

  private static final int LAYOUT_LAYOUTWALLPAPERNEWDETAILACTIVITY = 3;

  private static final int LAYOUT_LAYOUTWPDETAILFRAGMENT = 4;

  private static final int LAYOUT_LAYOUTWPPREVIEWITEM = 5;

  private static final int LAYOUT_LIVEWALLPAPERTABACTIVITY = 6;

  private static final int LAYOUT_MINETABACTIVITY = 7;

  private static final int LAYOUT_PLAYWALLPAPERACTIVITY = 8;

  private static final int LAYOUT_SETWALLPAPERACTIVITY = 9;

  private static final int LAYOUT_SIMPLESTORELAYOUT = 10;

  private static final int LAYOUT_THEMEDETAILLAYOUT = 11;

  private static final int LAYOUT_THEMEFEEDVIEW = 12;

  private static final int LAYOUT_THEMELATESTVIEWITEM = 13;

  private static final int LAYOUT_THEMELIBSEARCHLAYOUT = 14;

  private static final int LAYOUT_THEMEMOREITEM = 15;

  private static final int LAYOUT_THEMEPREITEM = 16;

  private static final int LAYOUT_THEMEPREVIEWCONFIGLAYOUT = 17;

  private static final int LAYOUT_THEMEPREVIEWITEM = 18;

  private static final int LAYOUT_THEMEPREVIEWLAYOUT = 19;

  private static final int LAYOUT_THEMETABACTIVITY = 20;

  private static final int LAYOUT_WALLPAPERCATEGORYVIEW = 21;

  private static final int LAYOUT_WALLPAPEREACHCATEGORYACTIVITY = 22;

  private static final int LAYOUT_WALLPAPERFEEDITEMVIEW = 23;

  private static final int LAYOUT_WALLPAPERLATESTVIEWLIST = 24;

  /**
   * The highest constant, 25, matches both the lookup's initial capacity and the number of entries
   * put into it.
   */
  private static final int LAYOUT_WALLPAPERPREVIEWBOTTOMBARLAYOUT = 25;

  /**
   * Key is an R.layout id and value is one of the local constants above. The constants give the
   * switch statements compile-time case labels, which resource ids used as keys may not provide.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Every layout must appear in three places: here, as a switch case in getDataBinder, and in
    // InnerLayoutIdLookup. A layout added here but missing a case falls through the switch and
    // yields null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_title_bar_layout, LAYOUT_DETAILTITLEBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_shape_item, LAYOUT_ICONSHAPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wallpaper_new_detail_activity, LAYOUT_LAYOUTWALLPAPERNEWDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wp_detail_fragment, LAYOUT_LAYOUTWPDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wp_preview_item, LAYOUT_LAYOUTWPPREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_wallpaper_tab_activity, LAYOUT_LIVEWALLPAPERTABACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_tab_activity, LAYOUT_MINETABACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_wallpaper_activity, LAYOUT_PLAYWALLPAPERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_wallpaper_activity, LAYOUT_SETWALLPAPERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_store_layout, LAYOUT_SIMPLESTORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_detail_layout, LAYOUT_THEMEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_feed_view, LAYOUT_THEMEFEEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_latest_view_item, LAYOUT_THEMELATESTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_lib_search_layout, LAYOUT_THEMELIBSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_more_item, LAYOUT_THEMEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_pre_item, LAYOUT_THEMEPREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_preview_config_layout, LAYOUT_THEMEPREVIEWCONFIGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_preview_item, LAYOUT_THEMEPREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_preview_layout, LAYOUT_THEMEPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_tab_activity, LAYOUT_THEMETABACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_category_view, LAYOUT_WALLPAPERCATEGORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_each_category_activity, LAYOUT_WALLPAPEREACHCATEGORYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_feed_item_view, LAYOUT_WALLPAPERFEEDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_latest_view_list, LAYOUT_WALLPAPERLATESTVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_preview_bottom_bar_layout, LAYOUT_WALLPAPERPREVIEWBOTTOMBARLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: an id from another module's layout is absent here, so get returns 0, the block is
    // skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required, not optional. A view with no tag throws a RuntimeException here
      // instead of returning null, so a view not inflated through a binding layout fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DETAILTITLEBARLAYOUT: {
          // The comparison is exact. A tag naming another layout, or a suffix other than _0,
          // throws IllegalArgumentException with the received tag in the message.
          if("layout/detail_title_bar_layout_0".equals(tag)) {
            return new DetailTitleBarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_title_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONSHAPEITEM: {
          if("layout/icon_shape_item_0".equals(tag)) {
            return new IconShapeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for icon_shape_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWALLPAPERNEWDETAILACTIVITY: {
          if("layout/layout_wallpaper_new_detail_activity_0".equals(tag)) {
            return new LayoutWallpaperNewDetailActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_wallpaper_new_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWPDETAILFRAGMENT: {
          if("layout/layout_wp_detail_fragment_0".equals(tag)) {
            return new LayoutWpDetailFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_wp_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWPPREVIEWITEM: {
          if("layout/layout_wp_preview_item_0".equals(tag)) {
            // This is the one layout whose binding constructor takes a View array. The single view
            // is wrapped so the same constructor serves both getDataBinder overloads.
            return new LayoutWpPreviewItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_wp_preview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEWALLPAPERTABACTIVITY: {
          if("layout/live_wallpaper_tab_activity_0".equals(tag)) {
            return new LiveWallpaperTabActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_wallpaper_tab_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINETABACTIVITY: {
          if("layout/mine_tab_activity_0".equals(tag)) {
            return new MineTabActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_tab_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYWALLPAPERACTIVITY: {
          if("layout/play_wallpaper_activity_0".equals(tag)) {
            return new PlayWallpaperActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_wallpaper_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETWALLPAPERACTIVITY: {
          if("layout/set_wallpaper_activity_0".equals(tag)) {
            return new SetWallpaperActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for set_wallpaper_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLESTORELAYOUT: {
          if("layout/simple_store_layout_0".equals(tag)) {
            return new SimpleStoreLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_store_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEDETAILLAYOUT: {
          if("layout/theme_detail_layout_0".equals(tag)) {
            return new ThemeDetailLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEFEEDVIEW: {
          if("layout/theme_feed_view_0".equals(tag)) {
            return new ThemeFeedViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_feed_view is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMELATESTVIEWITEM: {
          if("layout/theme_latest_view_item_0".equals(tag)) {
            return new ThemeLatestViewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_latest_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMELIBSEARCHLAYOUT: {
          if("layout/theme_lib_search_layout_0".equals(tag)) {
            return new ThemeLibSearchLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_lib_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEMOREITEM: {
          if("layout/theme_more_item_0".equals(tag)) {
            return new ThemeMoreItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEPREITEM: {
          if("layout/theme_pre_item_0".equals(tag)) {
            return new ThemePreItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_pre_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEPREVIEWCONFIGLAYOUT: {
          if("layout/theme_preview_config_layout_0".equals(tag)) {
            return new ThemePreviewConfigLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_preview_config_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEPREVIEWITEM: {
          if("layout/theme_preview_item_0".equals(tag)) {
            return new ThemePreviewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_preview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMEPREVIEWLAYOUT: {
          if("layout/theme_preview_layout_0".equals(tag)) {
            return new ThemePreviewLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_preview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMETABACTIVITY: {
          if("layout/theme_tab_activity_0".equals(tag)) {
            return new ThemeTabActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for theme_tab_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERCATEGORYVIEW: {
          if("layout/wallpaper_category_view_0".equals(tag)) {
            return new WallpaperCategoryViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_category_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPEREACHCATEGORYACTIVITY: {
          if("layout/wallpaper_each_category_activity_0".equals(tag)) {
            return new WallpaperEachCategoryActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_each_category_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERFEEDITEMVIEW: {
          if("layout/wallpaper_feed_item_view_0".equals(tag)) {
            return new WallpaperFeedItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_feed_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERLATESTVIEWLIST: {
          if("layout/wallpaper_latest_view_list_0".equals(tag)) {
            return new WallpaperLatestViewListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_latest_view_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERPREVIEWBOTTOMBARLAYOUT: {
          if("layout/wallpaper_preview_bottom_bar_layout_0".equals(tag)) {
            return new WallpaperPreviewBottomBarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_preview_bottom_bar_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. Only the first view's tag is checked;
    // the rest are passed through unchecked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view overload, a missing tag throws rather than returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layout_wp_preview_item has a case here. Any other known layout id falls out of the
      // switch and returns null, so multi-view binding works for that layout alone.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTWPPREVIEWITEM: {
          if("layout/layout_wp_preview_item_0".equals(tag)) {
            return new LayoutWpPreviewItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_wp_preview_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, the value the other lookups here also use for not
    // found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing Integer directly would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not put into InnerBrLookup, so any id other than 0 to 3
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Order is fixed and the capacity of 4 matches the four mappers added. A new instance of each
    // is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Mapper from the data binding library's base adapters package; the other three come from
    // separate app modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.da.config.ConfigDataBinderMapper());
    result.add(new com.solririo.iconshape.IconShapeDataBinderMapper());
    result.add(new com.liveeffectlib.LiveEffectDataBinderMapper());
    return result;
  }

  /**
   * Binding variable ids to names. As a nested holder class, it is only initialized, and its table
   * filled, when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all"; ids 1 to 3 name the binding variables used by this module's layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "icon_shape");
      sKeys.put(2, "live_wallpaper");
      sKeys.put(3, "pic_motion");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: tag string to R.layout id. Each key must match its
   * switch tag exactly, or getLayoutId returns 0 for a tag that getDataBinder would accept.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Keys follow the "layout/<name>_0" form; the trailing _0 matches the only tag variant that
      // getDataBinder accepts for each layout.
      sKeys.put("layout/detail_title_bar_layout_0", R.layout.detail_title_bar_layout);
      sKeys.put("layout/icon_shape_item_0", R.layout.icon_shape_item);
      sKeys.put("layout/layout_wallpaper_new_detail_activity_0", R.layout.layout_wallpaper_new_detail_activity);
      sKeys.put("layout/layout_wp_detail_fragment_0", R.layout.layout_wp_detail_fragment);
      sKeys.put("layout/layout_wp_preview_item_0", R.layout.layout_wp_preview_item);
      sKeys.put("layout/live_wallpaper_tab_activity_0", R.layout.live_wallpaper_tab_activity);
      sKeys.put("layout/mine_tab_activity_0", R.layout.mine_tab_activity);
      sKeys.put("layout/play_wallpaper_activity_0", R.layout.play_wallpaper_activity);
      sKeys.put("layout/set_wallpaper_activity_0", R.layout.set_wallpaper_activity);
      sKeys.put("layout/simple_store_layout_0", R.layout.simple_store_layout);
      sKeys.put("layout/theme_detail_layout_0", R.layout.theme_detail_layout);
      sKeys.put("layout/theme_feed_view_0", R.layout.theme_feed_view);
      sKeys.put("layout/theme_latest_view_item_0", R.layout.theme_latest_view_item);
      sKeys.put("layout/theme_lib_search_layout_0", R.layout.theme_lib_search_layout);
      sKeys.put("layout/theme_more_item_0", R.layout.theme_more_item);
      sKeys.put("layout/theme_pre_item_0", R.layout.theme_pre_item);
      sKeys.put("layout/theme_preview_config_layout_0", R.layout.theme_preview_config_layout);
      sKeys.put("layout/theme_preview_item_0", R.layout.theme_preview_item);
      sKeys.put("layout/theme_preview_layout_0", R.layout.theme_preview_layout);
      sKeys.put("layout/theme_tab_activity_0", R.layout.theme_tab_activity);
      sKeys.put("layout/wallpaper_category_view_0", R.layout.wallpaper_category_view);
      sKeys.put("layout/wallpaper_each_category_activity_0", R.layout.wallpaper_each_category_activity);
      sKeys.put("layout/wallpaper_feed_item_view_0", R.layout.wallpaper_feed_item_view);
      sKeys.put("layout/wallpaper_latest_view_list_0", R.layout.wallpaper_latest_view_list);
      sKeys.put("layout/wallpaper_preview_bottom_bar_layout_0", R.layout.wallpaper_preview_bottom_bar_layout);
    }
  }
}
