package com.solsator.fitzero.ui.module.web.coach_certification;

/**
 * native 响应 Js 的回调
 */
public interface CoachCertificationCallbackListener {

    /**
     * 回到 App 首页
     */
    void goHome();


}
