package com.evrirex.wwbs.growth

import com.vzan.lib_base.base.BaseViewModel

/**
 * 添加 / 编辑记录页视图模型。表单直接读写 GrowthStore，这里没有状态。
 */
class RecordAddViewModel : BaseViewModel()
