/*
 * Lets the user pick two values from a fixed four-item option list, or two entries from a wheel
 * dialog, then asks the shared StarViewModel for a result for that pair and shows it in a dialog.
 * Both option rows reuse one OptionPicker, so each click sets the picker's listener again to
 * decide which TextView gets the pick. The star path goes from the wheel dialog to getDataByStar2
 * and then to showStarPeiDuiDialog2, whose close button clears the chosen names. An
 * information-flow ad is loaded at the end of initView and destroyed in onDestroy.
 */
package com.galvivex.module_tianxing.ui.person

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.galvivex.module_tianxing.R
import com.galvivex.module_tianxing.bean.Content
import com.galvivex.module_tianxing.bean.StarPairingResult
import com.galvivex.module_tianxing.constellation
import com.galvivex.module_tianxing.databinding.DialogChooseXingzuoBinding
import com.galvivex.module_tianxing.databinding.PersonDialogStarPeiDuiBinding
import com.galvivex.module_tianxing.databinding.PersonDialogYunShiBinding
import com.galvivex.module_tianxing.databinding.PersonFragmentMainBinding
import com.galvivex.module_tianxing.zhiShuImg
import com.contrarywind.listener.OnItemSelectedListener
import com.dratevio.module_local_star_pairing.room.PairingIndex
import com.dratevio.module_local_star_pairing.room.StarViewModel
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.decrypt
import com.lansadex.lib_base.utils.DateTimeUtils
import com.lansadex.lib_base.utils.DialogUtils
import com.lansadex.lib_dialog.dialog.DialogBuilder
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import java.util.Calendar
import java.util.Date

