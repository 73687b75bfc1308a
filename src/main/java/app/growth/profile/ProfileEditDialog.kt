/*
 * Edits a child profile in a dialog sized to 88% of the screen width, pre-filling its fields from
 * the given profile. Pending gender lives in a field, while the chosen dates live only in their
 * labels. Because of that, saving detects an unset date by comparing the label against the same
 * placeholder strings that fillExistingData writes. Saving validates the name and birth date,
 * builds a copy of the profile, hands it to onSave, then dismisses.
 */
package app.growth.profile

import common.ToastHelper
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.evrirex.wwbs.growth.model.ChildProfile
import com.evrirex.wwbs.growth.model.Gender
import com.norvovia.R
import com.norvovia.databinding.DialogProfileEditBinding
import java.util.Calendar

class ProfileEditDialog(
    context: Context,
    private val profile: ChildProfile,
    private val onSave: (ChildProfile) -> Unit
) : Dialog(context)
{
    
    /**
     * Assigned in onCreate, and every other method reads views through it, so none of them may run
     * before onCreate inflates the layout.
     */
    private lateinit var binding: DialogProfileEditBinding
    /**
     * Pending gender choice, seeded from the profile and changed only by the chip listeners;
     * saveProfile reads it.
     */
    private var gender: Gender = profile.gender
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = DialogProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        window?.apply {
            // Example: a 1080 px wide screen gives 1080 × 0.88 = 950.4, truncated to 950 px.
            val width = (context.resources.displayMetrics.widthPixels * 0.88).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Clears the default dialog background so only the inflated layout's own drawing
            // shows.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        fillExistingData()
        initGenderChips()
        initBirthDateSelector()
        initDueDateSelector()
        bindEvents()
    }
    
    private fun fillExistingData()
    {
        binding.etName.setText(profile.name)
        // These placeholders must match the strings saveProfile compares against, or an unset date
        // would be saved as placeholder text.
        binding.tvBirthDate.text = profile.birthDate.ifBlank { "请选择" }
        binding.tvDueDate.text = profile.dueDate.ifBlank { "请选择（选填）" }
        // Zero or negative values show as an empty field, and saveProfile turns empty input back
        // into 0f.
        binding.etBirthHeight.setText(if (profile.birthHeight > 0) profile.birthHeight.toString() else "")
        binding.etBirthWeight.setText(if (profile.birthWeight > 0) profile.birthWeight.toString() else "")
    }
    
    private fun initGenderChips()
    {
        // Paints the initial state before any click, so the profile's own gender shows as
        // selected.
        updateGenderChips()
        binding.tvBoy.setOnClickListener {
            gender = Gender.BOY
            updateGenderChips()
        }
        binding.tvGirl.setOnClickListener {
            gender = Gender.GIRL
            updateGenderChips()
        }
    }
    
    private fun updateGenderChips()
    {
        // The chip matching gender gets the selected look and the other gets the normal one; a
        // gender other than BOY or GIRL leaves both normal.
        binding.tvBoy.setBackgroundResource(
            if (gender == Gender.BOY) R.drawable.shape_growth_chip_selected
            else R.drawable.shape_growth_chip_normal
        )
        binding.tvGirl.setBackgroundResource(
            if (gender == Gender.GIRL) R.drawable.shape_growth_chip_selected
            else R.drawable.shape_growth_chip_normal
        )
        binding.tvBoy.setTextColor(
            if (gender == Gender.BOY) context.resources.getColor(R.color.growth_primary)
            else context.resources.getColor(R.color.growth_text_secondary)
        )
        binding.tvGirl.setTextColor(
            if (gender == Gender.GIRL) context.resources.getColor(R.color.growth_primary)
            else context.resources.getColor(R.color.growth_text_secondary)
        )
    }
    
    private fun initBirthDateSelector()
    {
        binding.tvBirthDate.setOnClickListener {
            selectDate { dateStr -> binding.tvBirthDate.text = dateStr }
        }
    }
    
    private fun initDueDateSelector()
    {
        binding.tvDueDate.setOnClickListener {
            selectDate { dateStr -> binding.tvDueDate.text = dateStr }
        }
    }
    
    private fun selectDate(onDateSelected: (String) -> Unit)
    {
        // The picker opens on today's date, not on the date already shown in the label.
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                val formatted = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth)
                // Calendar months are zero-based, hence month + 1: month index 0 with day 7 gives
                // 01-07 after a four-digit, zero-padded year.
                onDateSelected(formatted)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }
    
    private fun bindEvents()
    {
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnSave.setOnClickListener { saveProfile() }
    }
    
    private fun saveProfile()
    {
        // Surrounding whitespace is dropped, so a name made only of spaces fails the blank check.
        val name = binding.etName.text.toString().trim()
        if (name.isBlank())
        {
            ToastHelper.show("请输入宝宝姓名")
            return
        }
        val birthDate = binding.tvBirthDate.text.toString()
        // A label still showing the placeholder means no date was picked, so the dialog stays
        // open.
        if (birthDate == "请选择")
        {
            ToastHelper.show("请选择出生日期")
            return
        }
        // The optional due date is stored as an empty string when left unpicked.
        val dueDate = if (binding.tvDueDate.text.toString() == "请选择（选填）") ""
        else binding.tvDueDate.text.toString()
        // Empty or unparsable input falls back to 0f; for example, "3.4kg" becomes 0f.
        val birthHeight = binding.etBirthHeight.text.toString().toFloatOrNull() ?: 0f
        val birthWeight = binding.etBirthWeight.text.toString().toFloatOrNull() ?: 0f
        
        // copy keeps every field not listed here from the original profile.
        val updated = profile.copy(
            name = name,
            gender = gender,
            birthDate = birthDate,
            dueDate = dueDate,
            birthHeight = birthHeight,
            birthWeight = birthWeight
        )
        // The callback gets the new object before the dialog closes.
        onSave(updated)
        dismiss()
    }
}
