/*
 * User account calls returned as ApiCall values; the two with Void results give no typed data to
 * read.
 */
package com.solsator.fitzero.data.api;

import com.solsator.fitzero.data.bean.model.RegisterStep;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;

public interface UserRepository {
    //检查注册状态 : 资料未完善 & 已交会员
    ApiCall<RegisterStep> checkRegisterStep();

    // 更新用户状态,设置为完成资料,或者旧用户完成兑换码刷等操作,即更新为已交会员
    ApiCall<Void> updateRegisterStep(int step);

    // 检查昵称是否可以使用
    ApiCall<Void> checkUserName(String name);
}
