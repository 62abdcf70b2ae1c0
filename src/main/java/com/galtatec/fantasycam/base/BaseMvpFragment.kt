/*
 * Serves as a generic base fragment that builds its presenter by reflection while the fragment is
 * being constructed and inflates its view from a binding the subclass supplies. In onViewCreated
 * it runs initView, then initData, then initListeners. It registers with RxBus in onCreate and
 * unregisters in onDestroy. Clicks routed through onClick reach two hooks, one undebounced and one
 * throttled. showBannerAd checks the ad strategy and VIP state, loads a banner through a lazily
 * created BannerAdManager and may start an auto-refresh handle, which onDestroyView stops.
 */
package com.galtatec.fantasycam.base

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ixvavik.ad.gromore.manager.AdStrategyManager
import com.ixvavik.ad.gromore.manager.BannerAdManager
import com.gyf.immersionbar.ImmersionBar
import com.hwangjr.rxbus.RxBus
import com.galtatec.baseutils.utils.ClickThrottle
import com.galtatec.fantasycam.manager.ChargeManager
import java.lang.reflect.ParameterizedType

/**
 * MVP Fragment 基类
 * 继承自 Fragment，增加 Presenter 功能
 *
 * 封装的通用功能:
 * - MVP模式支持 (Presenter)
 * - 统一的点击事件处理 (带防抖)
 * - 统一的初始化流程
 * - 事件总线注册与注销
 * - Banner广告展示与自动刷新
 * - 沉浸式状态栏
 *
 * @param P 当前Fragment对应的Presenter类型
 */
abstract class BaseMvpFragment<P : BasePresenter<out BaseMvpFragment<P>>> : Fragment(), PresenterView<P>, View.OnClickListener {

    // ==================== Presenter ====================

    /**
     * 持有的Presenter实例，子类可直接使用
     */
    var presenter: P = createPresenter()

    /**
     * 由子类自行保存的视图
     */
    var rootView: View? = null

    // ==================== 广告相关 ====================
    private var bannerAdManager: BannerAdManager? = null
    // 持有自动刷新句柄
    private var bannerRefreshHandle: AdStrategyManager.AutoRefreshHandle? = null

