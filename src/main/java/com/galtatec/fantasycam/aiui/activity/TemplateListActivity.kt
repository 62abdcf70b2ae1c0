/*
 * Builds a tabbed category browser in which pageType, read from the intent, selects the screen
 * title and is passed to the presenter to load categories. setupCategories then creates one
 * HomeListFragment per category, places them in a ViewPager, and binds a MagicIndicator tab strip
 * that shows the category titles. titles and fragments share indices, so the tab at position i
 * matches the page at position i.
 */
package com.galtatec.fantasycam.aiui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager

import com.galtatec.baseutils.utils.toDisplayText
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.adapter.IndicatorTitleAdapter
import com.galtatec.fantasycam.aiui.adapter.PagerAdapter
import com.galtatec.fantasycam.aiui.fragment.HomeListFragment
import com.galtatec.fantasycam.aiui.presenter.TemplateCategoryPresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.databinding.ActivityTemplateListBinding
import com.galtatec.fantasycam.network.bean.CategaryBean
import com.galtatec.fantasycam.utils.MyCommonNavigator

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class TemplateListActivity :
    BaseMvpActivity<TemplateCategoryPresenter>() {
    lateinit var binding: ActivityTemplateListBinding
    private var pagerAdapter: PagerAdapter? = null
    private var titles: MutableList<String> = ArrayList()
    private val fragments = ArrayList<Fragment>()
    var pageType = 2 // 2：模板，3：贴纸，4：滤镜
    var magicIndicator: MagicIndicator? = null
    override fun initView() {
        setImmersiveBar(binding.commonTitle.titleLayout,true)
        binding.commonTitle.titleLayout.setBackgroundColor(getColor(R.color.transparent))
        initBackButton()
        // A missing extra gives 2; a value other than 2, 3 or 4 leaves the title text unchanged
        // but is still passed to loadCategories.
        pageType = intent.getIntExtra("pageType",2)
        if(pageType==2){
           binding.commonTitle.mTitleTv.text= "模板"
        }else if(pageType==3){
            binding.commonTitle.mTitleTv.text= "贴纸"
        }else if(pageType==4){
            binding.commonTitle.mTitleTv.text= "滤镜"
        }
        presenter.loadCategories(pageType)
    }

    override fun inflateBinding(): ViewBinding {
        binding = ActivityTemplateListBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * A null or empty list returns after caching the indicator, so the pager gets no adapter;
     * otherwise titles and fragments are appended to, never cleared, before the pager is built.
     */
    fun setupCategories(categories: List<CategaryBean>?) {
        magicIndicator = binding.magicIndicator
        if(categories.isNullOrEmpty()){
            return
        }
        // With this behavior only the visible fragment reaches the resumed state, while the other
        // pages stop at started.
        pagerAdapter = PagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        for (i in categories.indices){
            titles.add(categories[i].classificationName.toDisplayText())
            // The index i passed here matches the title's position in titles, and pageType tells
            // each list which kind of item it shows.
            val fragment: HomeListFragment =  HomeListFragment.newInstance2(categories[i].id,i,true,pageType)
            fragments.add(fragment)
        }
        pagerAdapter!!.setFragments(fragments)
        binding.viewPager.adapter = pagerAdapter
        //设置预加载数量
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.addOnPageChangeListener(pageChangeListener)

        // 创建 CommonNavigator
        val commonNavigator = MyCommonNavigator(baseContext)
        commonNavigator.isSkimOver=true
        val adapter = IndicatorTitleAdapter()
        adapter.setViewPager(binding.viewPager)
        adapter.addTitles(titles)
        commonNavigator.adapter = adapter
        // 将 CommonNavigator 绑定到 MagicIndicator
        magicIndicator!!.setNavigator(commonNavigator)
        // 将 MagicIndicator 与 ViewPager 进行绑定
        ViewPagerHelper.bind(magicIndicator, binding.viewPager)
    }

    private val pageChangeListener: ViewPager.SimpleOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.viewPager.currentItem = position
        }

    }
}
