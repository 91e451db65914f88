/*
 * Shows the calendar home screen as a list of typed CalendarItem rows whose contents are filled in
 * place when CalendarStore or the activity-shared CalendarViewModel publishes data. initView binds
 * the RecyclerView, listeners and pull-cover layout. initData builds the date and constellation
 * pickers, requests knowledge data and loads the default rows. initObserver routes each LiveData
 * stream to its row by type through updateItem. Row child clicks open a picker, another page, or
 * an ad dialog whose callback reloads knowledge, and picker choices go back into CalendarStore so
 * the observers update the list.
 */
package com.tool.calendar.ui

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import ad.dialog.OpenAdDialog
import com.base.app.common.RouteHelper
import com.base.app.common.config.NewsConfig
import com.base.mvvm.ui.fragment.BaseVmFragment
import com.app.base.ads.core.model.info.AdStatus
import com.app.base.callback.ResultCallback
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.calendar.core.adapter.CalendarAdapter
import com.calendar.core.data.CalendarDate
import com.calendar.core.data.CalendarItem
import com.calendar.core.data.CalendarStore
import com.calendar.core.stat.event.CalendarEvents
import com.calendar.core.util.screen.ScreenBarHelper
import com.calendar.core.viewmodel.CalendarViewModel
import com.calendar.core.viewmodel.CalendarViewModelFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lib.core.common.util.log.Logger
import com.news.sdk.net.helper.NewsNetWorkHelper
import com.tool.calendar.R
import com.tool.calendar.data.entity.BaseEntity
import com.tool.calendar.databinding.FragmentCalendarBinding
import com.tool.calendar.widget.PullCoverLayout

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *
 * @Description:  日历首页
 */
@Route(path = "/calendar/home/fragment")
class CalendarFragment : BaseVmFragment<FragmentCalendarBinding, CalendarViewModel>(), OnItemChildClickListener {
    /**
     * Rows start empty apart from their type; updateItem fills them in as data arrives.
     */
    override fun initData() {
        initTimePicker()
        initStarPicker()
        loadViewModelData()
        adapter.setList(constellationList)
    }

    override fun initView() {
        mBinding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recycleView.adapter = adapter
        // With no item animator, setData on one row redraws it without the default change
        // animation.
        mBinding.recycleView.itemAnimator = null
        initListeners()
        initPullCoverLayout()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar
    }

    override fun initObserver() {
        super.initObserver()
        //选中日期
        CalendarStore.selectedDate.observe(this, {
            mBinding.titleIv.text = "${it.year}年${it.month}月${it.day}日 周${it.week}"
            // Calendar months are zero-based, so store month 5 becomes 4. clear() first drops the
            // current time of day, so the picker gets the date alone.
            val calendar = Calendar.getInstance().apply {
                clear()
                set(it.year, it.month - 1, it.day)
            }
            // pvDateChoose is a lateinit built in initTimePicker, so syncing is skipped until it
            // exists.
            if (::pvDateChoose.isInitialized) {
                pvDateChoose.setDate(calendar)
            }
            // A null entity on the type-0 row still calls setData, which redraws that row with the
            // new date.
            updateItem(0, null)
        })
        CalendarStore.selectedConstellation.observe(this, {
            adapter.notifyDataSetChanged()
        })

        //黄历
        mViewModel.yellowCalendarData.observe(this) {
            Logger.debug("---收到黄历数据--${it.toString()}")
            updateItem(1, it)
        }
        //运势数据
        mViewModel.luckData.observe(this) {
            updateItem(2, it)
        }
        //知识变化
        mViewModel.knowledgeData.observe(this) {
            Logger.debug("KNOWLEDGE_TYPE: $it")
            updateItem(4, it)
        }
        // refreshData sets this flag to true before requesting knowledge.
        mViewModel.loadingData.observe(this) {
            if (it){
                showLoading("knowledge")
            }else{
                hideLoading()
            }
        }

    }

    /**
     * Scans adapter.data for rows whose type equals type, and index ends at the last match. With
     * the default list, type 2 gives index 3, and type 3 gives 6, the last of its three rows. If
     * nothing matches, nothing changes. The matching row object is changed in place and passed to
     * setData, which refreshes only that position.
     */
    fun updateItem(type: Int, entity: BaseEntity?) {
        var index = -1 //index 作为数据对应的position

        //对应类型的数据
        adapter
            .data
            .filterIndexed { idx, data -> ((data as CalendarItem).type == type).apply {
               if (this){
                   index = idx
               }
            } }
        if (index != -1) {
            val changeData = adapter.data[index]
            changeData.data = entity
            adapter.setData(index, changeData)
        }
    }

