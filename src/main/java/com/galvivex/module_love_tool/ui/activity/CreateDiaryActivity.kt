/*
 * Lets the user write a new diary entry or edit one passed in as JSON, gathering a date, a weather
 * and a mood choice, plan strings and body text into the activity's public fields. initView
 * decodes the extra into those fields before initAdapter runs, so the plan list and the
 * preselected weather and mood reflect the loaded entry. The date picker, the adapter click
 * listeners and the add-plan button each write directly into these fields. The save button checks
 * them and then launches saveDiaryContent in the lifecycle scope.
 */
package com.galvivex.module_love_tool.ui.activity

import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.galvivex.module_love_tool.R
import com.galvivex.module_love_tool.adapter.PlanAdapter
import com.galvivex.module_love_tool.adapter.WeatherMoodAdapter
import com.galvivex.module_love_tool.databinding.ActivityCreateDiaryBinding
import com.galvivex.module_love_tool.model.CreateDiaryActivityVM
import com.galvivex.module_love_tool.room.DiaryBean
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.utils.TimeUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * @描述 新建日记
 */
class CreateDiaryActivity :
    BaseActivity<CreateDiaryActivityVM, ActivityCreateDiaryBinding>(
        ActivityCreateDiaryBinding::inflate,
        CreateDiaryActivityVM::class.java
    ) {

    companion object {
        const val DIARY = "diary"
        private const val BANNER_AD_TAG = "create_diary_ad"
    }

    /**
     * Non-null only when an entry was passed in; initAdapter uses this to decide whether to
     * preselect weather and mood.
     */
    private var diary: DiaryBean? = null
    var date = ""
    /**
     * -1 means nothing is chosen yet, and the save handler stops while weather or mood is still
     * -1.
     */
    var weather = -1
    var mood = -1
    var plans = ""
    private val planList by lazy { ArrayList<String>() }
    var diaryContent = ""

    private val thisDate = Calendar.getInstance()
    /**
     * The picker range runs from January 1 fifty years back to December 31 fifty years ahead;
     * Calendar months are zero-based, so 0 is January and 11 is December.
     */
    private val startDate = Calendar.getInstance().apply {
        set(thisDate[Calendar.YEAR] - 50, 0, 1)
    }
    private val currentDate = Calendar.getInstance()
    private val endDate = Calendar.getInstance().apply {
        set(thisDate[Calendar.YEAR] + 50, 11, 31)
    }
    private val timePicker: TimePickerView by lazy {
        // The confirmed date is stored as its Chinese-formatted string, both on screen and in
        // date, which is the value the save check tests.
        TimePickerBuilder(this) { date, _ ->
            val chineseDate = TimeUtils.dateChineseString(date.time)
            binding.tvDate.text = chineseDate
            this.date = chineseDate
        }.setLayoutRes(R.layout.dialog_choose_date) {
            // OK closes the picker and then calls returnData, which fires the selection callback
            // above; cancel only closes it and leaves date unchanged.
            it.findViewById<TextView>(R.id.tv_ok)
                .setOnClickListener {
                    timePicker.dismiss()
                    timePicker.returnData()
                }
            it.findViewById<TextView>(R.id.tv_cancel)
                .setOnClickListener {
                    timePicker.dismiss()
                }
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(startDate, endDate)
            .setDate(currentDate)
            .setOutSideCancelable(false)
            .setContentTextSize(18)
            .isCenterLabel(false)
            .setTextColorCenter(Color.parseColor("#8C5DC7"))
            .setLineSpacingMultiplier(3F)
            .setGravity(Gravity.CENTER)
            .isDialog(false)
            .isCyclic(true)
            .build()
    }
    private val weatherAdapter by lazy { WeatherMoodAdapter() }
    private val moodAdapter by lazy { WeatherMoodAdapter() }
    private val planAdapter by lazy { PlanAdapter() }

    /**
     * The intent must be parsed before initAdapter, because setNewData(planList) and the
     * preselection read the values filled here.
     */
    override fun initView() {
        initInformationFlowAd(binding.ad)
        setRootStatusBarPadding()
        intent.getStringExtra(DIARY)?.let {
            diary = Gson().fromJson(it, DiaryBean::class.java)
            date = diary!!.date
            weather = diary!!.weather
            mood = diary!!.mood
            plans = diary!!.plan
            // Splitting an empty string on commas yields one empty element, so this check keeps a
            // blank plan out of the list.
            if (plans != "") {
                planList.addAll(plans.split(","))
            }
            diaryContent = diary!!.diaryContent

            binding.tvDate.text = date
            binding.etDiary.setText(diaryContent)
        }

        binding.ivBack.setOnClickListener { finish() }

        binding.tvDate.setOnClickListener {
            timePicker.show()
        }

        initAdapter()
        binding.ivAddPlan.setOnClickListener {
            // The cap counts the adapter's items, so a loaded entry that already has five plans
            // cannot take another.
            if (planAdapter.data.size == 5) {
                showToast("最多只能添加5个计划哦！")
                return@setOnClickListener
            }
            val plan = binding.etPlan.text.trim().toString()
            if (plan == "") {
                showToast("请先输入计划内容")
                return@setOnClickListener
            }
            // For example, adding "a" and then "b" makes plans "a,b".
            plans = if (plans == "") plan else "$plans,$plan"

            planAdapter.data.add(plan)
            planAdapter.notifyDataSetChanged()
            binding.etPlan.setText("")
        }
        initSave()
    }

    private fun initAdapter() {
        // If model is null, the weather and mood lists stay empty; initMoodRes runs first so that
        // weatherRes and moodRes are filled before they are handed over.
        model?.let {
            it.initMoodRes(this)
            weatherAdapter.setNewData(it.weatherRes)
            moodAdapter.setNewData(it.moodRes)
        }

        planAdapter.setNewData(planList)
        binding.rvWeather.adapter = weatherAdapter
        binding.rvMood.adapter = moodAdapter
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvPlan.layoutManager = flexboxLayoutManager
        binding.rvPlan.adapter = planAdapter

        weatherAdapter.setOnClickListener {
            weatherAdapter.setSelectedItem(it)
            weather = it
        }
        moodAdapter.setOnClickListener {
            moodAdapter.setSelectedItem(it)
            mood = it
        }

        // Only an edited entry is preselected; a new diary starts with nothing highlighted.
        if (diary != null) {
            weatherAdapter.setSelectedItem(weather)
            moodAdapter.setSelectedItem(mood)
        }
    }

    private fun initSave() {
        binding.tvSave.setOnClickListener {
            // The text is trimmed at save time, so content that is only whitespace counts as empty
            // and is rejected.
            diaryContent = binding.etDiary.text.trim().toString()
            if (date == "") {
                showToast("请先选择日期")
                return@setOnClickListener
            }
            if (weather == -1) {
                showToast("请先选择天气")
                return@setOnClickListener
            }
            if (mood == -1) {
                showToast("请先选择心情")
                return@setOnClickListener
            }
            if (diaryContent == "") {
                showToast("请输入日记内容")
                return@setOnClickListener
            }
            lifecycleScope.launch {
               saveDiaryContent(context = this@CreateDiaryActivity)
            }
        }
    }
}
