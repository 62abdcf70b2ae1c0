/*
 * Shows the user's point balances, a two-tab pager of earning and consumption records, and a buy
 * button that opens recharge for members or the membership center otherwise. All three balances
 * come from CommonSetting through refreshCounts. refreshCounts runs once in initView with the
 * stored values and again each time the reload in onResume succeeds.
 */
package com.galtatec.fantasycam.aiui.activity

import android.content.Intent
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galtatec.fantasycam.R
import com.galtatec.fantasycam.aiui.activity.mine.VipCenterActivity
import com.galtatec.fantasycam.aiui.adapter.ScoreTabPagerAdapter
import com.galtatec.fantasycam.aiui.fragment.presenter.ScorePresenter
import com.galtatec.fantasycam.base.BaseMvpActivity
import com.galtatec.fantasycam.databinding.ActivityScoreBinding
import com.galtatec.fantasycam.network.UserService
import com.galtatec.fantasycam.utils.CommonSetting

class ScoreActivity : BaseMvpActivity<ScorePresenter>() {

    var scoreLoaded = false
    lateinit var binding: ActivityScoreBinding
    /**
     * TabLayoutMediator indexes this list by page position, so the adapter built from it must not
     * report more pages than the list has entries.
     */
    var tabTitles: List<String> = arrayListOf("获取积分", "消耗记录")

    override fun inflateBinding(): ViewBinding {
        this.binding = ActivityScoreBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView() {
        setImmersiveBar(binding.titleBar.titleLayout, true)
        binding.titleBar.titleLayout.setBackgroundColor(getColor(R.color.transparent))
        binding.titleBar.mTitleTv.text = "我的积分"
        initBackButton()
        binding.pager.setAdapter(
            ScoreTabPagerAdapter(this, tabTitles)
        )
        TabLayoutMediator(
            binding.tabs, binding.pager
        ) { tab: TabLayout.Tab, i: Int ->
            tab.text = tabTitles[i]
        }.attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        setClickListeners(binding.coreBuyText)
        // Shows the stored counts immediately, before the reload started in onResume returns.
        refreshCounts()
    }

    /**
     * Reloading on every resume lets balances update after returning from RechargeActivity or
     * VipCenterActivity.
     */
    override fun onResume() {
        super.onResume()
        loadScore()
    }

    fun loadScore() {
        UserService(this).loadVipRights(object : UserService.LoadCallback {
            override fun onSuccess(info: String) {
                refreshCounts()
            }

            override fun onFailed(info: String) {
            }
        })
    }

    fun refreshCounts() {
        // Each balance is shown as its number followed by the points suffix.
        binding.scoreCountText.text = CommonSetting.instance().getScoreNumber() .toString() + "积分"
        binding.monthScoreText.text = CommonSetting.instance().getVipQuantity() .toString() + "积分"
        binding.oilScoreText.text = CommonSetting.instance().getOilNumber() .toString() + "积分"
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view === binding.coreBuyText) {
            // only members can recharge points directly
            if (CommonSetting.instance().getVipStatus() == "1") {
                startActivity(Intent(this, RechargeActivity::class.java))
            } else {
                startActivity(Intent(this, VipCenterActivity::class.java))
            }
        }
    }
}
