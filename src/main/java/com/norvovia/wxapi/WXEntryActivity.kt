package com.norvovia.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.norvovia.utils.ConfigUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vzan.lib_base.bean.MessageEvent
import common.EventBusHelper

/**
 * WeChat answers the app here (the SDK requires this package and name). A login answer is posted
 * on EventBus as MessageEvent(CODE_WX_LOGIN, 0, code), or with -1 when the user refused or it
 * failed.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        val api = WXAPIFactory.createWXAPI(this, ConfigUtils.WX_APP_ID, false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val code = (resp as? SendAuth.Resp)?.code
            val ok = resp.errCode == BaseResp.ErrCode.ERR_OK && code != null
            EventBusHelper.post(MessageEvent(ConfigUtils.CODE_WX_LOGIN, if (ok) 0 else -1, if (ok) code else null))
        }
        finish()
    }
}
