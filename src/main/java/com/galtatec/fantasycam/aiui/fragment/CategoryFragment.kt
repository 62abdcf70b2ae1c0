/*
 * Shows category tabs and a grid of templates for one type, inside a MagicPhotoActivity host.
 * newInstance packs the type and the saved tab and item positions into arguments, and onCreate
 * reads them back. initView asks the presenter for categories; setupTabs then builds the tabs,
 * selects the saved tab and requests its templates, which arrive through setTemplates.
 * parentPosition, currentTabPosition and childPosition are shared by the adapter and the click
 * handler, and together they decide which single item is drawn highlighted.
 */
package com.galtatec.fantasycam.aiui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dmcbig.mediapicker.utils.o8u30070u3007
import com.google.android.material.tabs.TabLayout
import com.galtatec.fantasycam.BaseApplication
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.activity.MagicPhotoActivity
import com.galtatec.fantasycam.aiui.presenter.CategoryPresenter
import com.galtatec.fantasycam.base.BaseMvpFragment
import com.galtatec.fantasycam.bean.TemplateDetailBean
import com.galtatec.fantasycam.databinding.FragmentCategoryBinding
import com.galtatec.fantasycam.network.bean.CategaryBean
import com.galtatec.fantasycam.network.bean.TemplateBean

class CategoryFragment : BaseMvpFragment<CategoryPresenter>() {

    lateinit var binding: FragmentCategoryBinding
    private var currentTabPosition: Int = -1
    private var templateAdapter: BaseQuickAdapter<TemplateBean, BaseViewHolder>? = null
    private var templates: List<TemplateBean>? = null
    private var type = 2
    private var categories: List<CategaryBean>? = null
    private var childPosition = -1
    private var parentPosition = 0;

