/*
 * Creates an order by posting the bean's fields, read through reflection, to the order-creation
 * page of the preferred pay server. If the first reply is empty, it falls back once to the spare
 * server. After execute, the caller reads the reply text through getResponse.
 */
package com.talnora.pay.bluepay.execute;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.pay.bluepay.bean.BlueBillingParamBean;
import com.talnora.pay.bluepay.utils.BluePayConstants;
import com.talnora.pay.bluepay.utils.EfunParamsBuilder;

import java.util.Map;

/**
 * 
* 类描述：创建订单
 */
public class BlueGetOrderCmd extends EfunCommand {
	
	private static final long serialVersionUID = 1L;
	
	private Activity ctx;
	private BlueBillingParamBean bean;
	private String mResponse;

	public BlueGetOrderCmd(Activity ctx, BlueBillingParamBean bean) {
		this.ctx = ctx;
		this.bean = bean;
	}

	@Override
	public void execute() throws Exception {
		
		//首选联网地址
		String orderUrl = EfunResConfiguration.getEfunPayPreferredUrl(ctx)+BluePayConstants.ORDER_CREATE_PAGE;
		//参数
		Map<String, String> dataMap = EfunParamsBuilder.getObjParams(bean);
		
		//执行联网请求
		mResponse = HttpRequest.post(orderUrl, dataMap);
		
		// A null or empty reply counts as a failure, so the same parameters are posted once to the
		// spare address; that reply is kept even if it is also empty.
		if (TextUtils.isEmpty(mResponse)) {
			//备用联网地址
			orderUrl = EfunResConfiguration.getEfunPaySpareUrl(ctx)+BluePayConstants.ORDER_CREATE_PAGE;
			mResponse = HttpRequest.post(orderUrl, dataMap);
		}
		
	}

	@Override
	public String getResponse() {
		return mResponse;
	}
}