    private fun setTimeMode(lunar: Boolean, clRoot: View) {
        pvDateChoose.setLunarCalendar(lunar)
        // In lunar mode the year column gets weight 1.4 and the others 0.8; in solar mode every
        // column gets 1.
        setPickerWeights(clRoot,if (lunar) 1.4f else 1f, if (lunar) 0.8f else 1f)
    }

    /**
     * Created on first access. Clicks on the four listed child views of any row go to
     * onItemChildClick.
     */
    private val adapter: CalendarAdapter by lazy {
        CalendarAdapter(this).apply {
            addChildClickViewIds(R.id.time_iv, R.id.cl_constellation, R.id.ll_knowledge_change, R.id.yellow_logo)
            setOnItemChildClickListener(this@CalendarFragment)
        }
    }

    /**
     * DefaultConstellationSupplier is the lazy initializer, so the seven rows are built once, on
     * first use in initData.
     */
    private val constellationList: List<CalendarItem> by lazy(DefaultConstellationSupplier)

    override fun createViewModel(): CalendarViewModel {
        // Scoped to the activity, so fragments of the same activity that use this provider get one
        // shared CalendarViewModel.
        return ViewModelProvider(requireActivity(), CalendarViewModelFactory()).get(CalendarViewModel::class.java)
    }

    /**
     * Both pickers are built in initData and then reused by the show methods on every open.
     */
    private lateinit var pvDateChoose: TimePickerView
    private lateinit var pvStarChoose: OptionsPickerView<Any>

    /**
     * Spacers from the picker layouts; the show methods set their height from ScreenBarHelper
     * before showing.
     */
    private lateinit var spaceStarView: Space
    private lateinit var spaceTimeView: Space
    /**
     * Kept so onDestroyView can dispose a request still in flight.
     */
    private var newsRequest: Disposable? = null

    /**
     * Uses the device's default locale and time zone for the toast text.
     */
    private fun formatDateString(date: Date): String{
        Log.d("getTime()", "choice date millis: " + date.time)
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return formatter.format(date)
    }

    /**
     * Lists mViewModel.constellations. On selection it stores the first three characters of the
     * chosen name, requests luck, then publishes the full name to CalendarStore, which redraws the
     * list.
     */
    private fun initStarPicker() {
        //条件选择器
        pvStarChoose = OptionsPickerBuilder(
            context,
            OnOptionsSelectListener { options1, _, _, _ ->
                if (options1 < 0 && options1 >= mViewModel.constellations.size) return@OnOptionsSelectListener
                // setValue is synchronous, so constellationName already holds the new value when
                // requestLuck is called.
                mViewModel.constellationName.setValue(mViewModel.constellations[options1].substring(0, 3))
                mViewModel.requestLuck()
                CalendarStore.selectedConstellation.setValue(mViewModel.constellations[options1])
            }).apply {
                // Custom layout. Confirm calls returnData, which fires the select listener above,
                // and then dismisses; cancel only dismisses.
                setLayoutRes(
                    R.layout.pickerview_constellation,
                ) {
                    val tvCancel: TextView = it.findViewById(R.id.tv_pickerview_cancel)
                    val tvConfirm: TextView = it.findViewById(R.id.tv_pickerview_confirm)
                    spaceStarView = it.findViewById(R.id.sp_guide_view)
                    tvCancel.setOnClickListener {
                        pvStarChoose.dismiss()
                    }
                    tvConfirm.setOnClickListener {
                        // 执行确定操作
                        pvStarChoose.returnData()
                        pvStarChoose.dismiss()
                    }
                }
            }.build<Any>()
        // Selection indices passed to the listener index into this same list.
        pvStarChoose.setPicker(mViewModel.constellations)
    }

    private fun loadViewModelData() {
        mViewModel.requestKnowledge()
    }

    fun initListeners() {
        mBinding.refreshing.setOnRefreshListener {
            // The spinner is stopped at once rather than when data arrives; only luck is
            // re-requested.
            mBinding.refreshing.isRefreshing = false
            adapter.notifyDataSetChanged()
            mViewModel.requestLuck()
        }
        mBinding.aboutIv.setOnClickListener {
            CalendarEvents.onAboutClick()
            openAboutPage()
        }
    }

