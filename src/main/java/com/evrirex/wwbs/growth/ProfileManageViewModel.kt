/*
 * Backs the profile management screen. Each change (save, select, delete) is written to
 * GrowthStore first and then followed by reload, which republishes the full profile list and the
 * current child id. The write must come before reload so that the posted values reflect it.
 */
package com.evrirex.wwbs.growth

import androidx.lifecycle.MutableLiveData
import com.evrirex.wwbs.growth.model.ChildProfile
import com.vzan.lib_base.base.BaseViewModel
import growth.store.GrowthStore

/**
 * 档案管理视图模型。
 *
 * 数据来自 [GrowthStore]。
 */
class ProfileManageViewModel : BaseViewModel() {

    /** 全部孩子档案。 */
    val profiles = MutableLiveData<List<ChildProfile>>()

    /** 当前选中的孩子 id。 */
    val currentId = MutableLiveData<String?>("")

    /** 从 GrowthStore 拉取全部档案 + 当前孩子 id。 */
    fun reload() {
        GrowthStore.getOrCreateDefaultProfile()
        profiles.postValue(GrowthStore.loadProfiles())
        currentId.postValue(GrowthStore.getCurrentChildId())
    }

    /** 保存档案并刷新列表。 */
    fun saveProfile(profile: ChildProfile) {
        GrowthStore.saveProfile(profile)
        reload()
    }

    /** 选中某个孩子。 */
    fun selectProfile(id: String) {
        GrowthStore.setCurrentChildId(id)
        reload()
    }

    /** 删除某个孩子档案。 */
    fun delete(id: String) {
        GrowthStore.removeChild(id)
        reload()
    }
}
