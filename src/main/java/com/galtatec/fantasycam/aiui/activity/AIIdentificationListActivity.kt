/*
 * Shows portrait categories as tabs over a paged set of fragments, one page per category. initView
 * styles the title bar and asks the presenter to load the list. showTopList builds the pager and
 * the top navigator from that list. The list is also kept in a companion-level field, so code
 * holding only an index can read an entry through getTopItem. onDestroy clears that field.
 */
package com.galtatec.fantasycam.aiui.activity

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dmcbig.mediapicker.entity.Media
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.adapter.AbstractTitleAdapter
import com.galtatec.fantasycam.aiui.adapter.IndicatorTitleAdapter
import com.galtatec.fantasycam.aiui.adapter.PagerAdapter
import com.galtatec.fantasycam.aiui.fragment.AIPortraintFragment
import com.galtatec.fantasycam.aiui.presenter.AIIdentificationPresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.bean.AIPortraitBean
import com.galtatec.fantasycam.databinding.ActivityAiIdentificationListBinding
import com.galtatec.fantasycam.utils.MyCommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class AIIdentificationListActivity : BaseMvpActivity<AIIdentificationPresenter>() {
    private val titles : MutableList<String> = ArrayList()
    private val fragments = ArrayList<Fragment>()
    /**
     * The selected name, the list adapter and the selected media are only stored here through
     * setters and handed back through getters; this class never reads them itself.
     */
    private var selectedName : String? = null
    private var listAdapter : BaseQuickAdapter<AIPortraitBean,BaseViewHolder>? = null
    private var portraitList : List<AIPortraitBean>? = null
    private var selectedMedia : ArrayList<Media>? = null

    /**
     * Assigned in inflateBinding, which must run before initView or showTopList touch the views.
     */
    lateinit var binding : ActivityAiIdentificationListBinding

    fun showTopList(topList : List<AIPortraitBean>){
        //保存列表数据
        setTopList(topList)

        // For an empty list, no adapter, pages or navigator are set up.
        if(topList.isEmpty()){
            return
        }

        val pagerAdapter = PagerAdapter(supportFragmentManager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

        // titles and fragments are filled with the same index, so tab i, page i and the fragment
        // created with index i all refer to topList[i].
        for(index in topList.indices){
            titles.add(topList[index].name)
            fragments.add(AIPortraintFragment.newInstance(1, index))
        }

        //设置内容区域
        pagerAdapter.setFragments(fragments)
        binding.viewPager.adapter = pagerAdapter
        //激活全部界面
        binding.viewPager.offscreenPageLimit = fragments.size

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.viewPager.currentItem = position
            }
        })
        //初始化顶部导航栏
        val commonNavigator = MyCommonNavigator(baseContext)
        commonNavigator.setSkimOver(true)
        val titleAdapter : AbstractTitleAdapter = IndicatorTitleAdapter()
        titleAdapter.setViewPager(binding.viewPager)
        titleAdapter.addTitles(titles)
        commonNavigator.setAdapter(titleAdapter)
        binding.tabLayout.setNavigator(commonNavigator)
        // Binds the indicator to the pager so its scroll and selection follow page changes.
        ViewPagerHelper.bind(binding.tabLayout,binding.viewPager)
    }

    fun requestData(){
        presenter.loadIdentificationList();
    }

    override fun initView() {
        setImmersiveBar(binding.titleLayout.titleLayout,true)
        requestData()
        binding.titleLayout.titleLayout.setBackgroundColor(resources.getColor(R.color.white))
        binding.titleLayout.mTitleTv.text = "证件照"
        binding.titleLayout.mTitleTv.setTextColor(Color.parseColor("#333333"))
        binding.titleLayout.mRootLl.setOnClickListener {
            finish()
        }
    }

    override fun inflateBinding(): ViewBinding {
        binding = ActivityAiIdentificationListBinding.inflate(layoutInflater);
        return binding
    }

    fun setListAdapter(adapter : BaseQuickAdapter<AIPortraitBean, BaseViewHolder>?){
        this.listAdapter = adapter
    }

    fun setSelectedName(name: String?){
        selectedName = name
    }

    fun getSelectedName() = selectedName

    override fun onDestroy() {
        super.onDestroy()
        // Drops the companion-level list so it does not outlive this screen.
        clearTopList()
    }

    companion object {
        /**
         * Lives on the class rather than the instance, so every instance and caller sees the same
         * list.
         */
        private var topList : List<AIPortraitBean>? = null

        fun setTopList(list : List<AIPortraitBean>?){
            topList = list
        }

        fun clearTopList(){
            topList = null
        }

        fun getTopList() = topList

        /**
         * Returns null unless the list exists and index is in range; for a list of size 3, indexes
         * -1 and 3 give null, and 0 to 2 give an entry.
         */
        fun getTopItem(index : Int) = if(getTopList() == null || index < 0 || index >= getTopList()!!.size) null else getTopList()!![index]
    }

    fun getListAdapter() = listAdapter

    fun setSelectedMedia(selectedMedia : ArrayList<Media>?){
        this.selectedMedia = selectedMedia
    }

    fun getSelectedMedia() = selectedMedia

}
