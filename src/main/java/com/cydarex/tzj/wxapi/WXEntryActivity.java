package com.cydarex.tzj.wxapi;

import com.cydarex.jyh.wxapi.BaseWXEntryActivity;

/**
 * 微信SDK回调入口，逻辑由BaseWXEntryActivity实现
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