    // ==================== 生命周期方法 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are parsed before bus registration and before onCreateView, so fields filled
        // from them are ready when the view is built.
        onParseArguments(arguments)
        // 注册事件总线
        RxBus.get().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new binding is requested on every onCreateView and is not kept here, and rootView is
        // not set either, so subclasses that need either must store it themselves.
        return getViewBinding().root
    }

    override fun onDestroyView() {
        // The refresh callback reloads into a container of this view, so the timer is stopped here
        // and the handle cleared; bannerAdManager itself is kept for the next view.
        bannerRefreshHandle?.stop()
        bannerRefreshHandle = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消事件总线注册
        RxBus.get().unregister(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化视图
        initView(view)
        // 初始化数据
        initData()
        // 初始化监听器
        initListeners()
    }

    // ==================== 核心体验与状态栏 ====================

    /**
     * 设置沉浸式状态栏，并开启键盘适配
     * @param titleBar 状态栏下方的标题栏view
     */
    protected fun setDarkStatusBar(titleBar: View?, isDarkMode: Boolean) {
        // Keyboard adaptation is always turned on through this path.
        applyImmersionBar(titleBar, isDarkMode, true)
    }

    // ==================== 点击事件处理 ====================

    override fun onClick(v: View?) {
        // 调用子类重写的点击处理方法
        onViewClicked(v)
        // 防抖处理
        if (ClickThrottle.isClickAllowed()) {
            // onViewClicked has already received this click, even a rapid repeat; only clicks that
            // ClickThrottle allows reach onDebouncedClick.
            onDebouncedClick(v)
        }
    }

    // ==================== 抽象方法（子类必须实现） ====================

    /**
     * 获取ViewBinding对象
     * 例如: return FragmentNewsBinding.inflate(layoutInflater)
     */
    abstract fun getViewBinding(): ViewBinding

    /**
     * 初始化视图
     * @param view 根视图
     */
    abstract fun initView(view: View)

    // ==================== 可选重写方法（子类可选） ====================

    /**
     * 防抖后的点击事件处理
     * @param view 被点击的视图
     */
    open fun onDebouncedClick(view: View?) {
        // 默认不处理，子类可重写
    }

    open fun initData() {}

    /**
     * 初始化监听器
     * 子类可重写实现控件的点击监听等
     */
    open fun initListeners() {}

    /**
     * 点击事件处理
     * 子类可重写此方法来处理点击事件，不经过防抖
     *
     * @param view 被点击的视图，实际使用中建议通过binding来区分不同的点击事件
     */
    open fun onViewClicked(view: View?) {}

    /**
     * 解析Fragment参数
     * bundle 参数Bundle
     */
    open fun onParseArguments(bundle: Bundle?) {
        // default implementation ignored
    }


    // ==================== Presenter 创建相关方法 ====================

    /**
     * 创建Presenter实例
     * 通过反射自动创建对应的Presenter
     * @return Presenter实例
     */
    private fun createPresenter(): P {
        // 获取Presenter类
        val presenterClass = getPresenterClass()
        // 创建Presenter实例
        val instance = presenterClass.newInstance()
        // 关联View
        @Suppress("UNCHECKED_CAST")
        (instance as BasePresenter<BaseMvpFragment<P>>).setView(this)
        // This runs from the field initializer, so the presenter exists before onCreate;
        // newInstance needs a public no-argument constructor on the presenter class and throws
        // otherwise.
        return instance
    }

    /**
     * 获取Presenter类
     * 通过反射获取泛型参数类型，沿父类逐级向上查找
     * @return Presenter类
     */
    private fun getPresenterClass(): Class<P> {
        // Walks from the runtime class up through superclasses and takes the first type argument
        // of the first parameterized superclass; e.g. HomeFragment :
        // BaseMvpFragment<HomePresenter>() yields HomePresenter. That argument must be a concrete
        // class for the cast, and first() throws if no parameterized superclass exists.
        return generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { it.genericSuperclass as? ParameterizedType }
            .mapNotNull { it.actualTypeArguments?.firstOrNull() }
            .first() as Class<P>
    }

    // ==================== 广告相关方法 ====================

    /**
     * 展示Banner广告 (支持定时刷新)
     * @param mAdContainer 广告容器
     * @param location 广告位置
     */
    open fun showBannerAd(mAdContainer: FrameLayout, location: String) {
        val adStrategy = AdStrategyManager.get(requireContext())
        val isPremiumUser = ChargeManager.getInstance().hasVipStatus()
        // 1. 检查：策略总开关 + 位置开关 + 会员状态
        val isEnabled = adStrategy.isAdEnabled() && adStrategy.canShowBanner(location, isPremiumUser)
        // When the banner is not allowed, the container is hidden and the method returns before
        // touching any running refresh handle.
        if (!isEnabled) {
            mAdContainer.visibility = View.GONE
            return
        }
        // 2. 获取 Banner ID
        val bannerAdId = adStrategy.getBannerAdId(location)
        // A null or empty id hides the container, just like a disabled placement.
        if (TextUtils.isEmpty(bannerAdId)) {
            mAdContainer.visibility = View.GONE
            return
        }

        mAdContainer.visibility = View.VISIBLE
        // The manager is created once and reused by later calls and by refresh reloads.
        if (bannerAdManager == null) {
            bannerAdManager = BannerAdManager()
        }

        // 设置 Listener，在广告展示成功时记录上报
        bannerAdManager?.setBannerAdListener(BannerAdEventListener(adStrategy, location))

        // 3. 调用 Manager 加载广告
        bannerAdManager?.loadBannerAd(activity, mAdContainer, bannerAdId, location)

        // 定时刷新 (使用 AutoRefreshHandle)
        bannerRefreshHandle?.stop()
        // Any previous handle is stopped first, so repeated calls for the same fragment never
        // stack refresh timers.
        bannerRefreshHandle = null
        val interval = adStrategy.getBannerRefreshInterval(location)
        // A zero or negative interval means no auto-refresh; the interval itself is not passed on,
        // the strategy receives only location and VIP state.
        if (interval > 0) {
            bannerRefreshHandle = adStrategy.startBannerAutoRefresh(
                location,
                isPremiumUser
            ) {
                // Each tick reloads through reloadBannerAd with the container captured in this
                // call.
                reloadBannerAd(this, adStrategy, location, mAdContainer)
            }
        }
    }

    /**
     * 广告事件监听器
     * 处理广告的展示、点击、关闭等事件回调
     * 主要用于在广告展示成功时记录到广告策略管理器中
     */
    private class BannerAdEventListener(
        private val manager: AdStrategyManager,
        private val location: String
    ) : BannerAdManager.BannerAdListener {
        override fun onRenderSuccess() {}

        override fun onNativeExpressAdLoad() {}

        override fun onShow() {}
        override fun onRenderFail() {}

        // 广告展示成功时，通知 Manager 累加计数
        override fun onAdShow() {
            // Only this callback has an effect, adding one show to the strategy's count for this
            // location; all others are no-ops.
            manager.onBannerShown(location)
        }

        override fun onAdClicked() {}
        override fun onSelected() {}
        override fun onCancel() {}
        override fun onLoadError(code: Int, msg: String) {}
    }

    private fun reloadBannerAd(
        fragment: BaseMvpFragment<*>,
        adStrategy: AdStrategyManager,
        location: String,
        adContainer: FrameLayout
    ) {
        // A tick can fire after the fragment is detached, so it is skipped when not added or
        // without an activity.
        if (!fragment.isAdded || fragment.activity == null) {
            return
        }
        val bannerAdId = adStrategy.getBannerAdId(location)
        // The id is read again on every tick, so a changed id is picked up and an empty one skips
        // just this tick; enablement and VIP state are not checked again here.
        if (TextUtils.isEmpty(bannerAdId)) {
            return
        }
        if (fragment.bannerAdManager == null) {
            fragment.bannerAdManager = BannerAdManager()
        }
        fragment.bannerAdManager?.loadBannerAd(
            fragment.activity,
            adContainer,
            bannerAdId,
            location
        )
    }

    // ==================== 辅助方法 ====================

    /**
     * 配置沉浸式状态栏
     * @param titleBar 状态栏下方的标题栏view
     */
    protected fun applyImmersionBar(titleBar: View?, isDarkMode: Boolean, keyboardEnable: Boolean) {
        ImmersionBar.with(this)
            .titleBar(titleBar)
            .statusBarDarkFont(isDarkMode)
            .navigationBarDarkIcon(isDarkMode)
            .keyboardEnable(keyboardEnable)
            .keyboardMode(16)
            .init()
    }

    /**
     * Unlike applyImmersionBar, this offsets the title bar with titleBarMarginTop and always
     * enables keyboard handling.
     */
    protected fun applyStatusBar(titleBar: View?, isDarkMode: Boolean) {
        ImmersionBar.with(this)
            .titleBarMarginTop(titleBar)
            .statusBarDarkFont(isDarkMode)
            .navigationBarDarkIcon(isDarkMode)
            .keyboardEnable(true)
            .keyboardMode(16)
            .init()
    }

    /**
     * Always uses dark status-bar font and navigation icons.
     */
    protected fun applyDarkTitleBar(titleBar: View?) {
        setDarkStatusBar(titleBar, true)
    }

    /**
     * Same dark styling, but with the margin-based title bar offset.
     */
    protected fun applyTitleBar(titleBar: View?) {
        applyStatusBar(titleBar, true)
    }
    /**
     * Each view is routed to onClick, so both the undebounced and the throttled hook fire for it.
     */
    open fun setClickListeners(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }
}
