/*
 * Runs the form for one growth record. initView reads an optional record id from the arguments
 * and, when GrowthStore has that record, prefills the fields from it. It then wires the date,
 * time-slot, clothing, copy, photo and save controls. The date, chip picks and photo Uri live in
 * fields, not views, so onSaveInstanceState and onViewStateRestored carry them across recreation
 * and redraw the chips. saveRecord validates the text, builds a GrowthRecord and either updates or
 * adds it, then finishes the host activity.
 */
package com.evrirex.wwbs.growth.record

import common.ToastHelper
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.evrirex.wwbs.growth.RecordAddViewModel
import com.evrirex.wwbs.growth.model.ClothState
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.model.TimeSlot
import com.vzan.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentRecordAddBinding
import growth.store.GrowthStore
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * 添加 / 编辑记录表单
 *
 * arguments:
 *   - extra_record_id (String?)：编辑模式传入此值
 */
class RecordAddFragment : BaseFragment<RecordAddViewModel, FragmentRecordAddBinding>() {

    /**
     * Null means no photo; the record stores this Uri's string form, or an empty string when there
     * is none.
     */
    private var photoUri: Uri? = null
    /**
     * These are defaults for a new record; edit-mode prefill and restored state overwrite them.
     */
    private var timeSlot: TimeSlot = TimeSlot.MORNING
    private var clothState: ClothState = ClothState.NAKED
    private var date: String = GrowthRecord.todayStr()
    /**
     * A non-null value means edit mode: the id is reused for the saved record and selects
     * GrowthStore.saveRecord over addRecord.
     */
    private var recordId: String? = null

