package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK, a sign-in service that can't run here.
 */
public abstract class BaseReq {
}
