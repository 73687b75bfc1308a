/*
 * Lists the child profiles from ProfileManageViewModel in a BRV-backed RecyclerView, highlighting
 * the one whose id matches GrowthStore's current child id. Each emission of viewModel.profiles
 * replaces the adapter models, and onResume triggers a reload. Row taps switch the active profile.
 * Edit and add both open ProfileEditDialog, whose result is saved and then selected. Delete goes
 * through a confirmation dialog before calling the view model.
 */
package com.evrirex.wwbs.growth.profile

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.evrirex.wwbs.growth.ProfileManageViewModel
import com.evrirex.wwbs.growth.model.ChildProfile
import com.evrirex.wwbs.growth.model.Gender
import com.vzan.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentProfileManageBinding
import com.norvovia.databinding.ItemProfileBinding
import app.growth.profile.ProfileEditDialog
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import growth.store.GrowthStore
import common.ToastHelper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class ProfileManageFragment : BaseFragment< ProfileManageViewModel, FragmentProfileManageBinding>() {

    override fun initView() {
        // Applies a linear layout, then setupAdapter registers the item type and click handlers.
        binding.rvProfileList.linear().setup(::setupAdapter)
        binding.btnAddChild.setOnClickListener(::onAddClick)
    }

    override fun getViewModelClass(): Class<ProfileManageViewModel> {
        return ProfileManageViewModel::class.java
    }

    override fun initObserver() {
        // Observed with viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        viewModel.profiles.observe(viewLifecycleOwner, ::onProfilesLoaded)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is refreshed after returning from anywhere else.
        setLoading(false)
        viewModel.reload()

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileManageBinding {
        return FragmentProfileManageBinding.inflate(inflater,container, false)
    }

    private fun onDeleteClick(
        holder: BindingAdapter.BindingViewHolder,
        viewId: Int
    ) {
        // Clicks on a holder whose data is not a ChildProfile are ignored.
        val profile = holder._data as? ChildProfile ?: return
        showDeleteDialog(profile)
    }

    private fun onDeleteConfirmed(
        profile: ChildProfile,
        dialog: DialogInterface,
        which: Int
    ) {
        // The toast is shown right after the call returns, without checking any result of the
        // delete.
        viewModel.delete(profile.id)
        ToastHelper.show("已删除")
    }

    private fun onEditClick(
        holder: BindingAdapter.BindingViewHolder,
        viewId: Int
    ) {
        val profile = holder._data as? ChildProfile ?: return
        showEditDialog(profile)
    }

    private fun onSwitchClick(
        holder: BindingAdapter.BindingViewHolder,
        viewId: Int
    ) {
        val profile = holder._data as? ChildProfile ?: return
        // The highlight in onBindItem reads GrowthStore's current child id when a row is bound.
        viewModel.selectProfile(profile.id)
        ToastHelper.show("已切换至 ${profile.name}")
    }

    private fun onBindItem(holder: BindingAdapter.BindingViewHolder) {
        // Reuse the cached item binding, or bind the item view reflectively and cache it
        val b: ItemProfileBinding? = if (holder.viewBinding == null) {
            try {
                val bound = ItemProfileBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as? ItemProfileBinding
                holder.viewBinding = bound
                bound
            } catch (e: InvocationTargetException) {
                null
            }
        } else {
            holder.viewBinding as? ItemProfileBinding
        }
        if (b == null) return
        val profile = holder._data as? ChildProfile ?: return
        // A blank name or birth date shows a fallback label instead of an empty field.
        b.tvName.text = profile.name.ifBlank { "宝宝" }
        b.tvGender.text = profile.gender.label
        b.tvAge.text = profile.ageDesc
        b.tvBirthDate.text = profile.birthDate.ifBlank { "未设置" }

        // Both branches set visibility and background, so a recycled row never keeps the previous
        // profile's highlight.
        val isActive = profile.id == GrowthStore.getCurrentChildId()
        b.tvCurrent.visibility = if (isActive) View.VISIBLE else View.GONE
        b.itemRoot.setBackgroundResource(
            if (isActive) R.drawable.shape_growth_chip_selected
            else R.drawable.shape_growth_card_bg
        )



    }

    /**
     * Every ChildProfile uses item_profile, whatever its data or position.
     */
    private fun getItemLayout(
        itemData: ChildProfile,
        itemIndex: Int
    ): Int {
        return R.layout.item_profile
    }

    private fun onCreateItem(
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder,
        viewType: Int
    ) {
        // Runs from the adapter's create callback and hands onBindItem to the adapter as its bind
        // callback.
        adapter.onBind(::onBindItem)
    }

    @Suppress("UNCHECKED_CAST")
    private fun setupAdapter(
        adapter: BindingAdapter,
        recyclerView: RecyclerView
    ) {
        // Register the item layout for ChildProfile models
        val itemLayout: ChildProfile.(Int) -> Int = { getItemLayout(this, it) }
        // Interface types are registered in interfacePool and concrete classes in typePool. The
        // lambda's receiver is cast to Any, which is the unchecked cast being suppressed.
        if (Modifier.isInterface(ChildProfile::class.java.modifiers)) {
            adapter.interfacePool.put(typeOf<ChildProfile>(), itemLayout as Any.(Int) -> Int)
        } else {
            adapter.typePool.put(typeOf<ChildProfile>(), itemLayout as Any.(Int) -> Int)
        }
        adapter.onCreate { onCreateItem(adapter, this, it) }
        // A tap anywhere on the row switches profiles, while tvEdit and tvDelete have their own
        // handlers.
        adapter.onClick(R.id.itemRoot) { onSwitchClick(this, it) }
        adapter.onClick(R.id.tvEdit) { onEditClick(this, it) }
        adapter.onClick(R.id.tvDelete) { onDeleteClick(this, it) }

    }

    private fun onAddClick(view: View) {
        // Starts from a profile with an empty name and BOY gender. Its id comes from
        // ChildProfile's defaults.
        showEditDialog(ChildProfile(name = "", gender = Gender.BOY))
    }

    private fun onProfileSaved(newProfile: ChildProfile) {
        viewModel.saveProfile(newProfile)
        // Saving and then selecting makes a newly added or edited profile the active one.
        viewModel.selectProfile(newProfile.id)
        ToastHelper.show("档案已保存")
    }

    private fun onProfilesLoaded(list: List<ChildProfile>) {
        // The list is copied into a mutable list for the adapter. The empty-state view is shown
        // only when the list has no items.
        binding.rvProfileList.bindingAdapter.models = list.toMutableList()
        binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showDeleteDialog(profile: ChildProfile) {
        // Only the positive button deletes. The negative button has no listener and just dismisses
        // the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle("删除档案")
            .setMessage("确认删除「${profile.name}」及其所有测量记录吗？")
            .setPositiveButton("删除") { dialog, which -> onDeleteConfirmed(profile, dialog, which) }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun showEditDialog(profile: ChildProfile) {
        // The dialog's callback hands the edited profile to onProfileSaved.
        ProfileEditDialog(requireContext(), profile) { newProfile ->
            onProfileSaved(newProfile)
        }.show()
    }
}