    private fun initPullCoverLayout() {
        mBinding.pullCoverLayout.setEnableScroll(NewsConfig.getIsNewsOn())
        // Scrolling starts from the news config. A failed news request enables scrolling anyway;
        // on success the returned fragment goes into calendar_news.
        newsRequest = NewsNetWorkHelper(null, requireActivity(), false, false)
            .getNewsFragment()
            .subscribeBy(
                onError = {
                    mBinding.pullCoverLayout.setEnableScroll(true)
                },
                onSuccess = {
                    childFragmentManager.beginTransaction().apply {
                        // Uses the child fragment manager, so the news fragment goes with this
                        // fragment's view.
                        replace(R.id.calendar_news, it)
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        commit()
                    }
                })

        mBinding.pullCoverLayout.setOnPullCoverListener(object : PullCoverLayout.OnPullCoverListener{
            override fun onPull(dx: Int, dy: Int) {

            }

            // In COVER mode the news top bar replaces the toolbar. The toolbar is INVISIBLE so it
            // keeps its space, while newTopLayout is GONE and frees it.
            override fun onModeChanged(mode: PullCoverLayout.Mode) {
                if (mode == PullCoverLayout.Mode.COVER){
                    CalendarEvents.onNewsCoverShow()
                    mBinding.newTopLayout.visibility = View.VISIBLE
                    mBinding.toolbar.visibility = View.INVISIBLE
                }else{
                    mBinding.newTopLayout.visibility = View.GONE
                    mBinding.toolbar.visibility = View.VISIBLE
                }
            }

        })

        // Returning to NORMAL also triggers onModeChanged, which restores the toolbar.
        mBinding.newBackIv.setOnClickListener {
            mBinding.pullCoverLayout.setMode(PullCoverLayout.Mode.NORMAL)
        }
    }

    private fun initTimePicker() {
        //时间选择器
        val startDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        //正常情况下的年月日
        startDate[1989, 11] = 1
        endDate[2070, 11] = 31
        // The chosen date is posted to CalendarStore, whose observer updates the title and the
        // picker.
        pvDateChoose = TimePickerBuilder(context) { date, v -> //选中事件回调
            setCalendarDate(date)
            Toast.makeText(context, formatDateString(date), Toast.LENGTH_SHORT).show()
        }
            .apply {
                // Opens on today until the selected-date observer sets another date.
                setDate(selectedDate)
                setRangDate(startDate, endDate)
                setContentTextSize(18)
                setLineSpacingMultiplier(3f)
                setItemVisibleCount(5)
                setLayoutRes(
                    R.layout.pickerview_calendar,
                    object : CustomListener {
                        override fun customLayout(v: View) {
                            val tvCancel: TextView = v.findViewById(R.id.tv_pickerview_cancel)
                            val tvConfirm: TextView = v.findViewById(R.id.tv_pickerview_confirm)
                            val tvTradition: TextView = v.findViewById(R.id.tv_pickerview_choose_tradition)
                            val tvGregorian: TextView = v.findViewById(R.id.tv_pickerview_choose_gregorian)
                            spaceTimeView = v.findViewById(R.id.sp_guide_view)
                            // The Gregorian view starts selected, matching the picker's default
                            // solar mode.
                            selectTraditionTab(tvTradition, tvGregorian)
                            // Tapping the traditional view marks it selected and switches the
                            // picker to lunar.
                            tvTradition.setOnClickListener {
                                selectGregorianTab(tvTradition, tvGregorian)
                                setTimeMode(true,v)
                            }

                            tvGregorian.setOnClickListener {
                                selectTraditionTab(tvTradition, tvGregorian)
                                setTimeMode(false,v)
                            }
                            tvCancel.setOnClickListener {
                                pvDateChoose.dismiss()
                            }
                            tvConfirm.setOnClickListener {
                                // 执行确定操作
                                pvDateChoose.returnData()
                                pvDateChoose.dismiss()
                            }
                        }
                    })
            }.build()
    }

    //阴历选中,阳历选择设置调整
    private fun selectTraditionTab(tvTraPicker: TextView, tvGrePicker: TextView) {
        // Marks the Gregorian view selected and the traditional one not; used for solar mode.
        tvGrePicker.isSelected = true
        tvTraPicker.isSelected = false
    }
    private fun selectGregorianTab(tvTraPicker: TextView, tvGrePicker: TextView) {
        tvGrePicker.isSelected = false
        tvTraPicker.isSelected = true
    }

