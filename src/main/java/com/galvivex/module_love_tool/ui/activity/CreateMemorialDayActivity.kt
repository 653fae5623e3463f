/*
 * Creates or edits a memorial day from a title and a picked date, then launches saveMemorialDay
 * with a freshly built MemorialDayBean. When a JSON extra is present, the loaded bean's id is
 * carried into the saved object; a new entry passes a null id. The picker keeps the displayed text
 * and the epoch value dataLong in step. The information-flow ad is loaded on each resume and
 * released on destroy.
 */
package com.galvivex.module_love_tool.ui.activity

import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.galvivex.module_love_tool.R
import com.galvivex.module_love_tool.databinding.ActivityCreateMemorialDayBinding
import com.galvivex.module_love_tool.room.MemorialDayBean
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.utils.TimeUtils
import com.google.gson.Gson
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * @描述 新建纪念日
 */
class CreateMemorialDayActivity: BaseActivity<BaseViewModel, ActivityCreateMemorialDayBinding>(
    ActivityCreateMemorialDayBinding::inflate
) {

    companion object {
        const val SAVE = "保存"
        const val MEMORIAL_DAY = "memorial_day"
    }

    var memorialDayBean: MemorialDayBean? = null

    private val startDate = Calendar.getInstance()
    /**
     * The range starts today and ends December 31 ten years on, so earlier days cannot be picked;
     * month 11 is December.
     */
    private val endDate = Calendar.getInstance().apply {
        set(startDate[Calendar.YEAR] + 10, 11, 31)
    }
    /**
     * Epoch milliseconds of the picked day: the loaded bean's when editing, else 0 until a date is
     * chosen on this screen.
     */
    private var dataLong = 0L
    private val timePicker: TimePickerView by lazy {
        TimePickerBuilder(this) { date, _ ->
            val chineseDate = TimeUtils.dateChineseString(date.time)
            binding.tvDate.text = chineseDate
            // The text and the timestamp are set together, so both fields of the saved bean
            // describe the same day.
            dataLong = date.time
        }.setLayoutRes(R.layout.dialog_choose_date) {
            // OK dismisses the picker and then calls returnData to fire the selection callback;
            // cancel only dismisses it.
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
            .setDate(startDate)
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

    override fun initView() {
        setRootStatusBarPadding()

        binding.ivBack.setOnClickListener { finish() }

        binding.tvDate.setOnClickListener { timePicker.show(it, true) }

        // A bean passed as JSON switches the button text to SAVE and prefills the title, date and timestamp.
        intent.getStringExtra(MEMORIAL_DAY)?.let {
            memorialDayBean = Gson().fromJson(it, MemorialDayBean::class.java)
            memorialDayBean?.let { m ->
                binding.etTitle.setText(m.memorialDay)
                binding.tvDate.setText(m.date)
                dataLong = m.dataLong
            }
            binding.tvAdd.text = SAVE
        }

        initAdd()
    }

    override fun onResume() {
        super.onResume()
        // The ad is loaded on every resume rather than once in initView, and
        // destroyInformationFlowAd in onDestroy releases it.
        loadInformationFlowAd(binding.ad)

    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd()
    }

    private fun initAdd() {
        binding.tvAdd.setOnClickListener {
            // isBlank rejects titles that are only whitespace, which matches the trim applied when
            // the bean is built.
            if (binding.etTitle.text.isBlank()) {
                showToast("请输入标题纪念日")
                return@setOnClickListener
            }
            // The check looks at the displayed text, which is set either by the picker or by a
            // loaded bean, not at dataLong.
            if (binding.tvDate.text.isEmpty()) {
                showToast("请选择日期")
                return@setOnClickListener
            }
            // A null id marks a new record; when editing, the loaded bean's id is reused.
            val md = MemorialDayBean(
                memorialDayBean?.id,
                binding.etTitle.text.trim().toString(),
                binding.tvDate.text.toString(),
                dataLong
            )
            lifecycleScope.launch {
                saveMemorialDay(md, this@CreateMemorialDayActivity)
            }
        }
    }
}
