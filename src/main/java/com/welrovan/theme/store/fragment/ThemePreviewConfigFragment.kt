/*
 * Lets the user choose an icon shape, icon scale, icon stroke and an apply-to-all-apps option, and
 * shows a grid of sample app icons redrawn with the chosen settings. onCreateView copies the
 * sample icons from ThemePreviewActivity, builds the list of selectable shapes, moves the controls
 * to the current ThemeUtil values, and only then attaches the listeners. Each control writes its
 * value to ThemeUtil and calls updateThemeConfig, which redraws the icons in a coroutine and then
 * refreshes the preview grid. selectedIndex and checkedButton are shared across all shape pages so
 * that only one shape is checked at a time, and onDestroy cancels the coroutine scope.
 */
package com.welrovan.theme.store.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solririo.iconshape.IconShape
import com.welrovan.theme.databinding.IconShapeItemBinding
import com.welrovan.theme.databinding.ThemePreviewConfigLayoutBinding
import com.welrovan.theme.databinding.ThemePreviewItemBinding
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.bean.PreviewBean
import com.welrovan.theme.store.bean.ThemeBean
import com.welrovan.theme.store.util.ThemeUtil
import com.welrovan.theme.store.util.UIUtil
import com.liveeffectlib.ui.ColorPickerDialog
import com.model.s.launcher.util.MultiUserUtil
import com.model.s10.launcher.R
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Works as its own coroutine scope, so the launch in updateThemeConfig is tied to this fragment
 * and ended by cancel() in onDestroy. It also listens for changes on the layout radio group.
 */