    companion object {
        /**
         * A childPosition of -1 means no item is selected.
         */
        fun newInstance(type: Int, parentPosition: Int = 0,childPosition: Int = -1): CategoryFragment {
            val fragment = CategoryFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("parentPosition", parentPosition)
            bundle.putInt("childPosition", childPosition)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewBinding(): ViewBinding {
        binding = FragmentCategoryBinding.inflate(layoutInflater)
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //根据type请求模版
        type = arguments?.getInt("type") ?: 2
        parentPosition = arguments?.getInt("parentPosition") ?: 0
        childPosition = arguments?.getInt("childPosition") ?: -1
    }

    override fun initView(view: View) {
        initListeners()
        initAdapter()
        binding.moreTv.setOnClickListener {
            // The host must be a MagicPhotoActivity; the cast throws ClassCastException otherwise,
            // here and in every handler below.
            val activity = activity as MagicPhotoActivity
            activity.openTemplateList(type)
        }
        //clearIv
        binding.clearIv.setOnClickListener {
            val activity1 = activity as MagicPhotoActivity
            activity1.resetState()
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Starts the category request for this fragment's type.
        presenter.loadCategories(type)
    }

    /**
     * Builds 20 labels of the form "type - tab - Item #i", for example "A - B - Item #0".
     */
    private fun createMockItems(type: String, tab: String): MutableList<String> {
        val items = mutableListOf<String>()
        for (i in 0 until 20) { // 20个 mock item
            items.add("$type - $tab - Item #$i")
        }
        return items
    }

    fun getCategories(): List<CategaryBean>? = categories

    fun setCategories(categories: List<CategaryBean>?) {
        this.categories = categories
    }

    fun setTemplates(templates: List<TemplateBean>) {
        this.templates = templates
        // Replaces the adapter list, so any earlier selection highlight is redrawn against the new
        // items.
        templateAdapter?.setNewData(templates)
        templateAdapter?.notifyDataSetChanged()
        // Only a saved item past index 0 causes a scroll; 0 and -1 leave the list where it is.
        if (childPosition > 0) {
            binding.moduleRv.scrollToPosition(childPosition)
        }
    }

    fun showTemplateDetail(templateDetail: TemplateDetailBean) {
        val activity1 = activity as MagicPhotoActivity
        activity1.showTemplateDetail(templateDetail)
    }

    /**
     * tabData must not be empty, and parentPosition must be a valid index, or the index lookup
     * below throws IndexOutOfBoundsException.
     */
    fun setupTabs(tabData: List<CategaryBean>) {
        categories = tabData
        binding.tabLayout.removeAllTabs()
        // Each tab's id is set to its category id, so onTabSelected can read the category id
        // straight from tab.id.
        for (tab in categories!!) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(tab.classificationName).setId(tab.id)
            )
        }
        // 记录位置并请求数据
        val position = parentPosition.takeIf { it >= 0 } ?: 0
        val id = categories!![position].id
        // The listener is attached only after this select. So this selection does not trigger a
        // second loadTemplates, and currentTabPosition is set here directly.
        binding.tabLayout.getTabAt(position)?.select()
        currentTabPosition = position
        presenter.loadTemplates(id.toString())
        // 绑定滑动监听，加载数据
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A later tab change requests that tab's templates, which come back through
            // setTemplates.
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTabPosition = tab.position
                val id = tab.id
                presenter.loadTemplates(id.toString())
                // Fills the adapter with the templates already held until the new ones arrive.
                templates?.let { templateAdapter?.setNewData(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun initAdapter() {
        templateAdapter =
            object : BaseQuickAdapter<TemplateBean, BaseViewHolder>(
                R.layout.item_temple_img, templates
            ) {
                override fun convert(helper: BaseViewHolder, item: TemplateBean?) {
                    // Holds the value returned for 8f, which this method does not use afterwards.
                    val dp8 = o8u30070u3007.Oo0(activity, 8f)
                    val iv = helper.getView(R.id.iv_modle) as ImageView
                    val cardTemp = helper.getView(R.id.card_temp) as CardView
                    val image = Glide.with(BaseApplication.context).load(item?.templateUrl)
                    image.into(iv)
                    //判断当前条目选中，通过父索引和当前Tab的索引，孙索引和当前选中的孙索引

                    if (this@CategoryFragment.parentPosition == currentTabPosition && helper.adapterPosition == childPosition) {
                        helper.itemView.setBackgroundResource(R.drawable.stoke_bd8dff_r8)
                        val params = cardTemp.layoutParams
                        // The selected card is drawn with 48f by 64f instead of 54f by 70f.
                        params.width = o8u30070u3007.Oo0(activity, 48f)
                        params.height = o8u30070u3007.Oo0(activity, 64f)
                    } else {
                        val params = cardTemp.layoutParams
                        params.width = o8u30070u3007.Oo0(activity, 54f)
                        params.height = o8u30070u3007.Oo0(activity, 70f)
                        helper.itemView.setBackgroundResource(R.drawable.rect_gray_8)
                    }
                }
            }
        binding.moduleRv.adapter = templateAdapter
        //条目点击
        templateAdapter?.setOnItemClickListener { _, _, position ->
            templateAdapter?.getItem(position)?.let {
                // The click ties the selection to the tab shown now, so the highlight test in
                // convert matches.
                parentPosition = currentTabPosition

                // The old index is kept so both rows can be redrawn: the old one loses its border
                // and the new one gains it.
                val first = childPosition
                childPosition = position
                //通知item更新
                templateAdapter?.notifyItemChanged(first)
                templateAdapter?.notifyItemChanged(childPosition)
                // What a click does depends on the type. Type 2 requests the template details,
                // type 3 adds a sticker and type 4 applies a filter. Any other type only records
                // the positions.
                if (type == 2) {
                    presenter.loadTemplateDetail(it.templateId)
                } else if (type == 3) {
                    val activity1 = activity as MagicPhotoActivity
                    activity1.addTemplateSticker(it)
                } else if (type == 4) {
                    val activity1 = activity as MagicPhotoActivity
                    activity1.applyFilter( it.filterImgUrl)
                }
                val activity = activity as MagicPhotoActivity
                // Reports the type, the selected tab and the item index to the host activity.
                activity.setPositions(this@CategoryFragment.type, binding.tabLayout.selectedTabPosition, childPosition)
            }
        }
    }
}