class PersonMainFragment :
    BaseFragment<StarViewModel, PersonFragmentMainBinding>(
        PersonFragmentMainBinding::inflate,
        StarViewModel::class.java
    ) {

    /**
     * Captured once when the fragment is constructed; it is both the latest selectable date and
     * the date the time picker opens on.
     */
    private val thisDate = Calendar.getInstance()
    private val startDate: Calendar = Calendar.getInstance()


    init {
        // Calendar months are zero-based, so this is 1 January, 150 years before construction; a
        // fragment built in year Y allows dates back to Y-150. Hour and minute keep their current
        // values.
        startDate.set(
            thisDate[Calendar.YEAR] - 150, 0, 1
        )
    }

    /**
     * Written by the time picker's select callback and reset to empty when the dialog from
     * showYunShiDialog is closed.
     */
    var dateStr = ""
    /**
     * Lazy, so it is built on first access, which needs an attached context for requireContext.
     * The layout callback can refer to timePicker itself because its button listeners only run
     * after build has returned.
     */
    private val timePicker: TimePickerView by lazy {
        TimePickerBuilder(requireContext()) { date: Date, view: View ->
            dateStr = DateTimeUtils.toDate(date.time)
            // Formats the picked moment as year.month.day, e.g. 5 March 2001 becomes "2001.03.05".
            binding.tvBir.text = DateTimeUtils.toDateTime(date.time, "yyyy.MM.dd")


        }.setLayoutRes(R.layout.dialog_choose_date) {
            it.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                timePicker.dismiss()
                // The picker is dismissed first, then returnData hands the wheels' date to the
                // select callback above.
                timePicker.returnData()
            }
            it.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                timePicker.dismiss()
            }
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(startDate, thisDate).setDate(thisDate)
            .setOutSideCancelable(false)
            .setContentTextSize(16)
            .isCenterLabel(false)
            .setTextColorCenter(Color.parseColor("#999999"))
            .setBgColor(Color.parseColor("#ffffff"))
            .setLineSpacingMultiplier(3.0f)
            .setGravity(Gravity.CENTER)
            .isDialog(false)
            .isCyclic(true).build()
    }

    override fun initView() {
        // A single picker instance shared by both rows; it only ever offers these four items.
        val picker = OptionPicker(requireActivity())
        picker.setData("a", "b", "ab", "o")
        binding.llXz.setOnClickListener {
            // The listener is replaced on every click, so whichever row opened the picker last
            // receives the picked item.
            picker.setOnOptionPickedListener { position: Int, item: Any ->
                binding.tvXz.text = item.toString()
            }
            picker.show()
        }
        binding.llBir.setOnClickListener {
            picker.setOnOptionPickedListener { position: Int, item: Any ->
                binding.tvBir.text = item.toString()
            }
            picker.show()
        }
        binding.llStartYunShi.setOnClickListener {
            // The first field is checked first, so when both are blank only the first toast
            // appears.
            if (binding.tvXz.text.isBlank()) {
                showToast("请选择女生血型")
                return@setOnClickListener
            }
            if (binding.tvBir.text.isBlank()) {
                showToast("请选择男生血型")
                return@setOnClickListener
            }
            showLoading()
            // tvXz's text is passed first and tvBir's second. The callback stops the loading
            // indicator before branching, so it clears on success and on a null result alike.
            model.getDataByBlood(
                binding.tvXz.text.toString(),
                binding.tvBir.text.toString()
            ) {
                stopLoading()
                if (it != null) {
                    // The result's summary becomes the title and its decrypted detail becomes the
                    // message.
                    DialogBuilder(requireActivity()).createTipDialogBuilder()
                        .setTitleText(it.summary)
                        .setMessageText(it.detail.decrypt())
                        .show()
                } else {
                    showToast("配对失败")
                }
            }
        }
        binding.llNv.setOnClickListener {
            getDialogStarSign {
                binding.tvStarNv.text = it
            }
        }
        binding.llNan.setOnClickListener {
            getDialogStarSign {
                binding.tvStarNan.text = it
            }
        }
        binding.ivPeidui.setOnClickListener {
            if (binding.tvStarNv.text.isBlank()) {
                showToast("请选择女生星座")
                return@setOnClickListener
            }
            if (binding.tvStarNan.text.isBlank()) {
                showToast("请选择男生星座")
                return@setOnClickListener
            }
            showLoading("配对中...")
            // The tvStarNan text goes first and the tvStarNv text second, the reverse of the
            // validation order. substringBeforeLast cuts at the last 座, e.g. "白羊座" becomes "白羊"; a
            // name without 座 is passed unchanged.
            model.getDataByStar2(
                binding.tvStarNan.text.toString()
                    .substringBeforeLast("座"),
                binding.tvStarNv.text.toString().substringBeforeLast("座")
            ) {
                // Here the loading indicator is stopped after the dialog or toast, on both
                // branches.
                if (it == null) {
                    showToast("获取失败")
                } else {
                    showStarPeiDuiDialog2(it)
                }
                stopLoading()
            }
        }
        loadInformationFlowAd(binding.ad)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad is released after the base class has finished its own teardown.
        destroyInformationFlowAd()
    }

    /**
     * value is called only when OK is tapped, with the wheel's current entry; Cancel closes the
     * dialog without calling it.
     */
    private fun getDialogStarSign(value: (String) -> Unit) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_choose_xingzuo) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val binding = DialogChooseXingzuoBinding.bind(v)
                val holder = DialogUtils.DialogHolder { dialog.dismiss() }
                // The wheel starts on constellation[6], which OK returns if the wheel never reports
                // a selection. This requires constellation to hold at least seven entries. Once the
                // user scrolls, the listener overwrites index with the chosen position.
                var index = 6
                binding.wvXz.setAdapter(ArrayWheelAdapter(constellation))
                // With cycling off, the position the wheel reports maps straight to an index into
                // constellation.
                binding.wvXz.setCyclic(false)
                binding.wvXz.setCurrentItem(index)
                binding.wvXz.setOnItemSelectedListener(OnItemSelectedListener { index = it })

                binding.tvOk.setOnClickListener {
                    holder.dismiss()
                    value(constellation[index])
                }
                binding.tvCancel.setOnClickListener {
                    holder.dismiss()
                }
            }
        }).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {})
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#77000000"))
    }

    /**
     * 显示运势弹窗
     */
    private fun showYunShiDialog(content: List<Content>) {

        // Needs at least nine entries. Entry 0, with "%" removed, goes to tvZs (e.g. "85%" becomes
        // "85"). Entries 1 to 7 become "type:content" lines, and entry 8 adds only its content.
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.person_dialog_yun_shi) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val binding = PersonDialogYunShiBinding.bind(v)
                val holder = DialogUtils.DialogHolder { dialog.dismiss() }
                binding.tvClose.setOnClickListener {
                    holder.dismiss()
                    // Closing clears both fields and dateStr, so the next request starts from
                    // empty input.
                    this@PersonMainFragment.binding.tvXz.text = ""
                    this@PersonMainFragment.binding.tvBir.text = ""
                    dateStr = ""
                }
                binding.tvZs.text = content[0].content.replace("%", "")
                binding.tvContent.text =
                    content[1].type + ":" + content[1].content + "\n" + content[2].type + ":" +
                            content[2].content + "\n" + content[3].type + ":" + content[3].content +
                            "\n" + content[4].type + ":" + content[4].content + "\n" +
                            content[5].type + ":" + content[5].content + "\n" + content[6].type + ":" +
                            content[6].content + "\n" + content[7].type + ":" + content[7].content + "\n" +
                            content[8].content
            }
        }).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {})
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#77000000"))


    }

    /**
     * Shows the pairing result. Closing the dialog clears both star fields, so ivPeidui then asks
     * for new choices.
     */
    private fun showStarPeiDuiDialog2(index: PairingIndex) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.person_dialog_star_pei_dui) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val binding = PersonDialogStarPeiDuiBinding.bind(v)
                val holder = DialogUtils.DialogHolder { dialog.dismiss() }
                binding.tvClose.setOnClickListener {
                    holder.dismiss()
                    this@PersonMainFragment.binding.tvStarNv.text = ""
                    this@PersonMainFragment.binding.tvStarNan.text = ""
                }

                binding.tvStarNvEn.visibility = View.GONE
                binding.tvStarNanEn.visibility = View.GONE
                // Appends 女 or 男 to the names chosen in the fragment, e.g. "白羊座" shows as "白羊座女".
                binding.tvStarNv.text = this@PersonMainFragment.binding.tvStarNv.text.toString() + "女"
                binding.tvStarNan.text = this@PersonMainFragment.binding.tvStarNan.text.toString() + "男"
                binding.tvContent.text = index.description.decrypt()

                // The number of ★ in each index string picks the image, e.g. "★★★" gives 3 and so
                // zhiShuImg[3]. zhiShuImg must have an entry for every count that can occur,
                // including 0.
                binding.ivZsAq.setImageResource(zhiShuImg[getCount(index.aqindex, '★')])
                binding.ivZsYq.setImageResource(zhiShuImg[getCount(index.yqindex, '★')])
                binding.ivZsHy.setImageResource(zhiShuImg[getCount(index.hyindex, '★')])
                binding.ivZsQq.setImageResource(zhiShuImg[getCount(index.qqindex, '★')])
            }
        }).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {})
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#77000000"))
    }

    /**
     * 显示星座配对弹窗
     */
    private fun showStarPeiDuiDialog(result: StarPairingResult) {
        // Same layout as showStarPeiDuiDialog2, but the content is shown as is and the four
        // ratings are read from the space-separated grade string.
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.person_dialog_star_pei_dui) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val binding = PersonDialogStarPeiDuiBinding.bind(v)
                val holder = DialogUtils.DialogHolder { dialog.dismiss() }
                binding.tvClose.setOnClickListener {
                    holder.dismiss()
                    this@PersonMainFragment.binding.tvStarNv.text = ""
                    this@PersonMainFragment.binding.tvStarNan.text = ""
                }

                binding.tvStarNvEn.visibility = View.GONE
                binding.tvStarNanEn.visibility = View.GONE
                binding.tvStarNv.text = this@PersonMainFragment.binding.tvStarNv.text.toString() + "女"
                binding.tvStarNan.text = this@PersonMainFragment.binding.tvStarNan.text.toString() + "男"
                binding.tvContent.text = result.content
                // Splits only on single spaces. Each of the four lines below takes the first piece
                // containing its category word, and !! throws if no piece contains it.
                val list = result.grade.split(" ")

                binding.ivZsAq.setImageResource(zhiShuImg[getCount(list.firstOrNull { it.contains("爱情") }!!, '★')])
                binding.ivZsYq.setImageResource(zhiShuImg[getCount(list.firstOrNull { it.contains("友情") }!!, '★')])
                binding.ivZsHy.setImageResource(zhiShuImg[getCount(list.firstOrNull { it.contains("婚姻") }!!, '★')])
                binding.ivZsQq.setImageResource(zhiShuImg[getCount(list.firstOrNull { it.contains("亲情") }!!, '★')])
            }
        }).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {})
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#77000000"))
    }
    /**
     * Counts exact matches of target; empty input or input without target gives 0.
     */
    fun getCount(input: String, target: Char): Int {
        return input.count { it == target }
    }
}