class ThemePreviewConfigFragment(
    bean: ThemeBean,
    val themeUtil: ThemeUtil
) : Fragment(), CoroutineScope by MultiUserUtil.createCoroutineScope(), RadioGroup.OnCheckedChangeListener {
    lateinit var binding: ThemePreviewConfigLayoutBinding
    lateinit var dm: DisplayMetrics
    lateinit var adapter: ThemePreviewAdapter
    /**
     * Sample icons shown in the bottom grid; updateThemeConfig writes each bean's themedIcon in
     * place.
     */
    val previewBeans = ArrayList<PreviewBean>()
    /**
     * Every selectable shape, in display order. Paging splits this list into blocks of columns *
     * rows entries.
     */
    val shapeBeans = ArrayList<ShapeBean>()
    /**
     * Position in shapeBeans of the checked shape. It is compared against the global index j in
     * ShapeAdapter, not against a position within a page.
     */
    var selectedIndex = 0
    /**
     * The shape button that is checked now, kept so it can be unchecked when another page's button
     * gets checked.
     */
    var checkedButton: CompoundButton? = null
    val columns = 4
    val rows = 2
    /**
     * Written only by the seek bar, using the mapping described at onStopTrackingTouch.
     */
    var scale = 1f

    /**
     * Builds a shape entry in one of two ways: from a drawable resource (fixed shapes with a
     * non-empty key) or from a ready Drawable (theme-match entries with an empty key).
     * ShapeAdapter prefers drawable, then shapeResId.
     */
    class ShapeBean {
        var title = ""
            private set

        @DrawableRes
        var shapeResId = 0
            private set
        var drawable: Drawable? = null
            private set

        // Tag to mark Shape
        var shapeKey: String = ""
            private set

        constructor(
            title: String, @DrawableRes res: Int,
            key: String
        ) {
            this.title = title
            shapeResId = res
            shapeKey = key
        }

        constructor(
            title: String,
            drawable: Drawable?,
            key: String
        ) {
            this.title = title
            this.drawable = drawable
            shapeKey = key
        }

        /**
         * Set only on the entries built from themeUtil.themeMatchBeans. onShapeCheckedChanged
         * passes it to ThemeUtil when that entry is picked.
         */
        var themeMatchBean: ThemeUtil.ThemeMatchBean? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cached for the item sizing in the adapters and in ItemSpacingDecoration, which all use a
        // share of the screen width.
        dm = resources.displayMetrics
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops re-theming that is still running for a screen that is gone.
        cancel()
    }


    /**
     * Does all the setup in order: it loads the data, restores the current settings into the
     * controls, and only after that registers the listeners. Because of this order, restoring a
     * setting does not trigger updateThemeConfig.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.theme_preview_config_layout, container, false)
        // Adds the status bar height to the top padding so the header sits below the status bar.
        binding.hero.setPadding(binding.hero.paddingLeft, UIUtil.getStatusBarHeight(requireActivity())
                    , binding.hero.paddingRight, binding.hero.paddingBottom)
        // The icons come from a shared list on the activity. They are copied only when the
        // fragment's view is created, so later changes to that list are not seen here.
        if (ThemePreviewActivity.previewBeans.isNotEmpty()) {
            previewBeans.addAll(
                ThemePreviewActivity.previewBeans
            )
        }
        // Converts the stored scale into seek bar progress as progress = scale * 100 - 80. For
        // example, a scale of 1.0 gives 20 and a scale of 0.8 gives 0.
        binding.seekbar.progress = (themeUtil.iconScale * 100 - 80).toInt()
        val currentShapeBean = themeUtil.iconShape
        adapter = ThemePreviewAdapter(requireContext())
        binding.list.adapter = adapter
        binding.list.layoutManager = adapter.layoutManager
        binding.list.addItemDecoration(adapter.itemDecoration)
        // Disables all the dependent controls at first. They are enabled again further down if
        // ThemeUtil already has a real shape.
        setControlsEnabled("")
        binding.closeAdaptive.isChecked = true
        val themeMatchBeans = themeUtil.themeMatchBeans
        // The first entries are either one per theme-match bean, titled Theme1, Theme2 and so on,
        // or a single "Default Shape" entry. Both kinds have an empty key, so picking them clears
        // the icon shape.
        if (themeMatchBeans.isNotEmpty()) {
            val N = themeMatchBeans.size
            if (N > 0) {
                for (i in 0 until N) {
                    val bean = ShapeBean("Theme" + (i + 1), themeMatchBeans[i].drawable, "")
                    bean.themeMatchBean = themeMatchBeans[i]
                    shapeBeans.add(bean)
                }
            }
        }else shapeBeans.add(ShapeBean("Default Shape", R.drawable.ic_none, ""))
        // The thirty fixed shapes follow, each with a distinct key. With the single default entry
        // there are 31 beans in total.
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_square),
                R.drawable.ic_adaptive_shape_square,
                "square"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_round),
                R.drawable.ic_adaptive_shape_circle,
                "circle"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_squircle), R.drawable.ic_adaptive_shape_square_round
                , "squircle"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_rounded_square),
                R.drawable.ic_adaptive_shape_round_square, "round_square"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_teardrop), R.drawable.ic_adaptive_shape_teardrop
                , "teardrop"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_hexagon), R.drawable.ic_adaptive_shape_hexagon
                , "hexagon"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_4), R.drawable.ic_adaptive_shape_4
                , "shape4"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_amber), R.drawable.ic_adaptive_shape_amber
                , "amber"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_stamp),
                R.drawable.ic_adaptive_shape_stamp, "stamp"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_octagon),
                R.drawable.ic_adaptive_shape_octagon, "octagon"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_lemon),
                R.drawable.ic_adaptive_shape_lemon, "lemon"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_hive), R.drawable.ic_adaptive_shape_hive
                , "hive"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_round_pentagon),
                R.drawable.ic_adaptive_shape_round_pentagon, "round_pentagon"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_round_rectangle),
                R.drawable.ic_adaptive_shape_round_rectangle, "round_rectangle"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_heart),
                R.drawable.ic_adaptive_shape_heart, "heart"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_star),
                R.drawable.ic_adaptive_shape_star, "star"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_1),
                R.drawable.ic_adaptive_shape_1, "shape1"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_2),
                R.drawable.ic_adaptive_shape_2, "shape2"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_3),
                R.drawable.ic_adaptive_shape_3, "shape3"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_5),
                R.drawable.ic_adaptive_shape_5, "shape5"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_6),
                R.drawable.ic_adaptive_shape_6, "shape6"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_7),
                R.drawable.ic_adaptive_shape_7, "shape7"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_8),
                R.drawable.ic_adaptive_shape_8, "shape8"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_9),
                R.drawable.ic_adaptive_shape_9, "shape9"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_10),
                R.drawable.ic_adaptive_shape_10, "shape10"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_11),
                R.drawable.ic_adaptive_shape_11, "shape11"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_12),
                R.drawable.ic_adaptive_shape_12, "shape12"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_13),
                R.drawable.ic_adaptive_shape_13, "shape13"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_14),
                R.drawable.ic_adaptive_shape_14, "shape14"
            )
        )
        shapeBeans.add(
            ShapeBean(
                getString(R.string.icon_shape_15),
                R.drawable.ic_adaptive_shape_15, "shape15"
            )
        )
        val selectedShape = themeUtil.iconShape
        // A positive stored shapeIndex, or no current shape, is used as the selection directly.
        // Otherwise the current shape is matched by its key against the fixed entries. The loop
        // has no break, so if several entries shared a key, the last one would win.
        if (themeUtil.shapeIndex > 0 || selectedShape == null || selectedShape == IconShape.NONE) {
            selectedIndex = themeUtil.shapeIndex
        } else {
            val currentShapeKey: String =
                Utils.getIconShapeKey(selectedShape)
            for (shapeBean in shapeBeans) {
                if (shapeBean.shapeKey == currentShapeKey) {
                    selectedIndex =
                        shapeBeans.indexOf(shapeBean)
                }
            }
        }

        binding.shapes.adapter = PreviewPagerAdapter()
        // Held in a Ref so the page-change callback below can read the count. For 31 beans: 31 / 8
        // = 3 with remainder 7, so there are 4 pages.
        val pageCount = Ref.IntRef()
        pageCount.element = shapeBeans.size / (columns * rows)
        if (shapeBeans.size % (columns * rows) > 0) {
            pageCount.element++
        }
        // Adds one indicator dot per page. Each dot's selected state comes from its selector
        // drawable.
        if (pageCount.element > 0) {
            var i = 0
            while (i < pageCount.element) {
                // add point view
                val iv = ImageView(requireActivity())
                binding.pageIndicator.addView(iv)
                iv.setImageResource(R.drawable.theme_shape_page_indicator_selector)
                i++
            }
        }
        binding.shapes.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Looks only at the last pageCount children of the indicator and selects the one whose
            // offset matches page. With 4 dots and page 2, only the third dot is selected.
            override fun onPageSelected(page: Int) {
                val N = binding.pageIndicator.childCount
                var selectedIndicator = N - pageCount.element
                for (i in N - pageCount.element until N) {
                    val indicator = binding.pageIndicator.getChildAt(i)
                    indicator.isSelected = selectedIndicator == page
                    selectedIndicator++
                }
            }
        })
        // Auto-fit is checked before the color. After that, only the exact values that
        // onStrokeOptionChecked writes map back to their buttons, and any other color selects
        // stroke_more.
        if (themeUtil.isStrokeAutoFit) {
            binding.stroke.check(R.id.stroke_auto_fit)
        } else if (themeUtil.strokeColor == 0) {
            binding.stroke.check(com.inmobi.ads.R.id.none)
        } else if (themeUtil.strokeColor == -1996488705) {
            binding.stroke.check(R.id.translucent)
        } else if (themeUtil.strokeColor == -0x1) {
            binding.stroke.check(R.id.stroke_white)
        } else {
            binding.stroke.check(R.id.stroke_more)
        }
        if (themeUtil.isApplyAllApps) {
            binding.openAdaptive.isChecked = true
        } else {
            binding.closeAdaptive.isChecked = true
        }
        // Both listeners are attached after the restore above, so the check() calls there do not
        // write anything back to ThemeUtil.
        binding.layout.setOnCheckedChangeListener(this)
        binding.stroke.setOnCheckedChangeListener { group, checkedId ->
            onStrokeOptionChecked(group, checkedId)
        }
        binding.pickColor.setOnClickListener { v -> onColorPickClicked(v) }

        binding.back.setOnClickListener { v -> onBackClicked(v) }
        // Any current shape other than null or NONE counts. The non-empty key passed here only
        // serves to enable the controls.
        if (currentShapeBean != IconShape.NONE && currentShapeBean != null) {
            setControlsEnabled("hasShape")
        }
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Reverses the mapping used when restoring, scale = 1 + (progress - 20) / 100. For
                // example, progress 50 gives 1.3. Only the final position when the drag ends is
                // applied, not each step.
                scale = 1f + (seekBar.progress - 20) / 100.0f
                themeUtil.setIconScale(scale)
                updateThemeConfig()
            }

        })
        return binding.root
    }

    /**
     * Any non-empty key enables every control listed, and an empty key disables them all. So
     * picking the default or a theme-match entry locks the layout, stroke and save/cancel
     * controls.
     */
    fun setControlsEnabled(shapeKey: String) {
        if (shapeKey.isNotEmpty()) {
            binding.layout.isEnabled = true
            binding.stroke.isEnabled = true
            binding.openAdaptive.isEnabled = true
            binding.closeAdaptive.isEnabled = true
            binding.stateOff.isEnabled = true
            binding.clearIcons.isEnabled = true
            binding.stateDefault.isEnabled = true
            binding.stateOn.isEnabled = true
            binding.pickColor.isEnabled = true
            binding.cancel.isEnabled = true
            binding.save.isEnabled = true
        } else {
            binding.layout.isEnabled = false
            binding.stroke.isEnabled = false
            binding.openAdaptive.isEnabled = false
            binding.closeAdaptive.isEnabled = false
            binding.stateOff.isEnabled = false
            binding.clearIcons.isEnabled = false
            binding.stateDefault.isEnabled = false
            binding.stateOn.isEnabled = false
            binding.pickColor.isEnabled = false
            binding.cancel.isEnabled = false
            binding.save.isEnabled = false
        }
    }

    /**
     * The first three options store a fixed color, and auto-fit sets the auto-fit flag. An id not
     * listed, such as stroke_more, changes nothing here; a custom color comes only through the
     * color picker and onColorPicked.
     */
    private fun onStrokeOptionChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            com.inmobi.ads.R.id.none -> {
                themeUtil.setStrokeColor(0)
                updateThemeConfig()
            }
            R.id.translucent -> {
                themeUtil.setStrokeColor(-1996488705)
                updateThemeConfig()
            }
            R.id.stroke_white -> {
                themeUtil.setStrokeColor(-0x1)
                updateThemeConfig()
            }
            R.id.stroke_auto_fit -> {
                themeUtil.setStrokeAutoFit(true)
                updateThemeConfig()
            }

        }
    }

    /**
     * Opens the color picker with a 4-column grid and the same color set, with 0xFFFFFFFF passed
     * as the initial selection. It is shown through the activity's framework fragment manager.
     */
    private fun onColorPickClicked(view: View) {
        val dialog = ColorPickerDialog()
        dialog.setStyle(R.style.Wallpaper_Category, R.style.Wallpaper_Category)
        val arguments = Bundle()
        arguments.putInt("title_id", R.string.dialog_color_picker)
        arguments.putInt("columns", 4)
        arguments.putInt("size", 0)
        dialog.setArguments(arguments)
        dialog.setColors(ColorPickerDialog.COLORS, 0xFFFFFFFF.toInt())
        dialog.show(requireActivity().getFragmentManager(), "colorDialog")
        dialog.setOnColorSelectedListener { id ->
            onColorPicked(id)
        }
    }

    /**
     * The picked value is stored as the stroke color exactly as it arrives, then the previews are
     * redrawn.
     */
    private fun onColorPicked(id: Int) {
        themeUtil.setStrokeColor(id)
        updateThemeConfig()
    }

    /**
     * Adds space only around adapter positions 4 to 7, which form the second row in the 4-column
     * grid. For a 1080 px wide screen that is 10 px on top and 108 px below.
     */
    inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val index = parent.getChildLayoutPosition(view)
            val limit = (dm.widthPixels * 0.1).toInt()
            if (index >= 4 && index <= 7) {
                outRect.set(0, 10, 0, limit)
            }
        }
    }

    /**
     * Shows previewBeans in a grid that is 4 columns wide and filled bottom-up because
     * reverseLayout is true. Each bean's themed bitmap is drawn when present, otherwise its raw
     * icon.
     */
    inner class ThemePreviewAdapter(private val context: Context) :
        RecyclerView.Adapter<PreviewViewHolder>() {
        val itemDecoration: RecyclerView.ItemDecoration = ItemSpacingDecoration()

        // four columns, laid out bottom-up
        val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, true)

        override fun getItemCount(): Int {
            return previewBeans.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
            val binding: ThemePreviewItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.theme_preview_item, parent, false
                )
            return PreviewViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
            val layoutParams = holder.itemView.layoutParams
            // Each cell is a square a quarter of 90% of the screen width. For example, 1080 * 0.9
            // / 4 gives 243 px.
            layoutParams.width = (dm.widthPixels * 0.9 / 4).toInt()
            layoutParams.height = layoutParams.width
            holder.itemView.layoutParams = layoutParams
            holder.binding.title.text = previewBeans[position].label
            if (previewBeans[position].themedIcon != null) {
                holder.binding.icon.setImageBitmap(previewBeans[position].themedIcon)
            } else {
                holder.binding.icon.setImageBitmap(previewBeans[position].icon)
            }
        }
    }

    class PreviewViewHolder(val binding: ThemePreviewItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Each page of the shape pager is one whole RecyclerView, held by this holder.
     */
    class ListViewHolder(val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView)


    /**
     * Pages the shape list for the ViewPager2. It has the same page count as the indicator dots,
     * computed with ceil, for example ceil(31 / 8.0) = 4.
     */
    inner class PreviewPagerAdapter :
        RecyclerView.Adapter<ListViewHolder>() {
        override fun getItemCount(): Int {
            return ceil(
                shapeBeans.size / (rows.toDouble() * columns)
            ).toInt()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
            return ListViewHolder(
                RecyclerView(
                    requireActivity()
                ).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
            )
        }

        /**
         * Each bind builds a new non-scrolling 4-column grid and a new ShapeAdapter. page is set
         * before the adapter is attached, so the item count and indexes are correct from the first
         * layout pass.
         */
        override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
            holder.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            val layoutManager: GridLayoutManager =
                object : GridLayoutManager(requireContext(), columns) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            val adapter = ShapeAdapter()
            adapter.page = position
            holder.recyclerView.layoutManager = layoutManager
            holder.recyclerView.adapter = adapter
        }

    }

    /**
     * Shows one page of shapes. Its position is turned into the global index j, and the
     * single-checked state is kept through the shared selectedIndex and checkedButton.
     */
    inner class ShapeAdapter : RecyclerView.Adapter<ShapeViewHolder>() {
        var page = 0
        override fun getItemCount(): Int {
            // A full page holds 8 entries, and the last page holds what is left. With 31 beans,
            // page 3 shows min(8, 31 - 24) = 7.
            return min(rows * columns, shapeBeans.size - rows * columns * page)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
            val binding: IconShapeItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(requireActivity()),
                    R.layout.icon_shape_item,
                    parent,
                    false
                )
            return ShapeViewHolder(binding, )
        }

        override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = (dm.widthPixels * 0.9 / 4).toInt()
            // Width as in the preview grid, with height 10% larger for the title. For example, 243
            // px wide gives 267 px tall.
            layoutParams.height = (layoutParams.width * 1.1f).toInt()
            holder.itemView.layoutParams = layoutParams
            // Global index into shapeBeans. For example, page 2, position 3 gives 2 * 8 + 3 = 19.
            val j = page * columns * rows + position
            holder.binding.shapeTitle.text = shapeBeans[j].title
            if (j == selectedIndex) {
                holder.binding.shapeTitle.isChecked = true
                checkedButton =
                    holder.binding.shapeTitle
            }
            // Uses the entry's own drawable first, then its resource when shapeResId is positive,
            // and the launcher icon when neither gives one.
            var shapeDrawable = shapeBeans[j].drawable
            if (shapeDrawable == null && shapeBeans[j].shapeResId > 0) {
                shapeDrawable = AppCompatResources.getDrawable(
                    context!!, shapeBeans[j].shapeResId
                )
            }
            if (shapeDrawable == null) {
                shapeDrawable =
                    resources.getDrawable(R.drawable.ic_launcher)
            }
            // The shape is drawn above the title at 45% of the cell width. For a 243 px cell that
            // is 109 px. setCompoundDrawables needs explicit bounds, which setBounds gives it.
            val size = (layoutParams.width * 0.45).toInt()
            shapeDrawable!!.setBounds(0, 0, size, size)
            holder.binding.shapeTitle.setCompoundDrawables(null, shapeDrawable, null, null)
            holder.binding.shapeTitle.tag = shapeBeans[j]
            // The bean is kept in the button's tag so the handler reads the entry for this cell. j
            // is captured so selectedIndex can be updated.
            holder.binding.shapeTitle.setOnCheckedChangeListener { buttonView, isChecked -> onShapeCheckedChanged(j, buttonView, isChecked) }
        }

        /**
         * Acts only on a check. The uncheck it causes on the previous button comes back here with
         * isChecked false and is ignored.
         */
        private fun onShapeCheckedChanged(index: Int, buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                val tag = buttonView.tag as ShapeBean
                // A non-empty key is turned into an IconShape. An empty key means the default or a
                // theme-match entry: the shape is cleared, and the match bean is applied when
                // there is one.
                if(tag.shapeKey.isNotEmpty()){
                    val iconShape = Utils.getIconShapeByKey(tag.shapeKey)
                    themeUtil.setIconShape(iconShape)
                }else {
                    themeUtil.setIconShape(null)
                    if(tag.themeMatchBean != null){
                        themeUtil.setThemeMatchBean(tag.themeMatchBean!!)
                    }
                }
                setControlsEnabled(tag.shapeKey)
                updateThemeConfig()
                selectedIndex = index
                // Unchecks the previous button before replacing it, so only one shape stays
                // checked even when the two buttons are on different pages.
                checkedButton?.isChecked = false
                checkedButton = buttonView
            }
        }
    }

    class ShapeViewHolder(val binding: IconShapeItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    /**
     * Handles the layout radio group. The two known ids set apply-to-all-apps on or off, and the
     * previews are redrawn for any id.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.all_apps_radio -> {
                this.themeUtil.setApplyAllApps(true)
            }
            R.id.cover_by_theme-> {
                themeUtil.setApplyAllApps(false)
            }
        }
        updateThemeConfig()
    }

    fun updateThemeConfig(){
        // The icons are re-themed off the main thread. Beans with no raw icon are skipped. The
        // activity is taken now: the fragment may be detached by the time the work ends.
        val activity = requireActivity()
        launch(Dispatchers.Default) {
            for (previewBean in previewBeans) {
                // A bean without a raw icon is skipped and keeps whatever themedIcon it already
                // had.
                val previewIcon: Bitmap = previewBean.icon ?: continue
                var drawable: Drawable = BitmapDrawable(previewIcon)
                drawable = themeUtil.getThemedDrawable(activity, drawable, previewBean.label, previewBean.className)
                var previewThumb = UIUtil.drawableToBitmap(drawable, activity)
                // themedIcon is written from the background thread. The grid only reads it after
                // the refresh posted below.
                previewBean.themedIcon = previewThumb
            }
        }.invokeOnCompletion(object : Function1<Throwable?, Unit> {
            // Runs when the job ends in any way, including failure or cancellation by onDestroy,
            // with e giving the cause in those cases. The handler may run on a background thread,
            // so the refresh is posted to the UI thread.
            override fun invoke(e: Throwable?) {
                activity.runOnUiThread {
                    binding.list.adapter!!.notifyDataSetChanged()
                }
            }
        })
    }
}