    /**
     * OpenDocument passes null when the picker is cancelled. The previous photo is then kept. The
     * read grant is taken as persistable, so the saved Uri still loads after a restart.
     */
    private val photoPicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            photoUri = uri
            showPhotoPreview(uri)
        }
    }

    override fun getViewModelClass(): Class<RecordAddViewModel> = RecordAddViewModel::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecordAddBinding = FragmentRecordAddBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        setLoading(false)
    }


    override fun initView() {
        // 检查是否为编辑模式
        recordId = arguments?.getString(RecordAddActivity.EXTRA_RECORD_ID)
        // If no stored record matches the id, the form keeps its defaults, but recordId stays set,
        // so saving still takes the update path with that id.
        recordId?.let { id ->
            val record = GrowthStore.findRecordById(id)
            if (record != null) {
                binding.etHeight.setText(record.height.toString())
                binding.etWeight.setText(record.weight.toString())
                // A circumference of 0 means not measured and shows as an empty field; saveRecord
                // turns an empty field back into 0f, so the value round-trips.
                binding.etHead.setText(if (record.headCircumference > 0) record.headCircumference.toString() else "")
                binding.etChest.setText(if (record.chestCircumference > 0) record.chestCircumference.toString() else "")
                binding.etNote.setText(record.note)
                date = record.date
                timeSlot = record.timeSlot
                clothState = record.clothState
                // A blank photoPath means the record has no photo; otherwise it is parsed back
                // into the Uri that saveRecord wrote.
                if (record.photoPath.isNotBlank()) {
                    photoUri = Uri.parse(record.photoPath)
                    showPhotoPreview(photoUri!!)
                }
            }
        }

        // 日期
        binding.tvDate.text = date
        binding.tvMorning.setOnClickListener {
            timeSlot = TimeSlot.MORNING
            refreshTimeSlotChips()
        }
        binding.tvEvening.setOnClickListener {
            timeSlot = TimeSlot.EVENING
            refreshTimeSlotChips()
        }
        // This paints the chips for the default or prefilled slot; each chip click changes the
        // field and repaints them.
        refreshTimeSlotChips()

        // 穿衣情况 Chip
        binding.tvNaked.setOnClickListener {
            clothState = ClothState.NAKED
            refreshClothChips()
        }
        binding.tvThinCloth.setOnClickListener {
            clothState = ClothState.THIN
            refreshClothChips()
        }
        refreshClothChips()

        binding.tvToday.setOnClickListener {
            date = GrowthRecord.todayStr()
            binding.tvDate.text = date
        }
        binding.tvLastWeek.setOnClickListener {
            date = GrowthRecord.daysAgoStr(7)
            binding.tvDate.text = date
        }
        binding.tvLastMonth.setOnClickListener {
            date = GrowthRecord.monthsAgoStr(1)
            binding.tvDate.text = date
        }
        binding.tvDate.setOnClickListener { showDatePicker() }

        // 复制上次记录
        binding.btnCopyLast.setOnClickListener {
            // Only the measurements and the note of the current child's latest record are copied;
            // the date, time slot, clothing and photo keep their current picks.
            val child = GrowthStore.getCurrentChild() ?: run {
                ToastHelper.show("请先添加宝宝档案")
                return@setOnClickListener
            }
            val lastRecord = GrowthStore.getLatestRecordForChild(child.id)
            if (lastRecord == null) {
                ToastHelper.show("暂无上次记录")
                return@setOnClickListener
            }
            binding.etHeight.setText(lastRecord.height.toString())
            binding.etWeight.setText(lastRecord.weight.toString())
            binding.etHead.setText(if (lastRecord.headCircumference > 0) lastRecord.headCircumference.toString() else "")
            binding.etChest.setText(if (lastRecord.chestCircumference > 0) lastRecord.chestCircumference.toString() else "")
            binding.etNote.setText(lastRecord.note)
            ToastHelper.show("已复制上次数据")
        }

        // 照片
        binding.btnPhoto.setOnClickListener { photoPicker.launch(arrayOf("image/*")) }
        binding.tvRemovePhoto.setOnClickListener { clearPhoto() }
        // Tapping the preview opens the same picker as the photo button, limited to image MIME
        // types.
        binding.ivPhoto.setOnClickListener { photoPicker.launch(arrayOf("image/*")) }

        // 保存
        binding.btnSave.setOnClickListener { saveRecord() }
    }

    override fun initData() {

    }

    /** The picks that no view keeps itself survive a recreation; the typed fields restore on their own. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photo_uri", photoUri)
        outState.putString("date", date)
        outState.putString("time_slot", timeSlot.name)
        outState.putString("cloth_state", clothState.name)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A first creation has no bundle, so the values set in initView stay as they are.
        savedInstanceState ?: return
        date = savedInstanceState.getString("date", date)
        // The enums are stored by name and looked up with valueOf; the current name is the
        // fallback when the key is missing.
        timeSlot = TimeSlot.valueOf(savedInstanceState.getString("time_slot", timeSlot.name))
        clothState = ClothState.valueOf(savedInstanceState.getString("cloth_state", clothState.name))
        binding.tvDate.text = date
        refreshTimeSlotChips()
        refreshClothChips()
        photoUri = savedInstanceState.getParcelable("photo_uri")
        // With no saved Uri, clearPhoto resets the preview area as well as the field.
        if (photoUri != null) showPhotoPreview(photoUri!!) else clearPhoto()
    }


    /**
     * Clears the chosen photo and returns the preview to its empty look; Glide's clear cancels any
     * pending load into ivPhoto.
     */
    private fun clearPhoto() {
        photoUri = null
        binding.flPhotoPreview.visibility = View.GONE
        binding.tvPhoto.text = "未选择照片"
        binding.tvPhoto.setTextColor(resources.getColor(R.color.growth_text_hint))
        Glide.with(this).clear(binding.ivPhoto)
    }

    // ── 校验 + 保存 ───────────────────────────────────────────────────────────

    private fun saveRecord() {
        val child = GrowthStore.getCurrentChild() ?: run {
            ToastHelper.show("请先添加宝宝档案")
            return
        }
        // Blank or non-numeric text parses to null, so "" and "abc" fail the checks below, and so
        // do 0 and negative values.
        val height = binding.etHeight.text?.toString()?.toFloatOrNull()
        val weight = binding.etWeight.text?.toString()?.toFloatOrNull()
        if (height == null || height <= 0) {
            ToastHelper.show("请输入有效身高")
            return
        }
        if (weight == null || weight <= 0) {
            ToastHelper.show("请输入有效体重")
            return
        }

        // Head and chest are optional: empty or unparsable input becomes 0f, and no range check
        // applies.
        val headVal = binding.etHead.text?.toString()?.toFloatOrNull() ?: 0f
        val chestVal = binding.etChest.text?.toString()?.toFloatOrNull() ?: 0f

        // A new record gets a random UUID, while an edited one keeps its id so the store replaces
        // that record.
        val record = GrowthRecord(
            id = recordId ?: UUID.randomUUID().toString(),
            childId = child.id,
            date = date,
            timeSlot = timeSlot,
            height = height,
            weight = weight,
            headCircumference = headVal,
            chestCircumference = chestVal,
            clothState = clothState,
            note = binding.etNote.text?.toString()?.trim() ?: "",
            photoPath = photoUri?.toString() ?: ""
        )

        if (recordId != null) {
            GrowthStore.saveRecord(record)
            ToastHelper.show("记录已更新")
        } else {
            GrowthStore.addRecord(record)
            ToastHelper.show("记录已保存")
        }
        // Closes the whole host activity, not only this fragment, after either path.
        requireActivity().finish()
    }

    // ── UI helpers ────────────────────────────────────────────────────────────

    private fun showDatePicker() {
        // The dialog always opens on today's date, not on the date currently picked.
        val cal = Calendar.getInstance()
        DatePickerDialog(
            requireContext(),
            { _, y, m, d ->
                date = "%04d-%02d-%02d".format(Locale.US, y, m + 1, d)
                binding.tvDate.text = date
            },
            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * Used by the picker callback, the edit-mode prefill and state restore; Glide loads the Uri
     * exactly as given.
     */
    private fun showPhotoPreview(uri: Uri) {
        binding.flPhotoPreview.visibility = View.VISIBLE
        binding.tvPhoto.text = "已选择照片"
        binding.tvPhoto.setTextColor(resources.getColor(R.color.growth_primary))
        Glide.with(this)
            .load(uri)
            .centerCrop()
            .into(binding.ivPhoto)
    }

    /**
     * Highlights the chip whose state equals clothState and gives the other chip the normal
     * background and text colour.
     */
    private fun refreshClothChips() {
        val chips = listOf(
            binding.tvNaked to (clothState == ClothState.NAKED),
            binding.tvThinCloth to (clothState == ClothState.THIN)
        )
        for ((view, selected) in chips) {
            view.setBackgroundResource(
                if (selected) R.drawable.shape_growth_chip_selected
                else R.drawable.shape_growth_chip_normal
            )
            view.setTextColor(
                if (selected) resources.getColor(R.color.growth_primary)
                else resources.getColor(R.color.growth_text_secondary)
            )
        }
    }

    /**
     * Same two-chip styling as refreshClothChips, driven by timeSlot instead.
     */
    private fun refreshTimeSlotChips() {
        listOf(
            binding.tvMorning to (timeSlot == TimeSlot.MORNING),
            binding.tvEvening to (timeSlot == TimeSlot.EVENING)
        ).forEach { (view, selected) ->
            view.setBackgroundResource(
                if (selected) R.drawable.shape_growth_chip_selected
                else R.drawable.shape_growth_chip_normal
            )
            view.setTextColor(
                if (selected) resources.getColor(R.color.growth_primary)
                else resources.getColor(R.color.growth_text_secondary)
            )
        }
    }
}