    /**
     * Expects timepicker's direct children to be column views with LinearLayout params, and child
     * 0 to be the year; any other params type makes the cast throw.
     */
    private fun setPickerWeights(clRoot: View, yearW: Float, otherW: Float) {
        val timePicker = clRoot.findViewById<View>(R.id.timepicker) as ViewGroup
        val year = timePicker.getChildAt(0)
        val yearParams = year.layoutParams as LinearLayout.LayoutParams
        yearParams.weight = yearW
        year.layoutParams = yearParams
        // Every column after the year gets otherW.
        for (index in 1 until timePicker.childCount) {
            val childAt = timePicker.getChildAt(index)
            val columnParams = childAt.layoutParams as LinearLayout.LayoutParams
            columnParams.weight = otherW
            childAt.layoutParams = columnParams
        }
    }

    /**
     * The callback reloads knowledge whatever AdStatus the dialog reports.
     */
    private fun showKnowledgeAd(){
        OpenAdDialog.factory.create("jkzs_plaque", true, object : ResultCallback<AdStatus>{
            override fun accept(adStatus: AdStatus) {
                refreshData()
            }
        }).show(parentFragmentManager,"AdD")
    }

    private fun openAboutPage(){
        RouteHelper.openInContainer(
            requireContext(),
            "/open/activity/container_title",
            "/open/fragment/about")
    }

    /**
     * Logs a stat event for each click, then opens the matching picker, page or dialog.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.time_iv -> {
                CalendarEvents.onTimeClick()
                showDatePicker()
            }
            R.id.cl_constellation -> {
                CalendarEvents.onConstellationClick()
                showStarPicker()
            }
            R.id.yellow_logo -> {
                CalendarEvents.onYellowLogoClick()
                RouteHelper.openFragment(requireContext(), "/calendar/constellation/fragment")
            }
            R.id.ll_knowledge_change->{
                CalendarEvents.onKnowledgeChangeClick()
                showKnowledgeAd()
            }
        }
    }

    /**
     * postValue delivers the date to observers on a later main-thread pass, not during this call.
     */
    private fun setCalendarDate(date: Date) {
        Calendar.getInstance().apply {
            this.time = date
            CalendarStore.selectedDate.postValue(CalendarDate.from(this))
        }
    }

    override fun onDestroyView() {
        // A news request still running ends with the view it was to fill.
        newsRequest?.dispose()
        super.onDestroyView()
    }

    /**
     * Each resume re-requests the almanac for the selected date, if one is set, and always
     * re-requests luck.
     */
    override fun onResume() {
        super.onResume()
        val chooseDate = CalendarStore.selectedDate.value
        if (chooseDate != null) {
            mViewModel.requestYellowCalendar(chooseDate.dateKey)
        }
        mViewModel.requestLuck()
    }

    /**
     * When ScreenBarHelper reports a screen bar, the spacer is sized to its height before showing;
     * otherwise the picker opens with the spacer unchanged.
     */
    private fun showStarPicker(){
        if (activity?.let { ScreenBarHelper.hasScreenBar(it) }!!){
            (spaceStarView.layoutParams as ViewGroup.LayoutParams).height = activity?.let { ScreenBarHelper.screenBarHeight(it) }!!
            // Assigning layoutParams back is what makes the view apply the new height.
            spaceStarView.layoutParams = spaceStarView.layoutParams
            pvStarChoose.show()
        }else{
            pvStarChoose.show()
        }
    }

    /**
     * Same sizing as showStarPicker, applied to the date picker's spacer.
     */
    private fun showDatePicker(){
        if (activity?.let { ScreenBarHelper.hasScreenBar(it) }!!){
            (spaceTimeView.layoutParams as ViewGroup.LayoutParams).height = activity?.let { ScreenBarHelper.screenBarHeight(it) }!!
            spaceTimeView.layoutParams = spaceTimeView.layoutParams
            pvDateChoose.show()
        }else{
            pvDateChoose.show()
        }
    }
    /**
     * Setting the flag first shows the loading view through its observer before the request
     * starts.
     */
    private fun refreshData(){
        mViewModel.loadingData.setValue(true)
        mViewModel.requestKnowledge()
    }
}
